package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapter subtype that holds controller flags and builds per-interface-type maps of ready drives
 * and dedicated spares, plus a list of secure erase candidates.
 */
public final class CcodeAdapter extends Adapter  implements FlashableAdapterIntf
{

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private volatile boolean spdmMeasuresSupportWithoutSignature;
    private volatile boolean spdmSupportpreSharedKeyDerivedKey;
    private volatile boolean spdmSupportPreSharedKeySingleKey;
    private volatile String spdmAuthorityKeyIdentifier;


    private volatile boolean spindownSpares;
    private volatile boolean controllerNeedsToBeFlashedOnce;
    private volatile boolean dirtyCacheFlushFailures;
    private String nandFlashType;
    private String norFlashType;
    private volatile boolean configuredPCIeNVMeDriveRebootRequired;
    private volatile boolean unconfiguredPCIeNVMeDriveRebootRequired;
    private volatile boolean nvmeDriveCongigurationChangedRebootReason;

    private static final Object LOCK = new Object();
    private volatile int  maxPhysicalDriveCountSupported;
    private String failedControllerLockupCode;
    private volatile boolean atleastOneXLRManagedNVMeDrive;
    /**
     * The outer map is concurrent, but its ArrayList values are not thread-safe; writes go through
     * LOCK.
     */
    private ConcurrentHashMap<String,List<CcodeHardDrive>> completeReadyDriveMap = new ConcurrentHashMap<String,List<CcodeHardDrive>>();
    private Map<String,List<CcodeHardDrive>> dedicatedSpareMap = new ConcurrentHashMap<String,List<CcodeHardDrive>>();
    private List<CcodeHardDrive> secureEraseDriveList = new ArrayList<CcodeHardDrive>();
    private volatile boolean nvmeDriveLabelModifiedRebootReason;
    private volatile int controllerAdditionalStatus;
    private volatile int numberOfRemainingNVMeConfigUpdates;
    private volatile int numaNode;


    /**
     * Setters of this form write only when the value changes; the end state is the same as a plain
     * assignment.
     */
    public void setSpdmMeasuresSupportWithoutSignature(boolean spdmMeasuresSupportWithoutSignature) {
		if (this.spdmMeasuresSupportWithoutSignature != spdmMeasuresSupportWithoutSignature)
		{
			this.spdmMeasuresSupportWithoutSignature = spdmMeasuresSupportWithoutSignature;
		}
	}
    public boolean isSpdmSupportpreSharedKeyDerivedKey() {
        return spdmSupportpreSharedKeyDerivedKey;
    }

    public void setSpdmSupportpreSharedKeyDerivedKey(boolean spdmSupportpreSharedKeyDerivedKey) {
		if (this.spdmSupportpreSharedKeyDerivedKey != spdmSupportpreSharedKeyDerivedKey)
		{
			this.spdmSupportpreSharedKeyDerivedKey = spdmSupportpreSharedKeyDerivedKey;
		}
	}
    public boolean isSpdmSupportPreSharedKeySingleKey() {
        return spdmSupportPreSharedKeySingleKey;
    }

    public void setSpdmSupportPreSharedKeySingleKey(boolean spdmSupportPreSharedKeySingleKey) {
		if (this.spdmSupportPreSharedKeySingleKey != spdmSupportPreSharedKeySingleKey)
		{
			this.spdmSupportPreSharedKeySingleKey = spdmSupportPreSharedKeySingleKey;
		}
	}
    public String getSpdmAuthorityKeyIdentifier()
	{
		return this.spdmAuthorityKeyIdentifier;
	}

	/**
	 * The field is briefly null before the new value is stored, so a concurrent reader may see
	 * null. Passing null clears it.
	 */
	public void setSpdmAuthorityKeyIdentifier(String spdmAuthorityKeyIdentifier) {
        this.spdmAuthorityKeyIdentifier = null;
        if(spdmAuthorityKeyIdentifier!=null) {
        this.spdmAuthorityKeyIdentifier = spdmAuthorityKeyIdentifier;
        }
    }

    public boolean isSpindownSpares()
	{
		return this.spindownSpares;
	}

	public void setSpindownSpares(boolean spindownSpares)
	{
		if (this.spindownSpares != spindownSpares)
		{
			this.spindownSpares = spindownSpares;
		}
	}

    public boolean isControllerNeedsToBeFlashedOnce()
	{
		return this.controllerNeedsToBeFlashedOnce;
	}

	public void setControllerNeedsToBeFlashedOnce(boolean controllerNeedsToBeFlashedOnce)
	{
		if (this.controllerNeedsToBeFlashedOnce != controllerNeedsToBeFlashedOnce)
		{
			this.controllerNeedsToBeFlashedOnce = controllerNeedsToBeFlashedOnce;
		}
	}

    public boolean isDirtyCacheFlushFailures()
	{
		return this.dirtyCacheFlushFailures;
	}

	public void setDirtyCacheFlushFailures(boolean dirtyCacheFlushFailures)
	{
		if (this.dirtyCacheFlushFailures != dirtyCacheFlushFailures)
		{
			this.dirtyCacheFlushFailures = dirtyCacheFlushFailures;
		}
	}

    public String getNANDFlashType()
	{
		return this.nandFlashType;
	}

	public void setNANDFlashType(String nandFlashType)
	{
        this.nandFlashType = null;
        if(nandFlashType!=null) {
			this.nandFlashType = nandFlashType;
        }
	}

    public String getNORFlashType()
	{
		return this.norFlashType;
	}

	public void setNORFlashType(String norFlashType)
	{
        this.norFlashType = null;
        if(norFlashType!=null) {
			this.norFlashType = norFlashType;
        }
	}

    public boolean isConfiguredPCIeNVMeDriveRebootRequired()
	{
		return this.configuredPCIeNVMeDriveRebootRequired;
	}

	public void setConfiguredPCIeNVMeDriveRebootRequired(boolean configuredPCIeNVMeDriveRebootRequired)
	{
		if (this.configuredPCIeNVMeDriveRebootRequired != configuredPCIeNVMeDriveRebootRequired)
		{
			this.configuredPCIeNVMeDriveRebootRequired = configuredPCIeNVMeDriveRebootRequired;
		}
	}

    public boolean isUnconfiguredPCIeNVMeDriveRebootRequired()
	{
		return this.unconfiguredPCIeNVMeDriveRebootRequired;
	}

	public void setUnconfiguredPCIeNVMeDriveRebootRequired(boolean unconfiguredPCIeNVMeDriveRebootRequired)
	{
		if (this.unconfiguredPCIeNVMeDriveRebootRequired != unconfiguredPCIeNVMeDriveRebootRequired)
		{
			this.unconfiguredPCIeNVMeDriveRebootRequired = unconfiguredPCIeNVMeDriveRebootRequired;
		}
	}
    /**
     * Returns the first drive whose PCI address matches, ignoring case, or null when none matches.
     * A null address is only logged; no drive can match it, because drives without an address are
     * skipped.
     */
    public CcodeHardDrive getHardDriveByPCIeAddress(String pcieAddress)
	{
        if(pcieAddress==null)
        {
            LOGGER.trace("pcieAddress is null");
        }
		CcodeHardDrive ccodeHardDrive = null;
		Vector<CcodeHardDrive> drives = this.getPhysicalDeviceCollection (new PhysicalDeviceTypeFilter (0));
		Enumeration en = drives.elements();
		while (en.hasMoreElements())
			{
				// The cast assumes every element in the collection is a CcodeHardDrive, while the
				// counting methods below skip other types with instanceof.
				CcodeHardDrive eachCcodeHardDrive = (CcodeHardDrive) en.nextElement ();
                if(eachCcodeHardDrive.getPciAddress()!=null && eachCcodeHardDrive.getPciAddress().equalsIgnoreCase(pcieAddress))
				{
					ccodeHardDrive = eachCcodeHardDrive;
					break;
				}
			}
        return ccodeHardDrive;
	}

    public boolean isNvmeDriveCongigurationChangedRebootReason() {
		return this.nvmeDriveCongigurationChangedRebootReason;
	}

	public void setNvmeDriveCongigurationChangedRebootReason(boolean nvmeDriveCongigurationChangedRebootReason) {
		if(this.nvmeDriveCongigurationChangedRebootReason != nvmeDriveCongigurationChangedRebootReason)
		{
			this.nvmeDriveCongigurationChangedRebootReason = nvmeDriveCongigurationChangedRebootReason;
		}
	}

    public int getMaxPhysicalDriveCountSupported() {
        return this.maxPhysicalDriveCountSupported;
    }

    public void setMaxPhysicalDriveCountSupported(int maxPhysicalDriveCountSupported) {
        if (this.maxPhysicalDriveCountSupported != maxPhysicalDriveCountSupported) {
            this.maxPhysicalDriveCountSupported = maxPhysicalDriveCountSupported;
        }
    }

    public String getFailedControllerLockupCode() {
        return this.failedControllerLockupCode;
    }

    public void setFailedControllerLockupCode(String failedControllerLockupCode) {
        this.failedControllerLockupCode = null;
        if (failedControllerLockupCode != null) {
            this.failedControllerLockupCode = failedControllerLockupCode;
        }
    }

    /**
     * Counts drives whose XLR configuration state equals "Configured", ignoring case. A null state
     * does not count.
     */
    public int getTotalXLRConfiguredDriveCount() {
        int xlrConfiguredDriveCount = 0;
        Vector<CcodeHardDrive> drives  = this.getPhysicalDeviceCollection (new PhysicalDeviceTypeFilter (0));
        for (Object object : drives) {
            if (object instanceof CcodeHardDrive eachHardDrive) {
                if ("Configured".equalsIgnoreCase(eachHardDrive.getXlrConfigurationState())) {
                    // incrementExact throws ArithmeticException on overflow instead of wrapping to
                    // a negative count.
                    xlrConfiguredDriveCount = Math.incrementExact(xlrConfiguredDriveCount);
                }
            }
        }
        return xlrConfiguredDriveCount;

    }

    public int getTotalDepopulatingDriveCount() {
        int depopulatingDriveCount = 0;
        // Returns 0 without scanning when the adapter lacks support for 331.
        if (supports(331)) {
            Vector<CcodeHardDrive> drives = this.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
            for (Object object : drives) {
                if (object instanceof CcodeHardDrive eachHardDrive) {
                    if (eachHardDrive.isDriveDepopulationSupported()) {
                        if (eachHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
                            depopulatingDriveCount = Math.incrementExact(depopulatingDriveCount);
                        }
                    }
                }
            }
        }
        return depopulatingDriveCount;
    }


	/**
	 * Counts drives in state 131 or 132, the same two states addToReadyDrivesMap rejects.
	 */
	public int getTotalEraseInProgressOrCompletedDriveCount()
	{
		int eraseInProgressDriveorCompletedDriveCount = 0;
		Vector<CcodeHardDrive> drives  = this.getPhysicalDeviceCollection (new PhysicalDeviceTypeFilter (0));
		for (Object object : drives) {
			if( object instanceof CcodeHardDrive eachHardDrive)
			{
				if(eachHardDrive.getState() == 132 || eachHardDrive.getState() == 131)
				{
					eraseInProgressDriveorCompletedDriveCount = Math.incrementExact(eraseInProgressDriveorCompletedDriveCount);
				}
			}
		}
		return eraseInProgressDriveorCompletedDriveCount;
	}

    public boolean isAtleastOneXLRManagedNVMeDrive() {
		return this.atleastOneXLRManagedNVMeDrive;
	}

	public void setAtleastOneXLRManagedNVMeDrive(boolean atleastOneXLRManagedNVMeDrive) {
		if (this.atleastOneXLRManagedNVMeDrive != atleastOneXLRManagedNVMeDrive) {
			this.atleastOneXLRManagedNVMeDrive = atleastOneXLRManagedNVMeDrive;
		}
	}

    /**
     * Returns the live map, so callers see and can change what addToReadyDrivesMap builds.
     */
    public ConcurrentHashMap<String,List<CcodeHardDrive>> getCompleteReadyDriveMap(){
        return this.completeReadyDriveMap;
    }

    /**
     * A null argument leaves the field null rather than keeping the old map, and
     * addToReadyDrivesMap dereferences this field.
     */
    public void setCompleteReadyDriveMap(ConcurrentHashMap<String,List<CcodeHardDrive>> completeReadyDriveMap)
    {
         this.completeReadyDriveMap = null;
         if(completeReadyDriveMap != null)
         {
             this.completeReadyDriveMap = completeReadyDriveMap;
         }
    }

    /**
     * Files a drive under its interface type string in completeReadyDriveMap once it passes every
     * filter below. Null drives are ignored. The filters run in order and the first match returns
     * without adding.
     */
    public void addToReadyDrivesMap(CcodeHardDrive ccodeHardDrive) {
		// LOCK is static, so every adapter instance shares it. The lists inside the maps are plain
		// ArrayLists, and they stay consistent only while all writers hold this lock.
		synchronized (LOCK) {
			if (ccodeHardDrive == null) {
				LOGGER.trace("ccodeHardDrive is null");
				return;
			}
            CcodeHardDrive ccodeHardDriveObj = ccodeHardDrive;
			if(supports(275))
			{
                if (ccodeHardDriveObj.isMultiActuatorDrive()) {
                    return;
                }
			}
            if (supports(331)) {
                if (ccodeHardDriveObj.isDriveDepopulationSupported()) {
                    if (ccodeHardDriveObj.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
                        return;
                    }
                }
            }
			// Failed drives and drives being or already erased are never ready
			if (ccodeHardDriveObj.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
					|| ccodeHardDriveObj.getState() == 8 || ccodeHardDriveObj.getState() == 132
					|| ccodeHardDriveObj.getState() == 131) {
				return;
			}
            // Without support for 192, drives reporting a 4K block size are left out.
            if (!supports(192)) {
                if (ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
                    return;
                }
            }
            if (ccodeHardDriveObj.getSmartArrayPDStatus().equalsIgnoreCase("Not Supported")
					|| ccodeHardDriveObj.getDriveConfigurationType().contains("Unsupported for RAID Configuration")) {
				return;
			}
			// A drive with interface type 8 needs its own adapter to support both 253 and 254.
			if (ccodeHardDriveObj.getInterfaceType() == 8) {
				if (!ccodeHardDriveObj.getAdapter().supports(253) || !ccodeHardDriveObj.getAdapter().supports(254)) {
					return;
				}
			}
			if (ccodeHardDriveObj.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")) {
				return;
			}
			// A drive holding an OS partition is kept only when that partition is the reserved one
			// alone.
			if (ccodeHardDriveObj.isContainsOSPartition() && ccodeHardDriveObj.isContainsOnlyReservedPartition() == false) {
					return;
			}
			if (ccodeHardDriveObj.getSedSecurityStatus() == 1 ||
					ccodeHardDriveObj.getSmartArrayPDStatus().equalsIgnoreCase("Data Locked")
					|| ccodeHardDriveObj.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")
					|| ccodeHardDriveObj.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")
					|| MaxviewUtil.containsIgnoreCase("Otherwise Owned",ccodeHardDriveObj.getSedOwnershipStatus())
					|| MaxviewUtil.containsIgnoreCase("Foreign",ccodeHardDriveObj.getSedOwnershipStatus()))
			{
				return;
			}
			// A drive with an operation in progress is not offered as ready.
			if (ccodeHardDriveObj.hasProgress()) {
				return;
			}
            // Candidates for secure erase are collected before the spare activation check
            if ((ccodeHardDriveObj.getPredictiveFailureCount() > 0 && ccodeHardDriveObj.getDriveConfigurationType().equals("Unassigned")) || ccodeHardDriveObj.getState() == 129
                    || ccodeHardDriveObj.getState() == 130) {
                if (secureEraseDriveList.add(ccodeHardDrive) == false) {
                    LOGGER.trace("Failed to add ccodeHardDrive to readyDriveList");
                }
            }
			// This return comes after the secure erase step above, so a drive rejected here in
			// spare activation mode can still be in secureEraseDriveList.
			if(isSpareActivationMode() && (ccodeHardDriveObj.getState() == 0xFF || ccodeHardDriveObj.getPredictiveFailureCount() > 0))
			{
				return;
			}
            // && binds tighter than ||, so a drive in state 129 reaches the map even in spare
            // activation mode. Otherwise only unassigned drives with a predictive failure count
            // above zero, outside spare activation mode, are added.
            if (!isSpareActivationMode() && ccodeHardDriveObj.getPredictiveFailureCount() > 0 && ccodeHardDriveObj.getDriveConfigurationType().equals("Unassigned") || ccodeHardDriveObj.getState() == 129) {
                String interfaceType = MaxviewUtil.getDriveInterfaceTypeString(ccodeHardDriveObj);
                // The contains check keeps a drive from being listed twice under one interface
                // type, judged by CcodeHardDrive equality.
                if(completeReadyDriveMap.containsKey(interfaceType))
                {
                    List<CcodeHardDrive> ccodeHardDriveList = completeReadyDriveMap.get(interfaceType);
                    if(ccodeHardDriveList.contains(ccodeHardDriveObj)==false)
                    {
                        if(ccodeHardDriveList.add(ccodeHardDriveObj))
                        {
                            LOGGER.trace("Element added to list");
                        }
                    }
                }
                else
                {
                    // The first drive of an interface type creates that type's list.
                    List<CcodeHardDrive> ccodeHardDriveList=new ArrayList<CcodeHardDrive>();
                    if(ccodeHardDriveList.add(ccodeHardDriveObj)){
                        LOGGER.trace("Element added to list");
                    }
                    completeReadyDriveMap.put(interfaceType,ccodeHardDriveList);
                }
			}
		}

	}

    /**
     * The view is read-only at the map level only; the lists it returns remain mutable. A view
     * taken before setDedicatedSpareMap keeps showing the old map.
     */
    public Map<String,List<CcodeHardDrive>> getDedicatedSpareMap(){
        return Collections.unmodifiableMap(dedicatedSpareMap);
    }

    /**
     * Returns the live list; entries are added by addToReadyDrivesMap without a duplicate check.
     */
    public List<CcodeHardDrive> getSecureEraseDriveList(){
        return this.secureEraseDriveList;
    }

    public void setSecureEraseDriveList(List<CcodeHardDrive> secureEraseDriveList) {
        this.secureEraseDriveList = null;
         if(secureEraseDriveList != null)
         {
             this.secureEraseDriveList = secureEraseDriveList;
         }
    }

    /**
     * Unlike setCompleteReadyDriveMap, a null argument keeps the current map.
     */
    public void setDedicatedSpareMap(Map<String,List<CcodeHardDrive>> dedicatedSpareMap)
    {
        if(dedicatedSpareMap==null)
        {
            LOGGER.trace("dedicatedSpareMap is null");
            return;
        }
        this.dedicatedSpareMap=dedicatedSpareMap;
    }

    /**
     * The null check runs before taking LOCK, so a null drive never contends for the lock.
     */
    public void addToDedicatedSpareMap(CcodeHardDrive ccodeHardDrive){
        if(ccodeHardDrive==null)
        {
            LOGGER.trace("ccodeHardDrive is null");
            return;
        }
        // Uses the same static LOCK as addToReadyDrivesMap, so the two never interleave across any
        // adapter.
        synchronized (LOCK) {
            CcodeHardDrive ccodeHardDriveObj = ccodeHardDrive;
            if (ccodeHardDriveObj.getState() == 8 || ccodeHardDriveObj.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
                return;
            }
            if (supports(331)) {
                if (ccodeHardDriveObj.isDriveDepopulationSupported()) {
                    if (ccodeHardDriveObj.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
                        return;
                    }
                }
            }
            if (!supports(192)) {
                if (ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
                    return;
                }
            }
            // Only dedicated spares are collected
            if (ccodeHardDrive.getSpareType()==2) {
                // Spare activation mode rejects state 0xFF or any predictive failure, as for ready
                // drives.
                if(isSpareActivationMode() && (ccodeHardDriveObj.getState() == 0xFF || ccodeHardDriveObj.getPredictiveFailureCount() > 0))
                {
                    return;
                }
                if (ccodeHardDriveObj.hasProgress()) {
                    return;
                }
                if (ccodeHardDriveObj.getSedSecurityStatus() == 1
                        || ccodeHardDriveObj.getSmartArrayPDStatus().equalsIgnoreCase("Data Locked")
                        || ccodeHardDriveObj.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")
                        || ccodeHardDriveObj.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")
                        || MaxviewUtil.containsIgnoreCase("Otherwise Owned", ccodeHardDriveObj.getSedOwnershipStatus())
                        || MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDriveObj.getSedOwnershipStatus())) {
                    return;
                }
                String interfaceType = MaxviewUtil.getDriveInterfaceTypeString(ccodeHardDriveObj);
                if (dedicatedSpareMap.containsKey(interfaceType)) {
                    List<CcodeHardDrive> ccodeHardDriveList = dedicatedSpareMap.get(interfaceType);
                    if (ccodeHardDriveList.contains(ccodeHardDriveObj) == false) {
                        if (ccodeHardDriveList.add(ccodeHardDriveObj)) {
                            LOGGER.trace("Element added to list");
                        }
                    }
                } else {
                    List<CcodeHardDrive> ccodeHardDriveList = new ArrayList<CcodeHardDrive>();
                    if (ccodeHardDriveList.add(ccodeHardDriveObj)) {
                        LOGGER.trace("Element added to list");
                    }
                    dedicatedSpareMap.put(interfaceType, ccodeHardDriveList);
                }
            }
        }
    }
    public boolean isNvmeDriveLabelModifiedRebootReason() {
		return this.nvmeDriveLabelModifiedRebootReason;
	}

	public void setNvmeDriveLabelModifiedRebootReason(boolean nvmeDriveLabelModifiedRebootReason) {
		if(this.nvmeDriveLabelModifiedRebootReason != nvmeDriveLabelModifiedRebootReason)
		{
			this.nvmeDriveLabelModifiedRebootReason = nvmeDriveLabelModifiedRebootReason;
		}
	}

    public int getControllerAdditionalStatus() {
        return controllerAdditionalStatus;
    }

    public void setControllerAdditionalStatus(int controllerAdditionalStatus) {
        if(this.controllerAdditionalStatus != controllerAdditionalStatus)
        {
            this.controllerAdditionalStatus = controllerAdditionalStatus;
        }
    }

    public int getNumberOfRemainingNVMeConfigUpdates() {
        return numberOfRemainingNVMeConfigUpdates;
    }

    public void setNumberOfRemainingNVMeConfigUpdates(int numberOfRemainingNVMeConfigUpdates) {
        if(this.numberOfRemainingNVMeConfigUpdates != numberOfRemainingNVMeConfigUpdates)
        {
            this.numberOfRemainingNVMeConfigUpdates = numberOfRemainingNVMeConfigUpdates;
        }
    }

    public int getNumaNode() {
        return numaNode;
    }

    public void setNumaNode(int numaNode) {
        if(this.numaNode != numaNode)
        {
            this.numaNode =  numaNode;
        }
    }

}
