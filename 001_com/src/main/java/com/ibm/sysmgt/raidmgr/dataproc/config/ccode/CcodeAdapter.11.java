package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASLaneInfo;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Controller state lives in volatile fields, so a read on any thread sees the latest write to that
 * one field. Nothing ties related fields together, so a reader can see one field updated and its
 * neighbour not yet.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {
   private static final MaxViewLogger LOGGER =
      JCRMLogger.getRaidLogger();
   
   private String vendor;
   private String serialNumber;
   private volatile String seepromVersionLoaded;
   private volatile int seepromVersionInFlash;
   private volatile int versionMatching;
   private TreeSet sasPhys = null;
   private volatile int scrubPeriod;
   private TreeSet<SASConnector> sasConnectors = null;
   private TreeSet<SASLaneInfo> sasLanes = null;
   /**
    * Both drive cache modes start at 2 and keep that value until something assigns them.
    */
   private volatile int sataHDCacheMode = 2;
   private volatile int sasHDCacheMode = 2;
   
   private BitSet supportedPerformanceModes;
   private volatile int superCapBUStatus;
   private volatile int superCapBUStorageStatus;
   private volatile int superCapBUFuelStatus;
   private volatile int superCapBUFuelCurrentTemp;
   private volatile int superCapBUFuelTempThreshold;
   private volatile int taskPriority;
   private volatile String vpdECVersion;
   private volatile String superCapSerialNumber;
   private volatile int rebuildPriority;
   private volatile boolean waitForCacheRoom;
   private volatile int readCachePercentage;
   private volatile int writeCachePercentage;
   private volatile String ssdCachingVersion;
   private volatile String secondaryBootVolume;
   private volatile int verifyWriteSetting;
   private volatile int totalNumberOfGreenBackups;
   private volatile int restoreGreenBackupTime;
   private volatile int survivalMode;
   private volatile int writeCacheBypassThreshold;
   private volatile int unassignedPhysicalDriveCount;
   private volatile int sparePhysicalDriveCount;
   private volatile int sanitizeLockSetting;
   private volatile int smartPollSetting;
   private volatile int writeCachePolicyForConfiguredDrives;
   private volatile int writeCachePolicyForUnconfiguredDrives;
   private volatile int writeCachePolicyForHBADrives;
   private volatile String wwn;
   
   /**
    * This map is package-visible and not final, so it can be replaced or set to null from the
    * package. That is why its getter checks for null.
    */
   Map<Integer, RaidEvent> warningAndErrorEventMap = new HashMap<>();
   private List<TemperatureSensor> temperatureSensorList = new ArrayList<>();
   private Object secondaryBootDevice;
   private volatile int transformationCacheSize;
   private volatile int readCacheSize;
   private volatile int writeCacheSize;
   
   private volatile String rebootStatus;
   
   private volatile int systemVendorID;
   private volatile int systemDeviceID;
   private volatile int subSystemVendorID;
   private volatile int subSystemDeviceID;
   private volatile int uefiHealthReportingMode;
   private volatile String spdmVersion;
   private volatile String spdmEndpointID;
   private volatile int spdmCryptoTimeoutExponent;
   private volatile String spdmSlotStatus;
   private Map<String, String> spdmSlotStatusMap = new HashMap<>();
   private List<String> spdmAvailableSlotStatusList = new ArrayList<>();
   private List<String> spdmValidAndSealedSlotStatusList = new ArrayList<>();

   /**
    * Adds exactly one "ConfiguredDrives" row to the group, chosen from the configured-drive policy
    * when feature 245 is supported. A null group is logged and nothing is added.
    */
   private void driveWriteCacheConfiguredDriveRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
      // check if deviceGroup is not null
      if (deviceGroup == null) {
         LOGGER.info("deviceGroup is null");
         return;
      }

      // The one-element array only holds deviceGroup, so every row goes into the caller's group.
      RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };

      // check if drive write cache policy is supported - get policy setting
      if (supports(245)) {
         switch (getWriteCachePolicyForConfiguredDrives()) {
            case 0:
               raidObjectPropertyGroups[0].addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  JCRMUtil.nls("default")});
               break;
            case 1:
               raidObjectPropertyGroups[0].addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  JCRMUtil.nls("enabled")});
               break;
            case 2:
               raidObjectPropertyGroups[0].addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  JCRMUtil.nls("disabled")});
               break;
            case 3:
               raidObjectPropertyGroups[0].addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  "Unchanged"});
               break;
            // Any policy value outside 0 to 3 is shown as unknown.
            default:
               raidObjectPropertyGroups[0].addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  JCRMUtil.nls("unknown")});
               break;
         }
      } else {
         raidObjectPropertyGroups[0].addElement(new Object[]{
            new ToolTipString("ConfiguredDrives"),
            JCRMUtil.nls("notSupported")});
      }
   } // end of driveWriteCacheConfiguredDriveRaidObjectPropertySet method

   /**
    * Adds a header block and the backup status rows, then the supercap rows when feature 281 is
    * supported. A null group is logged and nothing is added.
    */
   private void greenBackupRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
      // check if deviceGroup is not null
      if (deviceGroup == null) {
         LOGGER.info("deviceGroup is null");
         return;
      }

      RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };

      // Green Backup Information
      raidObjectPropertyGroups[0].addElement(new Object[]{
         new ToolTipString("-------------------------------------------------------------------"), "##1"});
      raidObjectPropertyGroups[0].addElement(new Object[]{
         new ToolTipString("Green Backup Information"), "##1"});
      raidObjectPropertyGroups[0].addElement(new Object[]{
         new ToolTipString("-------------------------------------------------------------------"), "##1"});
      // When the power status is "Disconnected", in any letter case, the status row shows that
      // text instead of the battery status.
      if (getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
         raidObjectPropertyGroups[0].addElement(new Object[]{
            new ToolTipString("infoControllerBackupStatus"), "Disconnected"});
      } else {
         raidObjectPropertyGroups[0].addElement(new Object[]{
            new ToolTipString("infoControllerBackupStatus"),
            getGreenBackupBatteryStatus()});
      }
      raidObjectPropertyGroups[0].addElement(new Object[]{
         new ToolTipString("infoControllerBatteryPackCount"), getGreenBackupBatteryPackCount()});
      raidObjectPropertyGroups[0].addElement(new Object[]{
         new ToolTipString("infoControllerBackupHardwareError"), getGreenBackupHardWareError()});

      // GreenBackup general hardware properties - Supercap
      if (supports(281)) {
         raidObjectPropertyGroups[0].addElement(new Object[]{
            new ToolTipString("greenBackupPowerType"), getGreenBackupPowerType()});
         // Both branches add the same eight keys in the same order, so the group layout is the
         // same whether or not power is connected.
         if (getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapCurrentTemperature"),
               JCRMUtil.nls("notApplicable")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapMaxTemperature"), JCRMUtil.nls("notApplicable")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapThresholdTemperature"),
               JCRMUtil.nls("notApplicable")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapVoltage"), JCRMUtil.nls("notApplicable")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapMaxVoltage"), JCRMUtil.nls("notApplicable")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapActiveCurrent"), JCRMUtil.nls("notApplicable")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapHealthStatus"), JCRMUtil.nls("notApplicable")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapRelativeCharge"), JCRMUtil.nls("notApplicable")});
         } else {
            // Readings are formatted as text with a unit. For example, a temperature of 35 becomes
            // "35 deg C", and the voltage takes its unit from the "milliVolts" message.
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapCurrentTemperature"),
               Integer.toString(getGreenBackupSupercapCurrentTemperature()) + " deg C"});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapMaxTemperature"),
               Integer.toString(getGreenBackupSupercapMaxTemperature()) + " deg C"});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapThresholdTemperature"),
               Integer.toString(getGreenBackupSupercapThresholdTemperature()) + " deg C"});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapVoltage"),
               Integer.toString(getGreenBackupSupercapVoltage()) + " " +
               MaxviewUtil.getMsgNls().getString("milliVolts")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapMaxVoltage"),
               Integer.toString(getGreenBackupSupercapMaxVoltage()) + " " + 
                  MaxviewUtil.getMsgNls().getString("milliVolts")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapActiveCurrent"),
               Integer.toString(getGreenBackupSupercapActiveCurrent()) + " " +
                  MaxviewUtil.getMsgNls().getString("milliAmps")});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapHealthStatus"),
               Integer.toString(getGreenBackupSupercapHealthStatus()) + " percent"});
            raidObjectPropertyGroups[0].addElement(new Object[]{
               new ToolTipString("greenBackupSupercapRelativeCharge"),
               Integer.toString(getGreenBackupSupercapRelativeCharge()) + " percent"});
         }
      } // if supercap properties are supported
   } // end of greenBackupRaidObjectPropertySet method

   public int getReadCachePercentage() {
      return readCachePercentage;
   }

   public int getReadCacheSize() {
      return readCacheSize;
   }

   @Override
   public Vector getReadyDrives() {
      // Drives are removed from this vector in place, through the iterator. Calling remove on the
      // vector itself inside the loop would make the iterator throw
      // ConcurrentModificationException.
      Vector drives = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
      Iterator iter = drives.iterator();

      // loop thru drives looking for drives that cannot be used
      while (iter.hasNext()) {
         boolean remove = false;
         HardDrive drive = (HardDrive)iter.next();

         // The test asks the drive's own adapter, not this one, which rule set applies.
         if (drive.getAdapter().supports(203)) {
            // In this branch a drive is kept only if its state is exactly 129 and its
            // configuration type is not the unsupported text. The cast requires every drive here
            // to be a CcodeHardDrive, or it throws ClassCastException.
            if (drive.getState() != 129 ||
               ((CcodeHardDrive)drive).getDriveConfigurationType().equalsIgnoreCase("Unsupported for RAID Configuration")) {
               remove = true;
            }
         } else {
            // States not listed leave the flag false, but the free space check below still runs
            // for every drive in this branch.
            switch (drive.getState()) {
               case 2:
               case 3:
               case 4:
               case 8:
               case 130:
               case 133:
               case 139:
                  remove = true;
                  break;
            }
            Chunk chunk = drive.getLargestHole();
            // A drive with no free chunk is dropped. So is one whose largest chunk is under 10240
            // sectors: 10239 is removed and 10240 is kept.
            if (chunk == null || chunk.getLongSectorCount() < 10240) {
               remove = true;
            }
         }

         if (remove) {
            iter.remove();
         }
      } // end of while (iter.hasNext() )

      return drives;
   } // end of getReadyDrives method

   public String getRebootStatus() {
      return rebootStatus;
   }

   public int getRebuildPriority() {
      return rebuildPriority;
   }

   public int getRestoreGreenBackupTime() {
      return restoreGreenBackupTime;
   }

   public int getSanitizeLockSetting() {
      return sanitizeLockSetting;
   }

   @Override
   public SortedSet<SASConnector> getSASConnectors() {
      if (sasConnectors == null) {
         return new TreeSet<>();
      } else {
         // This returns the stored set itself, not a copy, so changes made by the caller change
         // this adapter's connectors. The empty set for the null case is new on every call and is
         // never stored.
         final SortedSet[] sasConnectorsArray = {this.sasConnectors};
         
         return sasConnectorsArray[0];
      }
   }

   public int getSasHDCacheMode() {
      return sasHDCacheMode;
   }

   @Override
   public SortedSet<SASLaneInfo> getSASLanes() {
      if (sasLanes == null) {
         return new TreeSet<>();
      } else {
         // Like the connectors, this returns the stored lane set itself. The empty set for null is
         // never stored.
         final SortedSet[] sasLanesArray = {this.sasLanes};
         
         return sasLanesArray[0];
      }
   }

   public TreeSet getSasPhys() {
      if (sasPhys == null) {
         return new TreeSet<>();
      } else {
         // Unlike connectors and lanes, phys are returned as a shallow clone. Adding or removing
         // entries leaves this adapter's set alone, but the elements are shared.
         return (TreeSet)sasPhys.clone();
      }
   }

   public int getSataHDCacheMode() {
      return sataHDCacheMode;
   }

   public final int getScrubPeriod() {
      return scrubPeriod;
   }

   public Object getSecondaryBootDevice() {
      final Object[] objects = new Object[1]; 
      objects[0] = this.secondaryBootDevice;
      
      // Cloning the one-element array copies only the reference, so this returns the stored object
      // itself.
      return objects.clone()[0];
   }

   public String getSecondaryBootVolume() {
      return secondaryBootVolume;
   }
   
   public int getSEDEncryptedArrayCount() {
      int arrayCount = 0;
      Vector<CcodeArray> ccodeArrayVector = getArrayCollection(null);

      for (CcodeArray ccodeArray : ccodeArrayVector) {
         if (ccodeArray.isSedBasedEncryptedArray()) {
            // addExact throws ArithmeticException on overflow instead of wrapping to a negative
            // count.
            arrayCount = Math.addExact(arrayCount, 1);
         }
      }

      return arrayCount;
   }

   public int getSeepromVersionInFlash() {
      return seepromVersionInFlash;
   }

   public String getSeepromVersionLoaded() {
      return seepromVersionLoaded;
   }

   @Override
   public String getSerialNumber() {
      return serialNumber;
   }

   @Override
   public String getShortDisplayName() {
      // The display ID is the only argument given to the "treeController" message.
      Object[] args = { getDisplayID() };

      return JCRMUtil.nls("treeController", args);
   }

   public int getSmartPollSetting() {
      return smartPollSetting;
   }

   public int getSparePhysicalDriveCount() {
      return sparePhysicalDriveCount;
   }

   public List<String> getSpdmAvailableSlotStatusList() {
      // This returns the stored list itself. Callers that change it change this adapter's state.
      final List[] spdmAvailableSlotStatusListArray = {this.spdmAvailableSlotStatusList};
      
      return spdmAvailableSlotStatusListArray[0];
   }

   public int getSpdmCryptoTimeoutExponent() {
      return spdmCryptoTimeoutExponent;
   }

   public String getSpdmEndpointID() {
      return spdmEndpointID;
   }

   public String getSpdmSlotStatus() {
      return spdmSlotStatus;
   }

   public Map<String, String> getSpdmSlotStatusMap() {
      // This returns the stored map itself, not a copy.
      final Map[] spdmSlotStatusMapList = {this.spdmSlotStatusMap};
      
      return spdmSlotStatusMapList[0];
   }

   public List<String> getSpdmValidAndSealedSlotStatusList() {
      final List[] spdmValidAndSealedSlotStatusListArray = {this.spdmValidAndSealedSlotStatusList};
      
      return spdmValidAndSealedSlotStatusListArray[0];
   }

   public String getSpdmVersion() {
      return spdmVersion;
   }

   public String getSsdCachingVersion() {
      return ssdCachingVersion;
   }

   public int getSubSystemDeviceID() {
      return subSystemDeviceID;
   }

   public int getSubSystemVendorID() {
      return subSystemVendorID;
   }

   public int getSuperCapBUFuelCurrentTemp() {
      return superCapBUFuelCurrentTemp;
   }

   public int getSuperCapBUFuelStatus() {
      return superCapBUFuelStatus;
   }

   public int getSuperCapBUFuelTempThreshold() {
      return superCapBUFuelTempThreshold;
   }

   public int getSuperCapBUStatus() {
      return superCapBUStatus;
   }

   public int getSuperCapBUStorageStatus() {
      return superCapBUStorageStatus;
   }

   public String getSuperCapSerialNumber() {
      return superCapSerialNumber;
   }

   public BitSet getSupportedPerformanceModes() {
      // A fresh empty BitSet is returned when none is set and is not stored, so bits set on it are
      // lost. Otherwise the stored BitSet itself is returned.
      return supportedPerformanceModes == null ? new BitSet() : supportedPerformanceModes;
   }

   public int getSurvivalMode() {
      return survivalMode;
   }

   public int getSystemDeviceID() {
      return systemDeviceID;
   }

   public int getSystemVendorID() {
      return systemVendorID;
   }

   public int getTaskPriority() {
      return taskPriority;
   }

   public List<TemperatureSensor> getTemperatureSensorList() {
      // This returns the stored sensor list itself. Changes made by the caller show up in this
      // adapter.
      final List[] temperatureSensorListArray = {this.temperatureSensorList};
      
      return temperatureSensorListArray[0];
   }

   public int getTotalNumberOfGreenBackups() {
      return totalNumberOfGreenBackups;
   }

   public int getTransformationCacheSize() {
      return transformationCacheSize;
   }

   public int getUefiHealthReportingMode() {
      return uefiHealthReportingMode;
   }

   public int getUnassignedPhysicalDriveCount() {
      return unassignedPhysicalDriveCount;
   }

   public String getVendor() {
      return vendor;
   }

   public int getVerifyWriteSetting() {
      return verifyWriteSetting;
   }

   @Override
   public int getVersionMatching() {
      return versionMatching;
   }

   public String getVpdECVersion() {
      return vpdECVersion;
   }

   public boolean getWaitForCacheRoom() {
      return waitForCacheRoom;
   }

   /**
    * @return the warning and error events, or an empty map if none is set
    */
   public Map<Integer, RaidEvent> getWarningAndErrorEventMap() {
      if (warningAndErrorEventMap == null) {
         return new HashMap<>();
      } else {
         // When set, the stored map itself is returned. The empty map for null is new on every
         // call, so entries put into it are lost.
         final Map[] warningAndErrorEventMapArray = {this.warningAndErrorEventMap};

         return warningAndErrorEventMapArray[0];
      }
   }

   public int getWriteCacheBypassThreshold() {
      return writeCacheBypassThreshold;
   }

   public int getWriteCachePercentage() {
      return writeCachePercentage;
   }

   public int getWriteCachePolicyForConfiguredDrives() {
      return writeCachePolicyForConfiguredDrives;
   }

   /**
    * @return the writeCachePolicyForHBADrives
    */
   public int getWriteCachePolicyForHBADrives() {
      return writeCachePolicyForHBADrives;
   }

   /**
    * @return the writeCachePolicyForUnconfiguredDrives
    */
   public int getWriteCachePolicyForUnconfiguredDrives() {
      return writeCachePolicyForUnconfiguredDrives;
   }

   public int getWriteCacheSize() {
      return writeCacheSize;
   }

   public String getWwn() {
      return wwn;
   }
}
