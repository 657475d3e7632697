/*
 * Runs the set-properties dialog for the logical drive selected in the enterprise tree. currentOpt
 * records the clicked link id and calls init, which captures the tree node and the shared
 * DialogTemplateBean, copies the drive's current settings from its LDiskHelper into editable
 * fields, and decides which tabs, options and tooltips are enabled. Ajax handlers for the general,
 * maxCache, power and encryption tabs compare the edited fields with the helper's values to
 * rewrite help text, the warning flag and the OK button. setPropertiesVD validates, sends the
 * changes and any encryption operation through ServerCommunicator, and reports the results in
 * StatusDialogBean. The handlers dereference node and the setters forward to dlgTemplateBean, so
 * init must run first.
 */
package com.bratavik.maxview.ldisk.setpropertiesvd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveNameFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.component.UIComponent;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.AjaxBehaviorEvent;
import jakarta.faces.event.ValueChangeEvent;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.event.TabChangeEvent;
import org.primefaces.model.TreeNode;

/**
 * Most fields are volatile and read or written by separate Ajax requests; only validateInputs
 * takes a lock, the static LOCK shared by every instance.
 */
public final class SetPropertiesVDDialogBean {

  

	/**
	 * One logger shared by all instances; handlers use trace for null events, info for why an
	 * option was disabled, and error for caught exceptions.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * deviceIcon and deviceType are set by assignDeviceLogo during init and passed unchanged to
     * the status dialog after setPropertiesVD.
     */
    private volatile String deviceIcon;
    private volatile String deviceType;
    private volatile String optId;
    private volatile boolean disabled;
    /**
     * Set from the tree bean's selected node in init and again in isEncryptionLogin; its data is
     * cast to MaxViewNode, whose helper is an LDiskHelper and whose raid object is the
     * LogicalDrive being edited.
     */
    private TreeNode node;
    private volatile String ldiskName;
    private volatile String bootableStr;
    private volatile String readCacheStr;
    private volatile String writeCacheStr;
    private volatile String maxCacheReadCacheStr;
    private volatile String maxCacheWriteCacheStr;
    private volatile String maxCachePolicyStr;
    private volatile String powerSettingsStr;
    private volatile String slowTimer;
    private volatile String powerOffTimer;
    private volatile String verifyTimer;
    private volatile boolean disablePowerOption;
    private volatile boolean disableReadCacheOpt;      
    private volatile boolean disableWriteCacheOpt;
    private volatile boolean disableMaxCaheOpt;
    private volatile String helpText;
    private volatile boolean disableMaxCaheWriteCacheOpt;
    private volatile boolean disablePowerMgt;
    /**
     * Label for the third non-smartArray write-cache option, filled by
     * checktWriteBackWithBatteryBackUp and used as a map key in getWriteCacheStrOptions.
     */
    private volatile String  writeBackWithBatteryBackUp;
    private volatile boolean showWarning;
    private volatile int selectedIndex;
    private volatile boolean errorMessage;
    private volatile boolean disableOnBuildInProgress;
    private volatile boolean disablePowerManagementTab;
    private volatile boolean disableMaxCacheTab;
    private volatile String contextHelpURLName;
    /**
     * Mirrors the OK button state; setDisableOKButton also pushes every value to dlgTemplateBean,
     * which draws the button.
     */
    private volatile boolean disableOKButton;
    private volatile boolean cachingSupported;
    private volatile boolean readCacheSupported;
    private volatile boolean writeCacheSupported;
    private volatile String warningIcon;
    /**
     * Obtained from the backing-bean registry in init; setHelpText, setErrorMessage,
     * setDisableOKButton and setContextHelpURLName dereference it, so calling them before init
     * throws NullPointerException.
     */
    private DialogTemplateBean dlgTemplateBean;
    private volatile boolean smartArrayController;
    private volatile boolean rpiInProgress;
    private volatile boolean rpiQueued;
    private volatile boolean disableBootVolume;
    private volatile String bootVolumeStr;
    private volatile boolean renderSplitMirrorInfoIcon;
    private volatile boolean maxCacheSupported;
    /**
     * Policy selected on the maxCache tab when smartArrayController is set; compared against the
     * helper's getMaxCachePolicyStr by setDisablePropertiesVDDlgOKBtnMaxCacheTab and
     * setPropertiesVD.
     */
    private volatile String maxCacheWritePolicy;
    
    private volatile boolean encodeData;
	private volatile boolean disableEncodeData;
	private volatile boolean preserveData;
	private volatile String disablePreserveData;
	private volatile boolean encodeDataChanged;
	private volatile boolean controllerEncryptionSupport;
	/**
	 * Write-cache policy used on the path where smartArrayController is false;
	 * displayMaxCacheWarning forces it to Write-Through or Write-Back to follow the maxCache
	 * write-cache selection.
	 */
	private volatile String maxCacheWriteCachePolicy;
	private volatile boolean disableMaxCacheWriteCachePolicy;
	private volatile boolean maxCacheWriteCacheAndPolicyChanged;
	/**
	 * Holds the result of isEncryptionLogin and of the abnormal-volume check in init; the helper
	 * methods feed it their isMaxCryptoTabDisabled value, so true goes with a disabled encryption
	 * tab.
	 */
	private volatile boolean encryptionLogin;
	private volatile boolean disablePreserveExistingData;
	private volatile boolean reKey;
	/**
	 * Set in init from the drive: false for a plain-text volume, true otherwise; setPropertiesVD
	 * uses it to choose between rekey or volatile-key operations and encoding.
	 */
	private volatile boolean logicalEncrypted;
	private volatile boolean controllerCachingSupported;
	private volatile String controllerCacheInformation;
	private volatile boolean renderInformationIconForBootVolume;
	private volatile String informationToolTipForBootType;
	private volatile boolean disableLogicalDeviceName;
	private volatile String encodeOperationWithPreserveDataInformationTooltip;
	private volatile String reKeyOperationInformationTooltip;
	/**
	 * Set in init from battery, controller-cache and maxCache state; when true the encryption
	 * handler forces the preserve-existing-data option disabled.
	 */
	private volatile boolean controllerCacheNotAvailableForMaxCryptoOperations;
	/**
	 * Default role for an encryption login; setPropertiesVD maps "Crypto" to role 0, "User" to 1
	 * and any other text to 2.
	 */
	private volatile String loginRole = "Crypto";
	/**
	 * Starts empty; an empty password means the logged-out paths run no encryption operation, and
	 * the encryption handler clears it whenever no encryption checkbox is selected.
	 */
	private volatile String loginPassword = "";
	private volatile String dummyInputText = "";
	private volatile boolean renderInformationIconForLogicalWithMaxCache;
	/**
	 * generalTabPropertiesModified and maxCryptoTabPropertiesModified are each set by their own
	 * tab's handler; both handlers enable OK only when at least one is true and validationViolated
	 * is false.
	 */
	private volatile boolean generalTabPropertiesModified;
	private volatile boolean maxCryptoTabPropertiesModified;
	/**
	 * Set by the encryption handler when an operation is selected without the password it needs;
	 * it keeps OK disabled even after later edits on the general tab.
	 */
	private volatile boolean validationViolated = false;
	private volatile boolean softwareRAIDSupported;
	private volatile boolean disableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed;
	private volatile boolean disableControllerCaching;
	/**
	 * volatileKey and volatileKeyWithBackup start from the helper in init and are compared with
	 * the helper's values to detect a change on the encryption tab.
	 */
	private volatile String volatileKey;
	private volatile String volatileKeyWithBackup;
	/**
	 * Choices for the volatile-key-with-backup selector; init clears and refills it, adding
	 * "Disabled" only when the helper's volatile key is "Enabled".
	 */
	private List<String> volatileKeyWithBackupOption = new ArrayList<String>();
	/**
	 * A LinkedHashMap so the write-cache options keep the insertion order written by
	 * getWriteCacheStrOptions.
	 */
	private Map<String, String> writeCacheStrOptions = new LinkedHashMap<String, String>();
	private volatile boolean renderVolatileKeyProperties;
	private volatile boolean volatileKeyOperation;
	private volatile boolean controllerHasAbnormalVolumeState;
	/**
	 * Both disable reasons start empty and are only overwritten, never cleared, except that init
	 * resets the maxCache reason to "".
	 */
	private volatile String disableMaxCryptoTabReason = "";
	private volatile String disableMaxCacheTabReason = "";
	
	/**
	 * Static, so validateInputs calls from every dialog instance, across sessions, run one at a
	 * time.
	 */
	private static final Object LOCK = new Object();

    /**
     * Leaves deviceType and deviceIcon untouched when either node or the argument is null; the
     * argument is only checked for null, its value is not used.
     */
    private void assignDeviceLogo(final String optId) {
        if (node != null) {
            if (optId != null) {
                deviceType = ((MaxViewNode) node.getData()).getDisplayName();
                // Only a node of type "vdisks" (compared case-insensitively) supplies its own
                // image; any other node type gets the warning icon instead.
                if (node.getType().equalsIgnoreCase("vdisks")) {
                    deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
                } else {
                    deviceIcon = "../resource/images/warning-icon.png";
                }
            }
        }
    }
     
    /**
     * Reacts to the power-setting selector: "Disabled" (any case) greys out the timer options and
     * restores the power tab help text. OK is then enabled only if the selection differs,
     * case-sensitively, from the helper's stored power setting.
     */
    public void setPowerEnablement()  {
		try {
			// A null powerSettingsStr throws NullPointerException here, which the
			// MissingResourceException catch below does not handle.
			if (this.powerSettingsStr.equalsIgnoreCase("Disabled")) {
				this.setDisablePowerOption(true);
				this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogPowerTabHelperTxt"));
				this.setErrorMessage(false);
			} else {
				this.setDisablePowerOption(false);       
			}
			// The helper holds the values loaded when the dialog opened, so it is the baseline
			// every change is measured against.
			LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) node.getData()).getHelper();
			if (this.getPowerSettingsStr().equals(ldiskHelper.getPowerSettingsStr())) {
				this.setDisableOKButton(true);
			} else {
				this.setDisableOKButton(false);
			}
		} catch (MissingResourceException e) {
			// This error is specifically for missing keys in the property file
			LOGGER.error(e);
		}

    }

    /**
     * Chooses the wording for the battery-protected write-back option: the battery/ZMM label by
     * default, and the AFM label when the adapter reports a super-capacitor whose backup status is
     * anything but 0.
     */
    public String checktWriteBackWithBatteryBackUp() {
        this.writeBackWithBatteryBackUp = "Enabled (Write Back when protected by battery/ZMM)";
        LogicalDrive logicalDrive = (LogicalDrive) ((MaxViewNode) node.getData()).getRaidObject();
        CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
        // The cast above throws ClassCastException for a non-Ccode adapter; init catches that,
        // which ends the rest of its setup.
        if (adapter.isSuperCap()) {
            if (adapter.getSuperCapBUStatus() != 0) {
                 this.writeBackWithBatteryBackUp = "Enabled (Write Back when protected by AFM-700/700LP)";
            }
        }
        return this.writeBackWithBatteryBackUp;
    }
    
    /**
     * Entry point of the dialog: records which command link opened it and then runs init, so every
     * later handler sees the node and template bean that init captures.
     */
    public void currentOpt(ActionEvent evt) {
    	
    	if(evt == null) {
			LOGGER.trace("evt is null");
		}
        CommandLink commandLink = (CommandLink) evt.getSource();
        if (commandLink != null) {
            String id = commandLink.getId();
            String operationIDModified = id;
            // For an id such as "simplified-setPropVD" the "simplified-" prefix is removed, giving
            // "setPropVD"; an id for which containsIgnoreCase reports no match is stored
            // unchanged.
            if ((MaxviewUtil.containsIgnoreCase("simplified", id))) {
                // The case-insensitive regex removes every occurrence of "simplified-", not only a
                // leading one; an id containing "simplified" without the hyphen is left as it is.
                operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
                this.optId = operationIDModified;
            } else {
                this.optId = id;
            }
           	// init runs on every click, so reopening the dialog reloads all fields from the helper
           	// and discards any earlier edits in this bean.
           	init();
        } else {
        	LOGGER.debug("commandLink is null");
        }

    }

    /**
     * Ajax handler for the maxCache read and write cache selectors. It picks the warning text,
     * recomputes the OK button against the helper's values and, when smartArrayController is
     * false, ties the write-cache policy to the write-cache selection.
     */
    public void displayMaxCacheWarning(AjaxBehaviorEvent evt) {
        if(evt == null) {
			LOGGER.trace("evt is null");
		}
        String eventUISourceComponentId = null;
        UIComponent component = evt.getComponent();
        if (component != null) {
            eventUISourceComponentId =	component.getClientId();
            // The source is told apart by substring of its client id; switching either selector to
            // "enabled" (any case) brings up the detailed maxCache warnings, and any other change
            // restores the default tab text.
            if ((eventUISourceComponentId.contains("maxCacheWriteCache")
                    && this.getMaxCacheWriteCacheStr().equalsIgnoreCase("Enabled".toLowerCase()))
                    || (eventUISourceComponentId.contains("maxCacheReadCache")
                    && this.getMaxCacheReadCacheStr().equalsIgnoreCase("Enabled".toLowerCase()))) {
                this.setMaxCacheTabHelpText();

            } else {
                this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogMaxCacheTabHelperTxt"));
                this.setErrorMessage(false);

            }
        }
        // OK stays disabled while both cache selections equal the helper's; when
        // smartArrayController is false a changed write-cache policy alone is also enough to
        // enable it.
        LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) node.getData()).getHelper();
        if (this.getMaxCacheReadCacheStr().equals(ldiskHelper.getMaxCacheReadCacheStr())
                && this.getMaxCacheWriteCacheStr().equals(ldiskHelper.getMaxCacheWriteCacheStr())) {
            // With smartArrayController set the policy field is not compared, so matching read and
            // write selections always leave OK disabled here.
            if (!isSmartArrayController()) {
                if (this.getMaxCacheWriteCachePolicy().equals(ldiskHelper.getMaxCacheWriteCachePolicy())) {
                    this.setDisableOKButton(true);
                } else {
                    this.setDisableOKButton(false);
                }
            } else {
                this.setDisableOKButton(true);
            }

        } else {
            this.setDisableOKButton(false);
        }

        // This runs after the OK decision, so the policy forced here is compared against the
        // helper only on the next event. Example: write cache "disabled" gives Write-Through with
        // its selector locked.
        if (!isSmartArrayController()) {
            if (this.getMaxCacheWriteCacheStr().equalsIgnoreCase("Disabled".toLowerCase())) {
                this.setDisableMaxCacheWriteCachePolicy(true);
                this.setMaxCacheWriteCachePolicy("Write-Through");
            } else {
                this.setDisableMaxCacheWriteCachePolicy(false);
                this.setMaxCacheWriteCachePolicy("Write-Back");
            }
        }
    }
    
    /**
     * Shared failure exit for the timer checks: shows the message under the given key, tells the
     * client validation failed and returns false so validateInputs can return it directly.
     */
    private boolean getPowerManagementValidationMessage(final String powerManagementValidationMessage) {
    	this.setHelpText(MaxviewUtil.getMsgNls().getString(powerManagementValidationMessage));        
		// validSetPropVD is the callback parameter the client reads after the request to learn
		// whether validation passed.
		PrimeFaces.current().ajax().addCallbackParam("validSetPropVD", false);
		this.setErrorMessage(true);
		return false;
    }
    
    /**
     * Returns true when the trimmed new name is unused. A name equal, ignoring case, to the
     * drive's current short name passes at once, and so does any name when the adapter lacks
     * capability 203.
     */
    private boolean isValidName(final String newName) {
        LogicalDrive logicalDrive = (LogicalDrive) ((MaxViewNode) node.getData()).getRaidObject();
        // Because the unchanged name returns true here, the scans below cannot match the drive
        // against itself: its own short name differs from newName.
        if (!this.getLdiskName().equalsIgnoreCase(logicalDrive.getShortDisplayName())) {
            // Example: drive "LD1" renamed to "ld2" while another logical drive on the same
            // controller is "LD2"; the equalsIgnoreCase scan below finds it and returns false.
            if (logicalDrive.getAdapter().supports(203)) {
                // With capability 113 only the logical drives of this one controller are searched.
                if (logicalDrive.getAdapter().supports(113)) {
                    CcodeAdapter ccodeAdapter = (CcodeAdapter) logicalDrive.getAdapter();
                    // A null filter asks for the whole logical-drive collection; each entry is
                    // compared to newName ignoring case.
                    Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter.getLogicalDriveCollection(null);
                    for (CcodeLogicalDrive logicalDevice : logicalDrives) {
                        if (newName.equalsIgnoreCase(logicalDevice.getShortDisplayName())) {
                            return false;
                        }

                    }

                } else {

                    // Without capability 113 the check widens to every controller in the
                    // RaidSystem that shares this adapter's type.
                    Adapter adapter = logicalDrive.getAdapter();
                    RaidSystem system = adapter.getRaidSystem();
                    for (int controllerCount = 0; controllerCount < system.getAdapterCount(); controllerCount++) {
                        Adapter compareAdapter = system.getAdapter(controllerCount);
                        if (compareAdapter != null) {
                            // Adapters of a different type are skipped, so the same name may exist
                            // on them.
                            if (compareAdapter.getAdapterType() == adapter.getAdapterType()) {
                                // LogicalDriveNameFilter does the match here; any non-empty result
                                // means the name is taken.
                                if (compareAdapter.getLogicalDriveCollection(new LogicalDriveNameFilter(newName, false)).size() > 0) {
                                    return false;
                                }
                            }

                        }

                    }

                }

            }

        }
        // Reached when no conflict was found, including an empty controller list or an adapter
        // without capability 203.
        return true;
    }
    
    /**
     * Checks the inputs in a fixed order and stops at the first failure, which sets its help text,
     * marks the message as an error and reports validSetPropVD false. It returns true only when
     * every check passes.
     */
    private boolean validateInputs() {
        // Every branch returns from inside this block, so the lock covers the whole validation and
        // the callback parameter it writes.
        synchronized (SetPropertiesVDDialogBean.LOCK) {
	        LogicalDrive logicalDrive = (LogicalDrive) ((MaxViewNode) node.getData()).getRaidObject();
	        // Reported as valid first; each failing branch overwrites it with false before
	        // returning, so a passing run leaves true.
	        PrimeFaces.current().ajax().addCallbackParam("validSetPropVD", true);
	        this.setErrorMessage(false);
	        // The name checks are skipped while disableOnBuildInProgress is set, because init
	        // locks the name field in that state. getLdiskName trims, so "   " counts as empty.
	        if ((!this.isDisableOnBuildInProgress() && this.getLdiskName() == null) || (!this.isDisableOnBuildInProgress() && this.getLdiskName().length() == 0)) {
	            String nameReqLD = MaxviewUtil.getMsgNls().getString("nameReqLD");
	            this.setHelpText(nameReqLD);
	            PrimeFaces.current().ajax().addCallbackParam("validSetPropVD", false);
	            this.setErrorMessage(true);
	            return false;
	        }else if(logicalDrive.getAdapter().supports(222) && !this.isMaxCryptoLoggedIn() && (this.isEncodeData() || this.isReKey())  && this.getLoginPassword().isEmpty()) {
	        	 String nameRestrictLD = MaxviewUtil.getMsgNls().getString("passwordFieldEmpty");
	             this.setHelpText(nameRestrictLD);
	             PrimeFaces.current().ajax().addCallbackParam("validSetPropVD", false);
	             this.setErrorMessage(true);
	             return false;
	        } else if (this.isSmartArrayController() && (!this.isDisableOnBuildInProgress()) && (this.getLdiskName().length() > 64)) {
	            String nameRestrictLD = MaxviewUtil.getMsgNls().getString("nameSmartArrayRestrictLD");
	             this.setHelpText(nameRestrictLD);
	             PrimeFaces.current().ajax().addCallbackParam("validSetPropVD", false);
	             this.setErrorMessage(true);
	             return false;
	        } else if (!this.isSmartArrayController() && (!this.isDisableOnBuildInProgress()) && (this.getLdiskName().length() > 16)) {
	            String nameRestrictLD = MaxviewUtil.getMsgNls().getString("nameRestrictLD");
	             this.setHelpText(nameRestrictLD);
	             PrimeFaces.current().ajax().addCallbackParam("validSetPropVD", false);
	             this.setErrorMessage(true);
	             return false;
	        }  else if (((logicalDrive.getRaidLevel() != 0) || (!this.getLdiskName().equals("Unknown"))) && (!this.isDisableOnBuildInProgress()) && (!this.isValidName(this.getLdiskName()))) {
	             this.setHelpText(MaxviewUtil.getMsgNls().getString("logicalDeviceNameAlreadyExists"));
	             PrimeFaces.current().ajax().addCallbackParam("validSetPropVD", false);
	             this.setErrorMessage(true);
	            return false;
	        }  else if (!this.isSmartArrayController() && ((logicalDrive.getState() == 2))) {
	            String taskName = this.getTaskName(logicalDrive.getProgress().getOpcode());
	             this.setHelpText(taskName + " " + MaxviewUtil.getMsgNls().getString("taskInProgressWarning"));
	             PrimeFaces.current().ajax().addCallbackParam("validSetPropVD", false);
	             this.setErrorMessage(true);
	            return false;
	        } 
	        else if (this.powerSettingsStr.equals("enabled")) {
	            String selectTimers = MaxviewUtil.getMsgNls().getString("selectTimers");
	            // All three timers must be chosen; any null one stops validation with the
	            // selectTimers message.
	            if (this.slowTimer == null || this.powerOffTimer == null || this.verifyTimer == null) {
	                 this.setHelpText(selectTimers);
	                 PrimeFaces.current().ajax().addCallbackParam("validSetPropVD", false);
	                 this.setErrorMessage(true);
	                return false;
	            }
	            // Each label is mapped to a numeric string and parsed; a mapping that is not an
	            // integer throws NumberFormatException, which setPropertiesVD does not catch.
	            int slowTimerValue = Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(this.slowTimer));
	            int powerOffTimerValue = Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(this.powerOffTimer));
	            int verifyTimerValue = Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(this.verifyTimer));
	            // A timer of 0 switches its ordering check off. Example: slow 3 and power-off 3
	            // fails; slow 2, power-off 5 and verify 0 passes because the verify check is
	            // skipped.
	            if ((powerOffTimerValue != 0) && (slowTimerValue >= powerOffTimerValue)) {
	            	return getPowerManagementValidationMessage("restrictPowerOffTimer");
	            } else if ((verifyTimerValue != 0) && (powerOffTimerValue >= verifyTimerValue)) {	            	
	            	return getPowerManagementValidationMessage("restrictVerifyTimer");
	            }
	        }
	        return true;
        }
    }

    /**
     * Ajax handler for the general tab, active only for adapters with capability 203. It clears
     * earlier messages and then, in order, sets boot-volume, split-mirror, name and power-loss
     * warnings, so a later message replaces an earlier one. Last it enables OK from both tabs'
     * modified flags.
     */
    public void  setDisablePropertiesVDDlgOKBtn(AjaxBehaviorEvent evt){    	
    	// Reset on every event so the flag reflects only the current field values, not an earlier
    	// edit that was undone.
    	this.setGeneralTabPropertiesModified(false);        
        LDiskHelper ldiskHelper = (LDiskHelper)((MaxViewNode)node.getData()).getHelper();
        String bootTypeHelpText= "";
        LogicalDrive drive = ldiskHelper.getDrive();
        this.setErrorMessage(false);
        this.setWarningIcon("");
        this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
        // Without capability 203 none of the checks run and the OK button keeps its previous
        // state.
        if(drive.getAdapter().supports(203)) {
            com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter ccodeAdapter = (com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter)drive.getAdapter();
            // Lowercase "none" is the placeholder for an empty boot slot; later comparisons use
            // equalsIgnoreCase("None"), so it reads as empty.
            String primaryBootVolume   = "None".toLowerCase() ;
            String secondaryBootVolume = "None".toLowerCase() ;
            // A single device holding both boot slots fills both names with its display string;
            // otherwise the primary and secondary devices are looked up separately.
            if (ccodeAdapter.getPrimaryAndSecondaryBootDevice() != null) {
                if (ccodeAdapter.getPrimaryAndSecondaryBootDevice() instanceof CcodeHardDrive) {
                    CcodeHardDrive physicalDevice = (CcodeHardDrive) ccodeAdapter.getPrimaryAndSecondaryBootDevice();
                    primaryBootVolume = MaxviewUtil.getPhysicalDeviceWarningDisplayString(physicalDevice);
                    secondaryBootVolume = primaryBootVolume; 
                }else if (ccodeAdapter.getPrimaryAndSecondaryBootDevice() instanceof CcodeLogicalDrive) {
                	CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive) ccodeAdapter.getPrimaryAndSecondaryBootDevice();
                    primaryBootVolume = MaxviewUtil.getLogicalDeviceWarningDisplayString(logicalDevice);
                    secondaryBootVolume= primaryBootVolume ;
                }
            } else {
                // Each slot can hold a physical or a logical device; any other object type leaves
                // that slot at "none".
                if (ccodeAdapter.getPrimaryBootDevice() != null) {
                    if (ccodeAdapter.getPrimaryBootDevice() instanceof CcodeHardDrive) {
                        CcodeHardDrive physicalDevice = (CcodeHardDrive) ccodeAdapter.getPrimaryBootDevice();
                        primaryBootVolume = MaxviewUtil.getPhysicalDeviceWarningDisplayString(physicalDevice);
                    }else if (ccodeAdapter.getPrimaryBootDevice() instanceof CcodeLogicalDrive) {
                    	CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive) ccodeAdapter.getPrimaryBootDevice();
                        primaryBootVolume = MaxviewUtil.getLogicalDeviceWarningDisplayString(logicalDevice);                    
                    }                       
                }

                if (ccodeAdapter.getSecondaryBootDevice() != null) {
                    if (ccodeAdapter.getSecondaryBootDevice() instanceof CcodeHardDrive) {
                        CcodeHardDrive physicalDevice = (CcodeHardDrive) ccodeAdapter.getSecondaryBootDevice();
                        secondaryBootVolume = MaxviewUtil.getPhysicalDeviceWarningDisplayString(physicalDevice);
                    } else if (ccodeAdapter.getSecondaryBootDevice() instanceof CcodeLogicalDrive) {
                    	CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive) ccodeAdapter.getSecondaryBootDevice();
                    	secondaryBootVolume = MaxviewUtil.getLogicalDeviceWarningDisplayString(logicalDevice);
                    }
                }
            }

            // Warns when the chosen slot already belongs to another device. Example: choosing
            // "Primary" while the primary is "LD 2" and this drive's helper name is "LD 1" shows
            // "LD 2" plus the primary warning text.
            if (this.getBootVolumeStr().equalsIgnoreCase("Primary")) {
                // Matching this drive's own helper name raises no warning, so re-selecting the
                // slot the drive already holds is quiet.
                if (!primaryBootVolume.equalsIgnoreCase("None") && !primaryBootVolume.equalsIgnoreCase(ldiskHelper.getLdiskName())) {
                    this.setErrorMessage(true);
                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryBootDeviceWarningMessage"));
                }
            } else if (this.getBootVolumeStr().equalsIgnoreCase("Secondary")) {
                if (!secondaryBootVolume.equalsIgnoreCase("None") && !secondaryBootVolume.equalsIgnoreCase(ldiskHelper.getLdiskName())) {
                    this.setErrorMessage(true);
                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootdeviceWarningMessage"));
                }
            } else if (this.getBootVolumeStr().equalsIgnoreCase("Primary and Secondary")) {
                if (!primaryBootVolume.equalsIgnoreCase("None") && !secondaryBootVolume.equalsIgnoreCase("None")
                        && !primaryBootVolume.equalsIgnoreCase(ldiskHelper.getLdiskName()) && !secondaryBootVolume.equalsIgnoreCase(ldiskHelper.getLdiskName())) {
                    //Primary and secondary boot device are same      
                    if (primaryBootVolume.equalsIgnoreCase(secondaryBootVolume)) {
                        // One device holds both slots, so a single combined warning names it once.
                        this.setErrorMessage(true);
                        this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessage"));
                    } else //Primary and secondary are different
                    {
                        this.setErrorMessage(true);
                        this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart")
                                + " " + secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextSecondPart"));
                    }
                } else if (!primaryBootVolume.equalsIgnoreCase("None") && !primaryBootVolume.equalsIgnoreCase(ldiskHelper.getLdiskName())) {
                    this.setErrorMessage(true);
                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart"));
                } else if (!secondaryBootVolume.equalsIgnoreCase("None") && !secondaryBootVolume.equalsIgnoreCase(ldiskHelper.getLdiskName())) {
                    this.setErrorMessage(true);
                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootDeviceWarningtextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart"));
                }                
            }
            
	        // The adapter has capability 203 here; the cast still throws ClassCastException for a
	        // drive that is not a CcodeLogicalDrive.
	        CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) drive;
	        // On a "Split Mirror Set Primary" drive, picking a write-cache value that differs from
	        // the drive's current caching raises a warning with the warning icon.
	        if (logicalDrive.getDriveType().equalsIgnoreCase("Split Mirror Set Primary")) {
	            String controllerCaching ;
	            // getCaching returns text; "True" (any case) is read as Enabled and every other
	            // value as Disabled before comparing with the selection.
	            if (logicalDrive.getCaching().equalsIgnoreCase("True")) {
	                controllerCaching = "Enabled";
	            } else {
	                controllerCaching = "Disabled";
	            }
	            // Example: caching "True" gives "Enabled"; selecting "Disabled" differs and shows
	            // the split-mirror caching warning.
	            if (!controllerCaching.equalsIgnoreCase(this.getWriteCacheStr())) {
	                this.setErrorMessage(true);
	                this.setWarningIcon("../resource/images/warning-icon.png");
	                if(!bootTypeHelpText.isEmpty()) {
	                	this.setHelpText(bootTypeHelpText + ". "+ MaxviewUtil.getMsgNls().getString("splitMirrorPrimaryTypeChaceWarning"));
	                }else {
	                	this.setHelpText(MaxviewUtil.getMsgNls().getString("splitMirrorPrimaryTypeChaceWarning"));
	                }
	            }	            
	        }
	        // A change counts when the name is non-empty and differs from the helper's name, or
	        // the boot volume differs (case-sensitively), or the write cache differs (ignoring
	        // case).
	        if( (!this.getLdiskName().isEmpty() && !this.getLdiskName().equalsIgnoreCase(ldiskHelper.getLdiskName())) 
	        		|| (!this.getBootVolumeStr().equals(ldiskHelper.getBootVolumeStr())) 
	        		|| (!this.getWriteCacheStr().equalsIgnoreCase(ldiskHelper.getWriteCacheStr())) ) {
	        	// A changed name already used elsewhere shows the duplicate warning and leaves the
	        	// modified flag false, even when boot volume or write cache also changed.
	        	if(!this.getLdiskName().equalsIgnoreCase(ldiskHelper.getLdiskName()) && !isValidName(this.getLdiskName())) {
	        		 this.setErrorMessage(true);
		             this.setWarningIcon("../resource/images/warning-icon.png");	                
		             this.setHelpText(MaxviewUtil.getMsgNls().getString("logicalDeviceNameAlreadyExists"));
	        	}else {
	        		this.setGeneralTabPropertiesModified(true);
	        	}
			}else if(this.getLdiskName().isEmpty()){
				this.setErrorMessage(true);
                this.setWarningIcon("../resource/images/warning-icon.png");
                this.setHelpText(MaxviewUtil.getMsgNls().getString("nameReqLD"));

	        }
	        
	        // Without capability 208, switching write cache to "Enabled" from another value warns
	        // about data loss on power failure.
	        if (ccodeAdapter.supports(208) == false) {	            
	            if ( this.getWriteCacheStr().equalsIgnoreCase("Enabled") 
	            		&&  ! this.getWriteCacheStr().equalsIgnoreCase(ldiskHelper.getWriteCacheStr())) {
	               this.setErrorMessage(true);
	               this.setWarningIcon("../resource/images/warning-icon.png");                
	               this.setHelpText(MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning"));                
	            }
	        } else {
	            // With capability 208 the same warning appears only while the backup power status
	            // is Disconnected, Hot Removed, Battery Not Connected or Charging.
	            if ((ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")
	                    || ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")
	                    || ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Battery Not Connected")
	                    || ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Charging"))
	                    && this.getWriteCacheStr().equalsIgnoreCase("Enabled")
	                    && ! this.getWriteCacheStr().equalsIgnoreCase(ldiskHelper.getWriteCacheStr())) {
	                this.setErrorMessage(true);
	                this.setWarningIcon("../resource/images/warning-icon.png");                
	                this.setHelpText(MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning"));
	            }
	        }
	        // Combines both tabs: OK is enabled when either tab has a pending change and no
	        // validation rule from the encryption tab is violated.
	        if((isGeneralTabPropertiesModified() != true &&  isMaxCryptoTabPropertiesModified() != true) || isValidationViolated() == true) {
	        	this.setDisableOKButton(true);
	        }else {
	        	this.setDisableOKButton(false);
	        }
	        
        }
    }

    /**
     * maxCache tab handler used when the policy selector changes. OK is enabled only when the
     * selected policy differs from the helper's; moving from Write-Through to Write-Back shows a
     * warning.
     */
    public void  setDisablePropertiesVDDlgOKBtnMaxCacheTab(){
         LDiskHelper ldiskHelper = (LDiskHelper)((MaxViewNode)node.getData()).getHelper();
         CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive)ldiskHelper.getDrive();

        // equals is case-sensitive here, so "write-back" against a stored "Write-Back" counts as a
        // change.
        if (ldiskHelper.getMaxCachePolicyStr().equals(this.getMaxCacheWritePolicy())) {
            this.setDisableOKButton(true);
        } else {
            this.setDisableOKButton(false);
        }
        // Only the Write-Through to Write-Back direction warns; the opposite change restores the
        // normal tab text.
        if (ldiskHelper.getMaxCachePolicyStr().equalsIgnoreCase("Write-Through") && this.getMaxCacheWritePolicy().equalsIgnoreCase("Write-Back")) {
           // The associated maxCache device may be null; then the shorter warning is used.
           CcodeLogicalDrive ccodeLogicaldevice= logicalDevice.getAssociatedMaxCacheDevice(logicalDevice);
           // A maxCache device at raid level 0 gets an extra sentence appended to the warning.
           if(ccodeLogicaldevice != null && ccodeLogicaldevice.getRaidLevel() == 0) {
        	   this.setHelpText(MaxviewUtil.getMsgNls().getString("logicalMaxCacheWriteBackTooltip") + " "+ MaxviewUtil.getMsgNls().getString("LogicalWriteBackTooltipForNonRendudantRaidLevel"));
           }else {
        	   this.setHelpText(MaxviewUtil.getMsgNls().getString("logicalMaxCacheWriteBackTooltip"));
           }
            
            this.setErrorMessage(true);
        } else {
            this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogMaxCacheTabHelperTxt"));
            this.setErrorMessage(false);
        }
        
    }

    /**
     * Power tab handler: OK stays disabled while all three timers equal, case-sensitively, the
     * helper's stored values; changing any one enables it.
     */
    public void setDisablePropertiesVDDlgOKBtnPowerTab(){
    	
    	 LDiskHelper ldiskHelper = (LDiskHelper)((MaxViewNode)node.getData()).getHelper();
         // Example: slow timer changed from the stored value while the other two match still
         // enables OK, since only all three matching disables it.
         if (this.getSlowTimer().equals(ldiskHelper.getSlowTimer()) && this.getPowerOffTimer().equals(ldiskHelper.getPowerOffTimer()) && this.getVerifyTimer().equals(ldiskHelper.getVerifyTimer())) {
             this.setDisableOKButton(true);
         } else {
             this.setDisableOKButton(false);
         }
        
    }
    
    
	/**
	 * Encryption tab handler. It keeps the volatile-key and other checkboxes mutually exclusive,
	 * then, for plain-text or encrypted volumes and with or without an active login, decides the
	 * help text, the preserve-data option, and whether the tab has a valid pending change. Last it
	 * recomputes OK from both tabs.
	 */
	public void setDisablePropertiesVDMaxCryptoTabDlgOKBtn(AjaxBehaviorEvent event) {
		if(event == null) {
			LOGGER.trace("event is null");
		}
		Object source = event.getSource();

		if (source == null) {
			LOGGER.debug("source object is null");
			return;
		}

		// A source that is not a UIComponent throws ClassCastException here, which this method
		// does not catch.
		String id = ((UIComponent) source).getClientId();
		boolean booleanCheckboxValue = false;

		// Only checkbox events touch the exclusivity rules; other components go straight to the
		// recomputation below.
		if (source instanceof SelectBooleanCheckbox) {
			// For uniquely identifying the selected checkbox
			if (id.equalsIgnoreCase("setPropertiesVDForm_setPropertiesVDTab_volatileKeyOperationCheckboxId")) {
				// A null checkbox value counts as unchecked, so nothing is cleared.
				Object value = ((SelectBooleanCheckbox) source).getValue();
				if (value != null) {
					booleanCheckboxValue = (Boolean) value;
				}
				// Checking the volatile-key box clears rekey; unchecking it leaves rekey alone.
				if (booleanCheckboxValue) {
					this.setReKey(false);
				}
			} else {
				Object value = ((SelectBooleanCheckbox) source).getValue();
				if (value != null) {
					booleanCheckboxValue = (Boolean) value;
				}
				// Any other checkbox, checked, clears the volatile-key operation, so at most one
				// of the two stays selected.
				if (booleanCheckboxValue) {
					this.setVolatileKeyOperation(false);
				}
			}
		}

		// Both flags are recomputed from scratch on each event; the branches below set them again
		// only when their rule holds.
		this.setMaxCryptoTabPropertiesModified(false);
		this.setValidationViolated(false);
		LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) node.getData()).getHelper();
		LogicalDrive drive = ldiskHelper.getDrive();

		// With no operation selected the typed password is discarded, so below a non-empty
		// password means at least one operation is selected.
		if (this.isEncodeData() == false  && this.isReKey() == false && this.isVolatileKeyOperation() == false) {
			this.setLoginPassword("");
		}

		// Plain Text logical
		if (((CcodeLogicalDrive) drive).isPlainTextVolume()) {
			// Plain-text volume: the preserve option starts enabled and the help text follows the
			// preserve checkbox; the login checks that follow may disable it again.
			this.setDisablePreserveExistingData(false);
			if (this.isPreserveData() == true) {
				this.setHelpText(MaxviewUtil.getMsgNls().getString("preserveExistingDataHelpText"));
				this.setErrorMessage(true);
			} else {
				this.setHelpText(MaxviewUtil.getMsgNls().getString("discardExistingDataHelpText"));
				this.setErrorMessage(true);
			}

			// maxCryptoLoggedIn
			if (isMaxCryptoLoggedIn() == true) {

				// While logged in, choosing encode is itself a valid change; without it the
				// preserve option is cleared and locked and the neutral help text returns.
				if (this.isEncodeData() == true) {
					this.setMaxCryptoTabPropertiesModified(true);
				} else {
					this.setDisablePreserveExistingData(true);
					this.setPreserveData(false);

					this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
					this.setErrorMessage(false);

				}
				// When the controller cache is unavailable, preserving existing data stays
				// disabled even with encode selected.
				if (this.isControllerCacheNotAvailableForMaxCryptoOperations() == true) {
					this.setDisablePreserveExistingData(true);
				}
			}

			// maxCryptoLoggedOut
			else {
				// Logged out: the same cache rule applies before the password is considered.
				if (this.isControllerCacheNotAvailableForMaxCryptoOperations() == true) {
					this.setDisablePreserveExistingData(true);
				}

				// A typed password survives the clearing above only with an operation selected, so
				// it makes the change valid.
				if (this.getLoginPassword().isEmpty() == false) {
					this.setMaxCryptoTabPropertiesModified(true);
				} else if (this.isEncodeData() == true) {
					// Encode without a password is a violation that keeps OK disabled until a
					// password is typed or encode is cleared.
					this.setValidationViolated(true);
				} else {
					this.setDisablePreserveExistingData(true);
					this.setPreserveData(false);
					this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
					this.setErrorMessage(false);
				}
			}
		}

		// Crypto logical
		else {

			// maxCryptoLoggedIn
			if (isMaxCryptoLoggedIn() == true) {

				// Encrypted volume, logged in: rekey is a valid change by itself and clears any
				// volatile-key choice.
				if (this.isReKey() == true) {
					this.setVolatileKeyOperation(false);
					this.setHelpText(MaxviewUtil.getMsgNls().getString("reKeyLogicalHelpText"));
					this.setErrorMessage(true);
					this.setMaxCryptoTabPropertiesModified(true);
				} else if (this.isVolatileKeyOperation() == true) {
					this.setReKey(false);
					this.setHelpText(MaxviewUtil.getMsgNls().getString("volatileKeyWarningMessage"));
					this.setErrorMessage(true);
				    // A volatile-key operation counts as a change only when either key setting
				    // differs, ignoring case, from the helper's.
				    if(((!this.getVolatileKey().equalsIgnoreCase(ldiskHelper.getVolatileKey()))|| (!this.getVolatileKeyWithBackup().equalsIgnoreCase(ldiskHelper.getVolatileKeyWithBackup())))){
					    this.setMaxCryptoTabPropertiesModified(true);
				    }
				}else {
					this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
					this.setErrorMessage(false);
				} 
			}
			// maxCryptoLoggedOut
			else {
				// Logged out with a password: same outcomes as logged in; the password itself is
				// checked later by the operation call.
				if (this.getLoginPassword().isEmpty() == false) {

					if (this.isReKey() == true) {
						this.setHelpText(MaxviewUtil.getMsgNls().getString("reKeyLogicalHelpText"));
						this.setErrorMessage(true);
						this.setMaxCryptoTabPropertiesModified(true);
						this.setVolatileKeyOperation(false);
					} else if (this.isVolatileKeyOperation() == true) {
						this.setReKey(false);
						this.setHelpText(MaxviewUtil.getMsgNls().getString("volatileKeyWarningMessage"));
						this.setErrorMessage(true);
					     if(((!this.getVolatileKey().equalsIgnoreCase(ldiskHelper.getVolatileKey()))|| (!this.getVolatileKeyWithBackup().equalsIgnoreCase(ldiskHelper.getVolatileKeyWithBackup())))){
					        this.setMaxCryptoTabPropertiesModified(true);
				          }
					}
				} else {
					// Logged out without a password: rekey or a volatile-key operation is a
					// violation. Example: volatile key checked, no password, so validationViolated
					// is true and OK stays disabled.
					if (this.isReKey() == true) {
						this.setVolatileKeyOperation(false);
						this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
					    this.setErrorMessage(false);
					    this.setValidationViolated(true);
				    }else if (this.isVolatileKeyOperation() == true) {
						this.setReKey(false);
						this.setHelpText(MaxviewUtil.getMsgNls().getString("volatileKeyWarningMessage"));
						this.setErrorMessage(true);
						this.setValidationViolated(true);
					}
					else {
						this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
						this.setErrorMessage(false);
						
					}
				}
			}
		}

		// Disable OK button conditions
		if (this.isGeneralTabPropertiesModified() == false && this.isMaxCryptoTabPropertiesModified() == false
				|| this.isValidationViolated() == true) {
			// Same rule as the general tab, so the final button state reflects both tabs whichever
			// handler ran last.
			this.setDisableOKButton(true);
		} else {
			this.setDisableOKButton(false);
		}

	}    

    /**
     * Applies the dialog: validates, works out the maxCache change flag, sends the property change
     * for the raid object, then runs at most one encryption operation and collects every result.
     * The status dialog reports success, or each failure's return-code text.
     */
    public void setPropertiesVD(){
    	try {
    		// A failed validation returns without touching the device; validateInputs has already
    		// set the error text and callback flag.
    		if (this.validateInputs()) {    	    	

    			final LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) node.getData()).getHelper();
    			final ServerCommunicator communicator = ServerCommunicator.getInstance();
    			CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive)ldiskHelper.getDrive();
    	        // With smartArrayController false, maxCacheWriteCacheAndPolicyChanged is cleared
    	        // only when the policy differs from the helper's while the write-cache string
    	        // matches; any other combination sets it. Both helper values must be non-null or
    	        // the flag keeps its previous value.
    	        if (!isSmartArrayController()) {
    	            if ((ldiskHelper.getMaxCacheWriteCachePolicy()) != null && (ldiskHelper.getMaxCacheWriteCacheStr()) != null) {
    	                if (!(ldiskHelper.getMaxCacheWriteCachePolicy().equals(this.getMaxCacheWriteCachePolicy()))
    	                        && ldiskHelper.getMaxCacheWriteCacheStr().equals(this.getMaxCacheWriteCacheStr())) {
    	                    this.setMaxCacheWriteCacheAndPolicyChanged(false);
    	                } else {
    	                    this.setMaxCacheWriteCacheAndPolicyChanged(true);
    	                }
    	            }
    	        } else {
    	            // With smartArrayController set the flag is cleared when the maxCache tab is
    	            // disabled or the policy is unchanged, and set otherwise; a null helper policy
    	            // leaves it untouched.
    	            if (ldiskHelper.getMaxCachePolicyStr() != null) {
    	                if (this.isDisableMaxCacheTab()) {
    	                    this.setMaxCacheWriteCacheAndPolicyChanged(false);
    	                } else if (ldiskHelper.getMaxCachePolicyStr().equals(this.getMaxCacheWritePolicy())) { //switch to default value if max write cache setting was not modified
    	                   this.setMaxCacheWriteCacheAndPolicyChanged(false);
    	                } else {
    	                    this.setMaxCacheWriteCacheAndPolicyChanged(true);
    	                }
    	                // For drives accelerated by maxCache, a Failed associated maxCache device
    	                // clears the flag afterwards, overriding the change detected above.
    	                if (ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")){
    	                    CcodeLogicalDrive maxCacheCcodeLogicalDrive = ccodeLogicalDrive.getAssociatedMaxCacheDevice(ccodeLogicalDrive);
    	                    if ((maxCacheCcodeLogicalDrive != null) && (maxCacheCcodeLogicalDrive.getDisplayState().equalsIgnoreCase("Failed"))){ 
    	                        // do not change the maxCache policy of a failed maxCache device
    	                        this.setMaxCacheWriteCacheAndPolicyChanged(false);
    	                     } 
                        }
    	            }
    	        }
    			//assign values to the Raidobject instance and call the proxy accordingly..
    			ArrayList<StorRet> retValues = communicator.setPropertiesVD((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
    			// Placeholder result that is replaced by each operation called below.
    			StorRet retVal = new StorRet(0);
				// Decides later whether the status dialog requests a configuration refresh.
				boolean isMaxCryptoOperation = false;				
				
				// Capability 222 with an active encryption login: the operation calls take no role
				// or password. Rekey wins over volatile key, and encoding applies only to a drive
				// not marked encrypted.
				if(ccodeLogicalDrive.getAdapter().supports(222) && isMaxCryptoLoggedIn() ) {
					//maxCrypto logged in
					if(isLogicalEncrypted() && isReKey()) {
						// Each operation's result is appended to the list so the failure loop
						// below covers it with the property results.
						isMaxCryptoOperation = true;
						retVal = communicator.encryptionRekeyLogicalDrive(ccodeLogicalDrive.getAdapter(), (ccodeLogicalDrive.getAdapter()).getID(),ccodeLogicalDrive.getArrayID(),ccodeLogicalDrive.getID());
						if(retValues.add(retVal)) {
							LOGGER.trace("Added the element");
						}
					}else if(isLogicalEncrypted() && isVolatileKeyOperation()) {
						isMaxCryptoOperation = true;
						retVal = communicator.maxCryptoLogicalDeviceVolatileKeyOperation(ccodeLogicalDrive.getAdapter(),this.getVolatileKey(),this.getVolatileKeyWithBackup(),ccodeLogicalDrive.getID());
						if(retValues.add(retVal)) {
							LOGGER.trace("Added the element");
						}
					}else if(isLogicalEncrypted() == false && isEncodeData()) {
					    isMaxCryptoOperation = true; 
						retVal = communicator.encryptionEncodeLogicalDrive((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
						if(retValues.add(retVal)) {
							LOGGER.trace("Added the element");
						}
					}
				}else if(ccodeLogicalDrive.getAdapter().supports(222) && isMaxCryptoLoggedIn() == false  ) {
					//maxCrypto logged out
					// with password
					if((isReKey() || isEncodeData() || isVolatileKeyOperation()) && this.getLoginPassword().isEmpty() == false) {					
						// Role codes for the password-based calls: "Crypto" gives 0, "User" gives
						// 1 and any other login role gives 2. Example: role "user" (any case)
						// gives 1.
						int role = 0;
						// Reached only when an operation is selected and a password is typed;
						// without a password no encryption call is made at all.
						if(this.getLoginRole().equalsIgnoreCase("Crypto")) {
							role = 0;
						}else if(this.getLoginRole().equalsIgnoreCase("User")) {
							role = 1;
						}else {
							role = 2;
						}
						// Same choice as when logged in, but each call also carries the role code
						// and the typed password.
						if(isLogicalEncrypted() && isReKey()) {
							isMaxCryptoOperation = true;
							retVal = communicator.encryptionRekeyLogicalDrive(ccodeLogicalDrive.getAdapter(), (ccodeLogicalDrive.getAdapter()).getID(),ccodeLogicalDrive.getArrayID(),ccodeLogicalDrive.getID(),role,this.getLoginPassword());
							if(retValues.add(retVal)) {
								LOGGER.trace("Added the element");
							}
						}else if(isLogicalEncrypted() && isVolatileKeyOperation()) {
							isMaxCryptoOperation = true;
							retVal = communicator.maxCryptoLogicalDeviceVolatileKeyOperation(ccodeLogicalDrive.getAdapter(),this.getVolatileKey(),this.getVolatileKeyWithBackup(),ccodeLogicalDrive.getID(),role,this.getLoginPassword());
							if(retValues.add(retVal)) {
								LOGGER.trace("Added the element");
							}
						}else if(isLogicalEncrypted() == false && isEncodeData()) {
						     isMaxCryptoOperation = true;
							 retVal = communicator.encryptionEncodeLogicalDrive((RaidObject) ((MaxViewNode) node.getData()).getRaidObject(), role, this.getLoginPassword());
							if(retValues.add(retVal)) {
								LOGGER.trace("Added the element");
							}
						}
						// without password no need to call encryption related code
					} 

				}

    			// failure marks any unsuccessful result; statusText joins their return-code
    			// strings separated by blank lines; multipleFailure counts them to size the
    			// message area.
    			boolean failure = false;
    			String statusText = "";
    			int multipleFailure = 0;
    			// An empty result list leaves failure false and reports success.
    			for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
    				final StorRet ret = retValues.get(retunValueItr);
    				// Each failure is also logged with its operation name and loggable return-code
    				// text.
    				if(!ret.isSuccessful()) {
    					failure = true;
    	                if (!ret.isSuccessful()) {
    	                    statusText = statusText + ret.getCcodeReturnCodeString() + "\r\n\r\n";
    	                    LOGGER.info("set properties VD" + ret.getOperationName() + ": " + ret.getCcodeReturnCodeStringForLog());
                            multipleFailure = Math.addExact(multipleFailure, 1);

    	                } else {
    	                    statusText = statusText + ret.getOperationName() + ": " + ret.getCcodeReturnCodeString() + "\r\n\r\n";
    	                    LOGGER.info("set properties VD" + ret.getOperationName() + ": " + ret.getCcodeReturnCodeStringForLog());
                            multipleFailure = Math.addExact(multipleFailure, 1);

    	                }
    				}    				
    			}
    			// The same localized word is the status dialog's title and, in sentence case, the
    			// start of the result message.
    			String setProperties = MaxviewUtil.getMsgNls().getString("setProperties");
    			String setPropertiesStatusDlgTxt =MaxviewUtil.convertStringToSentenceCase(setProperties);   			
    			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
    			// On success an encryption operation asks for a configuration change; a
    			// property-only change shows the dialog without refreshing the configuration.
    			if(!failure) {
    				statusDialogBean.setStatusDialog("../resource/images/vd_set.png", setProperties, this.deviceIcon, this.deviceType, setPropertiesStatusDlgTxt + " operation successful");  		    		   
				    // isMaxCryptoOperation is true only when one of the encryption branches above
				    // ran.
				    if (isMaxCryptoOperation) {
			            statusDialogBean.setConfigChange(true);
		            } else {
		                statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(true);
		            }    
    			}else {
    				 
    			    statusDialogBean.setStatusDialog("../resource/images/vd_set.png", setProperties, this.deviceIcon, this.deviceType, setPropertiesStatusDlgTxt + " operation failed");
    				// The optional text area grows with the failure count: 50px for one, 100px for
    				// two and 136px for three or more.
    				if(multipleFailure == 1) {
    					statusDialogBean.setStatusMessageOptionalPart(statusText, "50px");
    				}else if(multipleFailure == 2) {
    					statusDialogBean.setStatusMessageOptionalPart(statusText, "100px");
    				}else {
    					statusDialogBean.setStatusMessageOptionalPart(statusText, "136px");
    				}
    			} 
    		}
			
		} catch (MissingResourceException e) {
			// This error is specifically for missing keys in the property file
			LOGGER.error(e);
		}

    }

  //==================get functions===================//


  
    public String getDeviceIcon() {
        return deviceIcon;
    }

    
    public String getDeviceType() {
        return deviceType;
    }
   
    public String getOptId() {
        return optId;
    }

	public String getReadCacheStr() {
        return  readCacheStr;
    }

    
    /**
     * Maps a progress opcode to the localized task name used in "task in progress" warnings.
     * Opcodes 10, 11 and 22 share the rebuilding text; any opcode not listed falls back to the
     * generic "task" text.
     */
    private String getTaskName(final int opCode) {

        switch (opCode) {
            case 10:
            case 11:
            case 22:
                return MaxviewUtil.getMsgNls().getString("rebuilding");

            case 1:
                return MaxviewUtil.getMsgNls().getString("clearZeroInit");

            case -52:
                return MaxviewUtil.getMsgNls().getString("maxCacheCoherency");

            case -53:
                return MaxviewUtil.getMsgNls().getString("maxCacheFlush");

            case 5:
                return MaxviewUtil.getMsgNls().getString("verify");

            case 15:
                return MaxviewUtil.getMsgNls().getString("buildVerify");

            case -69:
                return MaxviewUtil.getMsgNls().getString("reconfiguring");

            default:
                return MaxviewUtil.getMsgNls().getString("task");
        }

    }

    
   //============ getter functions for dialog component===================//


    
    public String getHelpText() {
        return helpText;
    }

    
    /**
     * Returns the name trimmed, so every length, emptiness and comparison check sees the trimmed
     * value; "  LD1 " is read as "LD1". A null name throws NullPointerException.
     */
    public String getLdiskName() {
        return ldiskName.trim();
    }

    
    public String getPowerOffTimer() {
        return powerOffTimer;
    }

    
    public String getPowerSettingsStr() {
        return powerSettingsStr;
    }

    
    public String getSlowTimer() {
        return slowTimer;
    }

    
    public String getVerifyTimer() {
        return verifyTimer;
    }

    
    public String getBootableStr() {
        return bootableStr;
    }

    
    public int getSelectedIndex() {
        return selectedIndex;
    }

    
    public String getWriteCacheStr() {
        return writeCacheStr;
    }
    
    public String getWriteBackWithBatteryBackUp() {
        return writeBackWithBatteryBackUp;
    }

    
    public String getWarningIcon() {
        return warningIcon;
    }

    
    public String getContextHelpURLName() {
        return contextHelpURLName;
    }
    
    
    //===================set functions for dialog component====================//
    
    public String getBootVolumeStr() {
        return bootVolumeStr;
    }

    
    /**
     * Setting null first and then assigning a non-null argument ends the same as a plain
     * assignment; the other String setters in this class follow the same shape.
     */
    public void setBootVolumeStr(String bootVolumeStr) {
        this.bootVolumeStr = null;
        if (bootVolumeStr != null) {
            this.bootVolumeStr = bootVolumeStr;
        }
    }
    
    
    public void setMaxCacheWriteCacheStr(String maxCacheWriteCacheStr) {
        this.maxCacheWriteCacheStr = null;
        if (maxCacheWriteCacheStr != null) {
            this.maxCacheWriteCacheStr = maxCacheWriteCacheStr;
        }
    }

    
    public String getMaxCacheWriteCacheStr() {
        return maxCacheWriteCacheStr;
    }
    
    public void setMaxCachePolicyStr(String maxCachePolicyStr) {
        this.maxCachePolicyStr = null;
        if (maxCachePolicyStr != null) {
            this.maxCachePolicyStr = maxCachePolicyStr;
        }
    }
    
    public String getMaxCachePolicyStr() {
        return maxCachePolicyStr;
    }
    
    public void setDeviceType(String deviceType) {
        this.deviceType = null;
        if (deviceType != null) {
            this.deviceType = deviceType;
        }
    }

    
    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = null;
        if (deviceIcon != null) {
            this.deviceIcon = deviceIcon;
        }
    }

    
    public boolean isDisabled() {
        return disabled;
    }

    
    public void setDisabled(boolean disabled) {
        // Assigning only when the value differs ends the same as assigning unconditionally; the
        // boolean setters repeat this shape.
        if (this.disabled != disabled) {
            this.disabled = disabled;
        }
    }

    
    public void setOptId(String optId) {
        this.optId = null;
        if (optId != null) {
            this.optId = optId;
        }
    }

   
    public void setBootableStr(String bootableStr) {
        this.bootableStr = null;
        if (bootableStr != null) {
            this.bootableStr = bootableStr;
        }
    }

    
    public void setPowerSettingsStr(String powerSettingsStr) {
        this.powerSettingsStr = null;
        if (powerSettingsStr != null) {
            this.powerSettingsStr = powerSettingsStr;
        }
    }

    
    public void setPowerOffTimer(String powerOffTimer) {
        this.powerOffTimer = null;
        if (powerOffTimer != null) {
            this.powerOffTimer = powerOffTimer;
        }
    }

    
    public void setSlowTimer(String slowTimer) {
        this.slowTimer = null;
        if (slowTimer != null) {
            this.slowTimer = slowTimer;
        }
    }

    
    public void setVerifyTimer(String verifyTimer) {
        this.verifyTimer = null;
        if (verifyTimer != null) {
            this.verifyTimer = verifyTimer;
        }
    }

    
    /**
     * The field is updated only on change, but the template bean is told on every call so the
     * displayed button always matches the last request.
     */
    public void setDisableOKButton(boolean disableOKButton) {
        if(this.disableOKButton != disableOKButton) {
        	this.disableOKButton = disableOKButton;
        }        
        // Requires init to have set dlgTemplateBean.
        this.dlgTemplateBean.setDisableOperationBtn(disableOKButton);
    }

    
    /**
     * The text is forwarded to the template bean as given, null included; the dialog template
     * shows it, not this bean's own getter.
     */
    public void setHelpText(String helpText) {
        this.helpText = null;
        if (helpText != null) {
            this.helpText = helpText;
        }
        this.dlgTemplateBean.setHelpText(helpText);
    }

    
    public boolean isErrorMessage() {
        return errorMessage;
    }

    
    /**
     * Forwarded on every call so the template's message styling follows the last handler that ran.
     */
    public void setErrorMessage(boolean errorMessage) {
        if (this.errorMessage != errorMessage) {
            this.errorMessage = errorMessage;
        }
        this.dlgTemplateBean.setErrorMessage(errorMessage);
    }

    
    public void setLdiskName(String ldiskName) {
        this.ldiskName = null;
        if (ldiskName != null) {
            this.ldiskName = ldiskName;
        }
    }

    
    public void setReadCacheStr(String readCacheStr) {
        this.readCacheStr = null;
        if (readCacheStr != null) {
            this.readCacheStr = readCacheStr;
        }
    }

   
    public void setWriteCacheStr(String writeCacheStr) {
        this.writeCacheStr = null;
        if (writeCacheStr != null) {
            this.writeCacheStr = writeCacheStr;
        }
    }
    
    
    public void setWriteBackWithBatteryBackUp(String writeBackWithBatteryBackUp) {
        this.writeBackWithBatteryBackUp = null;
        if (writeBackWithBatteryBackUp != null) {
            this.writeBackWithBatteryBackUp = writeBackWithBatteryBackUp;
        }
        
    }

    
    public void setSelectedIndex(int selectedIndex) {
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }

    
    public void setWarningIcon(String warningIcon) {
        this.warningIcon = null;
        if (warningIcon != null) {
            this.warningIcon = warningIcon;
        }
    }

    
    /**
     * Also registers the value as the template's context help, which onTabChange later replaces
     * per tab.
     */
    public void setContextHelpURLName(String contextHelpURLName) {
        this.contextHelpURLName = null;
        if (contextHelpURLName != null) {
            this.contextHelpURLName = contextHelpURLName;
        }
        this.dlgTemplateBean.setContextHelp(contextHelpURLName);
        
    }

    
    public boolean isDisableReadCacheOpt() {
        return disableReadCacheOpt;
    }

    
    public void setDisableReadCacheOpt(boolean disableReadCacheOpt) {
        if (this.disableReadCacheOpt != disableReadCacheOpt) {
            this.disableReadCacheOpt = disableReadCacheOpt;
        }
    }

    
    public boolean isDisablePowerMgt() {
        return disablePowerMgt;
    }

    
    public boolean isDisablePowerOption() {
        return disablePowerOption;
    }

    
    public void setDisablePowerOption(boolean disablePowerOption) {
        if (this.disablePowerOption != disablePowerOption) {
            this.disablePowerOption = disablePowerOption;
        }
    }

    
    public boolean isShowWarning() {
        return showWarning;
    }

    
    public void setShowWarning(boolean warning) {
        if (showWarning != warning) {
            showWarning = warning;
        }
    }

    
    public boolean isDisableWriteCacheOpt() {
        return disableWriteCacheOpt;
    }

    /**
     * @param disableWriteCacheOpt the disableWriteCacheOpt to set
     */
    public void setDisableWriteCacheOpt(boolean disableWriteCacheOpt) {
        if (this.disableWriteCacheOpt != disableWriteCacheOpt) {
            this.disableWriteCacheOpt = disableWriteCacheOpt;
        }
        
    }

    
    public boolean isDisableMaxCaheOpt() {
        return disableMaxCaheOpt;
    }

    
    public void setDisableMaxCaheOpt(boolean disableMaxCaheOpt) {
        if (this.disableMaxCaheOpt != disableMaxCaheOpt) {
            this.disableMaxCaheOpt = disableMaxCaheOpt;
        }
    }

    
    public boolean isDisableMaxCaheWriteCacheOpt() {
        return disableMaxCaheWriteCacheOpt;
    }

    
    public void setDisableMaxCaheWriteCacheOpt(boolean disableMaxCaheWriteCacheOpt) {
        if (this.disableMaxCaheWriteCacheOpt != disableMaxCaheWriteCacheOpt) {
            this.disableMaxCaheWriteCacheOpt = disableMaxCaheWriteCacheOpt;
        }
    }

    
    public boolean isDisableOnBuildInProgress() {
        return disableOnBuildInProgress;
    }

    
    public void setDisableOnBuildInProgress(boolean disableOnBuildInProgress) {
        if (this.disableOnBuildInProgress != disableOnBuildInProgress) {
            this.disableOnBuildInProgress = disableOnBuildInProgress;
        }
    }

    
    public boolean isDisablePowerManagementTab() {
        return disablePowerManagementTab;
    }

    
    public void setDisablePowerManagementTab(boolean disablePowerManagementTab) {
        if (this.disablePowerManagementTab != disablePowerManagementTab) {
            this.disablePowerManagementTab = disablePowerManagementTab;
        }
    }

    
    public boolean isDisableMaxCacheTab() {
        return disableMaxCacheTab;
    }

    
    public void setDisableMaxCacheTab(boolean disableMaxCacheTab) {
        if (this.disableMaxCacheTab != disableMaxCacheTab) {
            this.disableMaxCacheTab = disableMaxCacheTab;
        }
    }

    
    public boolean isDisableOKButton() {
        return disableOKButton;
    }

    
    public boolean isCachingSupported() {
        return cachingSupported;
    }

    
    public void setCachingSupported(boolean cachingSupported) {
        if (this.cachingSupported != cachingSupported) {
            this.cachingSupported = cachingSupported;
        }
    }

    
    public boolean isReadCacheSupported() {
        return readCacheSupported;
    }

    
    public boolean isWriteCacheSupported() {
        return writeCacheSupported;
    }

    
    public void setReadCacheSupported(boolean readCacheSupported) {
        if (this.readCacheSupported != readCacheSupported) {
            this.readCacheSupported = readCacheSupported;
        }
    }

    
    public void setWriteCacheSupported(boolean writeCacheSupported) {
        if (this.writeCacheSupported != writeCacheSupported) {
            this.writeCacheSupported = writeCacheSupported;
        }
    }

    
    public boolean isSmartArrayController() {
        return smartArrayController;
    }

    
    public void setSmartArrayController(boolean smartArrayController) {
        if (this.smartArrayController != smartArrayController) {
            this.smartArrayController = smartArrayController;
        }
    }

    
    public boolean isRpiInProgress() {
        return rpiInProgress;
    }

    
    public void setRpiInProgress(boolean rpiInProgress) {
        if (this.rpiInProgress != rpiInProgress) {
            this.rpiInProgress = rpiInProgress;
        }
    }

    
    public boolean isDisableBootVolume() {
        return disableBootVolume;
    }

    
    public void setDisableBootVolume(boolean disableBootVolume) {
        if (this.disableBootVolume != disableBootVolume) {
            this.disableBootVolume = disableBootVolume;
        }
    }

    
    public boolean isRenderSplitMirrorInfoIcon() {
        return renderSplitMirrorInfoIcon;
    }
 
    
    public void setRenderSplitMirrorInfoIcon(boolean renderSplitMirrorInfoIcon) {
        if (this.renderSplitMirrorInfoIcon != renderSplitMirrorInfoIcon) {
            this.renderSplitMirrorInfoIcon = renderSplitMirrorInfoIcon;
        }
    }

    
    public boolean isMaxCacheSupported() {
        return maxCacheSupported;
    }

    
    public void setMaxCacheSupported(boolean maxCacheSupported) {
        if (this.maxCacheSupported != maxCacheSupported) {
            this.maxCacheSupported = maxCacheSupported;
        }
    }

    
    public String getMaxCacheReadCacheStr() {
        return maxCacheReadCacheStr;
    }

    
    public void setMaxCacheReadCacheStr(String maxCacheReadCacheStr) {
        this.maxCacheReadCacheStr = null;
        if (maxCacheReadCacheStr != null) {
            this.maxCacheReadCacheStr = maxCacheReadCacheStr;
        }
    }
    
   
    
    public String getMaxCacheWritePolicy() {
        return maxCacheWritePolicy;
    }

    
    public void setMaxCacheWritePolicy(String maxCacheWritePolicy) {
        this.maxCacheWritePolicy = null;
        if (maxCacheWritePolicy != null) {
            this.maxCacheWritePolicy = maxCacheWritePolicy;
        }
    }

    
    public boolean isEncodeData() {
        return encodeData;
    }
    
    public void setEncodeData(boolean encodeData) {
        if (this.encodeData != encodeData) {
            this.encodeData = encodeData;
        }
    }

    
    public boolean isDisableEncodeData() {
        return disableEncodeData;
    }

    
    public boolean isPreserveData() {
        return preserveData;
    }

    
    public String getDisablePreserveData() {
        return disablePreserveData;
    }

    
    public void setPreserveData(boolean preserveData) {
        if (this.preserveData != preserveData) {
            this.preserveData = preserveData;
        }
    }

    
    public void setDisablePreserveData(String disablePreserveData) {
        this.disablePreserveData = null;
        if (disablePreserveData != null) {
            this.disablePreserveData = disablePreserveData;
        }
    }

    
    public void setDisableEncodeData(boolean disableEncodeData) {
        if (this.disableEncodeData != disableEncodeData) {
            this.disableEncodeData = disableEncodeData;
        }
    }
    
    
    public void setEncodeDataChanged(boolean encodeDataChanged) {
    	if (this.encodeDataChanged != encodeDataChanged) {
    		this.encodeDataChanged = encodeDataChanged;
        }
    }
 
    
    public boolean isEncodeDataChanged() {
        return encodeDataChanged;
    }

    
    public boolean isControllerEncryptionSupport() {
        return controllerEncryptionSupport;
    }
    
    
    public void setControllerEncryptionSupport(boolean controllerEncryptionSupport) {
        if (this.controllerEncryptionSupport != controllerEncryptionSupport) {
            this.controllerEncryptionSupport = controllerEncryptionSupport;
        }
    }

    
    public String getMaxCacheWriteCachePolicy() {
        return maxCacheWriteCachePolicy;
    }
    
    
    public void setMaxCacheWriteCachePolicy(String maxCacheWriteCachePolicy) {
        this.maxCacheWriteCachePolicy = null;
        if (maxCacheWriteCachePolicy != null) {
            this.maxCacheWriteCachePolicy = maxCacheWriteCachePolicy;
        }
    }

    
    public boolean isDisableMaxCacheWriteCachePolicy() {
        return disableMaxCacheWriteCachePolicy;
    }

    
    public void setDisableMaxCacheWriteCachePolicy(boolean disableMaxCacheWriteCachePolicy) {
        if (this.disableMaxCacheWriteCachePolicy != disableMaxCacheWriteCachePolicy) {
            this.disableMaxCacheWriteCachePolicy = disableMaxCacheWriteCachePolicy;
        }
    }

    
    public boolean isMaxCacheWriteCacheAndPolicyChanged() {
        return maxCacheWriteCacheAndPolicyChanged;
    }

    
    public void setMaxCacheWriteCacheAndPolicyChanged(boolean maxCacheWriteCacheAndPolicyChanged) {
        if (this.maxCacheWriteCacheAndPolicyChanged != maxCacheWriteCacheAndPolicyChanged) {
            this.maxCacheWriteCacheAndPolicyChanged = maxCacheWriteCacheAndPolicyChanged;
        }
    }

    
    /**
     * Getter with side effects: it re-reads the selected tree node into node, decides whether the
     * encryption tab must be disabled, stores a reason for the rules that disable it, and returns
     * the stored flag. A locked controller returns at once; conditions 3 and 4 below run after all
     * other rules and can only set the flag to true.
     */
    public boolean isEncryptionLogin() {

        // Re-reading the selection here means this result always follows the tree, even if the
        // node captured by init has since changed.
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        final LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) node
                .getData()).getHelper();
        LogicalDrive drive = ldiskHelper.getDrive();
        CcodeLogicalDrive associatedMaxCacheDevice = ((CcodeLogicalDrive)drive).getAssociatedMaxCacheDevice((CcodeLogicalDrive) drive);
        // Cast before any check, so a non-Ccode adapter throws ClassCastException from this
        // getter.
        CcodeAdapter adapter = ((CcodeAdapter) drive.getAdapter());
        
        // Case 1: Controller locked condition
 		 if (adapter.isEncryptionControllerLocked()) {
 		     // Locked controller: disabled with its own reason, and no later rule runs.
 		     this.setEncryptionLogin(true);
 			 this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabControllerLockedDisabledReason"));
 			 LOGGER.info("Logical set properties maxCrypto tab is disabled due to controller locked state");
 			 return this.encryptionLogin;
 		 }
 		// Condition 1 : When device type is Data
 		if (((CcodeLogicalDrive) drive).getDriveType().equalsIgnoreCase("Data") == true) {

 			// Condition 1.1: encryption toggle setting is enabled
 			if (adapter.getEnryptionToggleSettingValue() == 1) {

 				// Condition 1.1.3: When logical device state is 3
 				if (drive.getState() == 3) {
 					//Condition 1.1.3.1 Battery backup status is OK
 					 if (adapter.isOverallBatteryBackupOk()) {
 					 	// Starts disabled; a controller-cache status other than 0, 1, 2 or 3 keeps
 					 	// it disabled without storing a reason here.
 					 	boolean isMaxCryptoTabDisabled = true;
 					 	// Condition 1.1.3.1.1: Controller cache status is OK or not configured
 						if (adapter.getCacheStatus() == 1  || adapter.getCacheStatus() ==  0) {
 							// Cache status 1 or 0: the decision depends on the drive's signature,
 							// its array's keys and the state of its maxCache device.
 							isMaxCryptoTabDisabled = isMaxcryptoTabDisabledWhenControllerCacheIsOkOrNotConfigured((CcodeLogicalDrive)drive, associatedMaxCacheDevice);

 						//Condition 1.1.3.1.2 Controller Cache status is failed or Data Locked
 						}else if (adapter.getCacheStatus() == 3 || adapter.getCacheStatus() == 2) {
 							// Cache status 3 or 2: the stricter helper, which disables the tab for
 							// any encrypted volume.
 							isMaxCryptoTabDisabled = isMaxcryptoTabDisabledWhenControllerCacheIsNotOK((CcodeLogicalDrive)drive, associatedMaxCacheDevice);
 						}
 						// The helper's result becomes the stored flag, so the tab can be enabled
 						// by this path.
 						this.setEncryptionLogin(isMaxCryptoTabDisabled);
 					//Condition 1.1.3.2 Battery status is Not OK
 					} else if (!adapter.isOverallBatteryBackupOk()) {
 						// Battery backup not OK: the tab starts disabled and is enabled only by
 						// one of the helper calls below.
 						boolean isMaxCryptoTabDisabled = true;
						// With capability 270 and an array in transformation, cache statuses other
						// than 4, 0 and 1 store the transformation reason; statuses 4, 0 and 1
						// keep the initial disabled value without a new reason.
						if(adapter.supports(270)){
							int cacheStatus = (((CcodeAdapter) drive.getAdapter()).getCacheStatus());
							// Without a transformation in progress, the same rules as for a
							// healthy cache apply.
							if(adapter.isControllerHasAnArrayInTransformation()){
						 		if(cacheStatus !=4 && cacheStatus !=0 && cacheStatus !=1) {
						 			isMaxCryptoTabDisabled = true;
						 			this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabArrayTransformDisabledReason"));
						 		}
						 	}else {
						 		isMaxCryptoTabDisabled = isMaxcryptoTabDisabledWhenControllerCacheIsOkOrNotConfigured((CcodeLogicalDrive)drive, associatedMaxCacheDevice);
						 	}
						}else if (adapter.getTransformationCacheSize() != 0) {
							// Without capability 270, a non-zero transformation cache size lets
							// the healthy-cache rules decide; a size of 0 keeps the tab disabled.
							isMaxCryptoTabDisabled = isMaxcryptoTabDisabledWhenControllerCacheIsOkOrNotConfigured((CcodeLogicalDrive)drive, associatedMaxCacheDevice);
						}						
						this.setEncryptionLogin(isMaxCryptoTabDisabled);
 					//Condition 1.1.3.3 any other battery status
 					} else {
 						this.setEncryptionLogin(true);
 						int cacheStatus = (((CcodeAdapter) drive.getAdapter()).getCacheStatus());
 						String[] cacheStatusArray = new String[1];
 						cacheStatusArray[0] = ((cacheStatus >= 0) ? MaxviewUtil.getControllerCacheStatusInString(cacheStatus) : "Not Applicable");
 						this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls("ldSetPropertiesmaxCryptoTabControllerCacheDisabledReason", cacheStatusArray));
 						LOGGER.info("Logical set properties maxCrypto tab is disabled due to Controller cache status is " + adapter.getCacheStatus());
 					}
 				}
 				// Condition 1.1.4 : any other logical device state
 				else {
 					// Any logical state other than 3 disables the tab, naming the drive's status
 					// in lowercase in the reason.
 					this.setEncryptionLogin(true);
 					String[] args = { ((CcodeLogicalDrive) drive).getSmartArrayLDStatus().toLowerCase() };
 					this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls("ldSetPropertiesmaxCryptoTabDeviceTypeDisabledReason", args));
 					int state = drive.getState();
 					if (state >= 0) {
 						LOGGER.info("Logical set properties maxCrypto tab is disabled due to Logical device status is " + state);
 					} else {
 						LOGGER.error("Cache status is Not Available. Current value of associatedMaxCacheStatus is " + state);
 					}
 				}
 			}
 			//Condition 1.2 Encryption toggle setting is disabled
 			else {
 				// Encryption toggle setting not equal to 1: disabled with the toggle reason.
 				this.setEncryptionLogin(true);
 				this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabEncryptionToggleDisabledReason"));
 				LOGGER.info("Logical set properties maxCrypto tab is disabled due to Encryption toggle setting is disabled");
 			}
 		} 
 		//Condition 2: when device type is not Data
 		else {
 			// Only drives of type "Data" can ever pass the rules above; any other type is
 			// disabled, naming its type.
 			this.setEncryptionLogin(true);
 			String[] args = { ((CcodeLogicalDrive) drive).getDriveType().toLowerCase() };
 			this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls("ldSetPropertiesmaxCryptoTabDeviceTypeDisabledReason", args));
 			LOGGER.info("Logical set properties maxCrypto tab is disabled due to Logical device type is " + ((CcodeLogicalDrive) drive).getDriveType());
 		}
 		
 		//Condition 3 : When logical is in  SED Locked(or)SED Qual In Progress(or)SED Qual Failed status
 		if (((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase("SED Locked") || ((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress")  || ((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")) {
 			 // These SED statuses disable the tab even if the earlier rules enabled it, and their
 			 // reason replaces any earlier one.
 			 this.setEncryptionLogin(true);
 			 String[] args = { ((CcodeLogicalDrive) drive).getSmartArrayLDStatus().toLowerCase() };
 			 this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls("ldSetPropertiesmaxCryptoTabDeviceTypeDisabledReason", args));
 			 LOGGER.info("Logical set properties maxCrypto tab is disabled due to Logical device type is " + ((CcodeLogicalDrive) drive).getSmartArrayLDStatus());
 		}

 		// Condition 4 : When a volatile key backup is in progress
 		if (((CcodeLogicalDrive) drive).isVolatileKeyStatusBackupInProgress() || ((CcodeLogicalDrive) drive).isVolatileKeyStatusBackupAndSetInProgress()) {
 		     // A volatile-key backup in progress also forces the tab disabled, replacing the
 		     // reason once more.
 		     this.setEncryptionLogin(true);
 			 this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabVolatileKeyDisabledReason"));
 			 LOGGER.info("Logical set properties maxCrypto tab is disabled because one or more logical device in the controller is undergoing volatile key backup and set in progress");
 		}
        // The value returned is the field, so the last setEncryptionLogin call above decides it.
        return this.encryptionLogin;
    }

    
    /**
     * Decides whether the encryption tab is disabled when the controller cache status is 3 or 2. A
     * reason is stored for every rule that disables it. The null checks only log and do not stop
     * the method.
     */
    private boolean isMaxcryptoTabDisabledWhenControllerCacheIsNotOK(CcodeLogicalDrive dataLogicalDrive,
            CcodeLogicalDrive associatedMaxCacheDevice) {
        if (dataLogicalDrive == null) {
            LOGGER.trace("dataLogicalDrive is null");
        }
        if (associatedMaxCacheDevice == null) {
            LOGGER.trace("associatedMaxCacheDevice is null");
        }
        // Starts enabled; only the rules below turn it on.
        boolean isMaxCryptoTabDisabled = false;
        // getArray may return null; each use below checks for that.
        CcodeArray ccArray = (CcodeArray) dataLogicalDrive.getArray();
        // encrypted logical while controller cache is failed or data locked
        if (!dataLogicalDrive.isPlainTextVolume() && (((CcodeAdapter) dataLogicalDrive.getAdapter()).getCacheStatus() == 3
                || ((CcodeAdapter) dataLogicalDrive.getAdapter()).getCacheStatus() == 2)) {
            // Its only caller passes cache status 2 or 3, so any encrypted (non-plain-text) volume
            // returns here and the branches below handle plain-text volumes.
            isMaxCryptoTabDisabled = true;
            this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("reKeyOperationForControllerCacheInformationTooltip"));
            return isMaxCryptoTabDisabled;
        }
        // Signature type 65535 opens a series of array and maxCache checks; the value itself is
        // only compared, not interpreted here.
        if (dataLogicalDrive.getSignatureTypeOther() == 65535) {
            // An array holding an encrypted logical device without its key disables the tab before
            // the maxCache checks.
            if (ccArray != null && ccArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
                isMaxCryptoTabDisabled = true;
                this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabEncryptionWithoutKeyDisabledReason"));
            } else if (associatedMaxCacheDevice != null) {
                // An associated maxCache device whose status is not "OK" disables the tab and puts
                // that status in the reason.
                if (!associatedMaxCacheDevice.getSmartArrayLDStatus().equalsIgnoreCase("OK")) {
                    isMaxCryptoTabDisabled = true;
                    String[] args = { associatedMaxCacheDevice.getSmartArrayLDStatus().toLowerCase() };
                    this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls("ldSetPropertiesmaxCryptoTabDeviceTypeDisabledReason", args));
                    LOGGER.info("Logical device set properties maxCrypto tab is disabled because controller has maxCache and no plaintextlogical device");
                } else if (ccArray != null && ccArray.getTransformationStatus().equalsIgnoreCase("True")) {
                    isMaxCryptoTabDisabled = true;
                    this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabArrayTransformDisabledReason"));
                    LOGGER.info("Logical device set properties maxCrypto tab is disabled because array is in transformation");
                } else if (((CcodeAdapter) dataLogicalDrive.getAdapter()).isControllerHasAnArrayInTransformation()) {
                    isMaxCryptoTabDisabled = true;
                    this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabArrayTransformDisabledReason"));
                    LOGGER.info("Logical device set properties maxCrypto tab is disabled because array is in transformation");
                }
            }
        } else if (dataLogicalDrive.isPlainTextVolume() && ccArray != null
                && !ccArray.getTransformationStatus().equalsIgnoreCase("True")) {
            // A plain-text volume on an array that is not transforming is disabled only by a
            // maxCache device whose status is not OK.
            if (associatedMaxCacheDevice != null
                    && !associatedMaxCacheDevice.getSmartArrayLDStatus().equalsIgnoreCase("OK")) {
                isMaxCryptoTabDisabled = true;
                String[] args = { associatedMaxCacheDevice.getSmartArrayLDStatus().toLowerCase() };
                this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls("ldSetPropertiesmaxCryptoTabDeviceTypeDisabledReason", args));
                LOGGER.info("Logical device set properties maxCrypto tab is disabled because controller has maxCache and no plaintextlogical device");
            }
        } else {
            // Remaining cases, such as a null array or a transforming array under a plain-text
            // volume, are disabled with the split-mirror orphan reason.
            isMaxCryptoTabDisabled = true;
            this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabArraySplitMirrorOrphanDisabledReason"));
            LOGGER.info("Logical set properties maxCrypto tab is disabled as the selected logical is an activated split mirrored Orphan Logical");
        }
        return isMaxCryptoTabDisabled;
    }

    
    /**
     * Decides whether the encryption tab is disabled when the controller cache status is 1 or 0,
     * or the battery path sends the drive here. Signature type 65535 and plain-text volumes can be
     * enabled; any other drive is disabled with the split-mirror orphan reason.
     */
    private boolean isMaxcryptoTabDisabledWhenControllerCacheIsOkOrNotConfigured(CcodeLogicalDrive dataLogicalDrive,
            CcodeLogicalDrive associatedMaxCacheDevice) {
        if (dataLogicalDrive == null) {
            LOGGER.trace("dataLogicalDrive is null");
        }
        if (associatedMaxCacheDevice == null) {
            LOGGER.trace("associatedMaxCacheDevice is null");
        }
        CcodeArray ccArray = (CcodeArray) dataLogicalDrive.getArray();
        boolean isMaxCryptoTabDisabled = false;
        // With signature 65535, a keyless encrypted device in the array or an adapter that reports
        // isDisableMaxCryptoTab disables the tab before the maxCache status is checked.
        if (dataLogicalDrive.getSignatureTypeOther() == 65535) {
            if (ccArray != null && ccArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
                isMaxCryptoTabDisabled = true;
                this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabEncryptionWithoutKeyDisabledReason"));
            } else if (((CcodeAdapter) dataLogicalDrive.getAdapter()).isDisableMaxCryptoTab()) {
                // This adapter flag carries the split-mirror, rekey or migration reason.
                isMaxCryptoTabDisabled = true;
                this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabArraySplitMirrorRekeyOrMigrationDisabledReason"));
            } else {
                isMaxCryptoTabDisabled = false;
                // Status is compared ignoring case, so "ok" and "OK" both keep the tab enabled.
                if (associatedMaxCacheDevice != null
                        && !associatedMaxCacheDevice.getSmartArrayLDStatus().equalsIgnoreCase("ok")) {
                    isMaxCryptoTabDisabled = true;
                    String[] args = { associatedMaxCacheDevice.getSmartArrayLDStatus().toLowerCase() };
                    this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls("ldSetPropertiesmaxCryptoTabDeviceTypeDisabledReason", args));
                    LOGGER.info("Logical device set properties maxCrypto tab is disabled because controller has maxCache and no plaintextlogical device");
                }
            }
        } else if (dataLogicalDrive.isPlainTextVolume()) {
            // A plain-text volume stays enabled unless its maxCache device reports a status other
            // than OK.
            isMaxCryptoTabDisabled = false;
            if (associatedMaxCacheDevice != null
                    && !associatedMaxCacheDevice.getSmartArrayLDStatus().equalsIgnoreCase("OK")) {
                isMaxCryptoTabDisabled = true;
                String[] args = { associatedMaxCacheDevice.getSmartArrayLDStatus().toLowerCase() };
                this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls("ldSetPropertiesmaxCryptoTabDeviceTypeDisabledReason", args));
                LOGGER.info("Logical device set properties maxCrypto tab is disabled because controller has maxCache and no plaintextlogical device");
            }
        } else {
            // Reached by any drive that has neither signature 65535 nor a plain-text volume.
            isMaxCryptoTabDisabled = true;
            this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabArraySplitMirrorOrphanDisabledReason"));
            LOGGER.info("Logical set properties maxCrypto tab is disabled as the selected logical is an activated split mirrored Orphan Logical");
        }
        return isMaxCryptoTabDisabled;
    }

    
    public void setEncryptionLogin(boolean encryptionLogin) {
        if (this.encryptionLogin != encryptionLogin) {
            this.encryptionLogin = encryptionLogin;
        }
    }

    
    /**
     * Reads the adapter's login status on every call, so the answer follows the controller rather
     * than this bean. True for "Crypto" or "User" in any case.
     */
    public boolean isMaxCryptoLoggedIn() {

        LogicalDrive logicalDrive = ((LogicalDrive) ((MaxViewNode) node.getData()).getRaidObject());
        CcodeAdapter ccAdapter = (CcodeAdapter) logicalDrive.getAdapter();
        
        // Any other status, including an empty one, counts as logged out.
        if(ccAdapter.getEncryptionLoginStatus().equalsIgnoreCase("Crypto") || ccAdapter.getEncryptionLoginStatus().equalsIgnoreCase("User")) {
        	return true;
        }else {
        	return false;
        }
        
    }

   
    /**
     * Discards the value; the logged-in state is always read from the adapter by
     * isMaxCryptoLoggedIn.
     */
    public void setMaxCryptoLoggedIn(boolean maxCryptoLogedIn) {
    	 
    }
    
    
    public void warningMessage(TabChangeEvent event) {
    }

    
    public void onChange(ValueChangeEvent evt) {
    }

    
    public boolean isDisablePreserveExistingData() {
        return disablePreserveExistingData;
    }

   
    public void setDisablePreserveExistingData(boolean disablePreserveExistingData) {
        if (this.disablePreserveExistingData != disablePreserveExistingData) {
            this.disablePreserveExistingData = disablePreserveExistingData;
        }
    }

    
    public boolean isLogicalEncrypted() {
        return logicalEncrypted;
    }

    
    public void setLogicalEncrypted(boolean logicalEncrypted) {
        if (this.logicalEncrypted != logicalEncrypted) {
            this.logicalEncrypted = logicalEncrypted;
        }
    }
  
    
    public boolean isReKey() {
        return reKey;
    }

    
    public void setReKey(boolean reKey) {
        if (this.reKey != reKey) {
            this.reKey = reKey;
        }
    }

    
    /**
     * Getter with side effects: decides whether the controller-cache information icon applies and
     * stores its tooltip in controllerCacheInformation. The checks run only with
     * smartArrayController set; later matches overwrite the tooltip from earlier ones, so the
     * abnormal-state and failed-drive checks at the end take precedence.
     */
    public boolean isControllerCachingSupported() {
        LDiskHelper ldiskHelper = (LDiskHelper)((MaxViewNode)node.getData()).getHelper();
	    LogicalDrive drive = ldiskHelper.getDrive();
        // Reset on each call; without smartArrayController it is returned as false.
        this.controllerCachingSupported = false;
        CcodeAdapter ccodeAdapter = (CcodeAdapter)drive.getAdapter();
        // The cast on the next line throws ClassCastException when the array is not a CcodeArray.
        if (this.isSmartArrayController()) {
            CcodeArray ccodeArray = (CcodeArray) drive.getArray();
            // A split-mirror primary drive gets its own tooltip first; the SSD checks below may
            // replace it.
            if (((CcodeLogicalDrive) drive).getDriveType().equalsIgnoreCase("Split Mirror Set Primary")) {
                this.controllerCacheInformation = MaxviewUtil.getMsgNls().getString("controllerCacheToolTipForSplitMirrorPrimaryLogical");
                this.controllerCachingSupported = true;
            }
            // Capability 208 with battery backup not OK and no-battery write cache off shows the
            // generic info message, except when the backup power is Disconnected, Hot Removed,
            // Battery Not Connected or Charging.
            if (ccodeAdapter.supports(208) == true && ccodeAdapter.isOverallBatteryBackupOk() == false
                    && ccodeAdapter.getNoBatteryWriteCache() == false) {
                if (!(ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected") || (ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")))) {
                    if (!(ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Battery Not Connected"))) {
                        if (!(ccodeAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Charging"))) {
                            this.controllerCacheInformation = MaxviewUtil.getMsgNls().getString("controllerCachinInfoMessage");
                            this.controllerCachingSupported = true;
                        }
                    }
                }
            } else if (ccodeArray != null && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD") && ccodeArray !=null && ccodeArray.isSSDIOBypass() && !((CcodeLogicalDrive) drive).getDriveType().equalsIgnoreCase("Split Mirror Set Primary")){
                // Otherwise an SSD array with I/O bypass, on a drive that is not a split-mirror
                // primary, shows the bypass tooltip.
                this.controllerCacheInformation = MaxviewUtil.getMsgNls().getString("SSDIOBypassToolTip");
                this.controllerCachingSupported = true;
            }
            // Check whether logical device has an SED status
            if  (((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase("SED Locked"))
            {
                // SED Locked, SED Qual In Progress and SED Qual Failed each fill the same tooltip
                // template with their own localized status word.
                String [] args = new String[1];
                args[0] = MaxviewUtil.getMsgNls().getString("logicalDeviceSEDLockedStatus");                     
                this.controllerCacheInformation = MaxviewUtil.getMsgNls("controllerCacheToolTipForSEDStatusLogical", args);
                this.controllerCachingSupported = true;
            }else if  (((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress"))
            {
                String [] args = new String[1];
                args[0] = MaxviewUtil.getMsgNls().getString("logicalDeviceSEDqualificationProgressStatus");                     
                this.controllerCacheInformation = MaxviewUtil.getMsgNls("controllerCacheToolTipForSEDStatusLogical", args);
                this.controllerCachingSupported = true;
            }else if  (((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed"))
            {
                String [] args = new String[1];
                args[0] = MaxviewUtil.getMsgNls().getString("logicalDeviceSEDqualificationFailedStatus");                     
                this.controllerCacheInformation = MaxviewUtil.getMsgNls("controllerCacheToolTipForSEDStatusLogical", args);
                this.controllerCachingSupported = true;
            } if (ccodeArray !=null && ccodeArray.getArrayInterfaceType().toUpperCase().contains("SSD") && ccodeArray !=null && ccodeArray.isSSDIOBypass()) {
            	// This SSD bypass check runs regardless of the SED result, so it overwrites the
            	// SED tooltip; a split-mirror primary on such an array keeps the split-mirror
            	// text.
            	if (((CcodeLogicalDrive) drive).getDriveType().equalsIgnoreCase("Split Mirror Set Primary")) {
            		this.controllerCacheInformation = MaxviewUtil.getMsgNls().getString("controllerCacheToolTipForSplitMirrorPrimaryLogical");
            		this.controllerCachingSupported = true;
            	}else {
            		this.controllerCacheInformation = MaxviewUtil.getMsgNls().getString("SSDIOBypassToolTip");
                    this.controllerCachingSupported = true;
            	}
            }
            // Checked last: a controller with a logical device in abnormal state shows either the
            // dirty-cache-flush tooltip or the wrongly-replaced-drive tooltip; otherwise a drive
            // in state 2 gets the failed-drive tooltip.
            if(((CcodeAdapter)drive.getAdapter()).isContainsLogicalDeviceInAbnormalState()) {
            	if(((CcodeAdapter)drive.getAdapter()).isDirtyCacheFlushFailures())
            	{
            		this.controllerCacheInformation = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheTooltip");
            	}else
            	{
            		this.controllerCacheInformation = MaxviewUtil.getMsgNls().getString("controllerCacheToolTipForLogicalWronglyReplacedDrive");
            	}
                this.controllerCachingSupported = true;
            }else if(drive.getState() == 2) {
            	this.controllerCacheInformation = MaxviewUtil.getMsgNls().getString("controllerCacheToolTipForFailedLogical");
                this.controllerCachingSupported = true;
            }
        }
        return this.controllerCachingSupported;
    }
    
    /**
     * Decides whether the controller-caching control is shown. It is hidden when write cache is
     * unsupported or there is no node, and shown when the node data, helper or drive are not the
     * expected types. Otherwise it needs a non-null adapter that is neither locked nor holding a
     * logical device in abnormal state.
     */
    public boolean isRenderControllerCaching(){
        // writeCacheSupported is set by init, so this answer depends on init having run.
        if (!this.isWriteCacheSupported()) {
            return false;
        }
        if(node == null) {
        	LOGGER.trace("node is null");
        	return false;
        }    
        final Object nodeData = node.getData();
        // Unexpected node data shows the control rather than hiding it.
        if(!(nodeData instanceof MaxViewNode)) {
        	return true;
        }	
        final Object helper = ((MaxViewNode) nodeData).getHelper();
        	// The instanceof test also covers a null helper, which is what the trace message
        	// reports.
        	if(!(helper instanceof LDiskHelper)) {
        		LOGGER.trace("ldiskHelper is null");
                return true;
        	}
        	LogicalDrive drive = ((LDiskHelper) helper).getDrive();
        	if(!(drive instanceof CcodeLogicalDrive)) {
        		return true;
        	}
        	// A non-Ccode adapter throws ClassCastException here.
        	CcodeAdapter adapter = ((CcodeAdapter) drive.getAdapter());  
    		 // Not rendered when the controller is locked or has a logical device in abnormal state
    		 return adapter != null && !adapter.isEncryptionControllerLocked()
    				 && !adapter.isContainsLogicalDeviceInAbnormalState();
    }
    
    public String getControllerCacheInformation() {
        return controllerCacheInformation;
    }
   
    public void setControllerCacheInformation(String controllerCacheInformation) {
        this.controllerCacheInformation = null;
        if (controllerCacheInformation != null) {
            this.controllerCacheInformation = controllerCacheInformation;
        }

    }
    
    public boolean isControllerCacheNotAvailableForMaxCryptoOperations() {
        return controllerCacheNotAvailableForMaxCryptoOperations;
    }

    
    public void setControllerCacheNotAvailableForMaxCryptoOperations(boolean maxCacheExist) {
        if (this.controllerCacheNotAvailableForMaxCryptoOperations != maxCacheExist) {
            this.controllerCacheNotAvailableForMaxCryptoOperations = maxCacheExist;

        }
    }
    
    public void setControllerCachingSupported(boolean controllerCachingSupported) {
        if (this.controllerCachingSupported != controllerCachingSupported) {
            this.controllerCachingSupported = controllerCachingSupported;
        }
    }
    
    public boolean isRenderInformationIconForBootVolume() {
        return renderInformationIconForBootVolume;
    }

    public void setRenderInformationIconForBootVolume(boolean renderInformationIconForBootVolume) {
        if (this.renderInformationIconForBootVolume != renderInformationIconForBootVolume) {
            this.renderInformationIconForBootVolume = renderInformationIconForBootVolume;
        }
    }
    
    
    public boolean isDisableLogicalDeviceName() {
        return disableLogicalDeviceName;
    }
    
    public void setInformationToolTipForBootType(String informationToolTipForBootType) {

        this.informationToolTipForBootType = null;
        if (informationToolTipForBootType != null) {
            this.informationToolTipForBootType = informationToolTipForBootType;
        }

    }
   
    public String getInformationToolTipForBootType() {
        return informationToolTipForBootType;
    }

    public void setDisableLogicalDeviceName(boolean disableLogicalDeviceName) {
        if (this.disableLogicalDeviceName != disableLogicalDeviceName) {
            this.disableLogicalDeviceName = disableLogicalDeviceName;
        }
    }
    
    public String getEncodeOperationWithPreserveDataInformationTooltip() {
        return encodeOperationWithPreserveDataInformationTooltip;
    }

    public void setEncodeOperationWithPreserveDataInformationTooltip(String encodeOperationWithPreserveDataInformationTooltip) {
        this.encodeOperationWithPreserveDataInformationTooltip = null;
        if (encodeOperationWithPreserveDataInformationTooltip != null) {
            this.encodeOperationWithPreserveDataInformationTooltip = encodeOperationWithPreserveDataInformationTooltip;
        }
    }
    
    public String getReKeyOperationInformationTooltip() {
        return reKeyOperationInformationTooltip;
    }

    public void setReKeyOperationInformationTooltip(String reKeyOperationInformationTooltip) {
        this.reKeyOperationInformationTooltip = null;
        if (reKeyOperationInformationTooltip != null) {
            this.reKeyOperationInformationTooltip = reKeyOperationInformationTooltip;
        }
    }
    
    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = null;
        if (loginPassword != null) {
            this.loginPassword = loginPassword;
        }
    }
    
    public String getLoginRole() {
        return loginRole;
    }

    public void setLoginRole(String loginRole) {
        this.loginRole = null;
        if (loginRole != null) {
            this.loginRole = loginRole;
        }
    }

    
    /**
     * True only when the adapter reports a configured user password; reads the adapter on every
     * call.
     */
    public boolean isUserConfigured() {
        LogicalDrive raidObj = ((LogicalDrive) ((MaxViewNode) node.getData()).getRaidObject());

        CcodeAdapter ccAdapter = (CcodeAdapter) raidObj.getAdapter();
        if (ccAdapter.isEncryptionUserPasswordConfigured()) {
            return true;
        }
        return false;
       
    }

    /**
     * Returns false when a BLBU is present with a status other than 4 or 0, or a super-capacitor
     * is present with a status other than 0 or 1; true in every other case, including no backup
     * unit at all.
     */
    private boolean noBackupUnitInstalled() {
        CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) node.getData()).getRaidObject();
        CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
        // The two clauses are alternatives: either backup type in one of its listed states is
        // enough for false.
        if ((adapter.isBLBUPresent() && adapter.getBLBUStatus() != 4 && adapter.getBLBUStatus() != 0)
                || (adapter.isSuperCap() && adapter.getSuperCapBUStatus() != 0 && adapter.getSuperCapBUStatus() != 1)) {
            return false;
        }
        return true;
    }
    
    /**
     * Ajax handler for the login-role selector. It writes straight to dlgTemplateBean, so this
     * bean's helpText and errorMessage fields keep their earlier values. "Crypto" checks the
     * crypto account and any other role the user account; only "Crypto" shows the volatile-key
     * properties.
     */
    public void  onChangeUserRole(AjaxBehaviorEvent evt){
    	LogicalDrive logicalDrive = (LogicalDrive) ((MaxViewNode) node.getData()).getRaidObject();
    	com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter adapter = (com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter) logicalDrive.getAdapter();
    	
        // Role compared ignoring case, matching the mapping used in setPropertiesVD.
        if (this.getLoginRole().equalsIgnoreCase("Crypto")) {
            if (adapter.getEncryptionCryptoPasswordUnlockAttemptsRemaining() == 0) {
                int cryptoLockoutSeconds = adapter.getEncryptionCryptoLockoutSecondsRemaining();
                // Lockout seconds are rounded up to whole minutes: 61 seconds gives 2, 60 gives 1
                // and 0 gives 0.
                int cryptoLockoutMinutes = (int) Math.ceil((double) cryptoLockoutSeconds / 60);
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoAccountLocked") + " "
                        + cryptoLockoutMinutes + " " + MaxviewUtil.getMsgNls().getString("maxCryptoLoginMinutes"));
                dlgTemplateBean.setErrorMessage(true);
               
            } else {
            	 dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionLoginTabOperationName"));
                dlgTemplateBean.setErrorMessage(false);
            }
            // Volatile-key properties are shown only for the Crypto role.
            renderVolatileKeyProperties = true;

        } else {
            // Zero unlock attempts left on the user account shows the same locked message with the
            // user lockout time.
            if (adapter.getEncryptionUserPasswordUnlockAttemptsRemaining()
                    == 0) {
                int cryptoLockoutSeconds = adapter.getEncryptionUserLockoutSecondsRemaining();
                int cryptoLockoutMinutes = (int) Math.ceil((double) cryptoLockoutSeconds / 60);
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoAccountLocked") + " "
                        + cryptoLockoutMinutes + " " + MaxviewUtil.getMsgNls().getString("maxCryptoLoginMinutes"));
                dlgTemplateBean.setErrorMessage(true);
              
            } else {
            	dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionLoginTabOperationName"));
                dlgTemplateBean.setErrorMessage(false);
            }
            renderVolatileKeyProperties = false;
        }
    }

    // Drops this bean from the faces context
    public void onClose() {
        // Clearing the #{setPropertiesVDDialogBean} value removes the bean stored under that name;
        // with no current faces context the error is logged and nothing is removed.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        if (facesContext != null) {
            facesContext.getApplication().createValueBinding("#{setPropertiesVDDialogBean}").setValue(facesContext, null);
        } else {
            LOGGER.error("faces context is null");
        }
    }

    /**
     * Updates the help text and context-help key for the tab just selected. Tabs are matched by
     * their localized title, so titles must come from the same message bundle. An unmatched title
     * keeps the current help text and sends an empty context-help key.
     */
    public void onTabChange(TabChangeEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        // A null event throws NullPointerException here after the trace log.
        String currentTab = event.getTab().getTitle();
        String contextHelpName = "";
        // help text of the selected tab
        if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {
            // The warning icon is set to a single space, not emptied; the same holds for the power
            // and encryption tabs.
            this.setWarningIcon(" ");
            this.setErrorMessage(false);
            this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
        } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("power"))) {
            this.setWarningIcon(" ");
            this.setErrorMessage(false);
            this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogPowerTabHelperTxt"));
        } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("maxCache"))) {
            this.setMaxCacheTabHelpText();
        } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("encryption"))) {
            this.setWarningIcon(" ");
            this.setErrorMessage(false);
            this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
        }
        // context help of the selected tab
        if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {
            // The general tab has separate help keys depending on smartArrayController.
            if (this.isSmartArrayController()) {
                contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogSmartGeneralTab");
            } else {
                contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogGeneralTab");
            }
        } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("power"))) {
            contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogPowerTab");
        } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("maxCache"))) {
            contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogMaxCacheTab");
            // With smartArrayController set, the maxCache tab's default key is replaced by the
            // smart variant.
            if (this.isSmartArrayController()) {
                contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyMaxCacheSetPropertiesDialogSmartGeneralTab");
            }
        } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("encryption"))) {
            contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogSmartMaxCryptoTab");
        }
        // Sent even when empty, replacing whatever context help was shown before.
        this.dlgTemplateBean.setContextHelp(contextHelpName);
    }

    /**
     * Picks the maxCache tab's help message from the controller's cache capabilities, the first
     * maxCache device found, its backup power state and the drive's members. Later setHelpText
     * calls replace earlier ones.
     */
    private void setMaxCacheTabHelpText() {
        // Writes the field directly, without forwarding to dlgTemplateBean; the template is
        // updated only by the setHelpText calls below.
        this.helpText = MaxviewUtil.getMsgNls().getString("lDPropertyDialogMaxCacheTabHelperTxt");
        LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) node.getData()).getHelper();
        LogicalDrive drive = ldiskHelper.getDrive();
        CcodeAdapter adapter = (CcodeAdapter) drive.getAdapter();
        // Capability 184: look for a maxCache device among the controller's logical drives.
        if (adapter.supports(184)) {
            // A null filter returns the whole collection; entries that are not CcodeLogicalDrive
            // are skipped.
            Vector lDrives = adapter.getLogicalDriveCollection(null);
            boolean maxCacheVDExists = false;
            // Only the first maxCache device found is used; the break below stops the scan.
            for (int i = 0; i < lDrives.size(); i++) {
                if (lDrives.get(i) instanceof CcodeLogicalDrive) {
                    CcodeLogicalDrive lDrive = (CcodeLogicalDrive) lDrives.get(i);
                    if (lDrive.isMaxCache()) {
                        maxCacheVDExists = true;
                        // A super-capacitor whose status is not 0, 1 or 6 switches to the
                        // SSD-failure warnings: write cache enabled warns first, then a
                        // non-redundant setting of 2, otherwise the normal text.
                        if (adapter.isSuperCap() && adapter.getSuperCapBUStatus() != 0
                                && adapter.getSuperCapBUStatus() != 1 && adapter.getSuperCapBUStatus() != 6) {
                            // Compared with the localized "enabledLowerCase" string, so the
                            // selector value must match that text exactly.
                            if (this.getMaxCacheWriteCacheStr().equals(MaxviewUtil.getMsgNls().getString("enabledLowerCase"))) {
                                this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheMessageForSSDFailureinMaxcache"));
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                this.setErrorMessage(true);
                            } else if (lDrive.getMaxCacheWriteCacheNonRedundant() == 2) {
                                this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheMessageSSDFailureForNonRedundantArray"));
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                this.setErrorMessage(true);
                            } else {
                                this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogMaxCacheTabHelperTxt"));
                                this.setErrorMessage(false);
                            }
                        } else if (lDrive.getMaxCacheWriteCacheNonRedundant() == 2) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheMessageWithoutBLBUForNonRedundantArray"));
                            this.setWarningIcon("../resource/images/warning-icon.png");
                            this.setErrorMessage(true);
                        } else {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheMessageWithoutBLBUForRedundantArray"));
                            this.setWarningIcon("../resource/images/warning-icon.png");
                            this.setErrorMessage(true);
                        }
                        // Any other backup state chooses between the non-redundant and redundant
                        // warnings from the same setting of 2.
                        break;
                    }
                }
            }
            // No maxCache device on the controller: the message depends on whether every member of
            // this drive is non-spinning.
            if (!maxCacheVDExists) {
                int ssdCount = 0;
                boolean hasAllSsdMembers = false;
                // Example: three members, all non-spinning; ssdCount reaches 3 on the last one,
                // matching the collection size, so cachingNotRecommended is shown.
                Enumeration e = drive.getPhysicalDeviceCollection(null).elements();
                while (e.hasMoreElements()) {
                    HardDrive harddrive = (HardDrive) e.nextElement();
                    if (harddrive.isNonSpinning()) {
                        ssdCount++;
                        // The collection is fetched again on each match only to read its size.
                        if (ssdCount == drive.getPhysicalDeviceCollection(null).size()) {
                            hasAllSsdMembers = true;
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("cachingNotRecommended"));
                            this.setErrorMessage(true);
                        }
                    }
                }
                // A mix of member types, or no members at all, leaves hasAllSsdMembers false and
                // shows the no-maxCache-device message.
                if (!hasAllSsdMembers) {
                    this.setHelpText(MaxviewUtil.getMsgNls().getString("noMaxcacheDeviceCreatedForARC"));
                    this.setErrorMessage(true);
                }
            } else {
                // A maxCache device exists, so the maxCache write-cache option is enabled.
                this.setDisableMaxCaheWriteCacheOpt(false);
            }
        } else if (adapter.supports(176)) {
            // Capability 176 without 184: no assigned cache drives is an error; otherwise the BLBU
            // status picks one of two write-cache messages, and the error flag is not changed.
            if (adapter.getNumOfITPCacheAssignedDrives() == 0) {
                this.setHelpText(MaxviewUtil.getMsgNls().getString("noDriveMaxCache"));
                this.setErrorMessage(true);
            } else if (adapter.isBLBUPresent() && adapter.getBLBUStatus() != 4 && adapter.getBLBUStatus() != 0
                    && adapter.getBLBUStatus() != 3) {
                this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheMessageSSDFailureForNonRedundantArray"));
            } else {
                this.setHelpText(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheMessageWithoutBLBUForNonRedundantArray"));
            }
        } else {
            // Neither capability: default tab text without an error.
            this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogMaxCacheTabHelperTxt"));
            this.setErrorMessage(false);
        }
    }

	public String getDummyInputText() {
        return dummyInputText;
    }
	
	public void setDummyInputText(String dummyInputText) {
        this.dummyInputText = null;
        if (dummyInputText != null) {
            this.dummyInputText = dummyInputText;
        }
    }

	public boolean isRenderInformationIconForLogicalWithMaxCache() {
		return renderInformationIconForLogicalWithMaxCache;
	}

	public void setRenderInformationIconForLogicalWithMaxCache(boolean renderInformationIconForLogicalWithMaxCache) {
		if (this.renderInformationIconForLogicalWithMaxCache != renderInformationIconForLogicalWithMaxCache) {
			this.renderInformationIconForLogicalWithMaxCache = renderInformationIconForLogicalWithMaxCache;
		}
	}
	
	public boolean isGeneralTabPropertiesModified() {
		return generalTabPropertiesModified;
	}

	public void setGeneralTabPropertiesModified(boolean generalTabPropertiesModified) {
		if (this.generalTabPropertiesModified != generalTabPropertiesModified) {
			this.generalTabPropertiesModified = generalTabPropertiesModified;
		}
	}
	

	public boolean isMaxCryptoTabPropertiesModified() {
		return maxCryptoTabPropertiesModified;
	}

	public void setMaxCryptoTabPropertiesModified(boolean maxCryptoTabPropertiesModified) {
		if (this.maxCryptoTabPropertiesModified != maxCryptoTabPropertiesModified) {
			this.maxCryptoTabPropertiesModified = maxCryptoTabPropertiesModified;
		}
	}
	public boolean isValidationViolated() {
		return validationViolated;
	}
	public void setValidationViolated(boolean validationViolated) {
		if(this.validationViolated != validationViolated)
		this.validationViolated = validationViolated;
	}
 
	// Set when the logical is in an SED Locked, SED Qual In Progress or SED Qual Failed status
	public boolean isDisableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed() {
		return disableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed;
	}
	
	public void setDisableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed(boolean disableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed) {
		if (this.disableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed != disableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed) {
			this.disableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed = disableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed;
		}
	}
  
	public boolean isSoftwareRAIDSupported() {
		return softwareRAIDSupported;
	}

	public void setSoftwareRAIDSupported(boolean softwareRAIDSupported) {
		if(this.softwareRAIDSupported != softwareRAIDSupported) {			
			this.softwareRAIDSupported = softwareRAIDSupported;
		}
	}

	public boolean isDisableControllerCaching() {
		return disableControllerCaching;
	}
	
	public void setDisableControllerCaching(boolean disableControllerCaching) {
		if(this.disableControllerCaching != disableControllerCaching) {
			this.disableControllerCaching = disableControllerCaching;
		}
	}
	
	public String getVolatileKey() {
		return volatileKey;
	}

	public void setVolatileKey(String volatileKey) {
		this.volatileKey = null;
	    if (volatileKey != null) {
	      this.volatileKey = volatileKey;
	    }
	}
   
	public String getVolatileKeyWithBackup() {
		return volatileKeyWithBackup;
	}

	public void setVolatileKeyWithBackup(String volatileKeyWithBackup) {
		this.volatileKeyWithBackup = null;
	    if (volatileKeyWithBackup != null) {
	      this.volatileKeyWithBackup = volatileKeyWithBackup;
	    }
	}
	
	public List<String> getVolatileKeyWithBackupOption() {
		return volatileKeyWithBackupOption;
	}
	
	public void setVolatileKeyWithBackupOption(List<String> volatileKeyWithBackupOption) {
		this.volatileKeyWithBackupOption = null;
	    if (volatileKeyWithBackupOption != null) {
	      this.volatileKeyWithBackupOption = volatileKeyWithBackupOption;
	    }
	}

	/**
	 * Rebuilt on every call, and cleared first, so the options follow the current
	 * smartArrayController flag and battery label. The clear also empties any map passed to
	 * setWriteCacheStrOptions.
	 */
	public Map<String, String> getWriteCacheStrOptions() {
		 // Clearing before filling drops a stale battery label that
		 // checktWriteBackWithBatteryBackUp may have replaced since the last call.
		 this.writeCacheStrOptions.clear();
		if (!this.smartArrayController) {
			writeCacheStrOptions.put("Disabled (Write Through)", "Disabled (Write Through)");
			writeCacheStrOptions.put("Enabled (Write Back)", "Enabled (Write Back)");
			// The third key is the current label while its value stays the battery/ZMM text; with
			// the AFM label key and value differ.
			writeCacheStrOptions.put(this.writeBackWithBatteryBackUp, "Enabled (Write Back when protected by battery/ZMM)");
		} else {
				writeCacheStrOptions.put("Enabled", "Enabled");
				writeCacheStrOptions.put("Disabled", "Disabled");
		}		
		return writeCacheStrOptions;
	}
  
	/**
	 * Stores the map as given; the next getWriteCacheStrOptions call clears and refills it.
	 */
	public void setWriteCacheStrOptions(Map<String, String> writeCacheStrOptions) {
		this.writeCacheStrOptions = null;
		if (writeCacheStrOptions != null) {
			this.writeCacheStrOptions = writeCacheStrOptions;
		}
	}
	public boolean isRenderVolatileKeyProperties() {
		return renderVolatileKeyProperties;
	}

	public void setRenderVolatileKeyProperties(boolean renderVolatileKeyProperties) {
		if (this.renderVolatileKeyProperties != renderVolatileKeyProperties) {
			this.renderVolatileKeyProperties = renderVolatileKeyProperties;
		}
	}

	public boolean isVolatileKeyOperation() {
		return volatileKeyOperation;
	}

	public void setVolatileKeyOperation(boolean volatileKeyOperation) {
		if(this.volatileKeyOperation != volatileKeyOperation)
		this.volatileKeyOperation = volatileKeyOperation;
	}
	
	public boolean isControllerHasAbnormalVolumeState() {
		return controllerHasAbnormalVolumeState;
	}

	public void setControllerHasAbnormalVolumeState(boolean controllerHasAbnormalVolumeState) {
		if(this.controllerHasAbnormalVolumeState != controllerHasAbnormalVolumeState) {
			this.controllerHasAbnormalVolumeState = controllerHasAbnormalVolumeState;
	    }
		
	}
	
	// Reason shown when the maxCrypto tab is disabled
	public String getDisableMaxCryptoTabReason() {
		return this.disableMaxCryptoTabReason;
	}
	
	// Reason shown when the maxCache tab is disabled
	public String getDisableMaxCacheTabReason() {
		return this.disableMaxCacheTabReason;
	}
	
	public void setDisableMaxCryptoTabReason(String disableMaxCryptoTabReason) {
		this.disableMaxCryptoTabReason = null;
		if (disableMaxCryptoTabReason != null) {
			this.disableMaxCryptoTabReason = disableMaxCryptoTabReason;
		}
	}
	
	public void setDisableMaxCacheTabReason(String disableMaxCacheTabReason) {
		this.disableMaxCacheTabReason = null;
		if (disableMaxCacheTabReason != null) {
			this.disableMaxCacheTabReason = disableMaxCacheTabReason;
		}
	}

	/**
	 * Loads the dialog for the selected tree node. The steps run in order: template bean, help
	 * URLs, node and icon, then defaults, the helper's values and the enablement rules for each
	 * tab and option. The catches below end init at the first such exception and only log it,
	 * leaving later fields at earlier values.
	 */
	private void init() {
		try {
			// Must come first: the help, error and OK-button setters below forward to this bean.
			this.dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
			HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
			// The context-help URL map is rebuilt for the three tabs on each open.
			helpBean.clearContextHelpURLMap();
			helpBean.addContextHelpURLMap("SetPropertiesVDDialog-General");
			helpBean.addContextHelpURLMap("SetPropertiesVDDialog-Power");
			helpBean.addContextHelpURLMap("SetPropertiesVDDialog-MaxCache");
			final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// Later handlers read this node; reopening the dialog on another selection replaces
			// it.
			this.node = treeBean.getSelectedNode();
			// Passes the id set by currentOpt; with a null optId the icon and type keep earlier
			// values.
			assignDeviceLogo(this.optId);    
			this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
			this.setErrorMessage(false);
			this.setDisableMaxCacheTabReason("");
			this.setDisableOnBuildInProgress(false);
			this.setDisableLogicalDeviceName(false);
			this.setDisablePowerManagementTab(false);
			this.setDisableMaxCacheTab(false);
			// OK starts disabled; only a handler that detects a change enables it.
			this.setDisableOKButton(true);		
			this.renderInformationIconForBootVolume = false;
			this.informationToolTipForBootType = " ";
			// The helper's values become the editable fields and, unchanged, the baseline the
			// handlers compare against.
			final LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) node.getData()).getHelper();
			this.setControllerEncryptionSupport(false);
			this.setLdiskName(ldiskHelper.getLdiskName());
			this.setBootableStr(ldiskHelper.getBootableStr());
			this.setReadCacheStr(ldiskHelper.getReadCacheStr());
			this.setWriteCacheStr(ldiskHelper.getWriteCacheStr());
			// Fills writeBackWithBatteryBackUp before the write-cache options are built.
			this.checktWriteBackWithBatteryBackUp();
			this.setMaxCacheReadCacheStr(ldiskHelper.getMaxCacheReadCacheStr());
			this.setMaxCacheWriteCacheStr(ldiskHelper.getMaxCacheWriteCacheStr());
			this.setMaxCachePolicyStr(ldiskHelper.getMaxCachePolicyStr());
			this.setDisableMaxCacheWriteCachePolicy(false);
			this.setPowerSettingsStr(ldiskHelper.getPowerSettingsStr());
			this.setPowerOffTimer(ldiskHelper.getPowerOffTimer()); 
			this.setSlowTimer(ldiskHelper.getSlowTimer()); 
			this.setVerifyTimer(ldiskHelper.getVerifyTimer()); 
			this.setShowWarning(false);
			final LogicalDrive drive = ldiskHelper.getDrive();        
			final CcodeAdapter cAdapter = ((CcodeAdapter) drive.getAdapter());
			// The power tab stays enabled only if at least one member is a spinning drive; a drive
			// with no members also ends up with the tab disabled.
			boolean logicalHasSpiningMedia = false;
			Enumeration e = drive.getPhysicalDeviceCollection(null).elements();
			while(e.hasMoreElements()) {
				HardDrive harddrive = (HardDrive) e.nextElement();
				if(!harddrive.isNonSpinning()) {				
					logicalHasSpiningMedia = true;
					break;
				}
			}
			// Example: two SSD members and no spinning drive, so the power management tab is
			// disabled.
			if(! logicalHasSpiningMedia) {
				this.setDisablePowerManagementTab(true);
			}
			// Capability 196 with a controller mode that does not support maxCache disables the
			// tab; with capability 203 the acceleration check below sets it again.
			if (cAdapter.supports(196) == true) {
				if (cAdapter.isControllerModeSupportsMaxCache() == false) {
					this.setDisableMaxCacheTab(true);
				}
			}
			// Capability 203 marks the controller as smartArrayController and applies the
			// status-based rules in this block.
			if (drive.getAdapter().supports(203) == true) {

				// track whether the controller has a logical device in abnormal state
				this.setControllerHasAbnormalVolumeState(false);
				// Remembered so the end of init can disable the maxCache and encryption tabs.
				if (cAdapter.isContainsLogicalDeviceInAbnormalState()) {
					this.setControllerHasAbnormalVolumeState(true);
				}

				// Controller caching is locked while the drive's array reports transformation
				// status "True".
				CcodeArray ccArray = (CcodeArray) drive.getArray();
				// Disable the caching if array is in transform state
				this.setDisableControllerCaching(false);
				if (ccArray != null && ccArray.getTransformationStatus().equalsIgnoreCase("True") == true) {
					this.setDisableControllerCaching(true);

				}

				// From here on the handlers take the smartArrayController paths.
				this.setSmartArrayController(true);
				if (drive.getAdapter().supports(259) == true) {
					this.setSoftwareRAIDSupported(true);
				} else {
					this.setSoftwareRAIDSupported(false);
				}
				// The maxCache policy selector starts from the helper's maxCache write-cache
				// string.
				this.setMaxCacheWritePolicy(ldiskHelper.getMaxCacheWriteCacheStr());
				BackingBean.getBackingBean("loginBean");
				// Boot volume is only loaded for these controllers, and the boot-type rules
				// follow.
				this.setBootVolumeStr(ldiskHelper.getBootVolumeStr());

				final CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) drive;

				// "Not Yet Available" and "drive improperly connected" disable the boot type with
				// an info icon and tooltip.
				if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Not Yet Available")) {
					this.setDisableBootVolume(true);
					this.renderInformationIconForBootVolume = true;
					this.informationToolTipForBootType = MaxviewUtil.getMsgNls()
							.getString("bootTypeDiabledOnlogicalDeviceInformationTooltip");
					LOGGER.info("Logical set properties boot type is disabled due to logial device status is "
							+ ccodeLogicalDrive.getSmartArrayLDStatus());
				} else if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("drive improperly connected")) {
					this.setDisableBootVolume(true);
					this.renderInformationIconForBootVolume = true;
					this.informationToolTipForBootType = MaxviewUtil.getMsgNls()
							.getString("wrongDriveReplacedWarningTooltip");
					LOGGER.info("Logical set properties boot type is disabled due to logial device status is "
							+ ccodeLogicalDrive.getSmartArrayLDStatus());
				} else if (drive.hasProgress()) {

					// parity initialization type 2 does not block the boot type
					if (ccodeLogicalDrive.getParityInitializationType() != 2) {

						// With progress and parity initialization type other than 2, these
						// statuses keep boot type enabled: rekey, encryption migration and their
						// requested forms (case-sensitive), RPI in progress, expanding and
						// rebuilding (ignoring case).
						if (ccodeLogicalDrive.getSmartArrayLDStatus().equals(JCRMUtil.nls("infoLogicalDriveRekey"))) {
							this.setDisableBootVolume(false);
						} else if (ccodeLogicalDrive.getSmartArrayLDStatus()
								.equals(JCRMUtil.nls("infoLogicalDriveEncryptionMigration"))) {
							this.setDisableBootVolume(false);
						} else if (ccodeLogicalDrive.getSmartArrayLDStatus()
								.equals(JCRMUtil.nls("infoLogicalDriveReKeyRequested"))) {
							this.setDisableBootVolume(false);
						} else if (ccodeLogicalDrive.getSmartArrayLDStatus()
								.equals(JCRMUtil.nls("infoLogicalDriveEncryptionMigrationRequested"))) {
							this.setDisableBootVolume(false);
						} else if (ccodeLogicalDrive.getSmartArrayLDStatus()
								.equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress"))) {
							this.setDisableBootVolume(false);
						} else if (ccodeLogicalDrive.getSmartArrayLDStatus()
								.equalsIgnoreCase(JCRMUtil.nls("infoLogDriveExpanding"))){
							this.setDisableBootVolume(false);
						} else if (ccodeLogicalDrive.getSmartArrayLDStatus()
								.equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))){
							this.setDisableBootVolume(false);
						} else{
							// Any other in-progress status disables the boot type; a negative
							// parity initialization type is logged as an error instead of info.
							this.setDisableBootVolume(true);
							int parityInitializationType = ccodeLogicalDrive.getParityInitializationType();
							if(parityInitializationType>=0) {
								LOGGER.info(
										"Logical set properties boot type is disabled due to logial device has progress and parity initialization type is "
												+ parityInitializationType);
								}
								else
								{
								LOGGER.error(
										"The Parity Initialization type value is Not Available. Current value of parityInitializationType id "
												+ parityInitializationType);
								}
						}
					} else {
						this.setDisableBootVolume(false);
					}
				}

				else if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Failed")) {
					// "Failed" and, below, "Locked", "SED Qual Failed" and "SED Qual In Progress"
					// disable the boot type with a tooltip.
					this.setDisableBootVolume(true);
					LOGGER.info("Logical set properties boot type is disabled due to logial device status is "
							+ ccodeLogicalDrive.getSmartArrayLDStatus());
					this.renderInformationIconForBootVolume = true;
					this.informationToolTipForBootType = MaxviewUtil.getMsgNls()
							.getString("changeBootTypeWhenLogicalisFailed");
				} else if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Locked")
						|| ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")
						|| ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress")) {
					// The tooltip argument is the lowercase status for Locked and a localized
					// status word for the two SED statuses.
					this.setDisableBootVolume(true);
					LOGGER.info("Logical set properties boot type is disabled due to logial device status is "
							+ ccodeLogicalDrive.getSmartArrayLDStatus());
					this.renderInformationIconForBootVolume = true;
					// Pre-filled with the lowercase status; the SED branches below replace it.
					final String[] args = { ccodeLogicalDrive.getSmartArrayLDStatus().toLowerCase() };
					if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Locked")) {
						args[0] = ccodeLogicalDrive.getSmartArrayLDStatus().toLowerCase();
					} else if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")) {

						args[0] = MaxviewUtil.getMsgNls().getString("logicalDeviceSEDqualificationFailedStatus");
					} else if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress")) {

						args[0] = MaxviewUtil.getMsgNls().getString("logicalDeviceSEDqualificationProgressStatus");
					}
					this.informationToolTipForBootType = MaxviewUtil.getMsgNls("logicalDeviceBootTypeDisabledTooltip",
							args);
				} else {
					this.setDisableBootVolume(false);
				}

				// Capability 197 with function mode other than 5 loads the same policy again from
				// the helper.
				if (drive.getAdapter().supports(197)) {
					if (((CcodeAdapter) drive.getAdapter()).getFuncMode() != 5) {

						this.setMaxCacheWritePolicy(ldiskHelper.getMaxCacheWriteCacheStr());
					}
				}

				// Split-mirror drives and drives with RPI in progress or queued lock the name
				// field and show the info icon; other drives unlock it.
				if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Split Mirror Set Backup")
						|| ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Split Mirror Set Primary")) {

					// None of these branches sets disableOnBuildInProgress; the progress check
					// after this block may still set it.
					this.setRenderSplitMirrorInfoIcon(true);
					this.setDisableOnBuildInProgress(false);
					this.setRpiInProgress(false);
					this.setRpiQueued(false);
					this.setDisableLogicalDeviceName(true);
				} else if (ccodeLogicalDrive.getSmartArrayLDStatus()
						.equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress"))) {
					// RPI statuses are matched against localized text, ignoring case.
					this.setRpiInProgress(true);
					this.setRpiQueued(false);
					this.setDisableOnBuildInProgress(false);
					this.setRenderSplitMirrorInfoIcon(true);
					this.setDisableLogicalDeviceName(true);
				} else if (ccodeLogicalDrive.getSmartArrayLDStatus()
						.equalsIgnoreCase(JCRMUtil.nls("infoSmartArrayLDStatusRpiQueued"))) {
					this.setRpiQueued(true);
					this.setRpiInProgress(false);
					this.setDisableOnBuildInProgress(false);
					this.setRenderSplitMirrorInfoIcon(true);
					this.setDisableLogicalDeviceName(true);
				} else {

					this.setRenderSplitMirrorInfoIcon(false);
					this.setDisableOnBuildInProgress(false);
					this.setRpiInProgress(false);
					this.setRpiQueued(false);
					this.setDisableLogicalDeviceName(false);

				}

				// The maxCache tab is enabled only for a drive accelerated by maxCache whose
				// maxCache state is "Good" and whose status is not "Data Locked"; this overrides
				// the capability 196 decision above.
				if (ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) {
					// Example: maxCache acceleration with state "Good" but status "Data Locked"
					// keeps the tab disabled.
					if ((ccodeLogicalDrive.getMaxCacheState().equalsIgnoreCase("Good")) && !ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Data Locked")) {
						this.setDisableMaxCacheTab(false);
					} else {
						// maxCache state is not Good or the logical is data locked
						this.setDisableMaxCacheTab(true);

					}
				} else {
					// we should make max cache tab disable when unsupported
					// condition
					this.setDisableMaxCacheTab(true);
				}
				
				// Cleared so options from an earlier open do not accumulate.
				volatileKeyWithBackupOption.clear();
				this.renderVolatileKeyProperties = false ;
				// Capability 278 loads the volatile-key settings and their choices.
				if (drive.getAdapter().supports(278) == true) {
					this.setVolatileKey(ldiskHelper.getVolatileKey());
					this.setVolatileKeyWithBackup(ldiskHelper.getVolatileKeyWithBackup());
					// "Enabled" is always offered; "Disabled" is added below only when the
					// helper's volatile key is "Enabled".
					if(volatileKeyWithBackupOption.add("Enabled")){
					LOGGER.trace("Added the element");
					}
					// A "User" login leaves the volatile-key properties hidden; every other login
					// status shows them.
					if (((CcodeAdapter) drive.getAdapter()).getEncryptionLoginStatus().equalsIgnoreCase("User")){
						
					}else {
						this.renderVolatileKeyProperties = true;
					}
					if (ldiskHelper.getVolatileKey().equalsIgnoreCase("Enabled")) {
					   if(volatileKeyWithBackupOption.add("Disabled")){
					   LOGGER.trace("Added the element");
					   }
					}
					// A volatile-key backup in progress hides the properties again, whatever the
					// login status.
					if (ccodeLogicalDrive.isVolatileKeyStatusBackupInProgress() == true || ccodeLogicalDrive.isVolatileKeyStatusBackupAndSetInProgress() == true) {
						this.renderVolatileKeyProperties = false ;
					}
				}

			}
			// Compared ignoring case, so "Disabled" or "disabled" both lock the timers.
			if (this.powerSettingsStr.equalsIgnoreCase("Disabled".toLowerCase())) {
				this.setDisablePowerOption(true);
			} else {
				this.setDisablePowerOption(false);
			}
			// A drive with progress locks the name, power and maxCache tabs and shows the task
			// warning, unless parity type 2, one of the listed statuses, or a missing capability
			// 203 exempts it.
			if (drive.hasProgress()) {
				final CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) drive;
				// The cast above throws ClassCastException for a non-Ccode drive, which ends init
				// through the catch below.
				if (ccodeLogicalDrive.getParityInitializationType() != 2 && !ccodeLogicalDrive.getSmartArrayLDStatus().equals(JCRMUtil.nls("infoLogicalDriveRekey")) && !ccodeLogicalDrive.getSmartArrayLDStatus().equals(JCRMUtil.nls("infoLogicalDriveEncryptionMigration")) && !ccodeLogicalDrive.getSmartArrayLDStatus().equals(JCRMUtil.nls("infoLogicalDriveReKeyRequested")) && !ccodeLogicalDrive.getSmartArrayLDStatus().equals(JCRMUtil.nls("infoLogicalDriveEncryptionMigrationRequested")) && !ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress")) &&!ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogDriveExpanding")) && drive.getAdapter().supports(203) && !ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))){

					// The warning names the running task from the progress opcode, as
					// validateInputs does.
					final String taskName = this.getTaskName(drive.getProgress().getOpcode());
					this.setHelpText(taskName + " " + MaxviewUtil.getMsgNls().getString("taskInProgressWarning"));
					this.setDisableOnBuildInProgress(true);
					this.setDisablePowerManagementTab(true);
					this.setDisableMaxCacheTab(true);
					this.setErrorMessage(true);
					this.setDisableLogicalDeviceName(true);
				}
			}

			// Without capability 173 power management is marked unavailable.
			if (drive.getAdapter().supports(173) == false) {
				this.disablePowerMgt = true;
			}
			// Read cache stays editable only with no progress and a state other than 2.
			if (drive.hasProgress() == false && drive.getState() != 2) {
				this.setDisableReadCacheOpt(false);
			} else {
				this.setDisableReadCacheOpt(true);
			}

			// Parsed as (progress and parity type other than 2) or state 2. Example: state 2 with
			// no progress still enters, and rebuilding or RPI in progress on capability 203 keep
			// write cache editable.
			if (drive.hasProgress() && ((CcodeLogicalDrive) drive).getParityInitializationType() != 2 || drive.getState() == 2) {
				if (drive.getAdapter().supports(203) && ((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))) {
					this.setDisableWriteCacheOpt(false);
					
				}else if (drive.getAdapter().supports(203) && ((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress"))) {
					this.setDisableWriteCacheOpt(false);	
				} else { 
					this.setDisableWriteCacheOpt(true);
				}

			} else {
				this.setDisableWriteCacheOpt(false);
			}

			// With progress or state 2, both maxCache options end disabled whichever capabilities
			// are present.
			if (drive.hasProgress() || drive.getState() == 2) {
				if (drive.getAdapter().supports(176) == false && drive.getAdapter().supports(184) == false) {
					this.setDisableMaxCaheOpt(true);
					this.setDisableMaxCaheWriteCacheOpt(true);
				} else {
					this.setDisableMaxCaheOpt(true);
					this.setDisableMaxCaheWriteCacheOpt(true);
				}
			} else {
				// Otherwise they need capability 176 or 184; the write-cache option also needs
				// 183.
				if (drive.getAdapter().supports(176) == false && drive.getAdapter().supports(184) == false) {

					this.setDisableMaxCaheOpt(true);
					this.setDisableMaxCaheWriteCacheOpt(true);
				} else {
					this.setDisableMaxCaheOpt(false);
					if (drive.getAdapter().supports(183) == false)
						this.setDisableMaxCaheWriteCacheOpt(true);
					else
						this.setDisableMaxCaheWriteCacheOpt(false);
				}

			}

			// Capability 203: caching and read cache are off, and write cache is enabled only with
			// capability 50.
			if (drive.getAdapter().supports(203) == true) {
				this.setCachingSupported(false);
				this.setReadCacheSupported(false);
				if (drive.getAdapter().supports(50) == true) {
					this.setWriteCacheSupported(true);
				}
				// Capability 222 adds the encryption tab setup: preserve option, encryption flag,
				// tooltips and cleared checkboxes.
				if (drive.getAdapter().supports(222)) {
					final CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) drive;
					// disable preserve data option when the logical is plaintext or has maxCache with a status other than OK
					if((ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) && !ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("OK")){
						// A maxCache drive whose status is not OK locks preserve-existing-data
						// whether or not it is encrypted.
						this.setDisablePreserveExistingData(true);
						if(ccodeLogicalDrive.isPlainTextVolume()){
							this.setLogicalEncrypted(false);
						} else {
							this.setLogicalEncrypted(true);
						}
					} else if (ccodeLogicalDrive.isPlainTextVolume() ) {
						this.setDisablePreserveExistingData(true);
						this.setLogicalEncrypted(false);
					} else {
						this.setDisablePreserveExistingData(false);
						this.setLogicalEncrypted(true);
					}



					// Battery backup OK: cache status 3 or 2 makes the controller cache
					// unavailable for encryption operations, with cache-specific tooltips.
					if (((CcodeAdapter) drive.getAdapter()).isOverallBatteryBackupOk()) {
						// Controller Cache Information Icon status is only
						// 'failed' or 'Data Locked'
						if (((CcodeAdapter) drive.getAdapter()).getCacheStatus() == 3 || ((CcodeAdapter) drive.getAdapter()).getCacheStatus() == 2) {
							// Encoding with preserved data and rekey each get their own
							// cache-related tooltip.
							this.setEncodeOperationWithPreserveDataInformationTooltip(MaxviewUtil.getMsgNls().getString("preserveDataEncodeOperationForControllerCacheInformationTooltip"));
							this.setReKeyOperationInformationTooltip(MaxviewUtil.getMsgNls().getString("reKeyOperationForControllerCacheInformationTooltip"));

							this.setControllerCacheNotAvailableForMaxCryptoOperations(true);
						} else {
							// Otherwise a maxCache drive with non-OK status is handled like the
							// cache case, and any other drive leaves the cache available.
							if((ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) && !ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("OK")){
								this.setEncodeOperationWithPreserveDataInformationTooltip(MaxviewUtil.getMsgNls().getString("preserveDataEncodeOperationForMaxCacheInformationTooltip"));
								this.setReKeyOperationInformationTooltip(MaxviewUtil.getMsgNls().getString("reKeyOperationForMaxCacheInformationTooltip"));
								this.setControllerCacheNotAvailableForMaxCryptoOperations(true);
								this.setDisablePreserveExistingData(true );
							}
							else {
							this.setReKeyOperationInformationTooltip(
									MaxviewUtil.getMsgNls().getString("logicalPlainTextTooltipForArrayWithSplitMirrorSignature"));
							this.setControllerCacheNotAvailableForMaxCryptoOperations(false);
							}
						}

					} else {

						// Battery backup status is Not OK

						if((ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) && !ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("OK"))
						{
							// Battery not OK: a maxCache drive with non-OK status locks
							// preserve-existing-data and marks the cache unavailable.
							this.setEncodeOperationWithPreserveDataInformationTooltip(
									MaxviewUtil.getMsgNls().getString("preserveDataEncodeOperationForMaxCacheInformationTooltip"));
									this.setReKeyOperationInformationTooltip(
									MaxviewUtil.getMsgNls().getString("reKeyOperationForMaxCacheInformationTooltip"));
									this.setControllerCacheNotAvailableForMaxCryptoOperations(true);
									this.setDisablePreserveExistingData(true);	
						}else if (((CcodeAdapter) drive.getAdapter()).supports(270)) {
							// With capability 270 only a transformation plus a cache status other
							// than 4, 0 or 1 changes the rekey tooltip; the cache still counts as
							// available.
							int cacheStatus = (((CcodeAdapter) drive.getAdapter()).getCacheStatus());
						 	if(((CcodeAdapter)drive.getAdapter()).isControllerHasAnArrayInTransformation()){
						 		if(cacheStatus !=4 && cacheStatus !=0 && cacheStatus !=1) {
						 			
						 			this.setReKeyOperationInformationTooltip(
											MaxviewUtil.getMsgNls().getString("reKeyOperationForControllerCacheInformationTooltip"));
									this.setControllerCacheNotAvailableForMaxCryptoOperations(false);
									
						 		}
						 	}						 
						}else if (((CcodeAdapter) drive.getAdapter()).supports(270) == false  && ((CcodeAdapter) drive.getAdapter()).getTransformationCacheSize() == 0) {
							// Without capability 270 and with transformation cache size 0 the
							// cache is unavailable, with battery-specific tooltips.
							this.setEncodeOperationWithPreserveDataInformationTooltip(MaxviewUtil.getMsgNls().getString("preserveDataEncodeOperationForControllerCacheBatteryNotOKInformationTooltip"));
							this.setReKeyOperationInformationTooltip(MaxviewUtil.getMsgNls().getString("reKeyOperationForControllerCacheBatteryNotOKInformationTooltip"));
							this.setControllerCacheNotAvailableForMaxCryptoOperations(true);
						} else {
							// Any other case keeps the cache available, with the split-mirror
							// signature tooltip for rekey.
							this.setReKeyOperationInformationTooltip(
									MaxviewUtil.getMsgNls().getString("logicalPlainTextTooltipForArrayWithSplitMirrorSignature"));
							this.setControllerCacheNotAvailableForMaxCryptoOperations(false);
						}
					}
					// The encryption checkboxes start unchecked on each open.
					this.setEncodeData(false);
					this.setPreserveData(false);
					this.setReKey(false);
					this.setControllerEncryptionSupport(true);

				} else {
					this.setControllerEncryptionSupport(false);
				}
			} else if (drive.getAdapter().supports(197) && ((CcodeAdapter) drive.getAdapter()).getFuncMode() == 5) {
				// Capability 197 in function mode 5 turns every caching option off.
				this.setCachingSupported(false);
				this.setReadCacheSupported(false);
				this.setWriteCacheSupported(false);
			} else {
				// Any other controller enables read and write cache, and general caching only with
				// capability 184 or 176.
				if (drive.getAdapter().supports(184) || drive.getAdapter().supports(176))
					this.setCachingSupported(true);
				else
					this.setCachingSupported(false);
				this.setReadCacheSupported(true);
				this.setWriteCacheSupported(true);
			}

			// Reset here and set again below only for a maxCache drive not in state 2.
			this.setRenderInformationIconForLogicalWithMaxCache(false);
			// maxCache is supported with capability 203 when the extended controller name lacks
			// the substring tested here, or with capability 197 when the function mode is not 5.
			if ((((drive.getAdapter().supports(203) && !(((CcodeAdapter) drive.getAdapter()).getExtendedControllerName().toLowerCase().contains("thor")))) || (drive.getAdapter().supports(197) && (((CcodeAdapter) drive.getAdapter()).getFuncMode() != 5)))) {
				final CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) drive;
				 
				// Only drives accelerated by maxCache count; the info icon also requires a state
				// other than 2.
				if (ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")) {
					this.setMaxCacheSupported(true);
                    if (drive.getState() != 2) { 
                        this.setRenderInformationIconForLogicalWithMaxCache(true);
                    } 
                } else {
					this.setMaxCacheSupported(false);
					}
			} else {
				this.setMaxCacheSupported(false);
			}

			
			// Index 0 reopens the dialog on its first tab.
			this.setSelectedIndex(0);
			// Capability 203 sets the SED flag, the smart general-tab help and the final tab
			// locks.
			if (drive.getAdapter().supports(203) == true) {
				this.setDisableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed(false);
				// Any of the three SED statuses locks controller caching.
				if (((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase("SED Locked") || ((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress")  || ((CcodeLogicalDrive) drive).getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")){
					this.setDisableControllerCacheAsLogicalHasSEDQualStatusInProgressOrFailed(true);
				}
				// Replaces the context help on the template bean as well as the field.
				this.setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogSmartGeneralTab"));

				// disable the maxCache and maxCrypto tabs when the controller
				// has a logical device in abnormal state
				if (this.isControllerHasAbnormalVolumeState() == true) {
					// An abnormal logical device on the controller disables the maxCache tab and
					// marks the encryption tab disabled with its own reason.
					this.setDisableMaxCacheTab(true);
					this.setEncryptionLogin(true);
					this.setDisableMaxCryptoTabReason(MaxviewUtil.getMsgNls().getString("ldSetPropertiesmaxCryptoTabControllerAbnormalVolumeDisabledReason"));
				}
		 
				// A locked controller disables the maxCache tab with a locked-controller reason.
				if (cAdapter.isEncryptionControllerLocked()) {
					this.setDisableMaxCacheTab(true);
					// controller locked condition
					this.setDisableMaxCacheTabReason(MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconSetPropertiesControllerLockedDisabledReason"));
				}
			}
		} catch (final ClassCastException ce) {
			// Each catch logs and returns, leaving the fields set so far; the dialog then shows a
			// partly loaded state.
			LOGGER.error(ce);
		} catch (final UnsupportedOperationException uoe) {
			LOGGER.error(uoe);
		} catch (final MissingResourceException mre) {
			// This error is specifically for missing keys in the property file
			LOGGER.error(mre);
		} catch (final NoSuchElementException nsee) {
			// This error is specifically for missing element in dataModel
			LOGGER.error(nsee);
		}
	}
	/**
	 * Set in init together with rpiInProgress; at most one of the two is true after init.
	 */
	public boolean isRpiQueued() {
		return rpiQueued;
	}
	public void setRpiQueued(boolean rpiQueued) {
		if (this.rpiQueued != rpiQueued) {
			this.rpiQueued = rpiQueued;
		}
	}
	
}
