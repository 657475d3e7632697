package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.component.UIComponent;
import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.List;
import org.primefaces.PrimeFaces;
import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.model.TreeNode;

/**
 * Holds the view state of the set-drive-cache dialog: render and disable flags, checkbox states,
 * and the controller-level SED operation choice with its drive lists and keys. Fields are
 * volatile, so a flag written while one request is handled is visible to later requests on other
 * threads, but updates that span several fields are not atomic.
 */
public final class SetDriveCacheDialogBean {
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	  /** volatile boolean disabled. */
	  private volatile boolean disabled;

	  /** Selected tree node. */
	  private TreeNode node;

	  /** volatile boolean disableWriteBackCache. */
	  private volatile boolean disableWriteBackCache;

	  /** volatile boolean disableBootDevice. */
	  private volatile boolean disableBootDevice;

	  /** volatile boolean encodeDataChanged. */
	  private volatile boolean encodeDataChanged;

	  /** Name of the currently shown tab. */
	  private volatile String tabName;
	  
	  /**
	   * Read through isDisableEncodeData.
	   */
	  private volatile boolean disableEncodeData;
	/**
	 * Set by onChangeSelectCheckboxForSEDOperation when a controller-level operation is unchecked.
	 */
	private volatile boolean disableOKButton;
	
	/**
	   * Returns the value of the {@code disableOKButton} field.
	   * 
	   * @return value of the {@code disableOKButton} field.
	   */
	  public boolean isDisableOKButton() {
	    return disableOKButton;
	  }

	  
	  /**
	   * Returns the value of the {@code encodeDataChanged} field.
	   * 
	   * @return value of the {@code encodeDataChanged} field.
	   */
	  public boolean isEncodeDataChanged() {
	    return encodeDataChanged;
	  }

	  /** volatile boolean controllerEncryptionSupport. */
	  private volatile boolean controllerEncryptionSupport;

	  /** volatile boolean deviceErrorCounters. */
	  private volatile boolean deviceErrorCounters;
	  
	  

	  
	  /**
	   * Returns the value of the {@code deviceErrorCounters} field.
	   * 
	   * @return value of the {@code deviceErrorCounters} field.
	   */
	  public boolean isDeviceErrorCounters() {
	    return deviceErrorCounters;
	  }
	  
	  /** private volatile boolean cacheGlobalInformation. */
	  private volatile boolean cacheGlobalInformation;

	  
	  /**
	   * Returns the value of the {@code cacheGlobalInformation} field.
	   * 
	   * @return value of the {@code cacheGlobalInformation} field.
	   */
	  public boolean isCacheGlobalInformation() {
	    return cacheGlobalInformation;
	  }
	  
	  /**
	   * The controller-level SED table checkbox is enabled only while one of the
	   * controller-level SED operations is checked.
	   *
	   * @return {@code true} if the table checkbox is disabled.
	   */
	  public boolean isDisableControllerLevelSEDTableCheckBox() {
	    // This getter writes the field on every call. The result depends only on the three
	    // controller-level checkbox flags: the table checkbox is enabled when any of them is
	    // checked and disabled when none are.
	    disableControllerLevelSEDTableCheckBox = true;
	    if(isControllerLevelSEDImportForeignSEDsCheckboxChecked() || isControllerLevelSEDRevertToOFSCheckboxChecked() || isControllerLevelSEDTakeOwnershipCheckboxChecked()) {
	      disableControllerLevelSEDTableCheckBox = false;
	    }
	    return disableControllerLevelSEDTableCheckBox;
	  }
	  
	/** volatile boolean smartArraySupported. */
	  private volatile boolean smartArraySupported;
	  
	  
	/**
	   * Returns the value of the {@code smartArraySupported} field.
	   * 
	   * @return value of the {@code smartArraySupported} field.
	   */
	  public boolean isSmartArraySupported() {
	    return smartArraySupported;
	  }
	  
	  /**
	   * Returns the value of the {@code controllerEncryptionSupport} field.
	   * 
	   * @return value of the {@code controllerEncryptionSupport} field.
	   */
	  public boolean isControllerEncryptionSupport() {
	    return controllerEncryptionSupport;
	  }

	  /** volatile boolean renderBootType. */
	  private volatile boolean renderBootType;



	  /** volatile boolean disableSEDTakeOwnershipCheckbox. */
	  private volatile boolean disableSEDTakeOwnershipCheckbox;
	  
	  
	  /** volatile boolean sedRefreshSecurityStatus. */
	  private volatile boolean sedRefreshSecurityStatus;

	  
	  /**
	   * Returns the value of the {@code sedRefreshSecurityStatus} field.
	   * 
	   * @return value of the {@code sedRefreshSecurityStatus} field.
	   */
	  public boolean isSedRefreshSecurityStatus() {
	    return sedRefreshSecurityStatus;
	  }


	  

	  /**
	   * Returns the value of the {@code sedTakeOwnershipCheckboxChecked} field.
	   * 
	   * @return value of the {@code sedTakeOwnershipCheckboxChecked} field.
	   */
	  public boolean isSedTakeOwnershipCheckboxChecked() {
	    return sedTakeOwnershipCheckboxChecked;
	  }

	  /** volatile boolean sedRevertDriveToOriginalFactoryStateCheckboxChecked. */
	  private volatile boolean sedRevertDriveToOriginalFactoryStateCheckboxChecked;

	  
	  
	  /**
	   * Returns the value of the {@code sedRevertDriveToOriginalFactoryStateCheckboxChecked}
	   * field.
	   * 
	   * @return value of the {@code sedRevertDriveToOriginalFactoryStateCheckboxChecked} field.
	   */
	  public boolean isSedRevertDriveToOriginalFactoryStateCheckboxChecked() {
	    return sedRevertDriveToOriginalFactoryStateCheckboxChecked;
	  }
	  /**
	   * One of three mutually exclusive controller-level operation flags;
	   * onChangeSelectCheckboxForSEDOperation keeps at most one of them true.
	   */
	  private volatile boolean controllerLevelSEDRevertToOFSCheckboxChecked;



	  /** volatile boolean disableControllerLevelSEDTableCheckBox. */
	  private volatile boolean disableControllerLevelSEDTableCheckBox;


	  /** volatile boolean renderControllerLevelSEDImportForeignResetKeyOutputPanel. */
	  private volatile boolean renderControllerLevelSEDImportForeignResetKeyOutputPanel;

	  
	  /**
	   * Returns the value of the {@code renderControllerLevelSEDImportForeignResetKeyOutputPanel} field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDImportForeignResetKeyOutputPanel} field.
	   */
	  public boolean isRenderControllerLevelSEDImportForeignResetKeyOutputPanel() {
	    return renderControllerLevelSEDImportForeignResetKeyOutputPanel;
	  }
	  /**
	   * Handles a toggle of one of the three controller-level SED operation checkboxes. At most
	   * one operation stays checked, and the other two are disabled while it is. Help text and
	   * warning icon follow the active operation, and the drive table and its row selection are
	   * reset.
	   */
	  public void onChangeSelectCheckboxForSEDOperation(AjaxBehaviorEvent ajaxBehaviorEvent) {
	    if (ajaxBehaviorEvent == null) {
	      LOGGER.trace("ajaxBehaviorEvent is null");
	    }
	    AjaxBehaviorEvent[] ajaxBehaviorEvents = new AjaxBehaviorEvent[] {ajaxBehaviorEvent};
	    // Every toggle discards the previous operation's drive lists, operation type and typed
	    // keys, so nothing from an earlier choice carries into the new one.
	    validDrivesForSelectedOperationList.clear();
	    validSEDDrivesForRevertingToOFSList.clear();
	    validForeignSEDDrivesToImportForeignKeyList.clear();
	    validSEDDrivesForTakingOwnershipList.clear();
	    selectedSEDOperationType = null;
	    controllerLevelSEDImportForeignKey = "";
	    controllerLevelSEDImportForeignResetKey = "";
	    
	      UIComponent eventComponent =ajaxBehaviorEvents[0].getComponent();
	      if(eventComponent instanceof SelectBooleanCheckbox) {
	        SelectBooleanCheckbox selectBooleanCheckbox = ((SelectBooleanCheckbox) eventComponent);
	        boolean value;
	        // A null checkbox value returns here, after the lists and keys above were cleared.
	        // This skips the applicability checks, the tooltip update and the drive table rebuild,
	        // and leaves selectedSEDOperationType null.
	        if(selectBooleanCheckbox.getValue() == null) {
	          if(getLogger()!= null) {
	            getLogger().info("selectBooleanCheckbox value is null");
	          }
	          return;
	        } else {
	          // The checkbox value is expected to be a Boolean and is unboxed here.
	          value = (boolean) selectBooleanCheckbox.getValue();
	        }
	        // The component id is matched case-insensitively against three fixed ids. Any other
	        // checkbox id changes no checkbox state here, but the help text, applicability and
	        // table steps below still run.
	        String bool = selectBooleanCheckbox.getId();
	        if(bool != null 
	            && bool.equalsIgnoreCase("controllerLevelSEDTakeOwnershipBooleanValueId")) {
	          // The toggled operation is first unchecked and the other two are re-enabled. Only
	          // when the new value is true is it checked again, with the other two unchecked and
	          // disabled. This keeps the three options mutually exclusive.
	          setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
	          setDisableControllerLevelSEDImportForeignSEDsCheckbox(false);
	          setDisableControllerLevelSEDRevertToOFSCheckbox(false);
	          if(value) {
	            setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
	            setControllerLevelSEDRevertToOFSCheckboxChecked(false);
	            setControllerLevelSEDTakeOwnershipCheckboxChecked(value);
	            setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
	            setDisableControllerLevelSEDRevertToOFSCheckbox(true);
	            // This literal must match, ignoring case, the comparisons in the help text block
	            // and the value set again further down. Renaming it means changing all of them
	            // together.
	            selectedSEDOperationType = "Take Ownership";

	          }else {
	            // Unchecking an operation drops any drives picked for it.
	            getSelectedSEDDrivesList().clear();
	            // The list was just cleared, so its size is 0 and the size>0 term is always false
	            // here. With the next if as its exact complement, the OK button ends up enabled
	            // only when error counters, refresh security status or an NVMe
	            // configured/unconfigured option is selected.
	            if(isDeviceErrorCounters() || isSedRefreshSecurityStatus() || (getSelectedSEDDrivesList().size()>0 && isDisableControllerLevelSEDTableCheckBox()) || isNvmeDriveConfigured() || isNvmeDriveUnconfigured()) {
	              setDisableOKButton(false);
	            }
	            if(!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size()==0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured()) {
	              setDisableOKButton(true);
	            }
	          }
	        }else if(bool != null 
	            && bool.equalsIgnoreCase("controllerLevelSEDRevertToOFSBooleanValueId")) {
	          setControllerLevelSEDRevertToOFSCheckboxChecked(false);
	          setDisableControllerLevelSEDImportForeignSEDsCheckbox(false);
	          setDisableControllerLevelSEDTakeOwnershipCheckbox(false);
	          if(value) {
	            setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
	            setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
	            setControllerLevelSEDRevertToOFSCheckboxChecked(value);
	            setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
	            setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
	            // Must match, ignoring case, the "Revert to OFS" comparisons below.
	            selectedSEDOperationType = "Revert to OFS";
	          }else {
	            getSelectedSEDDrivesList().clear();
	            if(isDeviceErrorCounters() || isSedRefreshSecurityStatus() || (getSelectedSEDDrivesList().size()>0 && isDisableControllerLevelSEDTableCheckBox()) || isNvmeDriveConfigured() || isNvmeDriveUnconfigured()) {
	              setDisableOKButton(false);
	            }
	            if(!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size()==0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured()) {
	              setDisableOKButton(true);
	            }
	          }
	        }else if(bool != null
	            && bool.equalsIgnoreCase("controllerLevelSEDImportForeignKeyBooleanValueId")) {
	          setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
	          setDisableControllerLevelSEDRevertToOFSCheckbox(false);
	          setDisableControllerLevelSEDTakeOwnershipCheckbox(false);
	          if(value) {
	            setControllerLevelSEDRevertToOFSCheckboxChecked(false);
	            setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
	            setControllerLevelSEDImportForeignSEDsCheckboxChecked(value);
	            setDisableControllerLevelSEDRevertToOFSCheckbox(true);
	            setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
	            // Must match, ignoring case, the "Import Foreign Self Encrypting Drive (SED)"
	            // comparisons below.
	            selectedSEDOperationType = "Import Foreign Self Encrypting Drive (SED)";
	          }else {
	            getSelectedSEDDrivesList().clear();
	            if(isDeviceErrorCounters() || isSedRefreshSecurityStatus() ||  (getSelectedSEDDrivesList().size()>0 && isDisableControllerLevelSEDTableCheckBox()) || isNvmeDriveConfigured() || isNvmeDriveUnconfigured()) {
	              setDisableOKButton(false);
	            }
	            if(!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size()==0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured()) {
	              setDisableOKButton(true);
	            }
	          }
	        }
	        // When an operation or another SED option is active, each operation type gets the
	        // warning icon and its own message key. With no operation type, the icon is cleared
	        // and the generic SED tab help is shown.
	        if(isDeviceErrorCounters() || isSedRefreshSecurityStatus() || isControllerLevelSEDTakeOwnershipCheckboxChecked() || isControllerLevelSEDRevertToOFSCheckboxChecked() || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
	          if(getSelectedSEDOperationType() != null && getSelectedSEDOperationType().equalsIgnoreCase("Take Ownership")) {
	            setWarningIcon("../resource/images/warning-icon.png");
	            setHelpText(MaxviewUtil.getMsgNls().getString("takeSEDOwnsershipMultipleDeviceWarning"));
	          }else if(getSelectedSEDOperationType() != null && getSelectedSEDOperationType().equalsIgnoreCase("Revert to OFS")){
	            setWarningIcon("../resource/images/warning-icon.png");
	            setHelpText(MaxviewUtil.getMsgNls().getString("revertToOFSWarningMessage"));
	          } 
	          else if(getSelectedSEDOperationType() != null && getSelectedSEDOperationType().equalsIgnoreCase("Import Foreign Self Encrypting Drive (SED)")){
	            setWarningIcon("../resource/images/warning-icon.png");
	            setHelpText(MaxviewUtil.getMsgNls().getString("importForeignKeyHelpMessage"));
	          }
	          else {
	            setWarningIcon("");
	            setHelpText(MaxviewUtil.getMsgNls().getString("SEDOperationOnMultipleDeviceTabHelp"));
	          }
	        }
	        // This is the exact complement of the block above. With nothing active, help text
	        // depends on the current tab, compared with the localized tab titles; on any other tab
	        // the help text and icon are left unchanged.
	        if(!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && !isControllerLevelSEDTakeOwnershipCheckboxChecked() && !isControllerLevelSEDRevertToOFSCheckboxChecked() && !isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
	          // tabName must be set before this handler runs, because it is dereferenced without a
	          // null check.
	          if(tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
	            setWarningIcon("");
	            setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
	          }else if(tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("sedOperationTabOperationName"))) {
	            setWarningIcon("");
	            setHelpText(MaxviewUtil.getMsgNls().getString("SEDOperationOnMultipleDeviceTabHelp"));
	          }
	        }
	      }

	    // These checks run after the toggle handling on purpose. An operation the adapter reports
	    // as not applicable stays disabled even if the branch above just re-enabled it.
	    if(!ccodeAdapter.isTakingSEDOwnershipOnControllerApplicable()) {
	      setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
	    }
	    if(!ccodeAdapter.isRevertingToOFSOnControllerApplicable()) {
	      setDisableControllerLevelSEDRevertToOFSCheckbox(true);
	    }
	    if(!ccodeAdapter.isImportForeignSEDOnControllerApplicable()) {
	      setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
	    }
	    // Matching is a case-insensitive substring test on the controller encryption status.
	    // Either waiting state disables all three operations, whatever was checked or applicable.
	    if(MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())
	        ||
	        MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ccodeAdapter.getControllerSEDEncryptionStatus())) {

	      setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
	      setDisableControllerLevelSEDRevertToOFSCheckbox(true);
	      setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
	    }
	    // The reset key panel is hidden first and shown again only for Import Foreign with adapter
	    // support, so it never stays visible after switching to another operation.
	    setRenderControllerLevelSEDImportForeignResetKeyOutputPanel(false);
	    // selectedSEDOperationType was cleared at the start and set only inside the toggle
	    // branches. It is re-derived here from the final checkbox flags, so it also reflects the
	    // state when no branch matched or the toggled box was unchecked.
	    if(isControllerLevelSEDTakeOwnershipCheckboxChecked()) {
	      selectedSEDOperationType = "Take Ownership";

	    }else if(isControllerLevelSEDRevertToOFSCheckboxChecked()) {
	      selectedSEDOperationType = "Revert to OFS";

	    }else if(isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
	      selectedSEDOperationType = "Import Foreign Self Encrypting Drive (SED)";
	      if(ccodeAdapter.isImportSEDForeignResetKeyOnControllerApplicable()) {
	        setRenderControllerLevelSEDImportForeignResetKeyOutputPanel(true);
	      }
	    }
	    // Tooltips are refreshed after all the disable flags above are final.
	    updateControllerLevelSEDOperationTooltips();
	    // Called only after selectedSEDOperationType has its final value for this event.
	    generateSEDPhysicalDevice(node,ccodeAdapter);
	    // Clears the client-side row selection of the controller-level SED table so it matches the
	    // lists emptied on the server.
	    PrimeFaces.current().executeScript("PF('sedControllerLevelWidgetVar').unselectAllRows()");
	  }

	  /** {@link CcodeAdapter}. */
	  private CcodeAdapter ccodeAdapter;

	  /** List of valid SED drives for Revert to OFS operation. */
	  private List<PhysicalDevicesResourceNode> validSEDDrivesForRevertingToOFSList =
	      new ArrayList<>();

	  /** List of valid SED drives for Take ownership operation. */
	  private List<PhysicalDevicesResourceNode> validSEDDrivesForTakingOwnershipList =
	      new ArrayList<>();

	  /** List of valid SED drives for Import Foreign Key. */
	  private List<PhysicalDevicesResourceNode> validForeignSEDDrivesToImportForeignKeyList =
	      new ArrayList<>();

	  /** List of valid drives for the selected operation. */
	  private List<PhysicalDevicesResourceNode> validDrivesForSelectedOperationList =
	      new ArrayList<>();

	  /** volatile boolean renderSEDOperationsTab. */
	  private volatile boolean renderSEDOperationsTab;

	  /** volatile boolean disableSEDOperationsTab. */
	  private volatile boolean disableSEDOperationsTab;

	  /** volatile boolean renderSEDTakeOwnershipCheckbox. */
	  private volatile boolean renderSEDTakeOwnershipCheckbox;


	  /** volatile boolean sedTakeOwnershipCheckboxChecked. */
	  private volatile boolean sedTakeOwnershipCheckboxChecked;

	  /** volatile boolean renderSEDRevertDriveToOriginalFactoryStateCheckbox. */
	  private volatile boolean renderSEDRevertDriveToOriginalFactoryStateCheckbox;

	  /** volatile boolean disableSEDRevertDriveToOriginalFactoryStateCheckbox. */
	  private volatile boolean disableSEDRevertDriveToOriginalFactoryStateCheckbox;

	  /** volatile boolean renderSEDRefreshSecurityStatus. */
	  private volatile boolean renderSEDRefreshSecurityStatus;

	  /** volatile boolean renderControllerSEDRefreshSecurityStatus. */
	  private volatile boolean renderControllerSEDRefreshSecurityStatus;

	  /** volatile String selectedSEDOperationType. */
	  private volatile String selectedSEDOperationType;

	  /** volatile boolean renderSEDImportForeignSEDCheckbox. */
	  private volatile boolean renderSEDImportForeignSEDCheckbox;

	  /** volatile boolean disableSEDImportForeignSEDCheckbox. */
	  private volatile boolean disableSEDImportForeignSEDCheckbox;

	  /** volatile boolean sedImportForeignSEDCheckboxChecked. */
	  private volatile boolean sedImportForeignSEDCheckboxChecked;

	  /** volatile boolean
	   * renderSEDImportForeignResetKeySEDPasswordText. */
	  private volatile boolean renderSEDImportForeignResetKeySEDPasswordText;

	  /** volatile boolean
	   * disableSEDImportForeignResetKeySEDPasswordText. */
	  private volatile boolean disableSEDImportForeignResetKeySEDPasswordText;

	  /** volatile boolean disableClearDeviceErrorCounter. */
	  private volatile boolean disableClearDeviceErrorCounter;

	  /** volatile boolean renderClearDeviceErrorCountersOption. */
	  private volatile boolean renderClearDeviceErrorCountersOption;


	  /** volatile boolean renderControllerLevelSEDTakeOwnershipCheckbox. */
	  private volatile boolean renderControllerLevelSEDTakeOwnershipCheckbox;

	  /** volatile boolean renderControllerLevelSEDRevertToOFSCheckbox. */
	  private volatile boolean renderControllerLevelSEDRevertToOFSCheckbox;

	  /** volatile boolean renderControllerLevelSEDImportForeignSEDsCheckbox. */
	  private volatile boolean renderControllerLevelSEDImportForeignSEDsCheckbox;

	  /** volatile boolean disableControllerLevelSEDTakeOwnershipCheckbox. */
	  private volatile boolean disableControllerLevelSEDTakeOwnershipCheckbox;

	  /** volatile boolean disableControllerLevelSEDRevertToOFSCheckbox. */
	  private volatile boolean disableControllerLevelSEDRevertToOFSCheckbox;

	  /** volatile boolean disableControllerLevelSEDImportForeignSEDsCheckbox. */
	  private volatile boolean disableControllerLevelSEDImportForeignSEDsCheckbox;

	  /** volatile boolean controllerLevelSEDTakeOwnershipCheckboxChecked. */
	  private volatile boolean controllerLevelSEDTakeOwnershipCheckboxChecked;

	  /** volatile boolean
	   * controllerLevelSEDImportForeignSEDsCheckboxChecked. */
	  private volatile boolean controllerLevelSEDImportForeignSEDsCheckboxChecked;

	  /** volatile String
	   * controllerLevelSEDImportForeignKey. */
	  private volatile String controllerLevelSEDImportForeignKey = "";

	  /** volatile String
	   * controllerLevelSEDImportForeignResetKey. */
	  private volatile String controllerLevelSEDImportForeignResetKey = "";

	  /** volatile boolean
	   * renderControllerLevelSEDImportForeignKeyTextbox. */
	  private volatile boolean renderControllerLevelSEDImportForeignKeyTextbox;

	  /** volatile boolean
	   * renderControllerLevelSEDImportForeignResetKeyTextbox. */
	  private volatile boolean renderControllerLevelSEDImportForeignResetKeyTextbox;

	  

	  /**
	   * Returns the value of the {@code disableControllerLevelSEDImportForeignSEDsCheckbox} field.
	   * 
	   * @return value of the {@code disableControllerLevelSEDImportForeignSEDsCheckbox} field.
	   */
	  public boolean isDisableControllerLevelSEDImportForeignSEDsCheckbox() {
	    return disableControllerLevelSEDImportForeignSEDsCheckbox;
	  }

	  /**
	   * Returns the value of the {@code disableControllerLevelSEDRevertToOFSCheckbox} field.
	   * 
	   * @return value of the {@code disableControllerLevelSEDRevertToOFSCheckbox} field.
	   */
	  public boolean isDisableControllerLevelSEDRevertToOFSCheckbox() {
	    return disableControllerLevelSEDRevertToOFSCheckbox;
	  }

	  /**
	   * Returns the value of the {@code disableControllerLevelSEDTakeOwnershipCheckbox} field.
	   * 
	   * @return value of the {@code disableControllerLevelSEDTakeOwnershipCheckbox} field.
	   */
	  public boolean isDisableControllerLevelSEDTakeOwnershipCheckbox() {
	    return disableControllerLevelSEDTakeOwnershipCheckbox;
	  }

	  /**
	   * Returns the value of the {@code disableBootDevice} field.
	   * 
	   * @return value of the {@code disableBootDevice} field.
	   */
	  public boolean isDisableBootDevice() {
	    return disableBootDevice;
	  }

	  /**
	   * Returns the value of the {@code disableClearDeviceErrorCounter} field.
	   * 
	   * @return value of the {@code disableClearDeviceErrorCounter} field.
	   */
	  public boolean isDisableClearDeviceErrorCounter() {
	    return disableClearDeviceErrorCounter;
	  }

	  /**
	   * Returns the value of the {@code disabled} field.
	   * 
	   * @return value of the {@code disabled} field.
	   */
	  public boolean isDisabled() {
	    return disabled;
	  }

	  /**
	   * Returns the value of the {@code disableEncodeData} field.
	   * 
	   * @return value of the {@code disableEncodeData} field.
	   */
	  public boolean isDisableEncodeData() {
	    return disableEncodeData;
	  }

	  /**
	   * Returns the value of the {@code disableWriteBackCache} field.
	   * 
	   * @return value of the {@code disableWriteBackCache} field.
	   */
	  public boolean isDisableWriteBackCache() {
	    return disableWriteBackCache;
	  }

	  /**
	   * Returns the value of the {@code renderBootType} field.
	   * 
	   * @return value of the {@code renderBootType} field.
	   */
	  public boolean isRenderBootType() {
	    return renderBootType;
	  }

	  /**
	   * Returns the value of the {@code renderClearDeviceErrorCountersOption} field.
	   * 
	   * @return value of the {@code renderClearDeviceErrorCountersOption} field.
	   */
	  public boolean isRenderClearDeviceErrorCountersOption() {
	    return renderClearDeviceErrorCountersOption;
	  }

	  /**
	   * Returns the value of the {@code controllerLevelSEDImportForeignSEDsCheckboxChecked}
	   * field.
	   * 
	   * @return value of the {@code controllerLevelSEDImportForeignSEDsCheckboxChecked} field.
	   */
	  public boolean isControllerLevelSEDImportForeignSEDsCheckboxChecked() {
	    return controllerLevelSEDImportForeignSEDsCheckboxChecked;
	  }

	  /**
	   * Returns the value of the {@code controllerLevelSEDTakeOwnershipCheckboxChecked}
	   * field.
	   * 
	   * @return value of the {@code controllerLevelSEDTakeOwnershipCheckboxChecked} field.
	   */
	  public boolean isControllerLevelSEDTakeOwnershipCheckboxChecked() {
	    return controllerLevelSEDTakeOwnershipCheckboxChecked;
	  }

	  /**
	   * Returns the value of the {@code controllerLevelSEDRevertToOFSCheckboxChecked}
	   * field.
	   * 
	   * @return value of the {@code controllerLevelSEDRevertToOFSCheckboxChecked} field.
	   */
	  public boolean isControllerLevelSEDRevertToOFSCheckboxChecked() {
	    return controllerLevelSEDRevertToOFSCheckboxChecked;
	  }

	  /**
	   * Returns the value of the {@code renderControllerLevelSEDImportForeignKeyTextbox} field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDImportForeignKeyTextbox} field.
	   */
	  public boolean isRenderControllerLevelSEDImportForeignKeyTextbox() {
	    return renderControllerLevelSEDImportForeignKeyTextbox;
	  }

	  /**
	   * Returns the value of the {@code renderControllerLevelSEDImportForeignResetKeyTextbox}
	   * field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDImportForeignResetKeyTextbox} field.
	   */
	  public boolean isRenderControllerLevelSEDImportForeignResetKeyTextbox() {
	    return renderControllerLevelSEDImportForeignResetKeyTextbox;
	  }

	  /**
	   * Returns the value of the {@code renderControllerLevelSEDImportForeignSEDsCheckbox}
	   * field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDImportForeignSEDsCheckbox} field.
	   */
	  public boolean isRenderControllerLevelSEDImportForeignSEDsCheckbox() {
	    return renderControllerLevelSEDImportForeignSEDsCheckbox;
	  }

	  /**
	   * Returns the value of the {@code renderControllerLevelSEDRevertToOFSCheckbox} field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDRevertToOFSCheckbox} field.
	   */
	  public boolean isRenderControllerLevelSEDRevertToOFSCheckbox() {
	    return renderControllerLevelSEDRevertToOFSCheckbox;
	  }

	  /**
	   * Returns the value of the {@code renderControllerLevelSEDTakeOwnershipCheckbox} field.
	   * 
	   * @return value of the {@code renderControllerLevelSEDTakeOwnershipCheckbox} field.
	   */
	  public boolean isRenderControllerLevelSEDTakeOwnershipCheckbox() {
	    return renderControllerLevelSEDTakeOwnershipCheckbox;
	  }

	  /**
	   * Returns the value of the {@code renderControllerSEDRefreshSecurityStatus} field.
	   * 
	   * @return value of the {@code renderControllerSEDRefreshSecurityStatus} field.
	   */
	  public boolean isRenderControllerSEDRefreshSecurityStatus() {
	    return renderControllerSEDRefreshSecurityStatus;
	  }

	  /**
	   * Returns the value of the
	   * {@code disableSEDImportForeignResetKeySEDPasswordText} field.
	   * 
	   * @return value of the {@code disableSEDImportForeignResetKeySEDPasswordText} field.
	   */
	  public boolean isDisableSEDImportForeignResetKeySEDPasswordText() {
	    return disableSEDImportForeignResetKeySEDPasswordText;
	  }

	  /**
	   * Returns the value of the {@code renderSEDImportForeignResetKeySEDPasswordText}
	   * field.
	   * 
	   * @return value of the {@code renderSEDImportForeignResetKeySEDPasswordText} field.
	   */
	  public boolean isRenderSEDImportForeignResetKeySEDPasswordText() {
	    return renderSEDImportForeignResetKeySEDPasswordText;
	  }

	  /**
	   * Returns the value of the {@code sedImportForeignSEDCheckboxChecked} field.
	   * 
	   * @return value of the {@code sedImportForeignSEDCheckboxChecked} field.
	   */
	  public boolean isSedImportForeignSEDCheckboxChecked() {
	    return sedImportForeignSEDCheckboxChecked;
	  }

	  /**
	   * Returns the value of the {@code disableSEDImportForeignSEDCheckbox} field.
	   * 
	   * @return value of the {@code disableSEDImportForeignSEDCheckbox} field.
	   */
	  public boolean isDisableSEDImportForeignSEDCheckbox() {
	    return disableSEDImportForeignSEDCheckbox;
	  }

	  /**
	   * Returns the value of the {@code renderSEDImportForeignSEDCheckbox} field.
	   * 
	   * @return value of the {@code renderSEDImportForeignSEDCheckbox} field.
	   */
	  public boolean isRenderSEDImportForeignSEDCheckbox() {
	    return renderSEDImportForeignSEDCheckbox;
	  }


	  /**
	   * Returns the value of the {@code renderSEDTakeOwnershipCheckbox} field.
	   * 
	   * @return value of the {@code renderSEDTakeOwnershipCheckbox} field.
	   */
	  public boolean isRenderSEDTakeOwnershipCheckbox() {
	    return renderSEDTakeOwnershipCheckbox;
	  }

	  /**
	   * Returns the value of the {@code renderSEDRevertDriveToOriginalFactoryStateCheckbox}
	   * field.
	   * 
	   * @return value of the
	   *         {@code renderSEDRevertDriveToOriginalFactoryStateCheckbox} field.
	   */
	  public boolean isRenderSEDRevertDriveToOriginalFactoryStateCheckbox() {
	    return renderSEDRevertDriveToOriginalFactoryStateCheckbox;
	  }

	  /**
	   * Returns the value of the {@code disableSEDRevertDriveToOriginalFactoryStateCheckbox}
	   * field.
	   * 
	   * @return value of the
	   *         {@code disableSEDRevertDriveToOriginalFactoryStateCheckbox} field.
	   */
	  public boolean isDisableSEDRevertDriveToOriginalFactoryStateCheckbox() {
	    return disableSEDRevertDriveToOriginalFactoryStateCheckbox;
	  }

	  /**
	   * Returns the value of the {@code renderSEDRefreshSecurityStatus} field.
	   * 
	   * @return value of the {@code renderSEDRefreshSecurityStatus} field.
	   */
	  public boolean isRenderSEDRefreshSecurityStatus() {
	    return renderSEDRefreshSecurityStatus;
	  }
	  
	  /**
	   * Returns the value of the {@code disableSEDOperationsTab} field.
	   * 
	   * @return value of the {@code disableSEDOperationsTab} field.
	   */
	  public boolean isDisableSEDOperationsTab() {
	    return disableSEDOperationsTab;
	  }

	  /**
	   * Returns the value of the {@code renderSEDOperationsTab} field.
	   * 
	   * @return value of the {@code renderSEDOperationsTab} field.
	   */
	  public boolean isRenderSEDOperationsTab() {
	    return renderSEDOperationsTab;
	  }

	  /**
	   * Returns the value of the {@code disableSEDTakeOwnershipCheckbox} field.
	   * 
	   * @return value of the {@code disableSEDTakeOwnershipCheckbox} field.
	   */
	  public boolean isDisableSEDTakeOwnershipCheckbox() {
	    return disableSEDTakeOwnershipCheckbox;
	  }
}
