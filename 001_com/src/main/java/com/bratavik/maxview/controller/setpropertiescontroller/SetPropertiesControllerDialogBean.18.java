package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.LDisksList;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.PCIeDataRate;
import com.bratavik.maxview.util.PhysicalLinkRate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.wink.json4j.JSONArray;

/**
 * State of the set-properties controller dialog. Negative counts are traced
 * before they are stored; help text and error state are also passed on to
 * the dialog template.
 */
public class SetPropertiesControllerDialogBean {
    /**
     * One logger shared by all instances. It is used only for tracing negative counts.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Scalar fields are volatile so each write is seen by other threads. No two fields are updated
     * together, so a pair such as a min and a max can be read mid-update.
     */
    private volatile String optId;
    private volatile String performanceModeStr;
    private volatile String ncqStr;
    /**
     * Starts as an empty list, but setLdisks keeps the caller's list itself rather than a copy,
     * and a null argument leaves this field null.
     */
    private List<LDisksList> ldisks = new ArrayList<LDisksList>();
    private volatile String preserveCacheStr;
    private volatile String powerManagementStr;
    private volatile String enableStayAwakePeriodStr;
    /**
     * These counts are only ever replaced with set(). No read-modify-write is done on them here.
     */
    private AtomicInteger internalDriveSpinUpLimit = new AtomicInteger(); 
    private AtomicInteger externalDriveSpinUpLimit = new AtomicInteger();

    private volatile String helpText;
    private volatile boolean powerModeRebootRequired;

    private List<String> performanceModes = new ArrayList<String>();
    private volatile boolean errorMessage;
    private volatile boolean ncqSupported;
    private volatile boolean globalPhysicalDevicesWriteCachePolicySupported;
    private volatile boolean globalMaxSASPhyLinkRateSupported;
    private volatile String globalPhysicalDevicesWriteCachePolicyStr;
    private volatile String globalMaxSASPhyLinkRateStr;
    private volatile boolean phyLinkRateRebootReq;
    private volatile String monitorAndPerformanceDelay;
    private volatile int monitorAndPerformanceDelayMinValue;
    private volatile int monitorAndPerformanceDelayMaxValue;
    private AtomicInteger parallelConsistencyCheckCountMinValue = new AtomicInteger();

    private AtomicInteger parallelConsistencyCheckCountMaxValue = new AtomicInteger();
    
    private volatile int postPromptTimeout;
    private volatile int postPromptTimeoutMinValue;
    private volatile int postPromptTimeoutMaxValue;
    private volatile String noBatteryWriteCacheStr;
    private volatile boolean hideSpareActivationMode;
    private volatile String expandPriorityStr;

    private volatile String powerMode;
    private volatile boolean lowAutomatedPowerModeSupport;
    private volatile boolean lowPowerModeSupport;
    private volatile boolean performantPowerModeSupport;
    private volatile String parallelConsistencyCheckCountStr;
    private volatile String latencyStr;

    private DialogTemplateBean dlgTemplateBean;

    private volatile boolean powerModeChanged;
    private volatile boolean greenBackupUnitStatusNotOk;

    private AtomicInteger failedDriveCountInAdapter = new AtomicInteger();
    private volatile boolean inconsistencyRepairPolicySupport;
    private volatile String inconsistencyRepairPolicy;
    private volatile boolean greenBackupModuleSupported;
    private AtomicInteger hbaConnectorCount = new AtomicInteger();

    private volatile boolean ofaSupported;
    private volatile boolean invalidI2CAddress;
    /**
     * Holds whatever list setPhysicalLinkRateList receives, by reference, and becomes null if
     * passed null.
     */
    private java.util.List<PhysicalLinkRate> physicalLinkRateList = new ArrayList<PhysicalLinkRate>();

    private volatile String maximumReadRequestSizeRebootToolTipMessage;
    /**
     * Like the physical link rate list, replaced by reference and nulled on a null argument.
     */
    private java.util.List<PCIeDataRate> pcieDataRateList =  new ArrayList<PCIeDataRate>();

    private volatile String expanderMinimumScanDuration;
    private volatile long expanderScanTimeout;

    private volatile String expanderMaximumScanDurationTooltip;
    private volatile boolean hasBackplaneTargetCount;

    /**
     * The default empty list is dropped when the setter runs. The stored value is then the
     * caller's list, or null.
     */
    private java.util.List<String> globalPhysicalDevicesWriteCachePolicyOptions = new ArrayList<String>();
    private volatile String maximumReadRequestSize;
    private volatile String persistentEventLogPolicyStr;
    private volatile boolean physicalLinkRateChanged;
    /**
     * The array is held by reference, so later changes to it by the caller show through here.
     */
    private volatile JSONArray physicalLinkRateArgumentsString;
    private volatile JSONArray pcieDataRateArgumentsString;
    private volatile boolean pcieDataRateChanged;
    

    /**
     * @param enableStayAwakePeriodStr the enableStayAwakePeriodStr to set
     */
    public void setEnableStayAwakePeriodStr(String enableStayAwakePeriodStr) {
    	// The field is cleared first and written back only for a non-null argument, so it ends up
    	// equal to the argument. Another thread can briefly read null in between, even when a
    	// non-null value is passed.
    	this.enableStayAwakePeriodStr = null;
        if (enableStayAwakePeriodStr != null) {
            this.enableStayAwakePeriodStr = enableStayAwakePeriodStr;
        }
    }

    /**
     * @param isErrorMessage the errorMessage flag to set
     */
    public void setErrorMessage(boolean isErrorMessage) {
        // Writing only on a change leaves the same result as a plain assignment. The compare and
        // the write are separate volatile accesses, not one atomic step.
        if (this.errorMessage != isErrorMessage) {
            this.errorMessage = isErrorMessage;
        }
        // The template is updated on every call, even when the stored flag already held this
        // value, so the template and the flag agree after any call.
        dlgTemplateBean.setErrorMessage(isErrorMessage);
    }

    /**
	 * @param expanderMaximumScanDurationTooltip
	 *            the expanderMaximumScanDurationTooltip to set
	 */
	public void setExpanderMaximumScanDurationTooltip(String expanderMaximumScanDurationTooltip) {
    	this.expanderMaximumScanDurationTooltip = null;
		if (expanderMaximumScanDurationTooltip != null) {
			this.expanderMaximumScanDurationTooltip = expanderMaximumScanDurationTooltip;
		}
	}
	
	/**
     * @param expanderMinimumScanDuration
     */
	public void setExpanderMinimumScanDuration(String expanderMinimumScanDuration) {
    	this.expanderMinimumScanDuration = null;
		if (expanderMinimumScanDuration != null) {
			this.expanderMinimumScanDuration = expanderMinimumScanDuration;
		}
	}
	
	public void setExpanderScanTimeout(long expanderScanTimeout) {
        // Because the field is volatile, reads and writes of this long are atomic, so no thread
        // sees half of an old value and half of a new one.
        if (this.expanderScanTimeout != expanderScanTimeout) {
            this.expanderScanTimeout = expanderScanTimeout;
        }
    }

    /**
     * @param expandPriorityStr the expandPriorityStr to set
     */
    public void setExpandPriorityStr(String expandPriorityStr) {
        this.expandPriorityStr = null;
        if (expandPriorityStr != null) {
            this.expandPriorityStr = expandPriorityStr;
        }
    }

    public void setExternalDriveSpinUpLimit(int externalDriveSpinUpLimit) {
        // A negative limit is only traced at trace level. It is not rejected or clamped and is
        // stored as given.
        if(externalDriveSpinUpLimit < 0 ){
            LOGGER.trace("externalDriveSpinUpLimit is in Negaive Value");
        }
        this.externalDriveSpinUpLimit.set(externalDriveSpinUpLimit);
    }

    
    /**
     * @param failedDriveCountInAdapter the failedDriveCountInAdapter to set
     */
    public void setfailedDriveCountInAdapter(int failedDriveCountInAdapter) {
        // A negative count is traced and still stored unchanged, so readers must allow for values
        // below zero.
        if(failedDriveCountInAdapter < 0 ){
            LOGGER.trace("failedDriveCountInAdapter is in Negaive Value");
        }
        this.failedDriveCountInAdapter.set(failedDriveCountInAdapter);
    }


    /**
     * @param globalMaxSASPhyLinkRateStr the globalMaxSASPhyLinkRateStr to set
     */
    public void setGlobalMaxSASPhyLinkRateStr(String globalMaxSASPhyLinkRateStr) {
        this.globalMaxSASPhyLinkRateStr = null;
        if (globalMaxSASPhyLinkRateStr != null) {
            this.globalMaxSASPhyLinkRateStr = globalMaxSASPhyLinkRateStr;
        }
    }

    /**
     * @param globalMaxSASPhyLinkRateSupported the globalMaxSASPhyLinkRateSupported to set
     */
    public void setGlobalMaxSASPhyLinkRateSupported(boolean globalMaxSASPhyLinkRateSupported) {
        // Only changes the flag when it differs. The visible result is the same as a direct
        // assignment.
        if (this.globalMaxSASPhyLinkRateSupported != globalMaxSASPhyLinkRateSupported) {
            this.globalMaxSASPhyLinkRateSupported = globalMaxSASPhyLinkRateSupported;
        }
    }


    /**
     * @param globalPhysicalDevicesWriteCachePolicyOptions the globalPhysicalDevicesWriteCachePolicyOptions to set
     */
    public void setGlobalPhysicalDevicesWriteCachePolicyOptions(java.util.List<String> globalPhysicalDevicesWriteCachePolicyOptions) {
        // The default empty list is discarded first, so a null argument leaves null rather than an
        // empty list.
        this.globalPhysicalDevicesWriteCachePolicyOptions = null;
        if (globalPhysicalDevicesWriteCachePolicyOptions != null) {
            this.globalPhysicalDevicesWriteCachePolicyOptions = globalPhysicalDevicesWriteCachePolicyOptions;
        }
    }

    /**
     * @param globalPhysicalDevicesWriteCachePolicyStr the globalPhysicalDevicesWriteCachePolicyStr to set
     */
    public void setGlobalPhysicalDevicesWriteCachePolicyStr(String globalPhysicalDevicesWriteCachePolicyStr) {
        this.globalPhysicalDevicesWriteCachePolicyStr = null;
        if (globalPhysicalDevicesWriteCachePolicyStr != null) {
            this.globalPhysicalDevicesWriteCachePolicyStr = globalPhysicalDevicesWriteCachePolicyStr;
        }
    }

    /**
     * @param globalPhysicalDevicesWriteCachePolicySupported the globalPhysicalDevicesWriteCachePolicySupported to set
     */
    public void setGlobalPhysicalDevicesWriteCachePolicySupported(boolean globalPhysicalDevicesWriteCachePolicySupported) {
        if (this.globalPhysicalDevicesWriteCachePolicySupported != globalPhysicalDevicesWriteCachePolicySupported) {
            this.globalPhysicalDevicesWriteCachePolicySupported = globalPhysicalDevicesWriteCachePolicySupported;
        }
    }


    public void setGreenBackupModuleSupported(boolean greenBackupModuleSupported) {
        if(this.greenBackupModuleSupported != greenBackupModuleSupported){
            this.greenBackupModuleSupported = greenBackupModuleSupported;
        }
    }

    /**
     * @param greenBackupUnitStatusNotOk the greenBackupUnitStatusNotOk to set
     */
    public void setGreenBackupUnitStatusNotOk(boolean greenBackupUnitStatusNotOk) {
        if (this.greenBackupUnitStatusNotOk != greenBackupUnitStatusNotOk) {
            this.greenBackupUnitStatusNotOk = greenBackupUnitStatusNotOk;
        }
    }

	public void setHasBackplaneTargetCount(boolean hasBackplaneTargetCount) {
		if (this.hasBackplaneTargetCount != hasBackplaneTargetCount) {
			this.hasBackplaneTargetCount = hasBackplaneTargetCount;
		}
	}

    /**
     * @param hbaConnectorsCount the HBA connector count to set
     */
    public void setHbaConnectorsCount(int hbaConnectorsCount) {
        // A negative connector count is traced and still stored. The parameter name differs from
        // the field it sets, hbaConnectorCount.
        if(hbaConnectorsCount < 0){
            LOGGER.trace("hbaConnectorsCount is is Negative value");
        }
        hbaConnectorCount.set(hbaConnectorsCount);
    }

    /**
     * To set the help text.
     * 
     * @param helpText
     *                a String which is also passed on to the dialog template
     */
    public void setHelpText(String helpText) {
        // Same clear-then-assign pattern as the other string setters, so a null argument stores
        // null.
        this.helpText = null;
        if (helpText != null) {
            this.helpText = helpText;
        }
        // The argument itself goes to the template, so a null help text reaches the template as
        // null too, just as it is stored here.
        dlgTemplateBean.setHelpText(helpText);
    }

    /**
     * Warn the user to make sure that the delay value is between the min/max
     * range.
     */
    private void setHelpTextForConsistencyCheckDelay() {
        // Help text is set before the error flag. setHelpText and setErrorMessage both forward to
        // the dialog template, so the template must be in place before this runs.
        this.setHelpText(MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessage"));
        this.setAlertInHelpText(false);
        this.setErrorMessage(true);
    }

    /**
     * @param hideSpareActivationMode
     *            the hideSpareActivationMode to set
     */
    public void setHideSpareActivationMode(boolean hideSpareActivationMode) {
        if (this.hideSpareActivationMode != hideSpareActivationMode) {
            this.hideSpareActivationMode = hideSpareActivationMode;
        }
    }

    /**
     * @param inconsistencyRepairPolicy the inconsistencyRepairPolicy to set
     */
    public void setInconsistencyRepairPolicy(String inconsistencyRepairPolicy) {
        this.inconsistencyRepairPolicy = null;
        if (inconsistencyRepairPolicy != null) {
            this.inconsistencyRepairPolicy = inconsistencyRepairPolicy;
        }
    }

    /**
     * @param inconsistencyRepairPolicySupport the inconsistencyRepairPolicySupport to set
     */
    public void setInconsistencyRepairPolicySupport(
            boolean inconsistencyRepairPolicySupport) {
        if (this.inconsistencyRepairPolicySupport != inconsistencyRepairPolicySupport) {
            this.inconsistencyRepairPolicySupport = inconsistencyRepairPolicySupport;  
        }
    }

    public void setInternalDriveSpinUpLimit(int internalDriveSpinUpLimit) {
        // As with the external limit, a negative value is traced and then stored as given.
        if(internalDriveSpinUpLimit < 0){
            LOGGER.trace("internalDriveSpinUpLimit is in Negative Value");
        }
        this.internalDriveSpinUpLimit.set(internalDriveSpinUpLimit);;
    }

    public void setInvalidI2CAddress(boolean invalidI2CAddress) {
        if (this.invalidI2CAddress != invalidI2CAddress) {
            this.invalidI2CAddress = invalidI2CAddress;
        }
    }

    /**
     * @param latencyStr the latencyStr to set
     */
    public void setLatencyStr(String latencyStr) {
        this.latencyStr = null;
        if (latencyStr != null) {
            this.latencyStr = latencyStr;
        }
    }

    /**
     * To set the LDisks information.
     * 
     * @param ldisks
     *                a List&lt;LDisksList&gt; of logical drives
     */
    public void setLdisks(List<LDisksList> ldisks) {
        // Keeps the caller's list by reference, so later edits to that list are seen through this
        // bean.
        this.ldisks = null;
        if (ldisks != null) {
            this.ldisks = ldisks;
        }
    }

	public void setLowAutomatedPowerModeSupport(boolean lowAutomatedPowerModeSupport) {
		if (this.lowAutomatedPowerModeSupport != lowAutomatedPowerModeSupport) {
			this.lowAutomatedPowerModeSupport = lowAutomatedPowerModeSupport;
		}
	}

	public void setLowPowerModeSupport(boolean lowPowerModeSupport) {
		if (this.lowPowerModeSupport != lowPowerModeSupport) {
			this.lowPowerModeSupport = lowPowerModeSupport;
		}
	}
    
	public void setMaximumReadRequestSize(String maximumReadRequestSize) {
        this.maximumReadRequestSize = null;
   	 	if (maximumReadRequestSize != null) {
            this.maximumReadRequestSize = maximumReadRequestSize;
        }
	}

	public void setMaximumReadRequestSizeRebootToolTipMessage(String maximumReadRequestSizeRebootToolTipMessage) {
        this.maximumReadRequestSizeRebootToolTipMessage = null;
        if (maximumReadRequestSizeRebootToolTipMessage != null) {
            this.maximumReadRequestSizeRebootToolTipMessage = maximumReadRequestSizeRebootToolTipMessage;
        }

    }
    
	/**
     * @param monitorAndPerformanceDelay
     *                the monitorAndPerformanceDelay to set
     */
    public void setMonitorAndPerformanceDelay(String monitorAndPerformanceDelay) {
        this.monitorAndPerformanceDelay = null;
        if (monitorAndPerformanceDelay != null) {
            this.monitorAndPerformanceDelay = monitorAndPerformanceDelay;
        }
    }

    /**
     * The maximum is kept apart from the minimum, and no ordering between the two is enforced
     * here.
     */
    public void setMonitorAndPerformanceDelayMaxValue(
            int monitorAndPerformanceDelayMaxValue) {
        if(this.monitorAndPerformanceDelayMaxValue != monitorAndPerformanceDelayMaxValue){
            this.monitorAndPerformanceDelayMaxValue = monitorAndPerformanceDelayMaxValue;
         }
    }

    /**
     * The minimum is stored without checking it against the maximum or against
     * monitorAndPerformanceDelay.
     */
    public void setMonitorAndPerformanceDelayMinValue(
            int monitorAndPerformanceDelayMinValue) {
        if (this.monitorAndPerformanceDelayMinValue != monitorAndPerformanceDelayMinValue) {
            this.monitorAndPerformanceDelayMinValue = monitorAndPerformanceDelayMinValue;
        }
    }

    /**
     * @param ncqStr the ncqStr to set
     */
    public void setNcqStr(String ncqStr) {
        this.ncqStr = null;
        if (ncqStr != null) {
            this.ncqStr = ncqStr;
        }
    }

    /**
     * @param ncqSupported the ncqSupported to set
     */
    public void setNcqSupported(boolean ncqSupported) {
        if (this.ncqSupported != ncqSupported) {
            this.ncqSupported = ncqSupported;
        }
    }

    /**
     * @param noBatteryWriteCacheStr the noBatteryWriteCacheStr to set
     */
    public void setNoBatteryWriteCacheStr(String noBatteryWriteCacheStr) {
        this.noBatteryWriteCacheStr = null;
        if (noBatteryWriteCacheStr != null) {
            this.noBatteryWriteCacheStr = noBatteryWriteCacheStr;
        }
    }

    /**
	 * @param ofaSupported
	 *            the ofaSupported to set
	 */
	public void setOFASupported(boolean ofaSupported) {
		if (this.ofaSupported != ofaSupported) {
			this.ofaSupported = ofaSupported;
		}
	}

    /**
     * @param optId
     *                the optId to set
     */
    public void setOptId(String optId) {
        this.optId = null;
        if (optId != null) {
            this.optId = optId;
        }
    }

    /**
     * @param parallelConsistencyCheckCountMaxValue
     *            the parallelConsistencyCheckCountMaxValue to set
     */
    public void setParallelConsistencyCheckCountMaxValue(
    		int parallelConsistencyCheckCountMaxValue) {
        // The maximum is stored without comparing it to the minimum, so min greater than max can
        // be held.
        if(parallelConsistencyCheckCountMaxValue < 0){
            LOGGER.trace("parallelConsistencyCheckCountMaxValue is Negative");
        }
        this.parallelConsistencyCheckCountMaxValue.set(parallelConsistencyCheckCountMaxValue);;
    }

    /**
     * @param parallelConsistencyCheckCountMinValue
     *            the parallelConsistencyCheckCountMinValue to set
     */
    public void setParallelConsistencyCheckCountMinValue(
    		int parallelConsistencyCheckCountMinValue) {
        // A negative minimum is traced and stored, with no check against the stored maximum.
        if(parallelConsistencyCheckCountMinValue < 0){
            LOGGER.trace("parallelConsistencyCheckCountMinValue is Negative");
        }
        this.parallelConsistencyCheckCountMinValue.set(parallelConsistencyCheckCountMinValue);;
    }

    /**
     * @param parallelConsistencyCheckCountStr the parallelConsistencyCheckCountStr to set
     */
    public void setParallelConsistencyCheckCountStr(
            String parallelConsistencyCheckCountStr) {
        this.parallelConsistencyCheckCountStr = null;
        if (parallelConsistencyCheckCountStr != null) {
            this.parallelConsistencyCheckCountStr = parallelConsistencyCheckCountStr;
        }
    }

    /**
     * @param pcieDataRateArgumentsString the pcieDataRateArgumentsString to set
     */
    public void setPcieDataRateArgumentsString(
            JSONArray pcieDataRateArgumentsString) {
        // The JSONArray is kept by reference, and null is stored when null is passed.
        this.pcieDataRateArgumentsString = null;
        if (pcieDataRateArgumentsString != null) {
            this.pcieDataRateArgumentsString = pcieDataRateArgumentsString;
        }
    }

    /**
     * @param pcieDataRateChanged the pcieDataRateChanged to set
     */
    public void setPcieDataRateChanged(boolean pcieDataRateChanged) {
        // Kept separately from pcieDataRateList, so setting the list does not mark it changed.
        if (this.pcieDataRateChanged != pcieDataRateChanged) {
            this.pcieDataRateChanged = pcieDataRateChanged;
        }
    }

    /**
     * @param pcieDataRateList the pcieDataRateList to set
     */
    public void setPcieDataRateList(java.util.List<PCIeDataRate> pcieDataRateList) {
        // A null argument leaves the field null instead of the initial empty list.
        this.pcieDataRateList = null;
        if (pcieDataRateList != null) {
            this.pcieDataRateList = pcieDataRateList;
        }
    }

    /**
     * To set the performance modes list.
     * 
     * @param performanceModes
     *                a List&lt;String&gt; of performance modes
     */
    public void setPerformanceModes(List<String> performanceModes) {
        // The caller's list is stored as is, and null replaces the initial empty list.
        this.performanceModes = null;
        if (performanceModes != null) {
            this.performanceModes = performanceModes;
        }
    }

    /**
     * @param performanceModeStr
     *                the performanceModeStr to set
     */
    public void setPerformanceModeStr(String performanceModeStr) {
        this.performanceModeStr = null;
        if (performanceModeStr != null) {
            this.performanceModeStr = performanceModeStr;
        }
    }

    public void setPerformantPowerModeSupport(boolean performantPowerModeSupport) {
        if (this.performantPowerModeSupport != performantPowerModeSupport) {
            this.performantPowerModeSupport = performantPowerModeSupport;
        }
    }

    public void setPersistentEventLogPolicyStr(java.lang.String persistentEventLogPolicyStr) {
    	this.persistentEventLogPolicyStr = null;
        if (persistentEventLogPolicyStr != null) {
            this.persistentEventLogPolicyStr = persistentEventLogPolicyStr;
        }

    }

    /**
     * @param phyLinkRateRebootReq the phyLinkRateRebootReq to set
     */
    public void setPhyLinkRateRebootReq(boolean phyLinkRateRebootReq) {
        if (this.phyLinkRateRebootReq != phyLinkRateRebootReq) {
            this.phyLinkRateRebootReq = phyLinkRateRebootReq;
        }
    }

    /**
     * @param physicalLinkRateArgumentsString the physicalLinkRateArgumentsString to set
     */
    public void setPhysicalLinkRateArgumentsString(
            JSONArray physicalLinkRateArgumentsString) {
        // As with the PCIe arguments, the array is stored by reference and may end up null.
        this.physicalLinkRateArgumentsString = null;
        if (physicalLinkRateArgumentsString != null) {
            this.physicalLinkRateArgumentsString = physicalLinkRateArgumentsString;
        }

    }

    /**
     * @param physicalLinkRateChanged the physicalLinkRateChanged to set
     */
    public void setPhysicalLinkRateChanged(boolean physicalLinkRateChanged) {
        // This flag is not updated by setPhysicalLinkRateList or
        // setPhysicalLinkRateArgumentsString; it changes only through this call.
        if (this.physicalLinkRateChanged != physicalLinkRateChanged) {
            this.physicalLinkRateChanged = physicalLinkRateChanged;
        }

    }

    /**
     * @param physicalLinkRateList the physicalLinkRateList to set
     */
    public void setPhysicalLinkRateList(java.util.List<PhysicalLinkRate> physicalLinkRateList) {
        // The list is stored by reference without a copy, and null replaces the empty default.
        this.physicalLinkRateList = null;
        if (physicalLinkRateList != null) {
            this.physicalLinkRateList = physicalLinkRateList;
        }

    }

    /**
     * @param postPromptTimeout the postPromptTimeout to set
     */
    public void setPostPromptTimeout(int postPromptTimeout) {
        // The timeout is stored without checking it against postPromptTimeoutMinValue or
        // postPromptTimeoutMaxValue.
        if (this.postPromptTimeout != postPromptTimeout) {
            this.postPromptTimeout = postPromptTimeout;
        }
    }
    /**
     * @param postPromptTimeoutMaxValue the postPromptTimeoutMaxValue to set
     */
    public void setPostPromptTimeoutMaxValue(int postPromptTimeoutMaxValue) {
        if (this.postPromptTimeoutMaxValue != postPromptTimeoutMaxValue) {
            this.postPromptTimeoutMaxValue = postPromptTimeoutMaxValue;
        }
    }
    /**
     * @param postPromptTimeoutMinValue the postPromptTimeoutMinValue to set
     */
    public void setPostPromptTimeoutMinValue(int postPromptTimeoutMinValue) {
        if (this.postPromptTimeoutMinValue != postPromptTimeoutMinValue) {
            this.postPromptTimeoutMinValue = postPromptTimeoutMinValue;
        }
    }

    /**
     * @param powerManagementStr
     *                the powerManagementStr to set
     */
    public void setPowerManagementStr(String powerManagementStr) {
        this.powerManagementStr = null;
        if (powerManagementStr != null) {
            this.powerManagementStr = powerManagementStr;
        }
    }

    /**
	 * @param powerMode
	 *            the powerMode to set
	 */
	public void setPowerMode(String powerMode) {
		this.powerMode = null;
		if (powerMode != null) {
			this.powerMode = powerMode;
		}
	}

    /**
     * @param powerModeChanged the powerModeChanged to set
     */
    public void setPowerModeChanged(boolean powerModeChanged) {
        // Set apart from setPowerMode, so changing the mode string does not raise this flag.
        if (this.powerModeChanged != powerModeChanged) {
            this.powerModeChanged = powerModeChanged;
        }
    }

    /**
     * @param powerModeRebootRequired the powerModeRebootRequired to set
     */
    public void setPowerModeRebootRequired(boolean powerModeRebootRequired) {
        if (this.powerModeRebootRequired != powerModeRebootRequired) {
            this.powerModeRebootRequired = powerModeRebootRequired;
        }
    }

    /**
     * @param preserveCacheStr the preserveCacheStr to set
     */
    public void setPreserveCacheStr(String preserveCacheStr) {
        this.preserveCacheStr = null;
        if (preserveCacheStr != null) {
            this.preserveCacheStr = preserveCacheStr;
        }
    }

}
