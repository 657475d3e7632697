package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.Progress;
import java.util.HashMap;

/**
 * Adapter state exported as named XML arguments. Fields are volatile so that values written by one
 * thread are visible to the thread exporting them.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    private volatile boolean unattended;
    private transient Progress progress;
    private volatile int funcMode = -1;
    private volatile int blbuStatus = 0;
    private volatile boolean isBLBUPresent = false;
    private volatile int versionMatching;
    private volatile int cpuTemperature;
    private volatile int scrubPeriod;
    private volatile int performanceMode;
    private volatile int superCapBUStatus;
    private volatile int globalPhysicalDevicesWriteCachePolicy;
    private volatile int globalMaxSASPhyLinkRate;
    private volatile int backplaneMode;
    private volatile int biosHaltOnMissingDriveCount;
    private volatile String superCapSerialNumber;
    private volatile int verifyWriteSetting;
    private volatile int survivalMode;
    private volatile int cachePhysicalDriveCount;
    private volatile int cacheStatus;

    /**
     * The lock is static, so it is shared by every instance. Exports from different adapters run
     * one at a time, not just repeated exports from the same one.
     */
    private static final Object LOCK = new Object();

    /**
     * Fills the map with this controller's values, keyed by the same name passed to each
     * XMLUtilities call. Several keys are optional: a negative getter result (or zero, for
     * cachePhysicalDriveCount) means that key is absent, so readers must allow for missing
     * entries.
     */
    @Override
    protected void getXMLElements(HashMap map) {
        // Holding the class-wide lock keeps the base-class entries and these entries from being
        // interleaved with another export on the same map.
        synchronized (LOCK) {
            //@formatter:off
            if (map == null) {
                LOGGER.trace("map is null");
            }
            // The map is wrapped in a one-element array and every put below goes through
            // hashMaps[0], so all entries land in the caller's map. A null map is only logged
            // above, and execution still reaches this point.
            HashMap[] hashMaps = {map};
                // The base class fills its entries first. Any key put below that it also set is
                // replaced, because HashMap.put overwrites on a duplicate key.
                super.getXMLElements(hashMaps[0]);
                hashMaps[0].put("controllerWWN",          XMLUtilities.makeStringArg("controllerWWN",getControllerWWN()));
                
                // This local and the others named after fields (funcMode, performanceMode,
                // versionMatching and so on) shadow the fields. Each value exported is the
                // getter's result, not the field.
                int blbuStatus = getBLBUStatus();
                // A negative status leaves the key out entirely. Otherwise the value reported is 4
                // whenever the isBLBUPresent field is false, whatever the real status is. For
                // example, a status of 2 with the field false is sent as 4.
                if (blbuStatus >= 0)
                    hashMaps[0].put("blbuStatus",             XMLUtilities.makeIntArg("blbuStatus",isBLBUPresent ? blbuStatus : 4));
                    
                hashMaps[0].put("batteryStatus",          XMLUtilities.makeIntArg("batteryStatus",getBatteryStatus()));
                hashMaps[0].put("unattended",             XMLUtilities.makeBooleanArg("unattended",unattended));
                // The progress object is stored through makeObjectArg rather than a named
                // argument, unlike every other entry.
                hashMaps[0].put("progress",               XMLUtilities.makeObjectArg(progress));
                hashMaps[0].put("partNumber",             XMLUtilities.makeStringArg("partNumber",getPartNumber()));
                hashMaps[0].put("fruNumber",              XMLUtilities.makeStringArg("fruNumber",getFRU()));
                hashMaps[0].put("batteryFruNumber",       XMLUtilities.makeStringArg("batteryFruNumber",getBatteryFRU()));
                hashMaps[0].put("fsaHostBusSpeed",        XMLUtilities.makeIntArg("fsaHostBusSpeed",getPCIBusSpeed()));
                hashMaps[0].put("fsaHostBusWidth",        XMLUtilities.makeIntArg("fsaHostBusWidth",getPCIBusWidth())); 
                int performanceMode = getPerformanceMode();
                if (performanceMode >= 0)
                    hashMaps[0].put("performanceMode",        XMLUtilities.makeIntArg("performanceMode",performanceMode));
                int numOfITPCacheAssignedDrives = getNumOfITPCacheAssignedDrives();
                // Counts of zero or below are all sent as 0. For example, -1 becomes 0.
                hashMaps[0].put("numMaxCacheAssignedDrives", (numOfITPCacheAssignedDrives > 0) ? XMLUtilities.makeIntArg("numMaxCacheAssignedDrives",numOfITPCacheAssignedDrives) : XMLUtilities.makeIntArg("numMaxCacheAssignedDrives", 0 ));
                hashMaps[0].put("maxNumMaxCacheAssignedDrives", XMLUtilities.makeIntArg("maxNumMaxCacheAssignedDrives",getMaxNumOfITPCacheAssignedDrives()));
                hashMaps[0].put("sataNCQSupported",             XMLUtilities.makeBooleanArg("sataNCQSupported",isSataNCQSupported()));   
                hashMaps[0].put("sataNCQEnabled",               XMLUtilities.makeBooleanArg("sataNCQEnabled",isSataNCQStatusEnabled()));                
                hashMaps[0].put("controllerStatsEnabled",       XMLUtilities.makeBooleanArg("controllerStatsEnabled",isAdvancedIOMonitoringStatusEnabled()));
                // The fields cpuTemperature, scrubPeriod, backplaneMode,
                // biosHaltOnMissingDriveCount and superCapSerialNumber are read directly rather
                // than through getters. They report whatever was last stored in them.
                hashMaps[0].put("heatSensorTemperature",        XMLUtilities.makeIntArg("heatSensorTemperature",cpuTemperature));
    
                // The priority is converted by DataProcConstants.taskPriority_JCRMToRaidLib before
                // export, so the value sent is the converted one, not the raw getter result.
                hashMaps[0].put("defaultLDtaskPriority"    ,    XMLUtilities.makeIntArg("defaultLDtaskPriority",DataProcConstants.taskPriority_JCRMToRaidLib(getDefaultLDTaskPriority())));
                hashMaps[0].put("pmSpinupLimitInternal"    ,    XMLUtilities.makeIntArg("pmSpinupLimitInternal",getPowerMgtSpinupInternal()));
                hashMaps[0].put("pmSpinupLimitExternal"    ,    XMLUtilities.makeIntArg("pmSpinupLimitExternal",getPowerMgtSpinupExternal()));
                hashMaps[0].put("pmStayAwakeEnabled"       ,    XMLUtilities.makeBooleanArg("pmStayAwakeEnabled",getPowerMgtBlackoutEnabled()));
                // Removing the colon turns a string such as "22:30" into 2230 before parsing. Text
                // that still has non-digits after that makes parseInt throw NumberFormatException.
                // The exception leaves the map partly filled, though the lock is still released.
                hashMaps[0].put("pmStayAwakeStart"         ,    XMLUtilities.makeIntArg("pmStayAwakeStart",Integer.parseInt(getPowerMgtBlackoutStartString().replace(":", "")))); 
                hashMaps[0].put("pmStayAwakeStop"          ,    XMLUtilities.makeIntArg("pmStayAwakeStop",Integer.parseInt(getPowerMgtBlackoutStopString().replace(":", ""))));
    
                hashMaps[0].put("automaticFailover"        ,    XMLUtilities.makeBooleanArg("automaticFailover",isAutomaticFailover()));
    
                hashMaps[0].put("copyBackEnabled"          ,    XMLUtilities.makeStringArg("copyBackEnabled",getCopyBackString()));
                int funcMode = getFuncMode();
                // The test is >= -1, not >= 0, so -1 (the field's initial value) is still
                // exported. Only values below -1 leave the key out.
                if (funcMode >= -1)
                    hashMaps[0].put("funcMode"                   ,    XMLUtilities.makeIntArg("funcMode",funcMode));
                hashMaps[0].put("cacheMemory"              ,    XMLUtilities.makeIntArg("cacheMemory",getCacheMemorySize()));
                hashMaps[0].put("bsuperCapBUFuelLifeTimeMaxTemperature" , XMLUtilities.makeIntArg("bsuperCapBUFuelLifeTimeMaxTemperature",getBsuperCapBUFuelLifeTimeMaxTemperature())); 
                hashMaps[0].put("bsuperCapBUFuelVoltage"                , XMLUtilities.makeIntArg("bsuperCapBUFuelVoltage",getBsuperCapBUFuelVoltage())); 
                hashMaps[0].put("bsuperCapBUFuelCurrentDraw"            , XMLUtilities.makeIntArg("bsuperCapBUFuelCurrentDraw",getBsuperCapBUFuelCurrentDraw()));
                hashMaps[0].put("bsuperCapBUHealth"                     , XMLUtilities.makeIntArg("bsuperCapBUHealth",getBsuperCapBUHealth()));
                // This uses the isBLBUPresent() method, while the blbuStatus value above tests the
                // field of the same name directly.
                hashMaps[0].put("blbuPresent"                           , XMLUtilities.makeBooleanArg("blbuPresent",isBLBUPresent())); 
                hashMaps[0].put("bsuperCapBUFuelChargeLevel"            , XMLUtilities.makeIntArg("bsuperCapBUFuelChargeLevel",getBsuperCapBUFuelChargeLevel())); 
                hashMaps[0].put("alarmState"              ,    XMLUtilities.makeIntArg("alarmState",getAlarmState()));
                hashMaps[0].put("fsaApiVersion"              ,    XMLUtilities.makeStringArg("fsaApiVersion",getFsaApiVersion()));
                hashMaps[0].put("fsaBuildNum"              ,    XMLUtilities.makeStringArg("fsaBuildNum",getFsaBuildNum()));    
                
                // Whether supports(203) is true decides where driverBuildNum comes from. It also
                // decides whether dataScrubbingActive is the fixed text "Not Supported" or the
                // getter's boolean as text.
                if ( supports(203) ) {
                    hashMaps[0].put("driverBuildNum"           , XMLUtilities.makeStringArg("driverBuildNum",getDisplayDriverVersion()));
                    hashMaps[0].put("dataScrubbingActive"      , XMLUtilities.makeStringArg("dataScrubbingActive","Not Supported")); 
                    // Types 1 and 2 pass through unchanged. Type 3 is sent as 3 only when
                    // getHostBusTypeVersion() is 0 or -1, and as 4 for any other version. Any
                    // other bus type puts no fsaHostBusType key in this branch.
                    switch (getPCIBusType()) {
                        case 1: {
                            hashMaps[0].put("fsaHostBusType",        XMLUtilities.makeIntArg("fsaHostBusType",getPCIBusType()));
                            break;
                        }
                        case 2: {
                            hashMaps[0].put("fsaHostBusType",        XMLUtilities.makeIntArg("fsaHostBusType",getPCIBusType()));
                            break;
                        }
                        case 3: {
                            // The getter is called twice here, so both reads must return the same
                            // value for the condition to hold as written.
                            if (getHostBusTypeVersion() == 0 || getHostBusTypeVersion() == -1) {
                                hashMaps[0].put("fsaHostBusType",     XMLUtilities.makeIntArg("fsaHostBusType",getPCIBusType()));
                            }
                            else {
                                hashMaps[0].put("fsaHostBusType",     XMLUtilities.makeIntArg("fsaHostBusType",4));
                            }
                            break;
                        }
                    }
                }
                else {
                    hashMaps[0].put("fsaHostBusType",     XMLUtilities.makeIntArg("fsaHostBusType",getPCIBusType()));
                    hashMaps[0].put("driverBuildNum"      ,  XMLUtilities.makeStringArg("driverBuildNum",getDriverBuildNum()));  
                    // The boolean is sent as the string "true" or "false", to match the string
                    // type of the "Not Supported" value in the other branch.
                    hashMaps[0].put("dataScrubbingActive" ,  XMLUtilities.makeStringArg("dataScrubbingActive",String.valueOf(isDataScrubbingActive())));   
                }
                hashMaps[0].put("firmwareBuildNum"        ,    XMLUtilities.makeStringArg("firmwareBuildNum",getFirmwareBuildNum()));
                hashMaps[0].put("biosBuildNum"            ,    XMLUtilities.makeStringArg("biosBuildNum",getBIOSBuildNum()));
                hashMaps[0].put("fsaOemId"                ,    XMLUtilities.makeIntArg("fsaOemId",getAlarmState()));
                hashMaps[0].put("fsaPCIBusID"             ,    XMLUtilities.makeStringArg("fsaPCIBusID",getFsaPCIBusID()));
                hashMaps[0].put("pciVendorID"             ,    XMLUtilities.makeIntArg("pciVendorID",getPciVendorID()));
                hashMaps[0].put("pciDeviceID"             ,    XMLUtilities.makeIntArg("pciDeviceID",getPciDeviceID()));
                hashMaps[0].put("pciSubVendor"            ,    XMLUtilities.makeIntArg("pciSubVendor",getPCISubVendorID()));
                hashMaps[0].put("pciSubDevice"            ,    XMLUtilities.makeIntArg("pciSubDevice",getPCISubDeviceID()));
                int versionMatching                       =    getVersionMatching();
                // A negative result leaves versionMatchStatus out of the map.
                if (versionMatching >= 0)
                    hashMaps[0].put("versionMatchStatus"      ,    XMLUtilities.makeIntArg("versionMatchStatus",versionMatching));  
                hashMaps[0].put("vpdECVersion"            ,    XMLUtilities.makeStringArg("vpdECVersion",getVpdECVersion()));
                hashMaps[0].put("sataHDCacheMode"         ,    XMLUtilities.makeIntArg("sataHDCacheMode",getSataHDCacheMode()));
                hashMaps[0].put("sasHDCacheMode"          ,    XMLUtilities.makeIntArg("sasHDCacheMode",getSasHDCacheMode()));    
                // performanceMode was already put above. This put replaces it with a second read
                // of the getter, and a negative result keeps the earlier entry.
                performanceMode = getPerformanceMode();
                if (performanceMode >= 0)
                    hashMaps[0].put("performanceMode",        XMLUtilities.makeIntArg("performanceMode",performanceMode));                
                hashMaps[0].put("maxCacheFlushAndFetchRate",XMLUtilities.makeIntArg("maxCacheFlushAndFetchRate",getMaxCacheFlushAndFetchRate()));                 
                hashMaps[0].put("bsuperCapBUFuelLifeTimeEstimate" , XMLUtilities.makeIntArg("bsuperCapBUFuelLifeTimeEstimate",getBsuperCapBUFuelLifeTimeEstimate()));
                hashMaps[0].put("featSuperCapLifeEstimation" , XMLUtilities.makeIntArg("featSuperCapLifeEstimation",getFeatSuperCapLifeEstimation()));
                int globalPhysicalDevicesWriteCachePolicy = getGlobalPhysicalDevicesWriteCachePolicy();
                // A negative policy leaves the key out of the map.
                if (globalPhysicalDevicesWriteCachePolicy >= 0)
                    hashMaps[0].put("globalPhysicalDevicesWriteCachePolicy", XMLUtilities.makeIntArg("globalPhysicalDevicesWriteCachePolicy",globalPhysicalDevicesWriteCachePolicy));
                int globalMaxSASPhyLinkRate = getGlobalMaxSASPhyLinkRate();
                // Rates of zero or below are sent as 0, so a negative rate never reaches the
                // output.
                hashMaps[0].put("globalMaxSASPhyLinkRate", XMLUtilities.makeIntArg("globalMaxSASPhyLinkRate",globalMaxSASPhyLinkRate > 0 ? globalMaxSASPhyLinkRate : 0));
                hashMaps[0].put("controllerModeSupportsMaxCache",XMLUtilities.makeBooleanArg("controllerModeSupportsMaxCache",isControllerModeSupportsMaxCache()));                    

                hashMaps[0].put("featSmartHBASupport", XMLUtilities.makeIntArg("featSmartHBASupport",getFeatSmartHBASupport()));
                hashMaps[0].put("featAlarmSupport", XMLUtilities.makeIntArg("featAlarmSupport",getFeatAlarmSupport()));
                
                int superCapBUStatus = getSuperCapBUStatus();
                // A negative status leaves superCapBUStatus out of the map.
                if (superCapBUStatus >= 0)
                    hashMaps[0].put("superCapBUStatus"        , XMLUtilities.makeIntArg("superCapBUStatus",superCapBUStatus));  
                hashMaps[0].put("superCapBUFuelCurrentTemp", XMLUtilities.makeIntArg("superCapBUFuelCurrentTemp",getSuperCapBUFuelCurrentTemp()));
                hashMaps[0].put("dataScrubRate"           ,    XMLUtilities.makeIntArg("dataScrubRate",scrubPeriod));
                hashMaps[0].put("runTimeBIOSEnabled"      ,    XMLUtilities.makeBooleanArg("runTimeBIOSEnabled",isRunTimeBIOSEnabled()));
                hashMaps[0].put("arrayBBSSupportEnabled"  ,    XMLUtilities.makeBooleanArg("arrayBBSSupportEnabled",isArrayBBSSupportEnabled()));
                hashMaps[0].put("physicalDrivesDisplayedDuringPOSTEnabled"  ,    XMLUtilities.makeBooleanArg("physicalDrivesDisplayedDuringPOSTEnabled",isPhysicalDrivesDisplayedDuringPOSTEnabled()));               
                
                hashMaps[0].put("backplaneMode", XMLUtilities.makeIntArg("backplaneMode",backplaneMode));
                
                hashMaps[0].put("biosHaltOnMissingDriveCount"     , XMLUtilities.makeIntArg("biosHaltOnMissingDriveCount",biosHaltOnMissingDriveCount));  
    
                hashMaps[0].put("bsuperCapSerialNumber"     , XMLUtilities.makeStringArg("bsuperCapSerialNumber",superCapSerialNumber));  
                hashMaps[0].put("featSmartArrayController"  ,    XMLUtilities.makeIntArg("featSmartArrayController",getFeatSmartArrayController()));
                hashMaps[0].put("featSmartArrayRapidParityInitSupport", XMLUtilities.makeIntArg("featSmartArrayRapidParityInitSupport",getFeatSmartArrayRapidParityInitSupport()));
    
                int verifyWriteSetting       =  getVerifyWriteSetting();
                // The int is widened to long for this comparison, so the test behaves the same as
                // >= 0.
                if (verifyWriteSetting >= 0L)
                    hashMaps[0].put("featVerifyWriteSetting", XMLUtilities.makeIntArg("featVerifyWriteSetting",verifyWriteSetting));
    
                hashMaps[0].put("featHBAModeLEDSupport" , XMLUtilities.makeIntArg("featHBAModeLEDSupport",getFeatHBAModeLEDSupport()));
    
                hashMaps[0].put("greenBackupBatteryStatus" , XMLUtilities.makeStringArg("greenBackupBatteryStatus",getGreenBackupBatteryStatus()));
                hashMaps[0].put("greenBackupPowerStatus" , XMLUtilities.makeStringArg("greenBackupPowerStatus",getGreenBackupPowerStatus()));
                hashMaps[0].put("totalNumberOfGreenBackups" , XMLUtilities.makeIntArg("totalNumberOfGreenBackups",getTotalNumberOfGreenBackups()));
                hashMaps[0].put("lastGreenBackupTime" , XMLUtilities.makeIntArg("lastGreenBackupTime",getLastGreenBackuptTime()));
                hashMaps[0].put("restoreGreenBackupTime" , XMLUtilities.makeIntArg("restoreGreenBackupTime",getRestoreGreenBackupTime()));
                hashMaps[0].put("greenBackupMajorVersion" , XMLUtilities.makeIntArg("greenBackupMajorVersion",getGreenBackupMajorVersion()));
                hashMaps[0].put("greenBackupMinorVersion" , XMLUtilities.makeIntArg("greenBackupMinorVersion",getGreenBackupMinorVersion()));
                hashMaps[0].put("greenBackupPreservationStatus",XMLUtilities.makeBooleanArg("greenBackupPreservationStatus",isGreenBackupPreservationStatus()));
                hashMaps[0].put("greenBackupPreservationSet",XMLUtilities.makeBooleanArg("greenBackupPreservationSet",isGreenBackupPreservationSet()));
                hashMaps[0].put("greenBackupBatteryGoodCount" , XMLUtilities.makeIntArg("greenBackupBatteryGoodCount",getGreenBackupBatteryGoodCount()));
                hashMaps[0].put("greenBackupBatteryPackCount" , XMLUtilities.makeIntArg("greenBackupBatteryPackCount",getGreenBackupBatteryPackCount()));
                hashMaps[0].put("greenBackupBatteryFailedList" , XMLUtilities.makeIntArg("greenBackupBatteryFailedList",getGreenBackupBatteryFailedList()));
                hashMaps[0].put("powerMode" , XMLUtilities.makeIntArg("powerMode",getPowerMode()));
                hashMaps[0].put("powerModeOperational" , XMLUtilities.makeIntArg("powerModeOperational",getPowerMode()));  // same value as powerMode

                int survivalMode = getSurvivalMode();
                // A negative mode leaves survivalMode out of the map.
                if (survivalMode >= 0)
                    hashMaps[0].put("survivalMode" , XMLUtilities.makeIntArg("survivalMode",survivalMode));

                hashMaps[0].put("i2cClockSpeed" , XMLUtilities.makeStringArg("i2cClockSpeed",getI2cClockSpeed()));
                hashMaps[0].put("i2cClockStretchingStatus" , XMLUtilities.makeBooleanArg("i2cClockStretchingStatus",isI2cClockStretchingStatus()));
                hashMaps[0].put("i2cEnabled" , XMLUtilities.makeBooleanArg("i2cEnabled",isI2cEnabled()));
                hashMaps[0].put("featSmartCacheSupport", XMLUtilities.makeIntArg("featSmartCacheSupport",getFeatSmartCacheSupport()));

                hashMaps[0].put("featSmartCacheRaid1", XMLUtilities.makeIntArg("featSmartCacheRaid1",getFeatSmartCacheRaid1()));
                hashMaps[0].put("featSmartCacheRaid10", XMLUtilities.makeIntArg("featSmartCacheRaid10",getFeatSmartCacheRaid10()));
                hashMaps[0].put("featSmartCacheRaid5", XMLUtilities.makeIntArg("featSmartCacheRaid5",getFeatSmartCacheRaid5()));
                hashMaps[0].put("featSmartCacheRaid50", XMLUtilities.makeIntArg("featSmartCacheRaid50",getFeatSmartCacheRaid50()));
                hashMaps[0].put("featSmartCacheRaid6", XMLUtilities.makeIntArg("featSmartCacheRaid6",getFeatSmartCacheRaid6()));
                hashMaps[0].put("featSmartCacheRaid60", XMLUtilities.makeIntArg("featSmartCacheRaid60",getFeatSmartCacheRaid60()));
                hashMaps[0].put("featCacheSupport",XMLUtilities.makeIntArg("featCacheSupport", getFeatCacheSupport()) );
                hashMaps[0].put("featReadCacheChangeable", XMLUtilities.makeIntArg("featReadCacheChangeable",getFeatReadCacheChangeable()));
                hashMaps[0].put("cacheArrayCount", XMLUtilities.makeIntArg("cacheArrayCount",getCacheArrayCount()));
                hashMaps[0].put("cacheLogicalDriveCount", XMLUtilities.makeIntArg("cacheLogicalDriveCount",getCacheLogicalDriveCount()));
                
                int cachePhysicalDriveCount = getCachePhysicalDriveCount();
                // Unlike the other optional keys, only zero is left out here. A negative count is
                // still exported.
                if (cachePhysicalDriveCount != 0)
                    hashMaps[0].put("cachePhysicalDriveCount", XMLUtilities.makeIntArg("cachePhysicalDriveCount",cachePhysicalDriveCount)); 

                int cacheStatus = getCacheStatus();                
                // A negative status leaves cacheStatus out of the map.
                if (cacheStatus >= 0)
                    hashMaps[0].put("cacheStatus", XMLUtilities.makeIntArg("cacheStatus", cacheStatus) ); 

                hashMaps[0].put("readCachePercentage", XMLUtilities.makeIntArg("readCachePercentage",getReadCachePercentage()));
                hashMaps[0].put("writeCachePercentage", XMLUtilities.makeIntArg("writeCachePercentage",getWriteCachePercentage()));
                hashMaps[0].put("manufacturingPartNumber", XMLUtilities.makeStringArg("manufacturingPartNumber",getManufacturingPartNumber()));
                hashMaps[0].put("manufacturingSparePartNumber", XMLUtilities.makeStringArg("manufacturingSparePartNumber",getManufacturingSparePartNumber()));
                hashMaps[0].put("manufacturingWellnessLog", XMLUtilities.makeStringArg("manufacturingWellnessLog",getManufacturingWellnessLog()));
                hashMaps[0].put("rebootRequiredReason", XMLUtilities.makeStringArg("rebootRequiredReason",getRebootStatus()));                
            //@formatter:on
        }
    }
}
