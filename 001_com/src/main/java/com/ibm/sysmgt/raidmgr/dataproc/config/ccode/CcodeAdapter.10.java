package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * Builds the label/value rows shown for a controller. Each row is an Object pair of a
 * ToolTipString key and a display value, and each private method appends the rows for one section.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private volatile int cacheStatus;
    private volatile int sanitizeLockSetting;
    private volatile int pendingSanitizeLockSetting;

    private void sanitizeLockRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        // A null group is logged and the method adds nothing. Every property method here starts
        // with the same guard.
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        
        // The one-element array only aliases deviceGroup. Every addElement call in this method
        // lands on the group the caller passed in.
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };

        // Nothing is added unless feature 226 is supported. Codes map as 0 none, 1 freeze, 2
        // anti-freeze, and anything else unknown; the pending value below uses the same table.
        if (supports(226))
        {
	        final int sanitizeLockSetting = getSanitizeLockSetting();
	        final int pendingSanitizeLockSetting = getPendingSanitizeLockSetting();
	        
	        String sanitizeLockSettingValue = JCRMUtil.EMPTY_STRING;
	        switch (sanitizeLockSetting) {
	        case 0:
	        	sanitizeLockSettingValue = JCRMUtil.nls("none");
	        	break;
	        case 1:
	        	sanitizeLockSettingValue = JCRMUtil.nls("sanitizeLockSettingFreeze");
	        	break;
	        case 2:
	        	sanitizeLockSettingValue = JCRMUtil.nls("sanitizeLockSettingAntiFreeze");
	        	break;
	        default:
	        	sanitizeLockSettingValue = JCRMUtil.nls("unknown");
	        	break;
	        	}

	        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("sanitizeLockSetting"), sanitizeLockSettingValue });

	        String PendingSanitizeLockSettingValue = JCRMUtil.EMPTY_STRING;
	        switch (pendingSanitizeLockSetting) {
	        case 0:
	        	PendingSanitizeLockSettingValue = JCRMUtil.nls("none");
	        	break;
	        case 1:
	        	PendingSanitizeLockSettingValue = JCRMUtil.nls("sanitizeLockSettingFreeze");
	        	break;
	        case 2:
	        	PendingSanitizeLockSettingValue = JCRMUtil.nls("sanitizeLockSettingAntiFreeze");
	        	break;
	        default:
	        	PendingSanitizeLockSettingValue = JCRMUtil.nls("unknown");
	        	break;
	        }
	        // The pending lock row is added only when it differs from the current setting. Current
	        // 1 with pending 1 adds no row; current 0 with pending 2 adds the anti-freeze label as
	        // pending.
	        if (sanitizeLockSetting != pendingSanitizeLockSetting)
	        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Pending Sanitize Lock Setting"), PendingSanitizeLockSettingValue });
        }
    }

    private void powerManagementRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
        // Each section opens with three rows whose value is "##1": a dashed line, the title, and
        // another dashed line. The cache, maxCache and RAID sections follow the same pattern, so
        // keep the rows and their order matched across them.
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Power Settings"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        long powerConsumptionValue;
        
        // Controllers whose extended name contains "thor" (any case) get no power consumption row
        // at all. The mode and survival rows below are still added.
        if(!JCRMUtil.containsIgnoreCase("thor", getExtendedControllerName())){
        	powerConsumptionValue=getPowerConsumption() ;
        
        // A consumption of exactly 0 is shown as "Not Available" rather than as "0 milliWatts".
        if(powerConsumptionValue==0)
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Power Consumption"),"Not Available" });
        else
        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Power Consumption"),getPowerConsumption() + " " + JCRMUtil.nls("milliWatts") });
        
        }

        String powerModeString = "";
        // Power mode codes 1 to 3 are named. Any other value, including 0, is shown as "Unknown".
        switch (getPowerMode()) {
            case 1:
                powerModeString = "Minimum Power";
                break;
            case 2:
                powerModeString = "Balanced";
                break;
            case 3:
                powerModeString = "Maximum Performance";
                break;
            default:
                powerModeString = "Unknown";

        }
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Current Power Mode"), powerModeString });

        String powerModeOperationalString = "";
        switch (getPowerModeOperational()) {
            case 1:
                powerModeOperationalString = "Minimum Power";
                break;
            case 2:
                powerModeOperationalString = "Balanced";
                break;
            case 3:
                powerModeOperationalString = "Maximum Performance";
                break;
            default:
                powerModeOperationalString = "Unknown";
        }
        // Current and pending modes are compared by their display strings, not their codes. Any
        // two codes outside 1 to 3 both map to "Unknown", so they count as equal and the pending
        // row reads "Not Applicable".
        if (powerModeString.equalsIgnoreCase(powerModeOperationalString))
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Pending Power Mode"), "Not Applicable" });
        else
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Pending Power Mode"), powerModeOperationalString });

        // Only a value of exactly 1 reads as enabled; any other value is shown as disabled.
        if (getSurvivalMode() == 1)
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("infoControllerSurvivalMode"), JCRMUtil.nls("enabled") });
        else
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("infoControllerSurvivalMode"), JCRMUtil.nls("disabled") });

        // The power section ends by appending the spindown row, so the order here sets where that
        // row appears. That call adds nothing when feature 288 is missing or the function mode is
        // 2.
        spindownSparesPolicyRaidObjectPropertySet(deviceGroup);
    }

    private void controllerCacheRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Cache Properties"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });


        // For controllers whose extended name contains "thor" (any case), everything after the
        // section header is skipped. Those controllers get only the three header rows in this
        // section.
        if(!JCRMUtil.containsIgnoreCase("thor", getExtendedControllerName())){
        final int cacheStatus = getCacheStatus();
        switch (cacheStatus) {
            case 0:
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("notConfigured") });
                break;
            case 1:
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("statusOk") });
                break;
            case 2:
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("permanentlyDisabled") });
                break;
            case 3:
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("temporarilyDisabled") });
                break;
            default:
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("valueAddressNotApplicable") });
                break;
        }
        
        raidObjectPropertyGroups[0].addElement( new Object[] { new ToolTipString("Cache Serial Number"), getCacheSerialNumber()});
        
        // In function mode 2, cache memory is shown as "Not Applicable" instead of a size in MB.
        if (getFuncMode() != 2)
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Cache memory"), getCacheMemoryInMB() + "  " + "MB" });
        }
        else
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Cache memory"), "Not Applicable" });
        }
    
        // Write share is derived as the complement of the read share: read 30 gives write 70. It
        // is computed even when the cache status is 0, but in that case both rows show "Not
        // Applicable" and the value goes unused.
        final int writeCacheRatio = (100 - getReadCachePercentage());

        // Status 0 is the not-configured case, where neither percentage is meaningful.
        if (getCacheStatus() == 0)
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Read Cache Percentage"), "Not Applicable" });
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Write Cache Percentage"), "Not Applicable" });
        }
        else
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Read Cache Percentage"), getReadCachePercentage() + " " + "percent" });
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Write Cache Percentage"), writeCacheRatio + " " + "percent" });
        }

        if (getNoBatteryWriteCache())
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("noBatteryWriteCache"), JCRMUtil.nls("enabled") });
        }
        else
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("noBatteryWriteCache"), JCRMUtil.nls("disabled") });
        }
        
        if (getWaitForCacheRoom())
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("waitforCacheRoom"), JCRMUtil.nls("enabled") });
        }
        else
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("waitforCacheRoom"), JCRMUtil.nls("disabled") });
        }

        
        // The raw bypass threshold is scaled by 16 to give kilobytes, so a value of 4 is shown as
        // "64 KB". Keep the multiplier and the " KB" suffix together if the unit ever changes.
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("infoWriteCacheBypassThresholdSize"), (getWriteCacheBypassThreshold() * 16) + " KB" });

        // Separate read and write cache sizes in megabytes are shown only with feature 259.
        // Without it, these two rows are omitted.
        if (supports(259))
        {
        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("controllerReadCacheSize"), getReadCacheSize() + " " + JCRMUtil.nls("megaBytes") });
        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("controllerWriteCacheSize"), getWriteCacheSize() + " " + JCRMUtil.nls("megaBytes") });
        }
        }
    }
    
    
    private void maxCacheVersionRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
        
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("maxCache Properties"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        // maxCache details need all three conditions: feature 209, a function mode other than 2,
        // and battery backup reported OK. If any one fails, a single "not supported" row replaces
        // both the version and the RAID 5 write-back rows.
        if (supports(209) && getFuncMode() != 2 && isOverallBatteryBackupOk()) {
            // Both "Not Applicable" and "NA" from the adapter are normalised to the localized
            // not-applicable text. Any other string is shown as returned.
            if (getSsdCachingVersion().equals("Not Applicable") || getSsdCachingVersion().equals("NA"))
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("maxCache Version"), JCRMUtil.nls("notApplicable") });
            else
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("maxCache Version"), getSsdCachingVersion() });
            final String maxCacheRaid5Enabled = isSSDCachingRaid5WriteBackEnabled() ? "Enabled" : "Disabled";
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("infoMaxCacheRAID5WriteBackEnabled"), maxCacheRaid5Enabled });
        } else {
        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("maxCache"), JCRMUtil.nls("notSupported") });
        }    
    }

    private void generalTabRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
        String rebuildPriority = JCRMUtil.EMPTY_STRING;
        // Rebuild priority has four known codes, with 3 meaning medium-high. Expand priority below
        // knows only 0 to 2, so an expand code of 3 is shown as "Unknown".
        switch (getRebuildPriority()) {
            case 0:
                rebuildPriority = JCRMUtil.nls("actionChgTaskPriorityHigh");
                break;
            case 1:
                rebuildPriority = JCRMUtil.nls("actionChgTaskPriorityMedium");
                break;
            case 2:
                rebuildPriority = JCRMUtil.nls("actionChgTaskPriorityLow");
                break;
            case 3:
                rebuildPriority = JCRMUtil.nls("actionChgTaskPriorityMediumHigh");
                break;
            default:
                rebuildPriority = "Unknown";
        }

        // With no logical drives, the priority read from the adapter is discarded and "Not
        // Applicable" is shown instead.
        if(getLogicalDriveCount() == 0 )
			rebuildPriority = "Not Applicable";

        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("rebuildPriorityStatus"), rebuildPriority });
        String expandPriority = JCRMUtil.EMPTY_STRING;
        switch (getExpandPriority()) {
            case 0:
                expandPriority = JCRMUtil.nls("actionChgTaskPriorityHigh");
                break;
            case 1:
                expandPriority = JCRMUtil.nls("actionChgTaskPriorityMedium");
                break;
            case 2:
                expandPriority = JCRMUtil.nls("actionChgTaskPriorityLow");
                break;
            default:
                expandPriority = "Unknown";
        }
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("expandPriorityStatus"), expandPriority });
    }

    private void spindownSparesPolicyRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
        // The spindown row needs feature 288 and a function mode other than 2. Otherwise no row is
        // added, not even a "not supported" one.
        if (supports(288) && getFuncMode() != 2)
        {

            if (isSpindownSpares())
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("infoControllerSpindownSpares"), JCRMUtil.nls("enabled") });
            else
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("infoControllerSpindownSpares"), JCRMUtil.nls("disabled") });
        }
        
    }

    private void dataProtectionTabRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("RAID Properties"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Logical devices/Failed/Degraded"), getLogicalDeviceFailedAndDegraded() });
        
        // The spare activation row is left out entirely in function mode 2. Otherwise a true flag
        // means predictive activation and false means activation on failure.
        if (getFuncMode() != 2)
        {
            if (isSpareActivationMode())
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Spare Activation Mode"), "Predictive" });
            else
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Spare Activation Mode"), "Failure" });
        }
        

        // With no logical drives, all six consistency-check labels are still added, each as not
        // applicable. In the other branch, the repair-policy and notify rows depend on feature
        // checks, so the row count can differ between the two branches.
        if(getLogicalDriveCount() == 0)
			{
        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Background consistency check"), JCRMUtil.nls("notApplicable") });
        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Consistency Check Delay"), JCRMUtil.nls("notApplicable") });
	        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Parallel Consistency Check Supported "), JCRMUtil.nls("notApplicable") });
        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Parallel Consistency Check Count"), JCRMUtil.nls("notApplicable") });
        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Inconsistency Repair Policy"), JCRMUtil.nls("notApplicable") });
        	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Consistency Check Inconsistency Notify"), JCRMUtil.nls("notApplicable") });
       
			}
        
        else
        {

        switch (getConsistencyCheckMode()) {
            case 0:
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Background consistency check"), "Disabled" });
                break;
            case 1:
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Background consistency check"), "Idle" });
                break;
            case 2:
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Background consistency check"), "High" });
                break;
            default:
            	raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Background consistency check"), JCRMUtil.nls("notApplicable") });
        }

        // The delay is shown for every mode except 2, including unknown codes. Mode 2 ("High")
        // gets "Not Applicable" instead of a seconds value.
        if (getConsistencyCheckMode() == 2)
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Consistency Check Delay"), JCRMUtil.nls("notApplicable") });
        }

        else
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Consistency Check Delay"), getConsistencyCheckDelay() + " " + "seconds" });

        }
        if (getParallelConsistencyCheck())
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Parallel Consistency Check Supported "), "Enabled" });
        else
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Parallel Consistency Check Supported "), "Disabled" });

        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Parallel Consistency Check Count"), getParallelConsistencyCheckCount() });

        if (supports(241))

        {
            if (isInconsistencyRepairPolicy())
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Inconsistency Repair Policy"), JCRMUtil.nls("enabled") });
            else
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Inconsistency Repair Policy"), JCRMUtil.nls("disabled") });
        }

        // The notify row appears when feature 296 is supported, or when 241 is supported without
        // 259. In any other case the row is left out entirely.
        if ((supports(296) || (!supports(259) && (supports(241)))))

        {
            if (isConsistencyCheckInconsistencyNotification())
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Consistency Check Inconsistency Notify"), JCRMUtil.nls("enabled") });
            else
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Consistency Check Inconsistency Notify"), JCRMUtil.nls("disabled") });
        }

        }

    }

    private void driveWriteCacheHBADriveRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
        // Policy codes are 0 default, 1 enabled, 2 disabled, and anything else unknown. Without
        // feature 247 the row is still added, marked not supported, so the label always appears.
        if (supports(247))
        {
            switch (getWriteCachePolicyForHBADrives()) {
                case 0:
                    raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("default") });
                    break;
                case 1:
                    raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("enabled") });
                    break;
                case 2:
                    raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("disabled") });
                    break;
                default:
                    raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("unknown") });
                    break;
            }
        }
        else
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("notSupported") });
        }

    }

    private void driveWriteCacheUnConfiguredDriveRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
        // This uses the same code table as the HBA policy but is gated by feature 246. When the
        // feature is missing, a "not supported" row is still added.
        if (supports(246))
        {
            switch (getWriteCachePolicyForUnconfiguredDrives()) {
                case 0:
                    raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("default") });
                    break;
                case 1:
                    raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("enabled") });
                    break;
                case 2:
                    raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("disabled") });
                    break;
                default:
                    raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("unknown") });
                    break;
            }
        }
        else
        {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("notSupported") });
        }

    }

}
