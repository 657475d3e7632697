package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * Adapter that also implements FlashableAdapterIntf. Each private builder below appends rows to a
 * RaidObjectPropertyGroup as two-element Object[] {label, value} pairs, in the order they are
 * added. When handed a null group, a builder logs and returns without adding anything.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf
{
    // ------------------------------------------------------------------------
    // Private data
    // ------------------------------------------------------------------------
    
    /** The logger for this MaxView object. */
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private volatile int numaNode;
 
 
    /**
     * Always adds the same row sequence: header block, SED on/off, key mode, encryption status,
     * operation in progress, master key identifier, then exactly three password rows. The password
     * rows appear whether or not a controller password is configured.
     */
    private void sedEncryptionDetailsRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) 
    	{
    	if (deviceGroup == null)
    	{
    		LOGGER.info("deviceGroup is null");
    		return;
    	}
    	
    	String sedEncryptionMode = "Not Applicable";
    	String sedEncryptionOperationalStatus = "Not Applicable";

    	RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
        
    	raidObjectPropertyGroups[0].addElement(new Object[] {
               new ToolTipString("-------------------------------------------------------------------"),"##1"});

    	raidObjectPropertyGroups[0].addElement(new Object[] {
    			new ToolTipString("SED Encryption Properties"),""});

    	raidObjectPropertyGroups[0].addElement(new Object[] {
    			new ToolTipString("-------------------------------------------------------------------"),"##1"});
    	
    	raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("SED Encryption"),
                isControllerSEDEncryption() ? "On" : "Off"});
    	
    	// Key mode codes: 0 None, 1 Local, 2 Remote, 255 Not Applicable. Any other code shows
    	// "Unknown", so a new firmware code still produces a row.
    	switch (getControllerSEDEncryptionMode()) {
        case 0:
        	sedEncryptionMode = "None";
        	break;
        case 1:
        	sedEncryptionMode = "Local";
        	break;
        case 2:
        	sedEncryptionMode = "Remote";
        	break;
        case 255:
        	sedEncryptionMode = "Not Applicable";
        	break;
        default:
        	sedEncryptionMode = "Unknown";
        }
    	
    	raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("Key Mode"),
                sedEncryptionMode});
    
    	
    	raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("SED Encryption Status"),
                getControllerSEDEncryptionStatus()});
    	
    	// Operation codes run 0 to 4, and 255 means Not Applicable. Any other value shows
    	// "Unknown".
    	switch (getControllerSEDEncryptionOperationalStatus()) {
        case 0:
        	sedEncryptionOperationalStatus = "Enabled";
        	break;
        case 1:
        	sedEncryptionOperationalStatus = "Waiting On Controller Password";
        	break;
        case 2:
        	sedEncryptionOperationalStatus = "Foreign SED Present";
        	break;
        case 3:
        	sedEncryptionOperationalStatus = "Taking Ownership in Progress";
        	break;
        case 4:
        	sedEncryptionOperationalStatus = "Revert SED Disablement in Progress";
        	break;
        case 255:
        	sedEncryptionOperationalStatus = "Not Applicable";
        	break;
        default:
        	sedEncryptionOperationalStatus = "Unknown";
        }
    	
    	raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("SED Operation In Progress"),
                sedEncryptionOperationalStatus});
    	
    	
    	raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("Master Key Identifier"),
                getControllerSEDEncryptionMasterKeyIdentifier()});
    	
    	if (isControllerPasswordStatusSEDEncryption()) {
    		raidObjectPropertyGroups[0].addElement(new Object[] {
                    new ToolTipString("SED Controller Password Status"),
                    "Configured"});
    		// The timer value gets " sec" appended as is; a timer of 30 shows "30 sec".
    		raidObjectPropertyGroups[0].addElement(new Object[] {
                    new ToolTipString("Countdown Timer"),
                    getControllerPasswordCountDownTimerSEDEncryption()+ " sec"});
    		raidObjectPropertyGroups[0].addElement(new Object[] {
                    new ToolTipString("Attempts Left"),
                    getControllerPasswordAttemptsLeftSEDEncryption() });
    		
    	}
    	else {
    		// With no password configured, the timer and attempts rows still appear with "Not
    		// Applicable", so the row count matches the configured case.
    		raidObjectPropertyGroups[0].addElement(new Object[] {
                    new ToolTipString("SED Controller Password Status"),
                    "Not Configured"});
    		
    		raidObjectPropertyGroups[0].addElement(new Object[] {
                    new ToolTipString("Countdown Timer"),
                    "Not Applicable"});
    		
    		raidObjectPropertyGroups[0].addElement(new Object[] {
                    new ToolTipString("Attempts Left"),
                    "Not Applicable" });
    	}
    	
    }
 
    /**
     * Adds a three-row header, then firmware support (capability 252), driver support and the
     * activation status. The status text comes from JCRMUtil.getOFAStatusInString.
     */
    private void onlineFirmwareActivationRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) 
	{
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
		RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };
	        
		raidObjectPropertyGroups[0].addElement(new Object[] {
	               new ToolTipString("-------------------------------------------------------------------"),"##1"});

		raidObjectPropertyGroups[0].addElement(new Object[] {
				new ToolTipString("Online Firmware Activation Information"),"##1"});

		raidObjectPropertyGroups[0].addElement(new Object[] {
			   new ToolTipString("-------------------------------------------------------------------"),"##1"});
		
		/* Firmware support for Online Firmware Activation */
		if(supports(252))
		{
			raidObjectPropertyGroups[0].addElement(new Object[] {
		               new ToolTipString("Firmware Supports Online Firmware Activation"),"Supported"});
		}
		else
		{
			raidObjectPropertyGroups[0].addElement(new Object[] {
		               new ToolTipString("Firmware Supports Online Firmware Activation"),"Not Supported"});
		}
		
		/* Driver support for Online Firmware Activation */
		if (this.isDriverSupportsOnlineFirmwareActivation()) {
			raidObjectPropertyGroups[0].addElement(new Object[] {
		               new ToolTipString("Driver Supports Online Firmware Activation"),"Supported"});
		}
		else {
			raidObjectPropertyGroups[0].addElement(new Object[] {
		               new ToolTipString("Driver Supports Online Firmware Activation"),"Not Supported"});
		}
		
		raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("Status"),
                JCRMUtil.getOFAStatusInString(this.getOnlineFirmwareActivationStatus())});

		
	}

	/**
     * Generates the expander minimum scan duration.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void expanderScanDurationRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		// Both values get " seconds" appended with no sentinel check, so 0 shows "0 seconds".
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	RaidObjectPropertyGroup[] raidObjectPropertyGroups = {deviceGroup};
    	
    	// Expander Minimum Scan Duration.
    	raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString(JCRMUtil.nls("expanderMinimumScanDuration")),
                getExpanderMinimumScanDuration() + " seconds"});
    	
    	// Expander Scan Timeout
    	raidObjectPropertyGroups[0].addElement(new Object[] {
            	new ToolTipString(JCRMUtil.nls("infoExpanderScanTimeout")),
                getExpanderScanTimeout() + " seconds"});

    }
    
    /**
     * Generates UEFI health reporting mode.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void uefiHealthReportingModeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	RaidObjectPropertyGroup[] raidObjectPropertyGroups = {deviceGroup};
    	String uefiHealthReportingMode;
    	
    	// Code 0 means Enabled and 1 means Disabled. Anything else shows "Not Available".
    	switch(this.getUefiHealthReportingMode())
    	{
    	case 0:
    		uefiHealthReportingMode = "Enabled";
    		break;
    	case 1:
    		uefiHealthReportingMode = "Disabled";
    		break;
    	default:
    		uefiHealthReportingMode = "Not Available";
    		break;
    	}
    	
    	// UEFI health reporting mode
    	raidObjectPropertyGroups[0].addElement(new Object[] {
            	new ToolTipString(JCRMUtil.nls("uefiHealthReportingMode")),
            	uefiHealthReportingMode});
    }
    
    /**
     * Generates the persistent event log policy.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void persistentEventLogPolicyRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	RaidObjectPropertyGroup[] raidObjectPropertyGroups = {deviceGroup};
    	String persistentEventLogPolicy;
    	
    	// Code 0 shows Oldest and 1 shows Newest. Every other code shows "Not Applicable".
    	switch(this.getPersistentEventLogPolicy())
    	{
    	case 0:
    		persistentEventLogPolicy="Oldest";
    		break;
    	case 1:
    		persistentEventLogPolicy="Newest";
    		break;
    	default:
    		persistentEventLogPolicy="Not Applicable";
    		break;
    	}
    	
    	// Persistent event log policy
        raidObjectPropertyGroups[0].addElement(new Object[] {
            	new ToolTipString(JCRMUtil.nls("persistentEventLogPolicy")),
            	persistentEventLogPolicy});   
    }
    
    /**
     * Generates the maximum payload size property.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void maximumPayloadSizeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	RaidObjectPropertyGroup[] raidObjectPropertyGroups = {deviceGroup};
        int maxPayloadSize = getMaximumPayloadSize();

        // 0xFFFF is 65535. Zero is not treated as a sentinel here, so it shows "0 Bytes", and 512
        // shows "512 Bytes".
        if (maxPayloadSize < 0 || maxPayloadSize == 0xFFFF)
        {       
            // A negative value or 0xFFFF means that it's not applicable.
            raidObjectPropertyGroups[0].addElement(new Object[] {
                            new ToolTipString("maximumPayloadSize"),
                            "Not Applicable"});
        }
            else
        {
            raidObjectPropertyGroups[0].addElement(new Object[] {
                            new ToolTipString("maximumPayloadSize"),
                            Integer.toString(maxPayloadSize) + " Bytes"});
        }
    }
    
    /**
     * Generates the property set for Active & Pending Maximum Read Request Size.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void maximumReadRequestSizeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	RaidObjectPropertyGroup[] raidObjectPropertyGroups = {deviceGroup};
        int activeMaxReadRequestSize = getActiveMaximumReadRequestSize();
        int pendingMaximumReadRequestSize = getPendingMaximumReadRequestSize();
        String activeMaxReadRequestSizeStr, pendingMaximumReadRequestSizeStr;

        // For the active size, zero falls through to "0 Bytes". Only the pending size below maps
        // zero to "Default".
        if (activeMaxReadRequestSize < 0 || activeMaxReadRequestSize == 0xFFFF)
        {
            // A negative value or 0xFFFF means that it's not applicable.
            raidObjectPropertyGroups[0].addElement(new Object[] {
                            new ToolTipString("activeMaximumReadRequestSize"),
                            "Not Applicable"});
        }
            else
        {
            activeMaxReadRequestSizeStr = Integer.toString(activeMaxReadRequestSize);
            raidObjectPropertyGroups[0].addElement(new Object[] {
                            new ToolTipString("activeMaximumReadRequestSize"),
                            activeMaxReadRequestSizeStr + " Bytes"});
        }
        // Adding Pending Maximum Read Request Size.
        if (pendingMaximumReadRequestSize < 0 || pendingMaximumReadRequestSize == 0xFFFF)
        {
            // A negative value or 0xFFFF means that it's not applicable.
            raidObjectPropertyGroups[0].addElement(new Object[] {
                            new ToolTipString("pendingMaximumReadRequestSize"),
                            "Not Applicable"});
        }
            else
        {
            pendingMaximumReadRequestSizeStr = Integer.toString(pendingMaximumReadRequestSize);
            // A pending size of zero shows "Default" with no unit. Any other valid value, for
            // example 4096, shows "4096 Bytes".
            if (pendingMaximumReadRequestSize == 0){
            	pendingMaximumReadRequestSizeStr = "Default";
            	raidObjectPropertyGroups[0].addElement(new Object[] {
                        new ToolTipString("pendingMaximumReadRequestSize"),
                        pendingMaximumReadRequestSizeStr});
            }
            else
            	raidObjectPropertyGroups[0].addElement(new Object[] {
                        new ToolTipString("pendingMaximumReadRequestSize"),
                        pendingMaximumReadRequestSizeStr + " Bytes"});
        }
    }

    /**
     * Generates the manufacturing details of the controller.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void manufacturingDetailsRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		// The part number, spare part number and wellness log rows are skipped when null or empty.
		// The SKU and model rows are always added, whatever their value.
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	RaidObjectPropertyGroup[] raidObjectPropertyGroups = {deviceGroup};

        // Skip the part number when it is not set
        if(getManufacturingPartNumber() != null && !getManufacturingPartNumber().equals(""))
        {
	        	raidObjectPropertyGroups[0].addElement(new Object[] {
	        			new ToolTipString("infoControllerManufacturingPartNumber"),
	        			new StatusString(getManufacturingPartNumber())});
        }
        
        if (getManufacturingSparePartNumber() != null && !getManufacturingSparePartNumber().equals(""))
        {
        	raidObjectPropertyGroups[0].addElement(new Object[] {
        			new ToolTipString("infoControllerManufacturingSparePartNumber"),
        			new StatusString(getManufacturingSparePartNumber())});
        }
        
        if(getManufacturingWellnessLog() != null && !getManufacturingWellnessLog().equals(""))
        {
        	raidObjectPropertyGroups[0].addElement(new Object[] {
        			new ToolTipString("infoControllerManufacturingWellnessLog"),
        			new StatusString(getManufacturingWellnessLog())});
        }
        
        raidObjectPropertyGroups[0].addElement(new Object[] {
            	new ToolTipString("infoManufacturingSKUNumber"),
            	new StatusString(getManufacturingCardSKU())});       
        
        raidObjectPropertyGroups[0].addElement(new Object[] {
            	new ToolTipString("infoManufacturingModel"),
            	new StatusString(getManufacturingModel())});
    }

    /**
     * Generates the physical accelerator info property set.
     *
     * @param  set
     *             the property set used to drive the RAID object
     *             property page
     * @param  acceleratorGroup 
     *             the current accelerator information group
     */
    private void acceleratorInfoRaidPropertySet(RaidObjectPropertySet set ,RaidObjectPropertyGroup acceleratorGroup)
    {
		// The group is checked before the set, so a null group logs only that message. Nothing is
		// added to either object unless both are non-null.
		if (acceleratorGroup == null)
		{
			LOGGER.info("acceleratorGroup is null");
			return;
		}
		
        if (set == null){
        	LOGGER.info("set is null");
        	return;
        }
        
        // Declarations.
        String acceleratorGroupid = "0";
        String worldWideName, serialNumber;        
        
        RaidObjectPropertyGroup[] raidObjectPropertyGroups = { acceleratorGroup };
        RaidObjectPropertySet[] raidObjectPropertySets = { set };

        // Adding the accelerator information header.
        raidObjectPropertyGroups[0].addElement(new Object[] {
               new ToolTipString("-------------------------------------------------------------------"),"##1"});

        raidObjectPropertyGroups[0].addElement(new Object[] {
               new ToolTipString("Controller Accelerator(XLR) Information"),""});
        
        raidObjectPropertyGroups[0].addElement(new Object[] {
               new ToolTipString("-------------------------------------------------------------------"),"##1"});        
        
        // The accelerator ID is fixed at "0". The header shows it as "#0" through the
        // acceleratorWithID text.
        Object[] acceleratorIDargs = { "#" + acceleratorGroupid};
        raidObjectPropertyGroups[0].addElement(new Object[] {
              JCRMUtil.nls("acceleratorWithID", acceleratorIDargs),"##1"});
        
        raidObjectPropertyGroups[0].addElement(new Object[] {
               "","##2"});

      // Status.
      switch (this.getControllerAdditionalStatus())
      {
          // Status codes: 0 Offline, 1 OK, anything else Not Available. These labels are plain
          // strings rather than ToolTipString.
          case 0:
              raidObjectPropertyGroups[0].addElement(new Object[] {"Status", "Offline"});
              break;

          case 1:
              raidObjectPropertyGroups[0].addElement(new Object[] {"Status", "OK"});
              break;
              
          default:
              raidObjectPropertyGroups[0].addElement(new Object[] {"Status", "Not Available"});

      }
     // Accelerator ID.
     raidObjectPropertyGroups[0].addElement(new Object[] {
             JCRMUtil.nls("acceleratorID"), acceleratorGroupid});
  
     // Vendor ID.
     raidObjectPropertyGroups[0].addElement(new Object[] {
             new ToolTipString("Vendor ID"),
             String.format("0x%04X", getSystemVendorID())});
     
     // Device ID.
     raidObjectPropertyGroups[0].addElement(new Object[] {
             new ToolTipString("Device ID"),
             String.format("0x%04X", getSystemDeviceID())});
     
     // Sub System Vendor ID.
     raidObjectPropertyGroups[0].addElement(new Object[] {
             new ToolTipString("Subsystem Vendor ID"),
             String.format("0x%04X", getSubSystemVendorID())});
     
     // Sub System Device ID.
     raidObjectPropertyGroups[0].addElement(new Object[] {
             new ToolTipString("Subsystem Device ID"),
             String.format("0x%04X", getSubSystemDeviceID())});
     
     // "NA" and "UNKNOWN" are matched case-sensitively. Those values, null and empty all display
     // as "Unknown".
     serialNumber = (getSerialNumber() == null || getSerialNumber().isEmpty() || getSerialNumber().equals("NA") || getSerialNumber().equals("UNKNOWN")) ?
     "Unknown" : getSerialNumber();

     // This tests the raw serial rather than the normalized one, so a serial of "NA" still adds a
     // row reading "Unknown".
     if (!getSerialNumber().equals(""))
     {
        // Serial number.
        raidObjectPropertyGroups[0].addElement(new Object[] {
              new ToolTipString("Accelerator Serial Number"),
              serialNumber});
     }

     // A null or empty WWN displays as "Unknown". The row is always added.
     worldWideName = (getControllerWWN() == null || getControllerWWN().isEmpty()) ? 
      "Unknown" : getControllerWWN();
     // WorldWide Name.
     raidObjectPropertyGroups[0].addElement(new Object[] {
            new ToolTipString("Accelerator World Wide Name"),
            worldWideName});

     
     // The string form of the slot is preferred. The raw getPhysicalSlot() value is used only when
     // that string is null.
     if (getPhysicalSlotInString() != null) 
     {
        // Physical Slot.
         raidObjectPropertyGroups[0].addElement(new Object[] {
                 new ToolTipString("infoControllerSlot"),
                 getPhysicalSlotInString()});
     }
     else 
     {
         raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("infoControllerSlot"),
                 getPhysicalSlot()});
     }

     // Controller Temperature.
     controllerTemperatureRaidObjectPropertySet(raidObjectPropertyGroups[0]);
     // A reading of zero is shown as "Not Available". Otherwise the value is followed by the
     // milliWatts unit text, so 9500 shows "9500 " plus that text.
     if(getPowerConsumption() == 0){
        raidObjectPropertyGroups[0].addElement(new Object[] {
             new ToolTipString("Power Consumption"), "Not Available"});    
     }
     else{
         raidObjectPropertyGroups[0].addElement(new Object[] {
             new ToolTipString("Power Consumption"),
             getPowerConsumption() + " " + JCRMUtil.nls("milliWatts")});
     }
     // Negotiated PCIe Data Rate
     String negotiatedPCIeDataRate = getDisplayPCIBusType() + " " +
                                     (double) getHostBusTypeVersion() + " x" +
                                     getPCIBusWidth() + " (" +
                                     Integer.toString(getPCIBusSpeed()) + " MB/s)";

     // The version is cast to double before joining, so a version of 3 with width 8 and speed 7880
     // reads "… 3.0 x8 (7880 MB/s)".
     raidObjectPropertyGroups[0].addElement(new Object[] {
                       new ToolTipString("Negotiated PCIe Data Rate"),
                       negotiatedPCIeDataRate});       
     // PCI Location.
     raidObjectPropertyGroups[0].addElement(new Object[] {
        new ToolTipString("infoControllerHostBusAddress"),
        getPciAddress()});
     
   // Adding NUMA Node.
     if(supports(329) && supports(330))
     {
    	 // This local hides the numaNode field inside this block. The row is added only when
    	 // capabilities 329 and 330 are both supported.
    	 int numaNode = getNumaNode();
    	 // -1 and 65535 show "Not Available". Any other node number is stored as an Integer, not
    	 // as text.
    	 raidObjectPropertyGroups[0].addElement(new Object[] {
                 new ToolTipString("NUMA Node"),
                 (numaNode == -1 || numaNode == 65535) ? "Not Available" : numaNode});
     }

     // The NAND and NOR flash type rows depend on separate capabilities, 290 and 291, so either
     // can appear without the other.
     if (supports(290))
     {
         raidObjectPropertyGroups[0].addElement(new Object[] {
        		 new ToolTipString(JCRMUtil.nls("nandFlashType")),
        		 getNANDFlashType()});
     }
     if (supports(291))
     {
         raidObjectPropertyGroups[0].addElement(new Object[] {
        		 new ToolTipString(JCRMUtil.nls("norFlashType")),
        		 getNORFlashType()});
     }
     // Firmware Version.
     raidObjectPropertyGroups[0].addElement(new Object[] {
          JCRMUtil.nls("acceleratorFirmware"), getDisplayFirmwareVersion()});
     
     // Hardware Revision.     
     raidObjectPropertyGroups[0].addElement(new Object[] {
          new ToolTipString("Hardware Revision"), getHardwareRevision()});
     
        // Hardware Minor Revision.     
        raidObjectPropertyGroups[0].addElement(new Object[] {
            new ToolTipString(JCRMUtil.nls("hardwareMinorRevision")), getHardwareMinorRevision()});

     // CPLD Version Loaded     
     raidObjectPropertyGroups[0].addElement(new Object[] {
          new ToolTipString("cpldVersionLoaded"), getCpldVersionLoaded()});
     
     // Without capability 259, the sensors are always listed. With it, they are listed only when
     // the additional status is not 0, the code shown above as Offline.
     if(!supports(259) || 
         (getControllerAdditionalStatus() != 0))
     {
         // Temperature Sensor Information
         temperatureSensorRaidObjectPropertySet(raidObjectPropertyGroups[0]);
     }           
     
        // Add the accelerator group to the accelerator set.
       raidObjectPropertySets[0].addGroup(acceleratorGroup);         
    }
    
    private void nvramChecksumStatusRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	RaidObjectPropertyGroup[] raidObjectPropertyGroups = {deviceGroup};
    	// Codes 0 to 3 each map to their own message. Code 255 and any unlisted code both display
    	// the "unknown" text.
    	int NVRAMChecksumStatus = getControllerNVRAMChecksumStatus();
    	
    	switch(NVRAMChecksumStatus)
    	{
    	case 0:
    		raidObjectPropertyGroups[0].addElement(new Object[] {
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("passed")});
    		break;
    	case 1:
    		raidObjectPropertyGroups[0].addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("nvramChecksumStatusNoBoardId")});
    		break;
    	case 2:
    		raidObjectPropertyGroups[0].addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("nvramChecksumStatusUsingBackup")});
    		break;
    	case 3:
    		raidObjectPropertyGroups[0].addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("nvramChecksumStatusFailed")});
    		break;	
    	case 255:
    		raidObjectPropertyGroups[0].addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("unknown")});
    		break;	
    	default:
    		raidObjectPropertyGroups[0].addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("unknown")});
    		break;
    	}
    }

}
