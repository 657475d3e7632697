/*
 * Drives a settings dialog for self-encrypting-drive encryption on the controller selected in the
 * enterprise tree. It reads capability flags, encryption mode and status from a CcodeAdapter and
 * turns them into many boolean and text properties that the page binds to. currentOpt must run
 * first, because it calls init, and init loads the node, helper, adapter and dialog template bean
 * that every later handler uses. Ajax checkbox handlers keep the setting operations mutually
 * exclusive and keep the OK button state in step. setPropertiesSEDEncryption then validates the
 * inputs, sends one operation through ServerCommunicator and reports the outcome through
 * StatusDialogBean.
 */
package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.TabChangeEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Holds the state of one open dialog. Nearly every field is volatile and is read by the page
 * through getters. Most boolean setters write only when the value changes, and most String setters
 * clear the field before storing a non-null value; both give the same result as a plain
 * assignment. dlgTemplateBean and ccodeAdapter stay null until init has run, and the Ajax handlers
 * dereference them without a check.
 */
public final class SetPropertiesControllerSEDEncryptionDialogBean { 

	
	/**
     * Logger object for logging errors and debug info
     */
   private static final MaxViewLogger LOGGER = JCRMLogger
       .getMaxViewLogger();

	
	/**
	 * DialogTemplateBean
	 */
   private DialogTemplateBean dlgTemplateBean;
	
	/**
	 * operation ID
	 */
	private volatile   String optId;

	/**
	 * storage tree node
	 */
	private  TreeNode  node;
	
	/**
	 * CcodeAdapter
	 */
	private CcodeAdapter ccodeAdapter;
	/**
	 * Device Icon
	 */
	private volatile String deviceIcon;

	/**
	 * Device Type
	 */
	private volatile String deviceType;


	/**
	 * Key Management Mode of a Controller
	 */
	private  volatile  String keyManagementMode;

	/**
	 * Initial master key
	 */
	private  volatile  String initialMasterKey;

	/**
	 * Initial confirm master key
	 */
	private  volatile  String initialConfirmMasterKey;
	
	/**
	 * Initial master key Identifier
	 */
	private  volatile  String initialMasterKeyIdentifier;
	
	/**
	 * Initial Controller password
	 */
	private  volatile  String initialControllerPassword;

	/**
	 * Initial confirm controller password
	 */
	private  volatile  String initialConfirmControllerPassword;
	
	/**
	 * Controller Helper
	 */
	private  ControllerHelper ctlrHelper;
	
	/**
	 * Key management modes offered on the initial tab. init clears this list and refills it with
	 * "Local" and/or "Remote" depending on adapter capabilities, and then uses the first entry as
	 * the default keyManagementMode. setKeyManagementModeList(null) leaves this field null, in
	 * which case the getter returns a new empty list instead.
	 */
	private  List<String>  keyManagementModeList = new  ArrayList<String>();
	
	/**
	 * select index
	 */
	private volatile   int    selectedIndex;
	
	/**
	 * smart hba support
	 */
	private  volatile   boolean smartHBASupported;
	
	/**
	 * Ok button disable property
	 */
	private  volatile   boolean disableOkButton;
	/**
	 * Error Message property
	 */
	private  volatile   boolean errorMessage;
	
	/**
	 * SED Based Encryption initial tab flag
	 */
	private  volatile   boolean sedBasedEncryptionInitialTab;
	/**
	 * SED Based Encryption settings tab flag
	 */
	private  volatile   boolean  sedBasedEncryptionSettingsTab;
	/**
	 * Is SED Based Encryption configured or not
	 */
	private  volatile   boolean sedBasedEncryptionConfigured;

	/**
	 * Is Initial Setup Controller Password CheckBox Disabled
	 */
	private  volatile   boolean sedInitialSetupControllerPasswordCheckBoxDisabled;

	/**
	 * Is Initial Setup Controller Password CheckBox Checked
	 */
	private  volatile   boolean  sedInitialSetupControllerPasswordCheckBoxChecked;
	
	/**
	 * Is Clear SED Based Encryption CheckBox Checked
	 */
	private  volatile   boolean  clearSEDBasedEncryptionCheckBoxChecked;

	/**
	 * SED Setting Change Master Key CheckBox Checked
	 */
	private  volatile   boolean sedSettingChangeMasterKeyCheckBoxChecked;

	/**
	 * SED Setting Set Or Change Controller Password CheckBox Checked
	 */
	private  volatile   boolean sedSettingSetOrChangeControllerPasswordCheckBoxChecked;

	/**
	 * SED Setting Unlock Controller Password CheckBox Checked
	 */
	private  volatile   boolean sedSettingUnlockControllerPasswordCheckBoxChecked;

	/**
	 * SED Setting Clear Controller Password CheckBox Checked
	 */
	private  volatile   boolean sedSettingClearControllerPasswordCheckBoxChecked;

	/**
	 * Disable Clear SED Based Encryption CheckBox
	 */
	private  volatile   boolean disableSEDBasedEncryptionCheckBox;

	/**
	 * Disable Setting Change Master Key CheckBox
	 */
	private  volatile   boolean disableSettingChangeMasterKeyCheckBox;

	/**
	 * Disable Setting Set Or Change Controller Password CheckBox
	 */
	private  volatile   boolean disableSettingSetOrChangeControllerPasswordCheckBox;

	/**
	 * Disable Setting Unlock Controller Password CheckBox
	 */
	private  volatile   boolean disableSettingUnlockControllerPasswordCheckBox;

	/**
	 * Disable Setting Clear Controller Password CheckBox
	 */
	private  volatile   boolean disableSettingClearControllerPasswordCheckBox;
	
	/**
	 * Setting new controller password
	 */
	private volatile String settingNewControllerPassword;
	
	/**
	 * Setting confirm new controller password
	 */
	private volatile String settingConfirmNewControllerPassword;
	
	/**
	 * Setting new master key
	 */
	private volatile String settingNewMasterKey;
	
	/**
	 * Setting confirm new master key
	 */
	private volatile String settingConfirmNewMasterKey;
	
	/**
	 * Setting existing master key
	 */
	private volatile String settingMasterKey;
	
	/**
	 * Setting controller password
	 */
	private volatile String settingControllerPassword;
	
	/**
	 * Is SED Based Encryption Controller Pwd configured or not
	 */
	private volatile boolean sedBasedEncryptionControllerPasswordConfigured;
	
	/**
	 * Setting SED Encryption Current Operation
	 */
	private  volatile   String settingCurrentOperationName;
	
	/**
	 * Only One Operation at Once Tooltip
	 */
	private volatile String   settingOnlyOneOperationTooltip;
	
	/**
	 * SED Setting Unlock Controller Password Not Available
	 */
	private volatile   boolean sedSettingUnlockControllerPasswordNotAvailable;	

	/**
	 * SED Setting Unlock Controller Password Not Available Reason
	 */
	private volatile   String sedSettingUnlockControllerPasswordNotAvailableReason;

	/**
	 * SED Setting Clear Controller Password Not Available Reason
	 */
	private volatile   String sedSettingClearControllerPasswordNotAvailableReason;	

	/**
	 * Setting new Master Key Identifier
	 */
	private volatile String settingNewMasterKeyIdentifier;

	/**
	 * SED Setting Change Master Key Identifier CheckBox Checked
	 */
	private volatile boolean sedSettingChangeMasterKeyIdentifierCheckBoxChecked;

	/**
	 * Disable Setting change master key Identifier CheckBox
	 */
	private  volatile   boolean disableSettingChangeMasterKeyIdentifierCheckBox;
	
	/**
	 * SED Setting Disable SED Based Encryption Not Available
	 */
	private volatile boolean sedSettingDisableSEDBasedEncryptionNotAvailable;
	
	/**
	 * SED Setting Change Master Key Not Available
	 */
	private volatile boolean sedSettingChangeMasterKeyNotAvailable;
	
	/**
	 * SED Setting Change Master Key Identifier Not Available
	 */
	private volatile boolean sedSettingChangeMasterKeyIdentifierNotAvailable;
	
	/**
	 * SED Setting Disable SED Based Encryption Not Available Reason
	 */
	private volatile   String sedSettingDisableSEDBasedEncryptionNotAvailableReason;
	
	/**
	 * SED Setting Change Master Key Not Available Reason
	 */
	private volatile   String sedSettingChangeMasterKeyNotAvailableReason;
	
	/**
	 * SED Setting Change Master Key Identifier Not Available Reason
	 */
	private volatile   String sedSettingChangeMasterKeyIdentifierNotAvailableReason;	
	
	/**
     * Whether Disable Controller Password Setting When No Unlock Attempt Left
     * 
     */
    private volatile boolean  disableControllerPasswordSettingWhenNoUnlockAttemptLeft;
    
    /**
     * Is Sed Encryption Remote Mode Supported
     */
    private volatile boolean  sedEncryptionRemoteModeSupport;
    
    
	/**
     * Master key Identifier Max Length
     */
    private volatile String   masterKeyIdentifierMaxLength;
    
    /**
     * Is Sed Encryption Configured In Remote Mode
     */
    private volatile boolean  sedEncryptionConfiguredInRemoteMode;
    
    /**
     * Master Key Identifier Initial Setup Tooltip
     */
    private volatile String   masterKeyIdentifierInitialSetupTooltip;
    
    /**
     * SED Setting Set Or Change Controller Password NotAvailable Reason
     */
    private volatile   String sedSettingSetOrChangeControllerPasswordNotAvailableReason;

	/**
	 * Is Sed Encryption RKMRekey Supported
	 */
	private volatile   boolean sedEncryptionRKMRekeySupport;
	
	/**
	 * SED Setting RKMRekey CheckBox Checked
	 */
	private  volatile   boolean sedSettingRKMRekeyCheckBoxChecked;
	
	/**
	 * Disable Setting RKMRekey CheckBox
	 */
	private  volatile   boolean disableSettingRKMRekeyCheckBox;
	
	/**
	 * remote KMS SED Rekey checkbox disabled reason
	 */
	private  volatile String  remoteKMSSEDRekeycheckboxDisabledReason;	
	

	/**
	 * default constructor.
	 */	
	public SetPropertiesControllerSEDEncryptionDialogBean() {
		
	 
		
	}
	
 

	/**
	 * assign device icon by given node type
	 * @param optId
	 *     the optID  
	 */
   private  void   assignDeviceLogo(final String optId)
	{
		// Both the selected node and an operation id are needed. If either is null, deviceType and
		// deviceIcon keep whatever values an earlier dialog left in them.
		if(node!=null && optId!=null){
			// The node data must be a MaxViewNode, or this cast throws ClassCastException. The
			// label shown in the dialog header is its display name.
			deviceType = ((MaxViewNode)node.getData()).getDisplayName();
	  		
			// The node type is compared with "Controller" ignoring case, so "controller" matches
			// as well. Any other type still gets a deviceType, but receives the generic warning
			// icon instead of the node's own image.
			if (((node.getType().equalsIgnoreCase("Controller"))))
			  {
				deviceIcon = ((MaxViewNode)node.getData()).getImgURL();
			  }
			else
			{
				// Fallback icon for nodes that are not of controller type; it is a fixed relative
				// path inside the web resources.
				deviceIcon  = "../resource/images/warning-icon.png";	
			}
	   }
	}
	/**
	 * Current operation action.
	 * @param evt the actionEvent object    
	 */
	public  void   currentOpt(final ActionEvent  evt)
	{
		
		if(evt == null){
			LOGGER.trace("evt is null");
		}
		
		// The event is put into a one-element array and read back from it, so every later source
		// lookup goes through eventArray[0] and not evt directly.
		final ActionEvent[] eventArray =  new ActionEvent[1];
		
		eventArray[0]= evt;
		
		if(eventArray[0].getSource()==null){
			LOGGER.trace("evt source is null");
		}
		
				
		final Object source = eventArray[0].getSource();
		
	 	// With no source there is no link id to derive an operation from, so the method returns
	 	// before init and the bean keeps its previous state.
	 	if (source == null) {
            LOGGER.debug("Source value is null.");
            return;
        }
		
		// The source is cast to a PrimeFaces CommandLink; any other component type would raise
		// ClassCastException here. Its component id becomes the operation id.
		final String id = ((CommandLink)source).getId();
		
		String operationIDModified = id;
		 
		 //remove Simplified- from ID of operations
			 if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
				 // Every case-insensitive occurrence of "simplified-" is removed. For example
				 // "Simplified-setSED" becomes "setSED". An id that contains "simplified" without
				 // the hyphen passes the check above but is stored unchanged, because the pattern
				 // needs the hyphen.
				 operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
				 optId = operationIDModified;
			 }else {
	           // Ids with no simplified marker are used as they are.
	           optId=id;	 
			 }
	      // init runs only after optId has been assigned, because assignDeviceLogo inside init
	      // does nothing while optId is null.
	      init();		
		
	}
	/**
	 * @return the ccodeAdapter
	 */
	public CcodeAdapter getCcodeAdapter() {
		// The stored reference itself is returned, not a copy.
		return this.ccodeAdapter;
	}
	/**
	 * @return the ctlrHelper
	 */
	public ControllerHelper getCtlrHelper() {
		return this.ctlrHelper;
	}

 

	/**
	 * @return the deviceIcon
	 */
	public String getDeviceIcon() {
		return deviceIcon;
	}

	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}
	/**
	 * @return the dlgTemplateBean
	 */
	public DialogTemplateBean getDlgTemplateBean() {
		return this.dlgTemplateBean;
	}

	/**
	 * @return the initialConfirmControllerPassword
	 */
	public String getInitialConfirmControllerPassword() {
		return initialConfirmControllerPassword;
	}

	/**
	 * @return the initialConfirmMasterKey
	 */
	public String getInitialConfirmMasterKey() {
		return initialConfirmMasterKey;
	}
	
	/**
	 * @return the initialControllerPassword
	 */
	public String getInitialControllerPassword() {
		return initialControllerPassword;
	}
	/**
	 * @return the initialMasterKey
	 */
	public String getInitialMasterKey() {
		return initialMasterKey;
	}

	/**
	 * @return the initialMasterKeyIdentifier
	 */
	public String getInitialMasterKeyIdentifier() {
		return initialMasterKeyIdentifier;
	}
	
	/**
	 * @return the keyManagementMode
	 */
	public String getKeyManagementMode() {
		return keyManagementMode;
	}
	/**
	 * @return the keyManagementModeList
	 */
	public List<String> getKeyManagementModeList() {
		// A null list only appears after setKeyManagementModeList(null). In that case a fresh
		// empty list is returned, and it is not stored, so anything a caller adds to it is lost.
		if(this.keyManagementModeList==null){
			 return  new  ArrayList<String>();
		} 
		return this.keyManagementModeList;
	}

	/**
	 * @return the node
	 */
	public TreeNode getNode() {
		// The stored node is wrapped in a new DefaultTreeNode, and that wrapper's data (the stored
		// node itself) is read back. The cast below therefore requires the stored node to be a
		// DefaultTreeNode or null.
		final TreeNode[] treeNodeArray = new TreeNode[1];		
		treeNodeArray[0] = new DefaultTreeNode(node);

		return (DefaultTreeNode<?>) treeNodeArray[0].getData();		 
	}

	/**
	 * @return the optId
	 */
	public String getOptId() {
		return optId;
	}
	/**
	 * @return the sedSettingChangeMasterKeyIdentifierNotAvailableReason
	 */
	public String getSedSettingChangeMasterKeyIdentifierNotAvailableReason() {
		return sedSettingChangeMasterKeyIdentifierNotAvailableReason;
	}

	/**
	 * @return the sedSettingChangeMasterKeyNotAvailableReason
	 */
	public String getSedSettingChangeMasterKeyNotAvailableReason() {
		return sedSettingChangeMasterKeyNotAvailableReason;
	}
	/**
	 * @return the sedSettingClearControllerPasswordNotAvailableReason
	 */
	public String getSedSettingClearControllerPasswordNotAvailableReason() {
		return sedSettingClearControllerPasswordNotAvailableReason;
	}

	/**
	 * @return the sedSettingDisableSEDBasedEncryptionNotAvailableReason
	 */
	public String getSedSettingDisableSEDBasedEncryptionNotAvailableReason() {
		return sedSettingDisableSEDBasedEncryptionNotAvailableReason;
	}

	/**
	 * @return the sedSettingUnlockControllerPasswordNotAvailableReason
	 */
	public String getSedSettingUnlockControllerPasswordNotAvailableReason() {
		return sedSettingUnlockControllerPasswordNotAvailableReason;
	}
	/**
	 * @return the selectedIndex
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}


	/**
	 * @return the settingConfirmNewControllerPassword
	 */
	public String getSettingConfirmNewControllerPassword() {
		return settingConfirmNewControllerPassword;
	}
	/**
	 * @return the settingConfirmNewMasterKey
	 */
	public String getSettingConfirmNewMasterKey() {
		return settingConfirmNewMasterKey;
	}

	/**
	 * @return the settingControllerPassword
	 */
	public String getSettingControllerPassword() {
		return settingControllerPassword;
	}



	/**
	 * @return the settingCurrentOperationName
	 */
	public String getSettingCurrentOperationName() {
		return settingCurrentOperationName;
	}

	/**
	 * @return the settingMasterKey
	 */
	public String getSettingMasterKey() {
		return settingMasterKey;
	}

	/**
	 * @return the settingNewControllerPassword
	 */
	public String getSettingNewControllerPassword() {
		return settingNewControllerPassword;
	}

	/**
	 * @return the settingNewMasterKey
	 */
	public String getSettingNewMasterKey() {
		return settingNewMasterKey;
	}

	/**
	 * @return the settingNewMasterKeyIdentifier
	 */
	public String getSettingNewMasterKeyIdentifier() {
		return settingNewMasterKeyIdentifier;
	}
	/**
	 * @return the settingOnlyOneOperationTooltip
	 */
	public String getSettingOnlyOneOperationTooltip() {

		// Based on operation type
			if(getSettingCurrentOperationName()!=null){
				
				// The tooltip text is rebuilt from the message bundle on every read. The current
				// operation name fills the single placeholder of the first key. For example, after
				// the change-master-key box is ticked, the name from "changeSEDMasterKey" is
				// inserted.
				final Object[] args = new Object[1];
				args[0] = getSettingCurrentOperationName();
				settingOnlyOneOperationTooltip = MaxviewUtil.getMsgNls(
						"sedOneOperationAtOnceInfoIconTooltip", args);
			}else{
				 // With no operation selected, a second bundle key with no arguments is used
				 // instead. Because the field is overwritten on each read, a value passed to
				 // setSettingOnlyOneOperationTooltip lasts only until the next getter call.
				 settingOnlyOneOperationTooltip= MaxviewUtil.getMsgNls().getString("sedOneOperationAtOnceInfoIconTooltip1");
				}
		return settingOnlyOneOperationTooltip;
	}


	/**
	 * Initializes the dialog state for the selected controller.
	 */
	private void init()
	{

		
		// The dialog template bean is fetched from the backing-bean registry each time the dialog
		// opens. setDisableOkButton, setErrorMessage and all the Ajax handlers write help text and
		// button state into this instance.
		this.dlgTemplateBean = (DialogTemplateBean) BackingBean
			.getBackingBean("dialogTemplateBean");
		
		
		// The context help map is cleared and then given one entry, so help registered by an
		// earlier dialog does not stay attached to this one.
		HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
		helpBean.clearContextHelpURLMap();
		helpBean.addContextHelpURLMap("");
				
		// The controller comes from the tree's current selection, not from the clicked link. The
		// node must be non-null, because its data is dereferenced below without a check.
		final EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        this.node =enterPriseTreeBean.getSelectedNode();

        assignDeviceLogo(this.optId);
		 
		
		// The helper attached to the node data is cast to ControllerHelper. A node whose helper is
		// of another type throws ClassCastException at this point.
		ctlrHelper  = (ControllerHelper)((MaxViewNode)node.getData()).getHelper();
		 

		
		// If there is no adapter, init stops here. Every flag, list and reason below then keeps
		// the value from the previous dialog, and later handlers that call ccodeAdapter methods
		// would hit a null reference.
		ccodeAdapter = ctlrHelper.getAdapter();
		if(ccodeAdapter==null){
			LOGGER.debug("Adapter is null");
			return;	
		}	
		  
		// The result of capability 197 is stored as smartHBASupported. Nothing else in this class
		// reads it; it is exposed only through its getter.
		if(ccodeAdapter.supports(197)){
         	this.setSmartHBASupported(true);	         	
         }else{
         	this.setSmartHBASupported(false);
         } 
		
		// These remote-related flags are reset before the capability checks, so a controller
		// without the remote capabilities does not inherit values set for a previously opened
		// controller. The rekey checkbox starts disabled here, but it is enabled again further
		// down in the reset block.
		keyManagementModeList.clear();
		this.setSedEncryptionRemoteModeSupport(false);
		this.setSedEncryptionRKMRekeySupport(false);
		this.setSedEncryptionConfiguredInRemoteMode(false);
		this.setDisableSettingRKMRekeyCheckBox(true);
		
		if(ccodeAdapter.supports(268)){
	            // Capability 268 adds "Local" as the first mode and loads the tooltip for the
	            // master key identifier field. Without it the tooltip keeps its previous value.
	            if(keyManagementModeList.add("Local"))
	            	{ LOGGER.trace("Added the element");}	         
	        masterKeyIdentifierInitialSetupTooltip =  MaxviewUtil.getMsgNls().getString("sedMasterKeyIdentifierInformationTooltip");
		}
		    // The identifier limit is kept as a String. validateInitalTabInputs parses it with
		    // Integer.valueOf and rejects identifiers longer than this value, so "32" allows up to
		    // 32 characters.
		    masterKeyIdentifierMaxLength = "32";
		    
			// remote key management mode
			if(ccodeAdapter.supports(269)){
		            // Capability 269 appends "Remote" and marks remote mode as supported. Only
		            // when the adapter also reports encryption mode 2 does the bean record the
		            // controller as configured in remote mode and take rekey support from
		            // capability 332.
		            if(keyManagementModeList.add("Remote"))
		            	{ LOGGER.trace("Added the element");}
		            setSedEncryptionRemoteModeSupport(true);
					if(ccodeAdapter.getControllerSEDEncryptionMode() == 2){
					 setSedEncryptionConfiguredInRemoteMode(true);
					 setSedEncryptionRKMRekeySupport(ccodeAdapter.supports(332));
					}
		}
		
			// The default mode is the first entry: "Local" when 268 is reported, otherwise
			// "Remote". With neither capability the list is empty and keyManagementMode keeps its
			// earlier value, which may be null.
			if(keyManagementModeList.size() > 0)
			{
				keyManagementMode =keyManagementModeList.get(0);
			}

		if(ccodeAdapter.isControllerSEDEncryption())
		{
			// If encryption is already configured, tab index 1 is selected, the initial-tab flag
			// is set to true and the settings-tab flag to false. The adapter's current identifier
			// is preloaded so that the change-identifier field starts with it.
			setSedBasedEncryptionConfigured(true);
			setSelectedIndex(1);
			setSedBasedEncryptionInitialTab(true);
			setSedBasedEncryptionSettingsTab(false);
			setSettingNewMasterKeyIdentifier(ccodeAdapter.getControllerSEDEncryptionMasterKeyIdentifier());
		}
		else		
		{
			// If encryption is not configured, tab index 0 is selected. The initial controller
			// password checkbox stays disabled until
			// setDisableControllerEncryptionDlgOkBtnInitialTab sees a master key of acceptable
			// length.
			setSedInitialSetupControllerPasswordCheckBoxDisabled(true);
			setSedBasedEncryptionConfigured(false);
			setSelectedIndex(0);
			setSedBasedEncryptionInitialTab(false);
			setSedBasedEncryptionSettingsTab(true);
		}

		// Baseline before the password-status branches: change key, change identifier and disable
		// encryption are available, while unlock is unavailable with a generic reason. Only the
		// "waiting on controller password" case below makes unlock available.
		setSedBasedEncryptionControllerPasswordConfigured(false);		
		setSedSettingChangeMasterKeyNotAvailable(false);
		setSedSettingChangeMasterKeyIdentifierNotAvailable(false);
		setSedSettingDisableSEDBasedEncryptionNotAvailable(false);
		setSedSettingUnlockControllerPasswordNotAvailable(true);
		setSedSettingUnlockControllerPasswordNotAvailableReason(MaxviewUtil.getMsgNls().getString("sedSettingUnlockControllerPasswordAndEncryptionStatusDisabledReason"));

		if(ccodeAdapter.isControllerPasswordStatusSEDEncryption())
		{
			// A controller password is configured. The branch now depends on whether the status
			// text mentions "Waiting On Controller Password".
			setSedBasedEncryptionControllerPasswordConfigured(true);
			
			if(MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus()))
			{
				// While the controller waits for its password, unlock becomes available and both
				// master key operations are blocked, with the same waiting-state tooltip.
				setSedSettingUnlockControllerPasswordNotAvailable(false);
				setSedSettingChangeMasterKeyNotAvailable(true);
				setSedSettingChangeMasterKeyIdentifierNotAvailable(true);
				
				// Disabling encryption in the waiting state is allowed only when the adapter
				// reports that all SED drives are in original factory state or otherwise owned.
				// Otherwise it is blocked with a waiting-specific reason.
				if(ccodeAdapter.isAllSEDDrivesInOriginalFactoryStateOrOtherwiseOwned())
				{
					setSedSettingDisableSEDBasedEncryptionNotAvailable(false);
				}
				else
				{
					setSedSettingDisableSEDBasedEncryptionNotAvailable(true);
					setSedSettingDisableSEDBasedEncryptionNotAvailableReason(MaxviewUtil.getMsgNls().getString("sedDisableOperationDisabledReasonWaitingForControllerPasswordTooltip"));
				}
				setSedSettingChangeMasterKeyNotAvailableReason(MaxviewUtil.getMsgNls().getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
				setSedSettingChangeMasterKeyIdentifierNotAvailableReason(MaxviewUtil.getMsgNls().getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
			}
			else
			{
				// With a password configured and no wait state, disabling encryption is blocked
				// only if at least one logical device is encrypted with SED-based encryption.
				if(ccodeAdapter.hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption())
				{
					setSedSettingDisableSEDBasedEncryptionNotAvailable(true);
					setSedSettingDisableSEDBasedEncryptionNotAvailableReason(MaxviewUtil.getMsgNls().getString("disableSEDBasedEncryptionWhenEncryptedLDPresentWarningMessage"));
				}					
			}
		}
		else
		{
			// With no controller password, the same encrypted-logical-device check decides the
			// disable operation. Set/change, clear and unlock all show the "not configured"
			// reason, and unlock stays unavailable from the baseline above.
			if(ccodeAdapter.hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption())
			{
				setSedSettingDisableSEDBasedEncryptionNotAvailable(true);
				setSedSettingDisableSEDBasedEncryptionNotAvailableReason(MaxviewUtil.getMsgNls().getString("disableSEDBasedEncryptionWhenEncryptedLDPresentWarningMessage"));
			}
			setSedSettingSetOrChangeControllerPasswordNotAvailableReason(MaxviewUtil.getMsgNls().getString("sedSettingControllerPasswordNotConfiguredDisabledReason"));
			setSedSettingClearControllerPasswordNotAvailableReason(MaxviewUtil.getMsgNls().getString("sedSettingControllerPasswordNotConfiguredDisabledReason"));
			setSedSettingUnlockControllerPasswordNotAvailableReason(MaxviewUtil.getMsgNls().getString("sedSettingControllerPasswordNotConfiguredDisabledReason"));
		}

		// Every operation checkbox is unticked and enabled again, and the current operation name
		// is cleared. This comes after the branches above because it touches only checked/disabled
		// flags and leaves the NotAvailable flags and reasons in place.
		setClearSEDBasedEncryptionCheckBoxChecked(false);
		setSedSettingChangeMasterKeyCheckBoxChecked(false);
		setSedSettingClearControllerPasswordCheckBoxChecked(false);
		setSedSettingSetOrChangeControllerPasswordCheckBoxChecked(false);
		setSedSettingUnlockControllerPasswordCheckBoxChecked(false);
		setSedSettingChangeMasterKeyIdentifierCheckBoxChecked(false);
		setSedSettingRKMRekeyCheckBoxChecked(false);

		setDisableSettingSetOrChangeControllerPasswordCheckBox(false);
		setDisableSettingUnlockControllerPasswordCheckBox(false);
		
		setDisableSEDBasedEncryptionCheckBox(false);
		setDisableSettingChangeMasterKeyCheckBox(false);
		setDisableSettingClearControllerPasswordCheckBox(false);
		setSettingCurrentOperationName(null);
		
		setSedInitialSetupControllerPasswordCheckBoxChecked(false);
		
		setDisableSettingChangeMasterKeyIdentifierCheckBox(false);
		// The rekey checkbox is enabled and its reason cleared here. The remote-mode block below
		// may disable it again when the status is a waiting state.
		setDisableSettingRKMRekeyCheckBox(false);
		setRemoteKMSSEDRekeycheckboxDisabledReason(null);
		
		setDisableControllerPasswordSettingWhenNoUnlockAttemptLeft(false);
		// When a password is configured and the attempts-left count is 0, the three controller
		// password checkboxes are disabled. For example, with 1 attempt left they stay enabled;
		// with 0 they are locked.
		if(ccodeAdapter.isControllerPasswordStatusSEDEncryption()&&(ccodeAdapter.getControllerPasswordAttemptsLeftSEDEncryption()==0))
		{
			setDisableControllerPasswordSettingWhenNoUnlockAttemptLeft(true);
			setDisableSettingSetOrChangeControllerPasswordCheckBox(true);
			setDisableSettingUnlockControllerPasswordCheckBox(true);
			setDisableSettingClearControllerPasswordCheckBox(true);
		}
		
		// encryption configured in remote key management mode
		if((ccodeAdapter.supports(269)) &&
		   (ccodeAdapter.isControllerSEDEncryption()) && 
		   (ccodeAdapter.getControllerSEDEncryptionMode() == 2))
		{
			// Mode 2 on an adapter that supports 269 and has encryption configured: every local
			// key and password operation is disabled and marked not available. This overrides
			// anything set above, and the disable-encryption and rekey checkboxes are the only
			// ones it does not disable.
			setDisableSettingUnlockControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyCheckBox(true);
			setDisableSettingClearControllerPasswordCheckBox(true);
			setDisableSettingSetOrChangeControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyIdentifierCheckBox(true);

			setSedSettingUnlockControllerPasswordNotAvailable(true);
			setSedSettingChangeMasterKeyIdentifierNotAvailable(true);
			setSedSettingChangeMasterKeyNotAvailable(true);
				
			// A single tooltip text is shared as the reason for all four blocked operations.
			final String notAvailableReason = MaxviewUtil.getMsgNls().getString("operationsNotAllowedForRemoteModeTooltipMessage");

			setSedSettingClearControllerPasswordNotAvailableReason(notAvailableReason);
			setSedSettingUnlockControllerPasswordNotAvailableReason(notAvailableReason);
			setSedSettingChangeMasterKeyIdentifierNotAvailableReason(notAvailableReason);
			setSedSettingChangeMasterKeyNotAvailableReason(notAvailableReason);

			// Rekey is blocked while the status is in any of the waiting states checked by
			// isRemoteKMSSEDEncryptionStatusWaitingOnRekey.
			if(isRemoteKMSSEDEncryptionStatusWaitingOnRekey()) {
				setDisableSettingRKMRekeyCheckBox(true);
				final String controllerSEDEncryptionStatus = ccodeAdapter.getControllerSEDEncryptionStatus();
				// When the status mentions both the controller password wait and the rekey wait,
				// the reason comes from MaxviewUtil.getSEDWaitingOnPasswordDisabledReason, which
				// is given the full status text.
				if(MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", controllerSEDEncryptionStatus)
				   && MaxviewUtil.containsIgnoreCase("Waiting On ReKey", controllerSEDEncryptionStatus)) {
					setRemoteKMSSEDRekeycheckboxDisabledReason(MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(controllerSEDEncryptionStatus));
				}
				else {
					// Otherwise the reason shows the reduced waiting phrase in lower case. For
					// example, a status containing "Waiting On Master Key" yields the argument
					// "waiting on master key". A null status passes null into the message.
					String remoteKMSStatus = getRemoteKMSSEDEncryptionStatus();
					
					if(remoteKMSStatus != null) {
					  remoteKMSStatus = remoteKMSStatus.toLowerCase();
					}
					Object[] args = new Object[1];
					args[0] = remoteKMSStatus;
					setRemoteKMSSEDRekeycheckboxDisabledReason(MaxviewUtil.getMsgNls("remoteKMSSEDRekeystatusDisableReason", args));
				}
			}
			else {
				// Not waiting: rekey stays enabled and shows no reason.
				setDisableSettingRKMRekeyCheckBox(false);
				setRemoteKMSSEDRekeycheckboxDisabledReason(null);
			}					
		}
		
	}

	/**
	 * @return the clearSEDBasedEncryptionCheckBoxChecked
	 */
	public boolean isClearSEDBasedEncryptionCheckBoxChecked() {
		return clearSEDBasedEncryptionCheckBoxChecked;
	}


	/**
	 * @return the disableControllerPasswordSettingWhenNoUnlockAttemptLeft
	 */
	public boolean isDisableControllerPasswordSettingWhenNoUnlockAttemptLeft() {
		return disableControllerPasswordSettingWhenNoUnlockAttemptLeft;
	}


	/**
	 * @return the disableOkButton
	 */
	public boolean isDisableOkButton() {
		return disableOkButton;
	}


	/**
	 * @return the disableSEDBasedEncryptionCheckBox
	 */
	public boolean isDisableSEDBasedEncryptionCheckBox() {
		return disableSEDBasedEncryptionCheckBox;
	}


	/**
	 * @return the disableSettingChangeMasterKeyCheckBox
	 */
	public boolean isDisableSettingChangeMasterKeyCheckBox() {
		return disableSettingChangeMasterKeyCheckBox;
	}


	/**
	 * @return the disableSettingChangeMasterKeyIdentifierCheckBox
	 */
	public boolean isDisableSettingChangeMasterKeyIdentifierCheckBox() {
		return disableSettingChangeMasterKeyIdentifierCheckBox;
	}


	/**
	 * @return the disableSettingClearControllerPasswordCheckBox
	 */
	public boolean isDisableSettingClearControllerPasswordCheckBox() {
		return disableSettingClearControllerPasswordCheckBox;
	}


	/**
	 * @return the disableSettingSetOrChangeControllerPasswordCheckBox
	 */
	public boolean isDisableSettingSetOrChangeControllerPasswordCheckBox() {
		return disableSettingSetOrChangeControllerPasswordCheckBox;
	}


	/**
	 * @return the disableSettingUnlockControllerPasswordCheckBox
	 */
	public boolean isDisableSettingUnlockControllerPasswordCheckBox() {
		return disableSettingUnlockControllerPasswordCheckBox;
	}
	/**
	 * @return the errorMessage
	 */
	public boolean isErrorMessage() {
		return errorMessage;
	}
	/**
	 * @return the sedBasedEncryptionConfigured
	 */
	public boolean isSedBasedEncryptionConfigured() {
		return sedBasedEncryptionConfigured;
	}

	/**
	 * @return the sedBasedEncryptionControllerPasswordConfigured
	 */
	public boolean isSedBasedEncryptionControllerPasswordConfigured() {
		return sedBasedEncryptionControllerPasswordConfigured;
	}


	/**
	 * @return the sedBasedEncryptionInitialTab
	 */
	public boolean isSedBasedEncryptionInitialTab() {
		return sedBasedEncryptionInitialTab;
	}


	/**
	 * @return the sedBasedEncryptionSettingsTab
	 */
	public boolean isSedBasedEncryptionSettingsTab() {
		return sedBasedEncryptionSettingsTab;
	}


	/**
	 * @return the sedInitialSetupControllerPasswordCheckBoxChecked
	 */
	public boolean isSedInitialSetupControllerPasswordCheckBoxChecked() {
		return sedInitialSetupControllerPasswordCheckBoxChecked;
	}

	/**
	 * @return the sedInitialSetupControllerPasswordCheckBoxDisabled
	 */
	public boolean isSedInitialSetupControllerPasswordCheckBoxDisabled() {
		return sedInitialSetupControllerPasswordCheckBoxDisabled;
	}


	/**
	 * @return the sedSettingChangeMasterKeyCheckBoxChecked
	 */
	public boolean isSedSettingChangeMasterKeyCheckBoxChecked() {
		return sedSettingChangeMasterKeyCheckBoxChecked;
	}

	/**
	 * @return the sedSettingChangeMasterKeyIdentifierCheckBoxChecked
	 */
	public boolean isSedSettingChangeMasterKeyIdentifierCheckBoxChecked() {
		return sedSettingChangeMasterKeyIdentifierCheckBoxChecked;
	}
	/**
	 * @return the sedSettingChangeMasterKeyIdentifierNotAvailable
	 */
	public boolean isSedSettingChangeMasterKeyIdentifierNotAvailable() {
		return sedSettingChangeMasterKeyIdentifierNotAvailable;
	}

	/**
	 * @return the sedSettingChangeMasterKeyNotAvailable
	 */
	public boolean isSedSettingChangeMasterKeyNotAvailable() {
		return sedSettingChangeMasterKeyNotAvailable;
	}
	
	/**
	 * @return the sedSettingClearControllerPasswordCheckBoxChecked
	 */
	public boolean isSedSettingClearControllerPasswordCheckBoxChecked() {
		return sedSettingClearControllerPasswordCheckBoxChecked;
	}	
	
    /**
	 * @return the sedSettingDisableSEDBasedEncryptionNotAvailable
	 */
	public boolean isSedSettingDisableSEDBasedEncryptionNotAvailable() {
		return sedSettingDisableSEDBasedEncryptionNotAvailable;
	}

	/**
	 * @return the sedSettingSetOrChangeControllerPasswordCheckBoxChecked
	 */
	public boolean isSedSettingSetOrChangeControllerPasswordCheckBoxChecked() {
		return sedSettingSetOrChangeControllerPasswordCheckBoxChecked;
	}
	
	/**
	 * @return the sedSettingUnlockControllerPasswordCheckBoxChecked
	 */
	public boolean isSedSettingUnlockControllerPasswordCheckBoxChecked() {
		return sedSettingUnlockControllerPasswordCheckBoxChecked;
	}
	
    /**
	 * @return the sedSettingUnlockControllerPasswordNotAvailable
	 */
	public boolean isSedSettingUnlockControllerPasswordNotAvailable() {
		return sedSettingUnlockControllerPasswordNotAvailable;
	}	
	/**
	 * @return the smartHBASupported
	 */
	public boolean isSmartHBASupported() {
		return smartHBASupported;
	}
	
	/**
	 * Ajax handle setting change master Key Check Box
	 * @param event
	 */
	public void onChangeSettingChangeMasterKeyCheckBox(final AjaxBehaviorEvent event)
	{
		// Every checkbox handler starts with the same reset. It clears the operation name,
		// disables OK, unticks every other operation, enables every checkbox and restores the
		// default help text. The handler's own checkbox value, already bound by the form, is left
		// untouched, and that value alone decides the branch below.
		setSettingCurrentOperationName(null);
		// OK stays disabled for a master key change.
		// setDisableControllerEncryptionDlgOkBtnInitialTab enables it once the new key reaches 8
		// to 32 characters.
		setDisableOkButton(true);
		setSedSettingUnlockControllerPasswordCheckBoxChecked(false);
		setSedSettingSetOrChangeControllerPasswordCheckBoxChecked(false);
		setClearSEDBasedEncryptionCheckBoxChecked(false);
		setSedSettingChangeMasterKeyIdentifierCheckBoxChecked(false);
		setSedSettingRKMRekeyCheckBoxChecked(false);
		setDisableSettingSetOrChangeControllerPasswordCheckBox(false);
		setDisableSettingUnlockControllerPasswordCheckBox(false);
		setDisableSEDBasedEncryptionCheckBox(false);
		setDisableSettingChangeMasterKeyCheckBox(false);
		setDisableSettingClearControllerPasswordCheckBox(false);
		setDisableSettingChangeMasterKeyIdentifierCheckBox(false);
		setDisableSettingRKMRekeyCheckBox(false);
		
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage"));
		dlgTemplateBean.setErrorMessage(false);
		
		// Ticking the box locks all other operations, shows the master key information help as a
		// warning, and names the operation for the one-operation-at-once tooltip. Unticking leaves
		// everything in the reset state.
		if(isSedSettingChangeMasterKeyCheckBoxChecked())
		{
			setDisableSettingSetOrChangeControllerPasswordCheckBox(true);
			setDisableSettingUnlockControllerPasswordCheckBox(true);
			setDisableSEDBasedEncryptionCheckBox(true);
			setDisableSettingClearControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyIdentifierCheckBox(true);
			setDisableSettingRKMRekeyCheckBox(true);
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("masterKeyInformationHelpText"));
			
			dlgTemplateBean.setErrorMessage(true);
			setSettingCurrentOperationName(MaxviewUtil.getMsgNls().getString("changeSEDMasterKey"));
		}
	}

	/**
	 * Ajax handle setting change master key identifier Check Box
	 * @param event
	 */
	public void onChangeSettingChangeMasterKeyIdentifierCheckBox(final AjaxBehaviorEvent event)
	{
		// Same reset as the other handlers, for the change-identifier checkbox.
		setSettingCurrentOperationName(null);
		setDisableOkButton(true);
		setSedSettingUnlockControllerPasswordCheckBoxChecked(false);
		setSedSettingSetOrChangeControllerPasswordCheckBoxChecked(false);
		setClearSEDBasedEncryptionCheckBoxChecked(false);		
		setSedSettingChangeMasterKeyCheckBoxChecked(false);
		setSedSettingRKMRekeyCheckBoxChecked(false);
		setDisableSettingSetOrChangeControllerPasswordCheckBox(false);
		setDisableSettingUnlockControllerPasswordCheckBox(false);
		setDisableSEDBasedEncryptionCheckBox(false);
		setDisableSettingChangeMasterKeyCheckBox(false);
		setDisableSettingClearControllerPasswordCheckBox(false);
		setDisableSettingRKMRekeyCheckBox(false);
		
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage"));
		dlgTemplateBean.setErrorMessage(false);
		
		// When ticked, the other operations are locked and the help stays informational, not a
		// warning.
		if(isSedSettingChangeMasterKeyIdentifierCheckBoxChecked())
		{
			setDisableSettingSetOrChangeControllerPasswordCheckBox(true);
			setDisableSettingUnlockControllerPasswordCheckBox(true);
			setDisableSEDBasedEncryptionCheckBox(true);
			setDisableSettingClearControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyCheckBox(true);
			setDisableSettingRKMRekeyCheckBox(true);
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage"));
			
			dlgTemplateBean.setErrorMessage(false);
			setSettingCurrentOperationName(MaxviewUtil.getMsgNls().getString("changeSEDMasterKeyIdentifier"));
			// The field is refilled with the controller's current identifier, and OK is enabled at
			// once because no further input is required. setPropertiesSEDEncryption later refuses
			// to submit if the identifier is left equal to this value.
			setSettingNewMasterKeyIdentifier(ccodeAdapter.getControllerSEDEncryptionMasterKeyIdentifier());
			setDisableOkButton(false);
		}
	}
	
	/**
	 * Ajax handle setting clear controller password Check Box
	 * @param event
	 */
	public void onChangeSettingClearControllerPasswordCheckBox(final AjaxBehaviorEvent event)
	{
		// Same reset for the clear-password checkbox. OK becomes enabled through the key-press
		// handler once the existing master key field is non-empty.
		setSettingCurrentOperationName(null);
		setDisableOkButton(true);
		setSedSettingSetOrChangeControllerPasswordCheckBoxChecked(false);
		setSedSettingChangeMasterKeyCheckBoxChecked(false);
		setClearSEDBasedEncryptionCheckBoxChecked(false);
		setSedSettingChangeMasterKeyIdentifierCheckBoxChecked(false);
		setSedSettingRKMRekeyCheckBoxChecked(false);
		setDisableSettingSetOrChangeControllerPasswordCheckBox(false);
		setDisableSEDBasedEncryptionCheckBox(false);
		setDisableSettingChangeMasterKeyCheckBox(false);
		setDisableSettingUnlockControllerPasswordCheckBox(false);
		setDisableSettingClearControllerPasswordCheckBox(false);
		setDisableSettingChangeMasterKeyIdentifierCheckBox(false);
		setDisableSettingRKMRekeyCheckBox(false);
		
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage"));
		dlgTemplateBean.setErrorMessage(false);
		
		// When ticked, the other operations are locked and a warning help text about clearing the
		// controller password is shown.
		if(isSedSettingClearControllerPasswordCheckBoxChecked())
		{
			setDisableSettingSetOrChangeControllerPasswordCheckBox(true);
			setDisableSEDBasedEncryptionCheckBox(true);
			setDisableSettingChangeMasterKeyCheckBox(true);
			setDisableSettingUnlockControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyIdentifierCheckBox(true);
			setDisableSettingRKMRekeyCheckBox(true);
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordClearWarningHelpMessage"));
			dlgTemplateBean.setErrorMessage(true);
			setSettingCurrentOperationName(MaxviewUtil.getMsgNls().getString("clearSEDControllerPassword"));
		}
	}
	
	/**
	 * Ajax handle clear SED encryption Check Box
	 * @param event
	 */
	public void onChangeSettingSEDBasedEncryptionCheckBox(final AjaxBehaviorEvent event)
	{
		// Same reset for the disable-encryption checkbox.
		setSettingCurrentOperationName(null);
		setDisableOkButton(true);
		setSedSettingUnlockControllerPasswordCheckBoxChecked(false);
		setSedSettingSetOrChangeControllerPasswordCheckBoxChecked(false);
		setSedSettingChangeMasterKeyCheckBoxChecked(false);
		setSedSettingChangeMasterKeyIdentifierCheckBoxChecked(false);
		setSedSettingRKMRekeyCheckBoxChecked(false);
		setDisableSettingSetOrChangeControllerPasswordCheckBox(false);
		setDisableSettingUnlockControllerPasswordCheckBox(false);
		setDisableSettingChangeMasterKeyCheckBox(false);
		setDisableSEDBasedEncryptionCheckBox(false);
		setDisableSettingClearControllerPasswordCheckBox(false);
		setDisableSettingChangeMasterKeyIdentifierCheckBox(false);
		setDisableSettingRKMRekeyCheckBox(false);		
		
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage"));
		dlgTemplateBean.setErrorMessage(false);
		
		// When ticked, OK is enabled right away, since disabling needs no typed input, and a
		// warning help text is shown.
		if(isClearSEDBasedEncryptionCheckBoxChecked())
		{
			setDisableSettingSetOrChangeControllerPasswordCheckBox(true);
			setDisableSettingUnlockControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyCheckBox(true);
			setDisableSettingClearControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyIdentifierCheckBox(true);
			setDisableSettingRKMRekeyCheckBox(true);
			setDisableOkButton(false);
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMangementModeDisableWarningHelpMessage"));
			dlgTemplateBean.setErrorMessage(true);
			setSettingCurrentOperationName(MaxviewUtil.getMsgNls().getString("disableSEDBasedEncryption"));
		}
		
		// encryption configured in remote key management mode
		if((ccodeAdapter.supports(269)) &&
		   (ccodeAdapter.isControllerSEDEncryption()) && 
		   (ccodeAdapter.getControllerSEDEncryptionMode() == 2))
		{
			// In remote mode the reset above has re-enabled the local key and password checkboxes,
			// so they are disabled and marked not available again, matching what init set up.
			setDisableSettingUnlockControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyCheckBox(true);
			setDisableSettingClearControllerPasswordCheckBox(true);
			setDisableSettingSetOrChangeControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyIdentifierCheckBox(true);
			setSedSettingUnlockControllerPasswordNotAvailable(true);
			setSedSettingChangeMasterKeyIdentifierNotAvailable(true);
			setSedSettingChangeMasterKeyNotAvailable(true);
				
			final String notAvailableReason = MaxviewUtil.getMsgNls().getString("operationsNotAllowedForRemoteModeTooltipMessage");

			setSedSettingClearControllerPasswordNotAvailableReason(notAvailableReason);
			setSedSettingUnlockControllerPasswordNotAvailableReason(notAvailableReason);
			setSedSettingChangeMasterKeyIdentifierNotAvailableReason(notAvailableReason);
			setSedSettingChangeMasterKeyNotAvailableReason(notAvailableReason);
			// This line re-enables rekey in remote mode. The two checks below run after it and can
			// disable it again. For example, in remote mode with the disable box ticked, rekey is
			// enabled here and then disabled at the next check.
			setDisableSettingRKMRekeyCheckBox(false);
		}
		if(isClearSEDBasedEncryptionCheckBoxChecked()){
			setDisableSettingRKMRekeyCheckBox(true);
		}
		// A waiting status disables rekey regardless of which checkbox was changed. This check
		// does not depend on remote mode, only on capability 332 and the status text.
		if(isRemoteKMSSEDEncryptionStatusWaitingOnRekey()) {
			setDisableSettingRKMRekeyCheckBox(true);
		}
	}
	
	/**
	 * Ajax handle setting set or change controller password Check Box
	 * @param event
	 */
	public void onChangeSettingSetOrChangeControllerPasswordCheckBox(final AjaxBehaviorEvent event)
	{
		// Same reset for the set/change controller password checkbox.
		setSettingCurrentOperationName(null);
		setDisableOkButton(true);
		setSedSettingUnlockControllerPasswordCheckBoxChecked(false);
		setSedSettingChangeMasterKeyCheckBoxChecked(false);
		setClearSEDBasedEncryptionCheckBoxChecked(false);
		setSedSettingChangeMasterKeyIdentifierCheckBoxChecked(false);
		setSedSettingRKMRekeyCheckBoxChecked(false);
		setDisableSettingUnlockControllerPasswordCheckBox(false);
		setDisableSEDBasedEncryptionCheckBox(false);
		setDisableSettingChangeMasterKeyCheckBox(false);
		setDisableSettingSetOrChangeControllerPasswordCheckBox(false);
		setDisableSettingClearControllerPasswordCheckBox(false);
		setDisableSettingChangeMasterKeyIdentifierCheckBox(false);
		setDisableSettingRKMRekeyCheckBox(false);
		
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage"));
		dlgTemplateBean.setErrorMessage(false);
		
		// When ticked, the other operations are locked and a warning about the controller password
		// is shown. OK waits for the key-press handler to see a valid new password and the
		// existing master key.
		if(isSedSettingSetOrChangeControllerPasswordCheckBoxChecked())
		{
			setDisableSettingUnlockControllerPasswordCheckBox(true);
			setDisableSEDBasedEncryptionCheckBox(true);
			setDisableSettingChangeMasterKeyCheckBox(true);
			setDisableSettingClearControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyIdentifierCheckBox(true);
			setDisableSettingRKMRekeyCheckBox(true);
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordWarningHelpMessage"));
			dlgTemplateBean.setErrorMessage(true);
			setSettingCurrentOperationName(MaxviewUtil.getMsgNls().getString("setOrChangeSEDControllerPassword"));
		}
	}
	
	/**
	 * Ajax handle setting unlock controller password Check Box
	 * @param event
	 */
	public void onChangeSettingUnlockControllerPasswordCheckBox(final AjaxBehaviorEvent event)
	{
		// Same reset for the unlock checkbox.
		setSettingCurrentOperationName(null);
		setDisableOkButton(true);
		setSedSettingSetOrChangeControllerPasswordCheckBoxChecked(false);
		setSedSettingChangeMasterKeyCheckBoxChecked(false);
		setClearSEDBasedEncryptionCheckBoxChecked(false);
		setSedSettingChangeMasterKeyIdentifierCheckBoxChecked(false);
		setSedSettingRKMRekeyCheckBoxChecked(false);
		setDisableSettingSetOrChangeControllerPasswordCheckBox(false);
		setDisableSEDBasedEncryptionCheckBox(false);
		setDisableSettingChangeMasterKeyCheckBox(false);
		setDisableSettingUnlockControllerPasswordCheckBox(false);
		setDisableSettingClearControllerPasswordCheckBox(false);
		setDisableSettingChangeMasterKeyIdentifierCheckBox(false);
		setDisableSettingRKMRekeyCheckBox(false);
		
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage"));
		dlgTemplateBean.setErrorMessage(false);
		
		// When ticked, the other operations are locked, but the help text stays the default
		// operation message and no warning is raised. OK waits for a non-empty password.
		if(isSedSettingUnlockControllerPasswordCheckBoxChecked())
		{
			setDisableSettingSetOrChangeControllerPasswordCheckBox(true);
			setDisableSEDBasedEncryptionCheckBox(true);
			setDisableSettingChangeMasterKeyCheckBox(true);
			setDisableSettingClearControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyIdentifierCheckBox(true);
			setDisableSettingRKMRekeyCheckBox(true);
			setSettingCurrentOperationName(MaxviewUtil.getMsgNls().getString("unlockSEDControllerPassword"));
		}
	}

	/**
	 * Ajax handle setting RKM rekey Check Box
	 * @param event
	 */
	public void onChangeSettingRKMRekeyCheckBox(final AjaxBehaviorEvent event)
	{
		// Same reset for the rekey checkbox.
		setSettingCurrentOperationName(null);
		setDisableOkButton(true);
		setSedSettingUnlockControllerPasswordCheckBoxChecked(false);
		setSedSettingSetOrChangeControllerPasswordCheckBoxChecked(false);
		setClearSEDBasedEncryptionCheckBoxChecked(false);
		setSedSettingChangeMasterKeyCheckBoxChecked(false);
		setSedSettingChangeMasterKeyIdentifierCheckBoxChecked(false);
		setDisableSettingSetOrChangeControllerPasswordCheckBox(false);
		setDisableSettingUnlockControllerPasswordCheckBox(false);
		setDisableSEDBasedEncryptionCheckBox(false);
		setDisableSettingChangeMasterKeyCheckBox(false);
		setDisableSettingClearControllerPasswordCheckBox(false);
		setDisableSettingChangeMasterKeyIdentifierCheckBox(false);
		setDisableSettingRKMRekeyCheckBox(false);
		
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage"));
		dlgTemplateBean.setErrorMessage(false);
		
		// When ticked, the other operations are locked and OK is enabled at once, since rekey
		// needs no typed input.
		if(isSedSettingRKMRekeyCheckBoxChecked())
		{
			setDisableSettingSetOrChangeControllerPasswordCheckBox(true);
			setDisableSettingUnlockControllerPasswordCheckBox(true);
			setDisableSEDBasedEncryptionCheckBox(true);
			setDisableSettingChangeMasterKeyCheckBox(true);
			setDisableSettingClearControllerPasswordCheckBox(true);
			setDisableSettingChangeMasterKeyIdentifierCheckBox(true);
			setDisableOkButton(false);
			setSettingCurrentOperationName(MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekey"));
		}
	}

	/**
	 * Ajax handle Initial Setup Controller Password Check Box
	 * @param event
	 */
	public void onSetInitialSetupControllerPasswordChange(final AjaxBehaviorEvent event)
	{
		if(isSedInitialSetupControllerPasswordCheckBoxChecked())
		{
			// The jQuery calls add the showColor class to the two password fields by their
			// generated client ids. Renaming the form, tab or input ids in the page would make
			// these selectors match nothing.
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupControllerPasswordValueTxt').addClass('showColor')");
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupReEnterControllerPasswordTxtId').addClass('showColor')");
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordWarningHelpMessage"));
			
			dlgTemplateBean.setErrorMessage(true);
		}
		else
		{
			// When the box is unticked, OK is enabled if it was disabled, without rechecking the
			// master key. The next key-press event recomputes the button through
			// setDisableControllerEncryptionDlgOkBtnInitialTab.
			if(isDisableOkButton())
			{
				setDisableOkButton(false);
			}
			// The highlight is removed and the help text goes back to the plain configuration
			// message without a warning.
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupControllerPasswordValueTxt').removeClass('showColor')");
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupReEnterControllerPasswordTxtId').removeClass('showColor')");
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveConfigurationHelpMessage"));
			dlgTemplateBean.setErrorMessage(false);
		}
	}
	
	/**
	 * Ajax handle for tab index selected
	 * @param event
	 */
	public void onTabChange(final TabChangeEvent<?> event)
	{

	}

	/**
	 * @param ccodeAdapter the ccodeAdapter to set
	 */
	public void setCcodeAdapter(final CcodeAdapter ccodeAdapter) {
		// The field is cleared and then set only to a non-null argument, so passing null stores
		// null; the effect equals a plain assignment.
		this.ccodeAdapter=null;
		if(ccodeAdapter!=null)
			this.ccodeAdapter = ccodeAdapter;
	}

	/**
	 * @param clearSEDBasedEncryptionCheckBoxChecked the clearSEDBasedEncryptionCheckBoxChecked to set
	 */
	public void setClearSEDBasedEncryptionCheckBoxChecked(
			boolean clearSEDBasedEncryptionCheckBoxChecked) {
		// The write happens only when the value changes; the resulting state is the same as
		// assigning directly. The other boolean setters of this class follow the same pattern.
		if(this.clearSEDBasedEncryptionCheckBoxChecked != clearSEDBasedEncryptionCheckBoxChecked)
			this.clearSEDBasedEncryptionCheckBoxChecked = clearSEDBasedEncryptionCheckBoxChecked;
	}

	/**
	 * @param ctlrHelper the ctlrHelper to set
	 */
	public void setCtlrHelper(final ControllerHelper ctlrHelper) {
		this.ctlrHelper=null;
		if(ctlrHelper!=null)
			this.ctlrHelper = ctlrHelper;
	}

	/**
	 * @param deviceIcon the deviceIcon to set
	 */
	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon=null;
		if(deviceIcon!=null)
			this.deviceIcon = deviceIcon;
	}

	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(final String deviceType) {
		this.deviceType = null;
		if(deviceType!=null)
			this.deviceType = deviceType;
	}

    /**
	 * Ajax handle that enables or disables the OK button based on the current inputs
	 * @param evt
	 */
	public void setDisableControllerEncryptionDlgOkBtnInitialTab(final AjaxBehaviorEvent evt)
	{
		// Runs on each key press or input change in the dialog. It starts from the neutral
		// configuration help and then decides the OK state from the active tab and checkbox.
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveConfigurationHelpMessage"));
		
		dlgTemplateBean.setErrorMessage(false);
				
		// This branch needs encryption to be configured and a tab index other than 0; otherwise it
		// falls through to the initial-setup logic. OK is disabled first and enabled only by one
		// of the matching cases below. With no operation ticked it stays disabled.
		if(ccodeAdapter.isControllerSEDEncryption()&& getSelectedIndex()!=0)
		{
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationHelpMessage"));
			
			setDisableOkButton(true);
			if(isSedSettingChangeMasterKeyCheckBoxChecked())
			{
				// Only the length of the new master key is checked here. For example, "Abcdef1!"
				// has 8 characters and enables OK. The full complexity and match rules run on
				// submit in validateSettingTabMasterKeyInputs.
				if(validateOnKeyPressMasterKey(getSettingNewMasterKey()))
				{
					setDisableOkButton(false);
				}
			}
			else if(isSedSettingChangeMasterKeyIdentifierCheckBoxChecked())
			{
					setDisableOkButton(false);
			}
			else if(isSedSettingSetOrChangeControllerPasswordCheckBoxChecked())
			{
				// Set/change needs a new password of 8 to 32 characters and a non-empty existing
				// master key. The new password must be non-null, because the length check calls
				// isEmpty on it directly.
				if(validateOnKeyPressControllerPassword(getSettingNewControllerPassword())&& getSettingMasterKey()!=null && !getSettingMasterKey().isEmpty())
				{
					setDisableOkButton(false);
				}
			}
			else if(isSedSettingUnlockControllerPasswordCheckBoxChecked())
			{
				// Unlock accepts any non-empty password here, even one of spaces only; the submit
				// path trims it and rejects blank input.
				if(getSettingControllerPassword()!=null && !getSettingControllerPassword().isEmpty())
				{
					setDisableOkButton(false);
				}
			}
			else if(isSedSettingRKMRekeyCheckBoxChecked())
			{
				setDisableOkButton(false);
			}
			else if(isSedSettingClearControllerPasswordCheckBoxChecked() && getSettingMasterKey()!=null && !getSettingMasterKey().isEmpty())
			{
				// Clear needs only the existing master key to be non-empty.
				setDisableOkButton(false);
			}
			
		}
		else if((ccodeAdapter.supports(269)) &&
				(getKeyManagementMode().equalsIgnoreCase("Remote")))
		{
			// Remote mode on the initial tab: OK is enabled with no inputs, the identifier is
			// reset to an empty string, and the identifier tooltip explains that these fields do
			// not apply.
			setDisableOkButton(false);
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("connectorActionDescription"));
			
			dlgTemplateBean.setErrorMessage(true);
			initialMasterKeyIdentifier = "";
			masterKeyIdentifierInitialSetupTooltip = MaxviewUtil.getMsgNls().getString("operationsNotAllowedForRemoteModeInitialTooltipMessage");
		}
		else
		{
			// Local initial setup: the password checkbox is disabled unless the master key has 8
			// to 32 characters. For example, a 10-character key with the box unticked enables OK.
			// With the box ticked, a 6-character password keeps OK disabled.
			masterKeyIdentifierInitialSetupTooltip = MaxviewUtil.getMsgNls().getString("sedMasterKeyIdentifierInformationTooltip");
			setSedInitialSetupControllerPasswordCheckBoxDisabled(true);
			if(validateOnKeyPressMasterKey(getInitialMasterKey()))
			{
				setSedInitialSetupControllerPasswordCheckBoxDisabled(false);
				if(isSedInitialSetupControllerPasswordCheckBoxChecked())
				{
					if(validateOnKeyPressControllerPassword(getInitialControllerPassword()))
					{
						setDisableOkButton(false);
					}
					else
					{
						setDisableOkButton(true);
					}
				}
			    else
				{
				    setDisableOkButton(false);
				}
			}
			else
			{
				setDisableOkButton(true);
			}

		}
	}
	
	/**
	 * Ajax handle for selection changes; does nothing
	 * @param evt
	 */
	public void setDisableControllerEncryptionDlgOkBtnOnSelect(final AjaxBehaviorEvent evt)
	{
		
	}

	/**
	 * @param disableControllerPasswordSettingWhenNoUnlockAttemptLeft the disableControllerPasswordSettingWhenNoUnlockAttemptLeft to set
	 */
	public void setDisableControllerPasswordSettingWhenNoUnlockAttemptLeft(
			boolean disableControllerPasswordSettingWhenNoUnlockAttemptLeft) {
		if(this.disableControllerPasswordSettingWhenNoUnlockAttemptLeft != disableControllerPasswordSettingWhenNoUnlockAttemptLeft)
			this.disableControllerPasswordSettingWhenNoUnlockAttemptLeft = disableControllerPasswordSettingWhenNoUnlockAttemptLeft;
	}

	/**
	 * @param disableOkButton the disableOkButton to set
	 */
	public void setDisableOkButton(final boolean disableOkButton) {
		
	    // The value is always passed on to the dialog template bean, even when unchanged, so the
	    // button it renders stays in step. The template bean must already be loaded by init.
	    if(this.disableOkButton!=disableOkButton)
	    {
	    	this.disableOkButton = disableOkButton;
	    }
	    dlgTemplateBean.setDisableOperationBtn(disableOkButton);
	}
	
	/**
	 * @param disableSEDBasedEncryptionCheckBox the disableSEDBasedEncryptionCheckBox to set
	 */
	public void setDisableSEDBasedEncryptionCheckBox(
			boolean disableSEDBasedEncryptionCheckBox) {
		if(this.disableSEDBasedEncryptionCheckBox != disableSEDBasedEncryptionCheckBox)
			this.disableSEDBasedEncryptionCheckBox = disableSEDBasedEncryptionCheckBox;
	}
	
    /**
	 * @param disableSettingChangeMasterKeyCheckBox the disableSettingChangeMasterKeyCheckBox to set
	 */
	public void setDisableSettingChangeMasterKeyCheckBox(
			boolean disableSettingChangeMasterKeyCheckBox) {
		if(this.disableSettingChangeMasterKeyCheckBox != disableSettingChangeMasterKeyCheckBox)
			this.disableSettingChangeMasterKeyCheckBox = disableSettingChangeMasterKeyCheckBox;
	}

	/**
	 * @param disableSettingChangeMasterKeyIdentifierCheckBox the disableSettingChangeMasterKeyIdentifierCheckBox to set
	 */
	public void setDisableSettingChangeMasterKeyIdentifierCheckBox(
			boolean disableSettingChangeMasterKeyIdentifierCheckBox) {
		if(this.disableSettingChangeMasterKeyIdentifierCheckBox != disableSettingChangeMasterKeyIdentifierCheckBox)
			this.disableSettingChangeMasterKeyIdentifierCheckBox = disableSettingChangeMasterKeyIdentifierCheckBox;
	}

	/**
	 * @param disableSettingClearControllerPasswordCheckBox the disableSettingClearControllerPasswordCheckBox to set
	 */
	public void setDisableSettingClearControllerPasswordCheckBox(
			boolean disableSettingClearControllerPasswordCheckBox) {
		if(this.disableSettingClearControllerPasswordCheckBox != disableSettingClearControllerPasswordCheckBox)
			this.disableSettingClearControllerPasswordCheckBox = disableSettingClearControllerPasswordCheckBox;
	}

	/**
	 * @param disableSettingSetOrChangeControllerPasswordCheckBox the disableSettingSetOrChangeControllerPasswordCheckBox to set
	 */
	public void setDisableSettingSetOrChangeControllerPasswordCheckBox(
			boolean disableSettingSetOrChangeControllerPasswordCheckBox) {
		if(this.disableSettingSetOrChangeControllerPasswordCheckBox != disableSettingSetOrChangeControllerPasswordCheckBox)
			this.disableSettingSetOrChangeControllerPasswordCheckBox = disableSettingSetOrChangeControllerPasswordCheckBox;
	}

	/**
	 * @param disableSettingUnlockControllerPasswordCheckBox the disableSettingUnlockControllerPasswordCheckBox to set
	 */
	public void setDisableSettingUnlockControllerPasswordCheckBox(
			boolean disableSettingUnlockControllerPasswordCheckBox) {
		if(this.disableSettingUnlockControllerPasswordCheckBox != disableSettingUnlockControllerPasswordCheckBox)
			this.disableSettingUnlockControllerPasswordCheckBox = disableSettingUnlockControllerPasswordCheckBox;
	}

	/**
	 * @param dlgTemplateBean the dlgTemplateBean to set
	 */
	public void setDlgTemplateBean(final DialogTemplateBean dlgTemplateBean) {
		
		this.dlgTemplateBean=null;
		if(dlgTemplateBean!=null)
			this.dlgTemplateBean = dlgTemplateBean;
	}
	
	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(final boolean errorMessage) {
	   // As with the OK button, the error flag is mirrored to the template bean on every call.
	   if(this.errorMessage!=errorMessage)
	    {
		   this.errorMessage = errorMessage;
	    }
	    dlgTemplateBean.setErrorMessage(errorMessage);
	}
	
	/**
	 * @param initialConfirmControllerPassword the initialConfirmControllerPassword to set
	 */
	public void setInitialConfirmControllerPassword(
			String initialConfirmControllerPassword) {
		this.initialConfirmControllerPassword=null;
		if(initialConfirmControllerPassword!=null)
			this.initialConfirmControllerPassword = initialConfirmControllerPassword;
	}

	/**
	 * @param initialConfirmMasterKey the initialConfirmMasterKey to set
	 */
	public void setInitialConfirmMasterKey(final String initialConfirmMasterKey) {
		this.initialConfirmMasterKey=null;
		if(initialConfirmMasterKey!=null)
			this.initialConfirmMasterKey = initialConfirmMasterKey;
	}
	/**
	 * @param initialControllerPassword the initialControllerPassword to set
	 */
	public void setInitialControllerPassword(String initialControllerPassword) {
		this.initialControllerPassword=null;
		if(initialControllerPassword!=null)
			this.initialControllerPassword = initialControllerPassword;
	}	
	/**
	 * @param initialMasterKey the initialMasterKey to set
	 */
	public void setInitialMasterKey(final String initialMasterKey) {
		this.initialMasterKey=null;
		if(initialMasterKey!=null)
			this.initialMasterKey = initialMasterKey;
	}	

	/**
	 * @param initialMasterKeyIdentifier the initialMasterKeyIdentifier to set
	 */
	public void setInitialMasterKeyIdentifier(String initialMasterKeyIdentifier) {
		this.initialMasterKeyIdentifier=null;
		if(initialMasterKeyIdentifier!=null)
		{
			this.initialMasterKeyIdentifier = initialMasterKeyIdentifier;
		}
	}
	/**
	 * @param keyManagementMode the keyManagementMode to set
	 */
	public void setKeyManagementMode(final String keyManagementMode) {
		this.keyManagementMode=null;
		if(keyManagementMode!=null)
			this.keyManagementMode = keyManagementMode;
	}
	/**
	 * @param keyManagementModeList the keyManagementModeList to set
	 */
	public void setKeyManagementModeList(final List<String> keyManagementModeList) {
		this.keyManagementModeList=null;
		if(keyManagementModeList!=null)
			this.keyManagementModeList = keyManagementModeList;
	}
	/**
	 * @param node the node to set
	 */
	public void setNode(final  TreeNode node) {
		this.node=null;
		if(node!=null)
			this.node = node;
		
	}
	/**
	 * @param optId the optId to set
	 */
	public void setOptId(final String optId) {
		this.optId=null;
		if(optId!=null)
			this.optId = optId;
	}	

	/**
	 * set encryption parameter.
	 */
	public void setPropertiesSEDEncryption()
	{
		

		// The try covers the casts to RaidObject, MaxViewNode and the backing beans. A
		// ClassCastException only logs, and the status dialog is not set for that request.
		try
		{	
			
	   // The client callback parameter starts as true. Validation failures later add the same name
	   // with false, which the page's callback reads to keep the dialog open.
	   PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", true);   	
	
			// Not configured yet: initial setup. Configured: the settings branch further down.
			if(!isSedBasedEncryptionConfigured())
			{
				String operationName = MaxviewUtil.getMsgNls().getString("sedEncryptionInitialTabOperationName");
				StorRet sedEncryptionInitialSetUpStorRet = null;
				boolean valid = false;
				boolean isInitialRemoteModeEnabled = false;
				
		   		// Choosing "Remote" skips local input validation and marks the run as a remote
		   		// setup. "Local", or an adapter without capability 269, requires
		   		// validateInitalTabInputs to pass.
		   		if(ccodeAdapter.supports(269))
		   		{
		   			if(getKeyManagementMode().equalsIgnoreCase("Remote"))
		   			{
		   				valid = true;
		   				isInitialRemoteModeEnabled = true;
		   			}
		   			else
		   			{
		   				valid = validateInitalTabInputs();
		   			}
		   		}
		   		else
		   		{
		   			valid = validateInitalTabInputs();
		   		}
				// When validation fails, nothing is sent and no status dialog is prepared; the
				// validators have already flagged the fields.
				if(valid)
				{ 
					final ServerCommunicator communicator = ServerCommunicator
							.getInstance();
					final RaidObject raidObject = (RaidObject)((MaxViewNode)node.getData()).getRaidObject();

					final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
							.getBackingBean("statusDialogBean");

					final DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean
							.getBackingBean("dialogTemplateBean");					
					
					// The call result counts as success only when it is non-null and isSuccessful
					// returns true. A null result takes the failure path without a return code.
					sedEncryptionInitialSetUpStorRet = communicator.setSEDBasedEncryptionInitialSetUp(raidObject);				 								
					if (sedEncryptionInitialSetUpStorRet!=null && sedEncryptionInitialSetUpStorRet.isSuccessful()) {
						
						// The adapter is read again from the helper instead of using the field,
						// and it supplies the identity details for the success message.
						final CcodeAdapter adapter = ctlrHelper.getAdapter();
						
						if(adapter!=null){
							if(isInitialRemoteModeEnabled)
							{
								// A remote setup shows a short success line with the encryption
								// settings icon and no master key details.
								statusDialogBean.setStatusDialog(
										"../resource/images/encryption_settings.png",
										operationName,
										dialogTemplateBean.getDeviceIconFilePath(),
										dialogTemplateBean.getDeviceType(),
										MaxviewUtil.getMsgNls().getString("selfEncryptionDriveConfigurationHelpMessage")
										+ " operation successful");
							}
							else
							{
								// A local setup builds a message followed by a list: the master
								// key information heading, adapter type name, controller WWN and
								// serial number. StatusDialogBean presents these to the user.
								final String message = MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")+ " operation successful"+"\n\n";
										final List<String> messageList = new ArrayList<String>();
										if(messageList.add(MaxviewUtil.getMsgNls().getString("masterKeyInformationStatusMessage")+"\n\n")) { LOGGER.trace("Added the Element");}
									    if(messageList.add(adapter.getAdapterTypeName())) {LOGGER.trace("Added the Element");}
									    if(messageList.add(ctlrHelper.getAdapter().getControllerWWN())) {LOGGER.trace("Added the Element");}
									    if(messageList.add(ctlrHelper.getAdapter().getSerialNumber())) {LOGGER.trace("Added the Element");}
									    
									statusDialogBean.setSecurityOperationMessageList(messageList);
								
								
								// This status dialog uses the controller settings icon and this
								// bean's deviceType, where the remote and failure paths use the
								// template bean's device type.
								statusDialogBean.setStatusDialog(
										"../resource/images/ctlr_blue_settings.png",						
											operationName,
											dialogTemplateBean.getDeviceIconFilePath(),
											deviceType,
											message);
									    statusDialogBean.setSecurityOperationMessageList(messageList);
								
								statusDialogBean.setStatusDialog(
										"../resource/images/ctlr_blue_settings.png",						
											operationName,
											dialogTemplateBean.getDeviceIconFilePath(),
											deviceType,
											message);
							}
							
						
						}else{
							LOGGER.debug("adapter is null");
						}
						
						// Only local setup hands the entered master key to the status dialog and
						// asks for its initial crypto status view; a remote setup has no local key
						// to show.
						if(!isInitialRemoteModeEnabled)
						{
							statusDialogBean.setStatusMessageMasterKey(getInitialMasterKey());
						}

						if(!isInitialRemoteModeEnabled)
						{
							statusDialogBean.setInitialMaxCryptoStatusDialog(true);						
						}

						// After initial setup the status dialog is shown without refreshing the
						// configuration. The settings operations below pass false here, and every
						// success path marks the configuration as changed.
						statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(true);
						statusDialogBean.setConfigChange(true);
					} else {
						// Failure shows the same heading with "operation failed", plus the
						// controller return code string when a result object came back.
						statusDialogBean.setStatusDialog(
							"../resource/images/encryption_settings.png",
							operationName,
							dialogTemplateBean.getDeviceIconFilePath(),
							dialogTemplateBean.getDeviceType(),
							MaxviewUtil.getMsgNls().getString("selfEncryptionDriveConfigurationHelpMessage")
							+ " operation failed");
						if (sedEncryptionInitialSetUpStorRet != null)
						{
							statusDialogBean.setStatusMessageOptionalPart(sedEncryptionInitialSetUpStorRet
								.getCcodeReturnCodeString());
						}
					}
				}
			}
			
			else
			{
				// The settings operations are tried in a fixed order: disable encryption, rekey,
				// change master key, change identifier, set/change password, unlock, clear
				// password. The checkbox handlers keep only one ticked, so the first ticked box
				// decides. If none is ticked, nothing is sent.
				String operationName = MaxviewUtil.getMsgNls().getString("sedEncryptionSettingTabOperationName");
				
				final ServerCommunicator communicator = ServerCommunicator
						.getInstance();
				final RaidObject raidObject = (RaidObject)((MaxViewNode)node.getData()).getRaidObject();

				
				final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
						.getBackingBean("statusDialogBean");

				final DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean
						.getBackingBean("dialogTemplateBean");


				if(isClearSEDBasedEncryptionCheckBoxChecked())
				{
					StorRet sedEncryptionDisabledStorRet =null;

					// Disable encryption needs no validation here. Its availability was settled by
					// init and by the checkbox handlers.
					sedEncryptionDisabledStorRet = communicator.setSEDBasedEncryptionDisable(raidObject);				 								
					if (sedEncryptionDisabledStorRet!=null && sedEncryptionDisabledStorRet.isSuccessful()) {
						
						
						statusDialogBean.setStatusDialog(
								"../resource/images/encryption_settings.png",
								operationName,
								dialogTemplateBean.getDeviceIconFilePath(),
								dialogTemplateBean.getDeviceType(),
								MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
								+ " operation successful");

						statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(false);
						statusDialogBean.setConfigChange(true);
					} else {
						statusDialogBean.setStatusDialog(
							"../resource/images/encryption_settings.png", operationName,
							dialogTemplateBean.getDeviceIconFilePath(),
							dialogTemplateBean.getDeviceType(),
							MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
							+ " operation failed");
						if (sedEncryptionDisabledStorRet != null)
						{
							statusDialogBean.setStatusMessageOptionalPart(sedEncryptionDisabledStorRet
								.getCcodeReturnCodeString());
						}
					}
					
				}
				else
					{
					StorRet sedEncryptionOperationStorRet = null;
					if(isSedSettingRKMRekeyCheckBoxChecked())
					{
						// Rekey has no inputs to validate. On success the extra status line
						// depends on whether a controller password is configured: one message when
						// it is, another asking for a reboot when it is not or the adapter is
						// null.
						sedEncryptionOperationStorRet = communicator.setSEDEncryptionRemoteRekey(raidObject);
						if(sedEncryptionOperationStorRet!=null && sedEncryptionOperationStorRet.isSuccessful())
						{
							statusDialogBean.setStatusDialog(
								"../resource/images/encryption_settings.png",
								operationName,
								dialogTemplateBean.getDeviceIconFilePath(),
								dialogTemplateBean.getDeviceType(),
								MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
								+ " operation successful");
							if(ccodeAdapter != null && ccodeAdapter.isControllerPasswordStatusSEDEncryption()) {
								statusDialogBean.setStatusMessageOptionalPart(MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyControllerPasswordConfiguredStatusMessage"));
							}
							else {
								statusDialogBean.setStatusMessageOptionalPart(MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyRebootRequiredStatusMessage"));
							}
								statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(false);
								statusDialogBean.setConfigChange(true);
						}
						else
						{
							statusDialogBean.setStatusDialog(
								"../resource/images/encryption_settings.png",
								operationName,
								dialogTemplateBean.getDeviceIconFilePath(),
								dialogTemplateBean.getDeviceType(),
								MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
								+ " operation failed");
							if(sedEncryptionOperationStorRet != null)
							{
								statusDialogBean.setStatusMessageOptionalPart(sedEncryptionOperationStorRet
									.getCcodeReturnCodeString());
							}
						}
				    }
					else if(isSedSettingChangeMasterKeyCheckBoxChecked())
					{
						// The new master key goes through the full checks first. If they fail,
						// nothing is sent and the field highlights and help text set by the
						// validator stay on screen.
						if(validateSettingTabMasterKeyInputs())
						{
							sedEncryptionOperationStorRet = communicator.setSEDEncryptionChangeMasterKey(raidObject);
							if(sedEncryptionOperationStorRet!=null && sedEncryptionOperationStorRet.isSuccessful())
							{
								// As in initial setup, a successful key change shows the key
								// information list built from the helper's adapter.
								final CcodeAdapter adapter = ctlrHelper.getAdapter();
								  if(adapter!=null){
									  final String message = MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")+ " operation successful"+"\n\n";
											final List<String> messageList = new ArrayList<String>();
											if(messageList.add(MaxviewUtil.getMsgNls().getString("masterKeyInformationStatusMessage")+"\n\n")) { LOGGER.trace("Added the Element");}
										    if(messageList.add(adapter.getAdapterTypeName())) {LOGGER.trace("Added the Element");}
										    if(messageList.add(ctlrHelper.getAdapter().getControllerWWN())) {LOGGER.trace("Added the Element");}
										    if(messageList.add(ctlrHelper.getAdapter().getSerialNumber())) {LOGGER.trace("Added the Element");}
										    statusDialogBean.setSecurityOperationMessageList(messageList);
												  statusDialogBean.setStatusDialog(
														"../resource/images/ctlr_blue_settings.png",
														operationName,
														dialogTemplateBean.getDeviceIconFilePath(),
														deviceType,
														message);
							  
								  }else{
									  LOGGER.debug(" ctlrHelper.getAdapter() returns null");
								  }
								  					  
								// The new master key and the initial crypto status flag are passed
								// to the status dialog so that it can present the new key.
								statusDialogBean.setStatusMessageMasterKey(getSettingNewMasterKey());
								
								
								statusDialogBean.setInitialMaxCryptoStatusDialog(true);
								statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(true);
								statusDialogBean.setConfigChange(true);
							}
							else
							{
								statusDialogBean.setStatusDialog(
									"../resource/images/encryption_settings.png",
									operationName,
									dialogTemplateBean.getDeviceIconFilePath(),
									dialogTemplateBean.getDeviceType(),
									MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
									+ " operation failed");
								if(sedEncryptionOperationStorRet != null)
								{
									statusDialogBean.setStatusMessageOptionalPart(sedEncryptionOperationStorRet
										.getCcodeReturnCodeString());
								}
							}
						}
					}
					else if(isSedSettingChangeMasterKeyIdentifierCheckBoxChecked())
					{
						// The identifier is compared case-sensitively with the controller's
						// current one. "abc" against "abc" is refused with a highlight and
						// warning, while "ABC" against "abc" is sent. The adapter's current
						// identifier must be non-null for this comparison.
						if(ccodeAdapter.getControllerSEDEncryptionMasterKeyIdentifier().equals(getSettingNewMasterKeyIdentifier()))
						{
							PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
							PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingMasterKeyIdentifierValueID').addClass('showColor')");
							dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sameMasterKeyAsExistingWarningMessage"));
							dlgTemplateBean.setErrorMessage(true);
						}
						else
						{
							// A changed identifier is sent through
							// setSEDEncryptionChangeMasterKey, the same communicator call as the
							// master key change, and gets the plain success message.
							sedEncryptionOperationStorRet = communicator.setSEDEncryptionChangeMasterKey(raidObject);
							if(sedEncryptionOperationStorRet!=null && sedEncryptionOperationStorRet.isSuccessful())
							{
								statusDialogBean.setStatusDialog(
									"../resource/images/encryption_settings.png",
									operationName,
									dialogTemplateBean.getDeviceIconFilePath(),
									dialogTemplateBean.getDeviceType(),
									MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
									+ " operation successful");
								statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(false);
								statusDialogBean.setConfigChange(true);
							}
							else
							{
								statusDialogBean.setStatusDialog(
									"../resource/images/encryption_settings.png",
									operationName,
									dialogTemplateBean.getDeviceIconFilePath(),
									dialogTemplateBean.getDeviceType(),
									MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
									+ " operation failed");
								if(sedEncryptionOperationStorRet != null)
								{
									statusDialogBean.setStatusMessageOptionalPart(sedEncryptionOperationStorRet
										.getCcodeReturnCodeString());
								}
							}
						}
					}
					else if(isSedSettingSetOrChangeControllerPasswordCheckBoxChecked())
					{
						// The new password goes through the full checks, including the presence of
						// the existing master key. A missing master key fails silently, with no
						// help text from the validator.
						if(validateSettingTabControllerPasswordInputs())
						{
							sedEncryptionOperationStorRet = communicator.setSEDEncryptionSetOrChangeControllerPassword(raidObject);				 
							if(sedEncryptionOperationStorRet!=null && sedEncryptionOperationStorRet.isSuccessful())
							{
								statusDialogBean.setStatusDialog(
									"../resource/images/encryption_settings.png",
									operationName,
									dialogTemplateBean.getDeviceIconFilePath(),
									dialogTemplateBean.getDeviceType(),
									MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
									+ " operation successful");
								statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(false);
								statusDialogBean.setConfigChange(true);
							}
							else
							{
								statusDialogBean.setStatusDialog(
									"../resource/images/encryption_settings.png",
									operationName,
									dialogTemplateBean.getDeviceIconFilePath(),
									dialogTemplateBean.getDeviceType(),
									MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
									+ " operation failed");
								if(sedEncryptionOperationStorRet != null)
								{
									statusDialogBean.setStatusMessageOptionalPart(sedEncryptionOperationStorRet
										.getCcodeReturnCodeString());
								}
							}
						}
					}
					else if(isSedSettingUnlockControllerPasswordCheckBoxChecked())
					{
						// Unlock requires a password that is non-empty after trimming. For
						// example, "   " enables OK in the key-press handler but is refused here
						// without any message.
						if(getSettingControllerPassword()!=null && !getSettingControllerPassword().trim().isEmpty())
						{
							sedEncryptionOperationStorRet = communicator.setSEDEncryptionUnlockControllerPassword(raidObject);				 
							if(sedEncryptionOperationStorRet!=null && sedEncryptionOperationStorRet.isSuccessful())
							{
								statusDialogBean.setStatusDialog(
									"../resource/images/encryption_settings.png",
									operationName,
									dialogTemplateBean.getDeviceIconFilePath(),
									dialogTemplateBean.getDeviceType(),
									MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
									+ " operation successful");
								statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(false);
								statusDialogBean.setConfigChange(true);
							}
							else
							{
								statusDialogBean.setStatusDialog(
									"../resource/images/encryption_settings.png",
									operationName,
									dialogTemplateBean.getDeviceIconFilePath(),
									dialogTemplateBean.getDeviceType(),
									MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
									+ " operation failed");
								if(sedEncryptionOperationStorRet != null)
								{
									statusDialogBean.setStatusMessageOptionalPart(sedEncryptionOperationStorRet
										.getCcodeReturnCodeString());
								}
							}
						}
					}
					else if(isSedSettingClearControllerPasswordCheckBoxChecked()&& getSettingMasterKey()!=null && !getSettingMasterKey().isEmpty())
					{
						// The master key check sits in the else-if condition, so a ticked clear
						// box with an empty master key matches no branch and nothing is sent.
						sedEncryptionOperationStorRet = communicator.setSEDEncryptionClearControllerPassword(raidObject);				 
						if(sedEncryptionOperationStorRet!=null && sedEncryptionOperationStorRet.isSuccessful())
						{
							statusDialogBean.setStatusDialog(
								"../resource/images/encryption_settings.png",
								operationName,
								dialogTemplateBean.getDeviceIconFilePath(),
								dialogTemplateBean.getDeviceType(),
								MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
								+ " operation successful");
							statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(false);
							statusDialogBean.setConfigChange(true);
						}
						else
						{
							statusDialogBean.setStatusDialog(
								"../resource/images/encryption_settings.png",
								operationName,
								dialogTemplateBean.getDeviceIconFilePath(),
								dialogTemplateBean.getDeviceType(),
								MaxviewUtil.getMsgNls().getString("selfEncryptionDriveOperationStatusMessage")
								+ " operation failed");
							if(sedEncryptionOperationStorRet != null)
							{
								statusDialogBean.setStatusMessageOptionalPart(sedEncryptionOperationStorRet
									.getCcodeReturnCodeString());
							}
						}
					}
				}
			}
		}catch(final ClassCastException e){
			// Logged only; the callback parameter stays true and no status dialog is prepared.
			LOGGER.error(e);
		}
	}
	
	/**
	 * @param sedBasedEncryptionConfigured the sedBasedEncryptionConfigured to set
	 */
	public void setSedBasedEncryptionConfigured(boolean sedBasedEncryptionConfigured) {
		if(this.sedBasedEncryptionConfigured != sedBasedEncryptionConfigured)
		{
			this.sedBasedEncryptionConfigured = sedBasedEncryptionConfigured;
		}		
	}

	/**
	 * @param sedBasedEncryptionControllerPasswordConfigured the sedBasedEncryptionControllerPasswordConfigured to set
	 */
	public void setSedBasedEncryptionControllerPasswordConfigured(
			boolean sedBasedEncryptionControllerPasswordConfigured) {
		
		if(this.sedBasedEncryptionControllerPasswordConfigured !=sedBasedEncryptionControllerPasswordConfigured )
		{
			this.sedBasedEncryptionControllerPasswordConfigured  = sedBasedEncryptionControllerPasswordConfigured ;
		}		
	}

	/**
	 * @param sedBasedEncryptionInitialTab the sedBasedEncryptionInitialTab to set
	 */
	public void setSedBasedEncryptionInitialTab(
			boolean sedBasedEncryptionInitialTab) {
		
		if(this.sedBasedEncryptionInitialTab !=sedBasedEncryptionInitialTab )
		{
			this.sedBasedEncryptionInitialTab  = sedBasedEncryptionInitialTab ;
		}	
	}

	/**
	 * @param sedBasedEncryptionSettingsTab the sedBasedEncryptionSettingsTab to set
	 */
	public void setSedBasedEncryptionSettingsTab(
			boolean sedBasedEncryptionSettingsTab) {
		
		if(this.sedBasedEncryptionSettingsTab !=sedBasedEncryptionSettingsTab )
		{
			this.sedBasedEncryptionSettingsTab  = sedBasedEncryptionSettingsTab ;
		}	
	}

	/**
	 * @param sedInitialSetupControllerPasswordCheckBoxChecked the sedInitialSetupControllerPasswordCheckBoxChecked to set
	 */
	public void setSedInitialSetupControllerPasswordCheckBoxChecked(
			boolean sedInitialSetupControllerPasswordCheckBoxChecked) {
		
		if(this.sedInitialSetupControllerPasswordCheckBoxChecked !=sedInitialSetupControllerPasswordCheckBoxChecked )
		{
			this.sedInitialSetupControllerPasswordCheckBoxChecked  = sedInitialSetupControllerPasswordCheckBoxChecked ;
		}	
	}

	/**
	 * @param sedInitialSetupControllerPasswordCheckBoxDisabled the sedInitialSetupControllerPasswordCheckBoxDisabled to set
	 */
	public void setSedInitialSetupControllerPasswordCheckBoxDisabled(
			boolean sedInitialSetupControllerPasswordCheckBoxDisabled) {
		
		if(this.sedInitialSetupControllerPasswordCheckBoxDisabled !=sedInitialSetupControllerPasswordCheckBoxDisabled )
		{
			this.sedInitialSetupControllerPasswordCheckBoxDisabled  = sedInitialSetupControllerPasswordCheckBoxDisabled ;
		}	
	}

	/**
	 * @param sedSettingChangeMasterKeyCheckBoxChecked the sedSettingChangeMasterKeyCheckBoxChecked to set
	 */
	public void setSedSettingChangeMasterKeyCheckBoxChecked(
			boolean sedSettingChangeMasterKeyCheckBoxChecked) {

		if(this.sedSettingChangeMasterKeyCheckBoxChecked != sedSettingChangeMasterKeyCheckBoxChecked) {
			this.sedSettingChangeMasterKeyCheckBoxChecked = sedSettingChangeMasterKeyCheckBoxChecked;
		}
	}
	
	/**
	 * @param sedSettingChangeMasterKeyIdentifierCheckBoxChecked the sedSettingChangeMasterKeyIdentifierCheckBoxChecked to set
	 */
	public void setSedSettingChangeMasterKeyIdentifierCheckBoxChecked(
			boolean sedSettingChangeMasterKeyIdentifierCheckBoxChecked) {
		
		if(this.sedSettingChangeMasterKeyIdentifierCheckBoxChecked !=sedSettingChangeMasterKeyIdentifierCheckBoxChecked )
		{
			this.sedSettingChangeMasterKeyIdentifierCheckBoxChecked  = sedSettingChangeMasterKeyIdentifierCheckBoxChecked ;
		}	
	}
	/**
	 * @param sedSettingChangeMasterKeyIdentifierNotAvailable the sedSettingChangeMasterKeyIdentifierNotAvailable to set
	 */
	public void setSedSettingChangeMasterKeyIdentifierNotAvailable(
			boolean sedSettingChangeMasterKeyIdentifierNotAvailable) {
		
		if(this.sedSettingChangeMasterKeyIdentifierNotAvailable !=sedSettingChangeMasterKeyIdentifierNotAvailable)
		{
			this.sedSettingChangeMasterKeyIdentifierNotAvailable = sedSettingChangeMasterKeyIdentifierNotAvailable;
		}
	}

	/**
	 * @param sedSettingChangeMasterKeyIdentifierNotAvailableReason the sedSettingChangeMasterKeyIdentifierNotAvailableReason to set
	 */
	public void setSedSettingChangeMasterKeyIdentifierNotAvailableReason(
			final String sedSettingChangeMasterKeyIdentifierNotAvailableReason) {
		
		this.sedSettingChangeMasterKeyIdentifierNotAvailableReason=null;
		
		if(sedSettingChangeMasterKeyIdentifierNotAvailableReason!=null)
		{
			this.sedSettingChangeMasterKeyIdentifierNotAvailableReason = sedSettingChangeMasterKeyIdentifierNotAvailableReason;
		}
	}

	/**
	 * @param sedSettingChangeMasterKeyNotAvailable the sedSettingChangeMasterKeyNotAvailable to set
	 */
	public void setSedSettingChangeMasterKeyNotAvailable(
			boolean sedSettingChangeMasterKeyNotAvailable) {
		
		if(this.sedSettingChangeMasterKeyNotAvailable !=sedSettingChangeMasterKeyNotAvailable)
		{
			this.sedSettingChangeMasterKeyNotAvailable = sedSettingChangeMasterKeyNotAvailable;
		}
	}

	/**
	 * @param sedSettingChangeMasterKeyNotAvailableReason the sedSettingChangeMasterKeyNotAvailableReason to set
	 */
	public void setSedSettingChangeMasterKeyNotAvailableReason(
			final String sedSettingChangeMasterKeyNotAvailableReason) {
		
		this.sedSettingChangeMasterKeyNotAvailableReason=null;
		
		if(sedSettingChangeMasterKeyNotAvailableReason!=null)
		{
			this.sedSettingChangeMasterKeyNotAvailableReason = sedSettingChangeMasterKeyNotAvailableReason;
		}
	}

	/**
	 * @param sedSettingClearControllerPasswordCheckBoxChecked the sedSettingClearControllerPasswordCheckBoxChecked to set
	 */
	public void setSedSettingClearControllerPasswordCheckBoxChecked(
			boolean sedSettingClearControllerPasswordCheckBoxChecked) {
		
		if(this.sedSettingClearControllerPasswordCheckBoxChecked !=sedSettingClearControllerPasswordCheckBoxChecked )
		{
			this.sedSettingClearControllerPasswordCheckBoxChecked  = sedSettingClearControllerPasswordCheckBoxChecked ;
		}	
	}	
	

	/**
	 * @param sedSettingClearControllerPasswordNotAvailableReason the sedSettingClearControllerPasswordNotAvailableReason to set
	 */
	public void setSedSettingClearControllerPasswordNotAvailableReason(
			final String sedSettingClearControllerPasswordNotAvailableReason) {
		
		this.sedSettingClearControllerPasswordNotAvailableReason=null;
		
		if(sedSettingClearControllerPasswordNotAvailableReason!=null)
		{
			this.sedSettingClearControllerPasswordNotAvailableReason = sedSettingClearControllerPasswordNotAvailableReason;
		}
	}
	
	/**
	 * @param sedSettingDisableSEDBasedEncryptionNotAvailable the sedSettingDisableSEDBasedEncryptionNotAvailable to set
	 */
	public void setSedSettingDisableSEDBasedEncryptionNotAvailable(
			boolean sedSettingDisableSEDBasedEncryptionNotAvailable) {
		
		if(this.sedSettingDisableSEDBasedEncryptionNotAvailable !=sedSettingDisableSEDBasedEncryptionNotAvailable)
		{
			this.sedSettingDisableSEDBasedEncryptionNotAvailable = sedSettingDisableSEDBasedEncryptionNotAvailable;
		}
	}

	/**
	 * @param sedSettingDisableSEDBasedEncryptionNotAvailableReason the sedSettingDisableSEDBasedEncryptionNotAvailableReason to set
	 */
	public void setSedSettingDisableSEDBasedEncryptionNotAvailableReason(
			final String sedSettingDisableSEDBasedEncryptionNotAvailableReason) {
		
		this.sedSettingDisableSEDBasedEncryptionNotAvailableReason=null;
		
		if(sedSettingDisableSEDBasedEncryptionNotAvailableReason!=null)
		{
			this.sedSettingDisableSEDBasedEncryptionNotAvailableReason = sedSettingDisableSEDBasedEncryptionNotAvailableReason;
		}
	}

	/**
	 * @param sedSettingSetOrChangeControllerPasswordCheckBoxChecked the sedSettingSetOrChangeControllerPasswordCheckBoxChecked to set
	 */
	public void setSedSettingSetOrChangeControllerPasswordCheckBoxChecked(
			boolean sedSettingSetOrChangeControllerPasswordCheckBoxChecked) {
		
		if(this.sedSettingSetOrChangeControllerPasswordCheckBoxChecked !=sedSettingSetOrChangeControllerPasswordCheckBoxChecked )
		{
			this.sedSettingSetOrChangeControllerPasswordCheckBoxChecked  = sedSettingSetOrChangeControllerPasswordCheckBoxChecked ;
		}	
	}

	/**
	 * @param sedSettingUnlockControllerPasswordCheckBoxChecked the sedSettingUnlockControllerPasswordCheckBoxChecked to set
	 */
	public void setSedSettingUnlockControllerPasswordCheckBoxChecked(
			boolean sedSettingUnlockControllerPasswordCheckBoxChecked) {
		
		if(this.sedSettingUnlockControllerPasswordCheckBoxChecked !=sedSettingUnlockControllerPasswordCheckBoxChecked )
		{
			this.sedSettingUnlockControllerPasswordCheckBoxChecked  = sedSettingUnlockControllerPasswordCheckBoxChecked ;
		}	
	}
	
	/**
	 * @param settingUnlockControllerPasswordNotAvailable the sedSettingUnlockControllerPasswordNotAvailable to set
	 */
	public void setSedSettingUnlockControllerPasswordNotAvailable(
			boolean settingUnlockControllerPasswordNotAvailable) {
		
		if(this.sedSettingUnlockControllerPasswordNotAvailable !=settingUnlockControllerPasswordNotAvailable)
		{
			this.sedSettingUnlockControllerPasswordNotAvailable = settingUnlockControllerPasswordNotAvailable;
		}
	}

	/**
	 * @param sedSettingUnlockControllerPasswordNotAvailableReason the sedSettingUnlockControllerPasswordNotAvailableReason to set
	 */
	public void setSedSettingUnlockControllerPasswordNotAvailableReason(
			final String sedSettingUnlockControllerPasswordNotAvailableReason) {
		
		this.sedSettingUnlockControllerPasswordNotAvailableReason=null;
		
		if(sedSettingUnlockControllerPasswordNotAvailableReason!=null)
		{
			this.sedSettingUnlockControllerPasswordNotAvailableReason = sedSettingUnlockControllerPasswordNotAvailableReason;
		}
	}	
	
	/**
	 * @param selectedIndex the selectedIndex to set
	 */
	public void setSelectedIndex(final  int selectedIndex) {
		
		if(this.selectedIndex!=selectedIndex)
	    {
		    	this.selectedIndex = selectedIndex;
	    }
		
	}

	/**
	 * @param settingConfirmNewControllerPassword the settingConfirmNewControllerPassword to set
	 */
	public void setSettingConfirmNewControllerPassword(
			String settingConfirmNewControllerPassword) {
		
		this.settingConfirmNewControllerPassword=null;
		
		if(settingConfirmNewControllerPassword!=null){
			this.settingConfirmNewControllerPassword = settingConfirmNewControllerPassword;
		}
	}

	/**
	 * @param settingConfirmNewMasterKey the settingConfirmNewMasterKey to set
	 */
	public void setSettingConfirmNewMasterKey(String settingConfirmNewMasterKey) {
		this.settingConfirmNewMasterKey=null;
		if(settingConfirmNewMasterKey!=null){
			this.settingConfirmNewMasterKey = settingConfirmNewMasterKey;
		}
	}

	/**
	 * @param settingControllerPassword the settingControllerPassword to set
	 */
	public void setSettingControllerPassword(String settingControllerPassword) {
		this.settingControllerPassword=null;
		if(settingControllerPassword!=null)
		{
			this.settingControllerPassword = settingControllerPassword;
		}
		
	}

	/**
	 * @param settingCurrentOperationName the settingCurrentOperationName to set
	 */
	public void setSettingCurrentOperationName(String settingCurrentOperationName) {
		
		this.settingCurrentOperationName=null;
		
		if(settingCurrentOperationName!=null)
		{
			this.settingCurrentOperationName = settingCurrentOperationName;
		}
	}
	/**
	 * @param settingMasterKey the settingMasterKey to set
	 */
	public void setSettingMasterKey(String settingMasterKey) {
		this.settingMasterKey=null;
		if(settingMasterKey!=null){
			this.settingMasterKey = settingMasterKey;
		}
	}

	/**
	 * @param settingNewControllerPassword the settingNewControllerPassword to set
	 */
	public void setSettingNewControllerPassword(
			String settingNewControllerPassword) {
		this.settingNewControllerPassword=null;
		if(settingNewControllerPassword!=null)
		{
			this.settingNewControllerPassword = settingNewControllerPassword;
		}
		
	}
	
	/**
	 * @param settingNewMasterKey the settingNewMasterKey to set
	 */
	public void setSettingNewMasterKey(String settingNewMasterKey) {
		this.settingNewMasterKey=null;
		if(settingNewMasterKey!=null)
		{
			this.settingNewMasterKey = settingNewMasterKey;
		}
	}

	/**
	 * @param settingNewMasterKeyIdentifier the settingNewMasterKeyIdentifier to set
	 */
	public void setSettingNewMasterKeyIdentifier(String settingNewMasterKeyIdentifier) {
		
		this.settingNewMasterKeyIdentifier=null;
		
		if(settingNewMasterKeyIdentifier!=null)
		{
			this.settingNewMasterKeyIdentifier = settingNewMasterKeyIdentifier;
		}
	}
	/**
	 * @param settingOnlyOneOperationTooltip the settingOnlyOneOperationTooltip to set
	 */
	public void setSettingOnlyOneOperationTooltip(String settingOnlyOneOperationTooltip) {
		 this.settingOnlyOneOperationTooltip = null;
		 
		 if(settingOnlyOneOperationTooltip!=null){
			 
			 this.settingOnlyOneOperationTooltip = settingOnlyOneOperationTooltip;
		 }
	}

	/**
	 * @param smartHBASupported the smartHBASupported to set
	 */
	public void setSmartHBASupported(final boolean smartHBASupported) {
		 if(this.smartHBASupported!=smartHBASupported)
		    {
			    	this.smartHBASupported = smartHBASupported;
		    }
	}

	/**
     * Validates the initial setup master key, identifier and optional controller password.
     * @return true if the inputs are valid
     */
    private boolean validateInitalTabInputs() {
		// Validates the initial setup inputs in a fixed order and reports only the first failure.
		// Each failure sets the callback parameter to false, highlights the fields involved and
		// shows a message. All earlier highlights are removed first, so stale markings from a
		// previous attempt disappear.
		boolean valid = false;
    	try 
    	{
    		// The template bean is fetched again, so messages go to the current registry instance.
    		dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
    		
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialMasterKeyValueTxt').removeClass('showColor')");
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialReEnterMasterKeyTxtId').removeClass('showColor')");
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupReEnterControllerPasswordTxtId').removeClass('showColor')");
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupControllerPasswordValueTxt').removeClass('showColor')");
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialMasterKeyIdentifierTxtId').removeClass('showColor')");
			// This also resets the template bean's error flag through setErrorMessage.
			setErrorMessage(false);
			
			// Character class of ASCII punctuation. find() succeeds when at least one listed
			// symbol occurs anywhere in the text. For example, "Abcdef1!" contains "!" and
			// matches, while "Abcdefg1" does not.
			final String regex="[!@#$%^&*()_+\\-=\\[\\]\\{\\};':\\\"\\\\|,.`~<>\\/?]+";
			final Pattern pattern = Pattern.compile(regex);
			
			// The matcher is created before any check, so the initial master key must be non-null
			// here.
			final Matcher masterKeyMatcher = pattern.matcher(getInitialMasterKey());
				// The confirmation must equal the key exactly. "Abcdef1!" against "Abcdef1?" fails
				// here before any complexity rule is tested.
				if(!getInitialMasterKey().equals(getInitialConfirmMasterKey()))
				{
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialReEnterMasterKeyTxtId').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyNotMatch"));			
					dlgTemplateBean.setErrorMessage(true);
						
				}
				else if(!getInitialMasterKey().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[ -~]).{8,32})"))
				{
					// The whole key must be 8 to 32 characters and contain a digit, a lowercase
					// and an uppercase letter. The [ -~] lookahead accepts any printable ASCII
					// character, space included. For example, "abcdefg1" fails for lack of an
					// uppercase letter, and a 33-character key fails on length.
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialMasterKeyValueTxt').addClass('showColor')");
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialReEnterMasterKeyTxtId').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyNotSatisfies"));
					dlgTemplateBean.setErrorMessage(true);
				}
				else if(!getInitialMasterKey().matches("\\S+")){
					
					// \S+ rejects any whitespace. "Abc def1!" passes the complexity check, since
					// the space counts as printable, but fails here.
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialMasterKeyValueTxt').addClass('showColor')");
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialReEnterMasterKeyTxtId').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyNotSatisfies"));			
					dlgTemplateBean.setErrorMessage(true);
				}
				else if(!masterKeyMatcher.find())
				{
					// The punctuation rule comes last among the key rules. "Abcdefg1" satisfies
					// complexity and whitespace but is refused here.
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialMasterKeyValueTxt').addClass('showColor')");
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialReEnterMasterKeyTxtId').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyNotSatisfies"));			
					dlgTemplateBean.setErrorMessage(true);
				}
				else if((getInitialMasterKey().isEmpty()||getInitialConfirmMasterKey().isEmpty()))
				{
					// Emptiness is tested after the length rule.
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialMasterKeyValueTxt').addClass('showColor')");
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialReEnterMasterKeyTxtId').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("fieldsEmpty"));			
					dlgTemplateBean.setErrorMessage(true);
				}
				
				else
				{
					valid = true;
				}
				
				// Runs only after the key checks have passed. The identifier must be non-null, and
				// with the limit "32", a 33-character identifier is refused. A non-numeric limit
				// raises NumberFormatException, which is caught below.
				if(valid && getInitialMasterKeyIdentifier().length() > Integer.valueOf(masterKeyIdentifierMaxLength)){
					
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialMasterKeyIdentifierTxtId').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyIdentifierInformationTooltip"));
					dlgTemplateBean.setErrorMessage(true);
					valid = false;
				}
					
				
				// The controller password is checked only when its checkbox is ticked, using the
				// same order and rules as the master key: match, complexity and length, no
				// whitespace, at least one punctuation symbol.
				if(valid && isSedInitialSetupControllerPasswordCheckBoxChecked())
				{
					// The password must be non-null for this matcher and the equality check below.
					final Matcher controllerPasswordMatcher = pattern.matcher(getInitialControllerPassword());
					if(!getInitialControllerPassword().equals(getInitialConfirmControllerPassword()))
					{
						PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
						PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupReEnterControllerPasswordTxtId').addClass('showColor')");
						dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordNotMatch"));			
						dlgTemplateBean.setErrorMessage(true);
						valid = false;
						
					}
					else if(!getInitialControllerPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[ -~]).{8,32})"))
					{
						PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
						PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupControllerPasswordValueTxt').addClass('showColor')");
						PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupReEnterControllerPasswordTxtId').addClass('showColor')");
						dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordNotSatisfies"));
						dlgTemplateBean.setErrorMessage(true);
						valid=false;
					}
					else if(!getInitialControllerPassword().matches("\\S+")){
						
						PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
						PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupControllerPasswordValueTxt').addClass('showColor')");
						PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupReEnterControllerPasswordTxtId').addClass('showColor')");
						dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordNotSatisfies"));
						dlgTemplateBean.setErrorMessage(true);
						valid=false;
					}
					
					else if(!controllerPasswordMatcher.find()){
					
						PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
						PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupControllerPasswordValueTxt').addClass('showColor')");
						PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupReEnterControllerPasswordTxtId').addClass('showColor')");
						dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordNotSatisfies"));
						dlgTemplateBean.setErrorMessage(true);
						valid=false;
					}
					else if((getInitialControllerPassword().isEmpty()||getInitialConfirmControllerPassword().isEmpty()))
					{
						PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
						PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupControllerPasswordValueTxt').addClass('showColor')");
						PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_setPropertiesSEDEncryptionTab_sedInitialSetupReEnterControllerPasswordTxtId').addClass('showColor')");
						dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("fieldsEmpty"));			
						dlgTemplateBean.setErrorMessage(true);
						valid=false;
					}
					else
					{
						// All password rules passed, so the overall result stays true.
						valid = true;
					}
				}
			}
	        catch (MissingResourceException | ClassCastException | PatternSyntaxException | NumberFormatException e) {	                		
	        	// The listed exceptions are logged, and the method returns whatever value valid
	        	// held when the exception was raised.
	        	LOGGER.error(e);
			}
    	return valid;
		}	
	
	/**
     * Checks the length of the controller password while typing.
     * @param currentControllerPassword the entered controller password
     * @return true if the length is between 8 and 32
     */
    private boolean validateOnKeyPressControllerPassword(final String currentControllerPassword) {

    	// Length-only feedback while typing. An empty value shows the neutral help; 1 to 7 or more
    	// than 32 characters show a length warning. Boundaries: 7 gives false, 8 and 32 give true,
    	// 33 gives false. The argument must be non-null.
    	if(currentControllerPassword.isEmpty())
	      {
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveConfigurationHelpMessage"));
			dlgTemplateBean.setErrorMessage(false);
	      }
		  else {
		  		if(currentControllerPassword.length() < 8 && currentControllerPassword.length() > 0){
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordLengthNotSatisfies"));
					dlgTemplateBean.setErrorMessage(true);
		  		}
		  		else if(currentControllerPassword.length() > 32){
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordLengthNotSatisfies"));
				dlgTemplateBean.setErrorMessage(true);
		  		}
		  	}
    	if(currentControllerPassword.length() > 7 && currentControllerPassword.length() < 33)
    	{
    		// In range, the neutral help replaces any length warning and the error flag is
    		// cleared.
    		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveConfigurationHelpMessage"));
			dlgTemplateBean.setErrorMessage(false);
    		return true;
    	}
		return false;

	}	
    
	/**
     * Checks the length of the master key while typing.
     * @param currentMasterKey the entered master key
     * @return true if the length is between 8 and 32
     */
    private boolean validateOnKeyPressMasterKey(final String currentMasterKey) {
    	
    	// A null key returns false without touching the help text, unlike the password variant,
    	// which needs a non-null argument.
    	if(currentMasterKey==null)
    		return false;

    	if(currentMasterKey.isEmpty())
	      {
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("selfEncryptionDriveConfigurationHelpMessage"));
			dlgTemplateBean.setErrorMessage(false);
	      }
		  else{
		  		if(currentMasterKey.length() < 8 && currentMasterKey.length() > 0){
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyLengthNotSatisfies"));
					dlgTemplateBean.setErrorMessage(true);
		  		}
		  		else if(currentMasterKey.length() > 32){
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyLengthNotSatisfies"));
				dlgTemplateBean.setErrorMessage(true);
		  		}
		  	}
    	// For an accepted length, the master key information help is shown with the error flag
    	// set, so a valid key still shows that text in warning style.
    	if(currentMasterKey.length() > 7 && currentMasterKey.length() < 33&&currentMasterKey.length() > 0)
    	{
    		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("masterKeyInformationHelpText"));
			dlgTemplateBean.setErrorMessage(true);
    		return true;
    	}
		return false;

	}
    
    /**
     * Validates the new controller password inputs of the settings tab.
     * @return true if the inputs are valid and the existing master key is given
     */
    private boolean validateSettingTabControllerPasswordInputs() {
    	

		// The new password from the settings tab is checked in the same order and with the same
		// rules as the initial password. The highlights for the new, confirm and
		// existing-master-key fields are cleared first.
		boolean valid = false;
		dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewControllerPasswordValueID').removeClass('showColor')");
		PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmControllerPasswordValueID').removeClass('showColor')");
		PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsExistingMasterKeyValueID').removeClass('showColor')");
		setErrorMessage(false);
		
		final String regex="[!@#$%^&*()_+\\-=\\[\\]\\{\\};':\\\"\\\\|,.`~<>\\/?]+";
		final Pattern pattern = Pattern.compile(regex);
		
		// The new password must be non-null for the matcher and the equality check below.
		final Matcher masterKeyMatcher = pattern.matcher(getSettingNewControllerPassword());
			if(!getSettingNewControllerPassword().equals(getSettingConfirmNewControllerPassword()))
			{
				PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
				PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmControllerPasswordValueID').addClass('showColor')");
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordNotMatch"));			
				dlgTemplateBean.setErrorMessage(true);
				valid = false;
			}
			else if(!getSettingNewControllerPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[ -~]).{8,32})"))
			{
				PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
				PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewControllerPasswordValueID').addClass('showColor')");
				PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmControllerPasswordValueID').addClass('showColor')");
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordNotSatisfies"));
				dlgTemplateBean.setErrorMessage(true);
				valid=false;
			}
			else if(!getSettingNewControllerPassword().matches("\\S+")){
				
				PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
				PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewControllerPasswordValueID').addClass('showColor')");
				PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmControllerPasswordValueID').addClass('showColor')");
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordNotSatisfies"));			
				dlgTemplateBean.setErrorMessage(true);
				valid=false;
			}
			else if(!masterKeyMatcher.find())
			{
				PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
				PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewControllerPasswordValueID').addClass('showColor')");
				PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmControllerPasswordValueID').addClass('showColor')");
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordNotSatisfies"));			
				dlgTemplateBean.setErrorMessage(true);
				valid=false;
			}
			else if((getSettingNewControllerPassword().isEmpty()||getSettingConfirmNewControllerPassword().isEmpty()))
			{
				PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
				PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewControllerPasswordValueID').addClass('showColor')");
				PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmControllerPasswordValueID').addClass('showColor')");
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("fieldsEmpty"));			
				dlgTemplateBean.setErrorMessage(true);
				valid=false;
			}
			
			else
			{
				valid = true;
			}
			if(valid)
			{	
				// Even when the password rules pass, the existing master key must be non-empty.
				// This failure sets no message, highlight or callback parameter.
				if(getSettingMasterKey()==null || getSettingMasterKey().isEmpty())
				{
					valid = false;
				}
				else
				{
					valid = true;
				}
			}
			return valid;
	}
    
    /**
     * Validates the new master key inputs of the settings tab.
     * @return true if the inputs are valid
     */
    private boolean validateSettingTabMasterKeyInputs() {

		
			// Checks the new master key on the settings tab with the same rules and order as the
			// initial key. It returns false at the first failure and true only after every rule
			// has passed.
			dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewMasterKeyValueID').removeClass('showColor')");
			PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmMasterKeyValueID').removeClass('showColor')");
			setErrorMessage(false);
			
			final String regex="[!@#$%^&*()_+\\-=\\[\\]\\{\\};':\\\"\\\\|,.`~<>\\/?]+";
			final Pattern pattern = Pattern.compile(regex);
			
			// The new master key must be non-null here.
			final Matcher masterKeyMatcher = pattern.matcher(getSettingNewMasterKey());
				if(!getSettingNewMasterKey().equals(getSettingConfirmNewMasterKey()))
				{
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmMasterKeyValueID').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyNotMatch"));			
					dlgTemplateBean.setErrorMessage(true);
					return false;
						
				}
				else if(!getSettingNewMasterKey().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[ -~]).{8,32})"))
				{
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewMasterKeyValueID').addClass('showColor')");
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmMasterKeyValueID').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyNotSatisfies"));
					dlgTemplateBean.setErrorMessage(true);
					return false;
				}
				else if(!getSettingNewMasterKey().matches("\\S+"))
				{
					
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewMasterKeyValueID').addClass('showColor')");
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmMasterKeyValueID').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyNotSatisfies"));			
					dlgTemplateBean.setErrorMessage(true);
					return false;
				}
				else if(!masterKeyMatcher.find())
				{
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewMasterKeyValueID').addClass('showColor')");
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmMasterKeyValueID').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("sedMasterKeyNotSatisfies"));			
					dlgTemplateBean.setErrorMessage(true);
					return false;
				}
				else if((getSettingNewMasterKey().isEmpty()||getSettingConfirmNewMasterKey().isEmpty()))
				{
					PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewMasterKeyValueID').addClass('showColor')");
					PrimeFaces.current().executeScript("$('#setPropertiesControllerSEDEncryptionForm_sedBasedEncryptionTabViewID_sedBasedEncryptionSettingsNewConfirmMasterKeyValueID').addClass('showColor')");
					dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("fieldsEmpty"));			
					dlgTemplateBean.setErrorMessage(true);
					return false;
				}
			return true;
	  }

	/**
	 * @return the masterKeyIdentifierMaxLength
	 */
	
	public String getMasterKeyIdentifierMaxLength() {
		return masterKeyIdentifierMaxLength;
	}

	/**
	 * @param masterKeyIdentifierMaxLength the masterKeyIdentifierMaxLength to set
	 */
	public void setMasterKeyIdentifierMaxLength(String masterKeyIdentifierMaxLength) {
		this.masterKeyIdentifierMaxLength = null;
		if (masterKeyIdentifierMaxLength != null) {
		    this.masterKeyIdentifierMaxLength = masterKeyIdentifierMaxLength;
		}
	}

	/**
	 * @return the sedEncryptionRemoteModeSupport
	 */
	public boolean isSedEncryptionRemoteModeSupport() {
		return this.sedEncryptionRemoteModeSupport;
	}

	/**
	 * @param sedEncryptionRemoteModeSupport the sedEncryptionRemoteModeSupport to set
	 */
	public void setSedEncryptionRemoteModeSupport(boolean sedEncryptionRemoteModeSupport) {
	   if (this.sedEncryptionRemoteModeSupport != sedEncryptionRemoteModeSupport) {
		   this.sedEncryptionRemoteModeSupport = sedEncryptionRemoteModeSupport;
	   }			
	}
	
	/**
	 * @return the sedEncryptionConfiguredInRemoteMode
	 */
	public boolean isSedEncryptionConfiguredInRemoteMode() {
		return this.sedEncryptionConfiguredInRemoteMode;
	}

	/**
	 * @param sedEncryptionConfiguredInRemoteMode the sedEncryptionConfiguredInRemoteMode to set
	 */
	public void setSedEncryptionConfiguredInRemoteMode(boolean sedEncryptionConfiguredInRemoteMode) {
	   if (this.sedEncryptionConfiguredInRemoteMode != sedEncryptionConfiguredInRemoteMode) {
		   this.sedEncryptionConfiguredInRemoteMode = sedEncryptionConfiguredInRemoteMode;
	   }			
	}

	/**
	 * @return the masterKeyIdentifierInitialSetupTooltip
	 */
	public String getMasterKeyIdentifierInitialSetupTooltip() {
		return masterKeyIdentifierInitialSetupTooltip;
	}

	/**
	 * @param masterKeyIdentifierInitialSetupTooltip the masterKeyIdentifierInitialSetupTooltip to set
	 */
	public void setMasterKeyIdentifierInitialSetupTooltip(String masterKeyIdentifierInitialSetupTooltip) {
		this.masterKeyIdentifierInitialSetupTooltip = null;
		if (masterKeyIdentifierInitialSetupTooltip != null) {
			this.masterKeyIdentifierInitialSetupTooltip = masterKeyIdentifierInitialSetupTooltip;
		}
	}

	/**
	 * @return the sedSettingSetOrChangeControllerPasswordNotAvailableReason
	 */
	public String getSedSettingSetOrChangeControllerPasswordNotAvailableReason() {
		return sedSettingSetOrChangeControllerPasswordNotAvailableReason;
	}

	/**
	 * @param sedSettingSetOrChangeControllerPasswordNotAvailableReason the sedSettingSetOrChangeControllerPasswordNotAvailableReason to set
	 */
	public void setSedSettingSetOrChangeControllerPasswordNotAvailableReason(
			final String sedSettingSetOrChangeControllerPasswordNotAvailableReason) {
		
		this.sedSettingSetOrChangeControllerPasswordNotAvailableReason=null;
		
		if(sedSettingSetOrChangeControllerPasswordNotAvailableReason != null)
		{
			this.sedSettingSetOrChangeControllerPasswordNotAvailableReason = sedSettingSetOrChangeControllerPasswordNotAvailableReason;
		}
	}

	/**
	 * @return the sedEncryptionRKMRekeySupport
	 */
	public boolean isSedEncryptionRKMRekeySupport() {
		return this.sedEncryptionRKMRekeySupport;
	}

	/**
	 * @param sedEncryptionRKMRekeySupport the sedEncryptionRKMRekeySupport to set
	 */
	public void setSedEncryptionRKMRekeySupport(boolean sedEncryptionRKMRekeySupport) {
	   if (this.sedEncryptionRKMRekeySupport != sedEncryptionRKMRekeySupport) {
		   this.sedEncryptionRKMRekeySupport = sedEncryptionRKMRekeySupport;
	   }			
	}
		
	/**
	 * @return the sedSettingRKMRekeyCheckBoxChecked
	 */
	public boolean isSedSettingRKMRekeyCheckBoxChecked() {
		return sedSettingRKMRekeyCheckBoxChecked;
	}

	/**
	 * @param sedSettingRKMRekeyCheckBoxChecked the sedSettingRKMRekeyCheckBoxChecked to set
	 */
	public void setSedSettingRKMRekeyCheckBoxChecked(
			boolean sedSettingRKMRekeyCheckBoxChecked) {
		if(this.sedSettingRKMRekeyCheckBoxChecked != sedSettingRKMRekeyCheckBoxChecked) {
			this.sedSettingRKMRekeyCheckBoxChecked = sedSettingRKMRekeyCheckBoxChecked;
		}
	}

	/**
	 * @return the disableSettingRKMRekeyCheckBox
	 */
	public boolean isDisableSettingRKMRekeyCheckBox() {
		return disableSettingRKMRekeyCheckBox;
	}


	/**
	 * @param disableSettingRKMRekeyCheckBox the disableSettingRKMRekeyCheckBox to set
	 */
	public void setDisableSettingRKMRekeyCheckBox(
			boolean disableSettingRKMRekeyCheckBox) {
		if(this.disableSettingRKMRekeyCheckBox != disableSettingRKMRekeyCheckBox)
			this.disableSettingRKMRekeyCheckBox = disableSettingRKMRekeyCheckBox;
	}

	/**
	 * Method to check for external KMS rekey is available
	 * @return remote KMSSED rekey is supported and SED based encryption status is waiting on rekey
	 */
	public boolean isRemoteKMSSEDEncryptionStatusWaitingOnRekey() {
		
		// True only when the adapter exists, reports capability 332, and the status text mentions
		// one of the four waiting phrases, ignoring case. A null adapter or missing capability
		// gives false.
		if(ccodeAdapter != null && ccodeAdapter.supports(332)) {
			final String sedEncryptionStatus = ccodeAdapter.getControllerSEDEncryptionStatus();
			return(MaxviewUtil.containsIgnoreCase("Waiting On ReKey", sedEncryptionStatus) 
					|| MaxviewUtil.containsIgnoreCase("Waiting On Create Key", sedEncryptionStatus)
					|| MaxviewUtil.containsIgnoreCase("Waiting On Master Key", sedEncryptionStatus)
					|| MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", sedEncryptionStatus));
		}
		return false;
	}

	/**
	 * method to get remote KMS SEDEncryption status
	 * @return the SED encryption status, reduced to the matching waiting state if any
	 */
	public String getRemoteKMSSEDEncryptionStatus() {
		// Without an adapter, null is returned.
		if(ccodeAdapter == null) {
			return null;
		}
		
		final String sedEncryptionStatus = ccodeAdapter.getControllerSEDEncryptionStatus();
		
		// A null or empty status is returned unchanged.
		if((sedEncryptionStatus == null) || (sedEncryptionStatus.isEmpty())) {
			return sedEncryptionStatus;
		}
		else if(ccodeAdapter.supports(332)) {
			// With capability 332 the status is reduced to the first matching phrase in the order
			// ReKey, Create Key, Master Key, Controller Password. For example, a status mentioning
			// both "Waiting On ReKey" and "Waiting On Controller Password" yields "Waiting On
			// ReKey".
			if(MaxviewUtil.containsIgnoreCase("Waiting On ReKey", sedEncryptionStatus)) {
				return "Waiting On ReKey";
			} else if(MaxviewUtil.containsIgnoreCase("Waiting On Create Key", sedEncryptionStatus)) {
				return "Waiting On Create Key";
			} else if(MaxviewUtil.containsIgnoreCase("Waiting On Master Key", sedEncryptionStatus)) {
				return "Waiting On Master Key";
			} else if(MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", sedEncryptionStatus)) {
				return "Waiting On Controller Password";
			}
		}
		
		// Without capability 332, or with no waiting phrase, the full status text is returned.
		return sedEncryptionStatus;
	}	
	
	/**
	 * @return the remoteKMSSEDRekeycheckboxDisabledReason
	 */
	public String getRemoteKMSSEDRekeycheckboxDisabledReason() {
		return remoteKMSSEDRekeycheckboxDisabledReason;
	}

	/**
	 * @param remoteKMSSEDRekeycheckboxDisabledReason the remoteKMSSEDRekeycheckboxDisabledReason to set
	 */
	public void setRemoteKMSSEDRekeycheckboxDisabledReason(String remoteKMSSEDRekeycheckboxDisabledReason) {
		// Same pattern as the other String setters: null clears the reason, which the remote-mode
		// logic in init relies on when rekey is available.
		this.remoteKMSSEDRekeycheckboxDisabledReason = null;
		if(remoteKMSSEDRekeycheckboxDisabledReason != null) {
			this.remoteKMSSEDRekeycheckboxDisabledReason = remoteKMSSEDRekeycheckboxDisabledReason;
		}
	}	
}
