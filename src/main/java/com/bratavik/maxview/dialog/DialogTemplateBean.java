/*
 * Holds the render state of one shared dialog template and routes the template's button actions to
 * a per-operation DialogIntf object. currentOpt reads the clicking CommandLink's id, sets the
 * button and status flags for that id, and then init looks the id up in the operations map, builds
 * the matching class by reflection and calls its init. The on*Operation methods run
 * currentOperation.operation() with state set to 4, which isOperationInProgress reports, while
 * secondOpt and operationChange pass certain ids on to other session beans or to context help.
 * handleClose runs closeDialog, which posts a refresh event, clears the per-dialog flags and
 * removes the bean from the session map. Button actions need a prior successful init, because
 * currentOperation stays null until then.
 */
package com.bratavik.maxview.dialog;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMGUIComponentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerEncryptionDialogBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprise.addsystem.AddSystemDialogOperation;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.event.EventPanBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.refresh.SystemRefreshOperation;
import com.bratavik.maxview.system.savearchieve.SaveArchieveDialogBean;
import com.bratavik.maxview.system.savearchieve.SaveArchiveDialogOperation;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.AjaxBehaviorEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.CloseEvent;
import org.primefaces.model.StreamedContent;
import org.primefaces.model.TreeNode;

/**
 * Backing bean shared by all dialogs. It holds the labels, ids and flags the dialog template
 * renders and dispatches button actions to the current DialogIntf operation. Every open resets its
 * flags in currentOpt, and closeDialog resets the rest.
 */
public class DialogTemplateBean {
	
	/**
	 * Fetched once when the class loads and used for the trace and debug messages on null input.
	 * init logs its reflection errors through getLogger instead.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Looked up again on each call instead of using LOGGER; init checks the result for null before
	 * logging.
	 */
	public static MaxViewLogger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}
	
	/**
	 * Kept as strings for direct page binding. The constructor starts both at "0", and the getters
	 * return them only while bigDialog is false.
	 */
	private volatile String width;
	private volatile String height;

	private volatile String deviceIconFilePath;

	private volatile String deviceType;

	/**
	 * Key into the operations map. currentOpt writes it from the link id after removing any
	 * "simplified-" prefix. Most later checks compare it case-sensitively, so it must match the
	 * map keys exactly.
	 */
	private volatile String operationId;

	/**
	 * Holds a displayed name rather than an id. closeDialog and getOptionalSmallDialogStyleClass
	 * compare it with localized message strings.
	 */
	private volatile String operationName;

	private volatile String operationIconName;

	/**
	 * Besides its setter, operationChange writes this for the rescan option group: the localized
	 * warning text, or the empty string for any other option.
	 */
	private volatile String bodymessage;

	private volatile String confirmMessage;

	private volatile String messageIconName;

	private volatile String operationOne;

	private volatile String operationTwo;

	private volatile String operationOneLabel;

	private volatile String operationTwoLabel;

	/**
	 * Cleared to null on every open. init's encryption branch and operationChange compare it with
	 * fixed option names, and secondOpt passes it to the second-operation bean.
	 */
	private volatile String currentOperationName;

	private volatile String operationLabel;

	private volatile String closeLabel;

	/**
	 * Any value stored here is replaced on each getUpdatedID call by either "_optDig" or
	 * "_dialogTemplate".
	 */
	private volatile String updatedID;

	/**
	 * Compared case-insensitively in closeDialog and isRenderHelpIcon. A null formID passes
	 * neither check, so no refresh event is posted and the help icon stays rendered.
	 */
	private volatile String formID;

	/**
	 * Names the option group that operationChange handles. currentOpt resets it to
	 * "Default_optOptionsID" on every open, and that value matches neither of the groups that
	 * operationChange or init test for.
	 */
	private volatile String optOptionsID;

	private volatile String dialogBodyMsgID;
	private volatile String operationBtnID;

	private volatile String noStatusOperationBtnID;

	private volatile String cancelBtnID;

	private volatile String oneCloseBtnID;

	private volatile String displayPage;

	private volatile String helpText;

	private volatile String helpMsgIconName;

	private volatile String headerPanelID;

	private volatile String secondOptBtnLabel;

	private volatile String secondOptBtnID;
	private volatile String saveArchiveBtnLabel;

	private volatile String saveArchiveBtnID;

	private volatile String toggleBtnLabel;

	private volatile String applyBtnLabel;
	private volatile String systemSetApplyBtnID;
	private volatile String toggleBtnID;
	private volatile String secondOptOnComplete;
	private volatile String secondOptUpdate;

	private volatile String systemSetBtnLabel;

	private volatile String systemSetBtnID;

	private volatile boolean closable;

	private volatile boolean disableOperationOne;

	private volatile boolean disableOperationTwo;

	private volatile boolean moreOperation;

	/**
	 * Set by currentOpt on every open, based on the operation id and node type.
	 * isOperationInProgress is false whenever this is false, even while an operation is running.
	 */
	private volatile boolean showStatus;

	private volatile boolean disableOperationBtn;
	
	private volatile boolean oneBtn;

	private volatile boolean saveConfig;

	private volatile boolean errorMessage;
	
	private volatile boolean toggleBtn;

	private volatile boolean saveArchive;

	private volatile boolean secondOptBtn;

	private volatile boolean applyBtn;

	private volatile boolean systemSetting;
	/**
	 * Path of the page the template shows. setSource derives the context-help key from the file
	 * name in it.
	 */
	private volatile String source;

	/**
	 * Stored as a bare component id. getFocusButton adds the ends-with search wrapper on each
	 * read.
	 */
	private volatile String focusButton;
	/**
	 * Several methods share this field. currentOpt, getUpdatedID and isWriteCacheEnabled each
	 * overwrite it with the tree's current selection, and
	 * isRenderTimeOutOptionsForsmartArrayController reads whichever value was written last.
	 */
	private TreeNode node;
	
	private volatile String validationSuccessful;
	/**
	 * Null until init builds an operation for the first time. The on*Operation methods call it
	 * without a null check, so a button action before a successful init throws
	 * NullPointerException.
	 */
	private DialogIntf currentOperation;
	/**
	 * Filled once by setOperations from the constructor. init reads it with the current
	 * operationId.
	 */
	private HashMap<String, String> operations;

	private StreamedContent confFile;

    private List<String> operationList;
	private volatile String operationListLabel;

	private volatile boolean operationPanelListItems;
	private volatile String listOptionsId;
	private volatile String statusID;
	private volatile boolean disableClearAllLogsBtn;
	private volatile boolean controllerLogin = false;
	private volatile boolean encryptionEnabled;

	/**
	 * Rewritten from the selected node on every getter call, so a value passed to the setter does
	 * not last.
	 */
	private volatile boolean renderTimeOutOptionsForsmartArrayController;
	/**
	 * The on*Operation methods set state to 4 while an operation runs and to 1 afterwards. The
	 * initial 3 is neither value, so isOperationInProgress is false until the first operation
	 * starts.
	 */
	private volatile int state = 3;
	private volatile String optionalSmallDialogStyleClass;

	private volatile boolean controllerRescanOperation;
	private volatile boolean addAnotherSystemRender;
	private volatile boolean addAnotherSystemDisable;
    private volatile boolean addAnotherBtnFlag;

	private volatile String operationLabelAddAnother;
	private volatile String addManualSystemDlgAddBtn;

	private volatile boolean oneOption;

	/**
	 * Set true by currentOpt, and set false by closeDialog and by the encryption-logout branch of
	 * secondOpt. closeDialog posts its refresh event only while this is true.
	 */
	private volatile boolean dialogOpened;
	
	/**
	 * Reset to false on each successful init, and set true only when the built operation is a
	 * SystemRefreshOperation.
	 */
	private volatile boolean systemRefreshOperation;
	
	private volatile boolean encryptionMethodOption;
	private volatile String encryptionMethodOperationBtnID;
	
	private volatile boolean renderHelpIcon;

	/**
	 * Separate from node. init copies the tree selection here, and closeDialog, onOperation and
	 * onApplyOperation clear it. onAddAnotherOperation and onAddSystemRefreshOperation leave it
	 * set.
	 */
	private TreeNode selectedNode;

	private volatile boolean disableOperationThree;

	private volatile String operationThreeLabel;

	private volatile boolean twoOption;

	private volatile boolean threeOption;

	private volatile String operationThree;

	private volatile boolean renderSmallDialogDisabledReasonOptionOneInfoIcon;
	private volatile boolean renderSmallDialogDisabledReasonOptionTwoInfoIcon;
	private volatile boolean renderSmallDialogDisabledReasonOptionThreeInfoIcon;
	
	private volatile String smallDialogDisabledReasonOptionOneMessage;
	private volatile String smallDialogDisabledReasonOptionTwoMessage;
	private volatile String smallDialogDisabledReasonOptionThreeMessage;

	private volatile String addSystemDialogRefreshButton;

	private volatile boolean renderAddSystemDialogRefreshButton;

	/**
	 * Set by onApplyOperation and cleared only in closeDialog's finally block, so it stays true
	 * from the first Apply until the dialog closes.
	 */
	private volatile boolean applyButtonClicked;

	/**
	 * When true, getWidth and getHeight return the configured big-dialog size instead of the width
	 * and height fields.
	 */
	private volatile boolean bigDialog;
	/**
	 * These five percentage fields are overwritten by their getters from the configured parameters
	 * on every read, so the setters have no lasting effect.
	 */
	private String bigDialogHeaderInPercentage;
	private String bigDialogBodyInPercentage;
	private String bigDialogFooterInPercentage;
	private String smallDialogBodyInPercentage;
	private String smallDialogFooterInPercentage;

	/**
	 * Placeholder ids and labels keep the page from binding to null before an operation supplies
	 * real values. showStatus and threeOption start true.
	 */
	public DialogTemplateBean() {
		width = "0";
		height = "0";
		operationId = "Default_operationId";
		updatedID = "Default_updatedID";
		optOptionsID = "Default_optOptionsID";
		operationBtnID = "Default_optOptionID";
		noStatusOperationBtnID = "default_noStatusOperationBtnID";
		cancelBtnID = "default_cancelBtnID";
		oneCloseBtnID = "default_oneCloseBtnID";
		listOptionsId = "default_listOptionsID";
		secondOptBtnLabel = "defaultSecondBtnLabel";
		secondOptBtnID = "defaultSecondOptID";
		saveArchiveBtnLabel = "defaultSaveArchiveLable";
		saveArchiveBtnID = "defaultSaveArchive_ID";
		toggleBtnLabel = "defaultToggleBtnLabel";
		applyBtnLabel = "defaultApplyBtnLabel";
		systemSetApplyBtnID = "defaultApplyBtnID";
		toggleBtnID = "defaultToggleBtnID";
		secondOptOnComplete = "NA";
		secondOptUpdate = "NA";
		systemSetBtnLabel = "default_systemSetBtnLabel";
		systemSetBtnID = "default_systemSetBtnID";
		showStatus = true;
		threeOption = true;
		// This must run before any init call. Without it, operations.get on a null map would throw
		// NullPointerException, which init's catch list does not cover.
		setOperations();
		encryptionMethodOperationBtnID = "Default_encryptionMethodOptionID";
		addManualSystemDlgAddBtn = "addManualSystemDlgAddBtn";
		// Equals the literal that getOptionalSmallDialogStyleClass returns for every dialog other
		// than split-mirror backup.
		optionalSmallDialogStyleClass = "defaultStyleClass";
		smallDialogDisabledReasonOptionOneMessage = "";
		smallDialogDisabledReasonOptionTwoMessage = "";
		smallDialogDisabledReasonOptionThreeMessage = "";
		addSystemDialogRefreshButton = "addSystemDialogRefreshBtn";
	}

	/**
	 * The finally block resets the shared template even when posting the refresh event or the
	 * archive onClose throws. Without it, applyButtonClicked, dialogOpened and the selected node
	 * could leak into the next dialog.
	 */
	private void closeDialog() {
		try {
            // Closing the locate dialog also hides its panel list items.
            if ((getOperationName() != null) &&
                (getOperationName().equals(
                        MaxviewUtil.getMsgNls().getString("locatePD")))) {
                // Only closing the locate dialog clears this flag here. Closing any other dialog
                // leaves it as it was.
                setOperationPanelListItems(false);
           }
            // The GUI-refresh event is posted only for a dialog that currentOpt actually opened
            // and that has a formID. The encryptionMethodForm dialog is excluded.
            if(isDialogOpened()){
            	 // The match ignores case, so any casing of that form id also skips the event.
            	 if ((formID != null) && (!formID.equalsIgnoreCase("encryptionMethodForm"))) {
 					// Every argument except the last is fixed. The last is the localized "na"
 					// string.
 					RaidEvent raidEvent = new ClientRaidEvent("", 1,
 							"ALERT_EVENT_NO_SHOW_DIALOG_CLOSE", null,
 							"Refresh the GUI on close using closeDialog() of the dialog/wizard", -1, false, "", "", 
 							MaxviewUtil.getMsgNls().getString("na"));
 					// The event is queued on the event processor singleton's collection before the
 					// finally block resets the template state.
 					RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
             }
            }
            // The archive operation's onClose also runs here, so closing through the dialog's
            // close event reaches it, not only the separate onClose action.
            if(currentOperation instanceof SaveArchiveDialogOperation) {
				((SaveArchiveDialogOperation)currentOperation).onClose();
            }
        } finally {
        	// Cleared first in finally, so the next dialog starts with applyButtonClicked false
        	// even if the updates below fail.
        	applyButtonClicked = false;
        	// "@([id$=x])" selects every component whose client id ends with x, so the ribbon and
        	// the template are updated wherever they are nested.
        	PrimeFaces.current().ajax().update("@([id$=form_ribbon])");
        	PrimeFaces.current().ajax().update("@([id$=dialogTemplate])");
        	// If there is no current FacesContext or external context, the session entry stays in
        	// place and the remaining resets still run.
        	FacesContext context = FacesContext.getCurrentInstance();	
        	if(context != null) {
        		ExternalContext externalContext = context.getExternalContext();
        		if(externalContext != null) {
        			// Putting null into the servlet-backed session map removes the attribute, so a
        			// later lookup of "dialogTemplateBean" no longer finds this instance.
        			externalContext.getSessionMap().put("dialogTemplateBean", null);
        		}
        	}
        	// Clearing this means a second closeDialog on the same instance posts no further
        	// refresh event.
        	setDialogOpened(false);
            // Runs the client script that hides the widget registered as ajaxStatusDlg.
            PrimeFaces.current().executeScript("PF('ajaxStatusDlg').hide();");
            // Cleared last, so init takes a fresh selection from the tree on the next open.
            setSelectedNode(null);
        }
	}

	/**
	 * Entry point when a ribbon or menu CommandLink opens the dialog. The link id becomes
	 * operationId. Every flag below is explicitly set or cleared on each call, so nothing carries
	 * over from the previous dialog. A tree node must be selected, because node.getType() is read
	 * without a null check. init runs last so the operation object sees the flags already set.
	 */
	public void currentOpt(ActionEvent evt) {
		// A null evt is only traced. evts[0].getSource() below then throws NullPointerException,
		// so callers must pass the event.
		if(evt == null) {
            LOGGER.trace("evt is null");
		}
		// The one-element array holds evt unchanged; evts[0] is the same object.
		ActionEvent[] evts = new ActionEvent[] {evt};	
		// Both are cleared before init, so the previous dialog's option group and option name
		// cannot trigger init's encryption help branch.
		this.optOptionsID = "Default_optOptionsID";
		this.currentOperationName = null;
		// Set before the early returns below, so an open that stops on a null source or id still
		// leaves dialogOpened true.
		setDialogOpened(true);
		setControllerRescanOperation(false);
		// BackingBean looks beans up by name. treeBean must resolve, because getSelectedNode is
		// called on it without a check.
		EnterPriseTreeBean treeBean =
			(EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		EventPanBean eventPanBean =
			(EventPanBean) BackingBean.getBackingBean("eventPanBean");
		node = treeBean.getSelectedNode();
		// A null source returns before any flag or operation is set up, so the previous dialog's
		// flags and currentOperation stay in place.
		Object source = evts[0].getSource();
		if(source == null){
			LOGGER.debug("source value is null.");
			return;
		}
        // The source must be a CommandLink, or the cast throws ClassCastException. Its component
        // id becomes the operation key.
        this.operationId = ((CommandLink)source).getId();
		if(this.operationId == null){
			LOGGER.debug("operationId value is null.");
			return;
		}
		String operationIDModified = this.operationId;
        // Case-insensitive strip of every "simplified-" occurrence, so the simplified and the full
        // ribbon share one map entry. For example, "Simplified-deleteVD" becomes "deleteVD".
        if(MaxviewUtil.containsIgnoreCase("simplified", operationId)) {
            operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
			this.operationId = operationIDModified;
        }
		// eventPanBean may be absent; the array-properties flag is then left unchanged.
		if (null != eventPanBean) {
			// This is the one id check in currentOpt that ignores case.
			if (this.operationId.equalsIgnoreCase("setPropertiesArray")) {
				eventPanBean.setArraySetPropertiesDialog(true);
			} else {
				eventPanBean.setArraySetPropertiesDialog(false);
			}
		}
		// The Controller-specific checks must come before the generic list. On a Controller node,
		// locatePd and rescanSystem keep the status display. On any other node, locatePd and
		// rescanSystem hide it.
		if (("Controller".equalsIgnoreCase(node.getType())) && this.operationId.equals("locatePd")) {
			this.setShowStatus(true);
		} else if (("Controller".equalsIgnoreCase(node.getType())) && this.operationId.equals("rescanSystem")){
			this.setShowStatus(true);
			// For example, rescanSystem on a Controller node sets showStatus and
			// controllerRescanOperation to true. On a drive node it sets showStatus to false, and
			// controllerRescanOperation stays false from the reset at the top.
			setControllerRescanOperation(true);
		} else if(this.operationId.equals("locatePd") ||
				this.operationId.equals("silenceAlarm") || this.operationId.equals("rescanSystem") ||
						this.operationId.equals("ctrlConfig")) {
			// silenceAlarm and ctrlConfig hide the status on every node type.
			this.setShowStatus(false);
		} else {
			this.setShowStatus(true);
		}
		// The save-config id turns saveConfig on, and every other id turns it off.
		if(this.operationId.equals("saveConfCtrl")){
			this.setSaveConfig(true);
		} else {
			this.setSaveConfig(false);
		}
		// The && short-circuits, so isWriteCacheEnabled and its casts only run for deletemaxcache.
		if(this.operationId.equals("deletemaxcache") && isWriteCacheEnabled()){
			this.setOneBtn(true);
		} else {
			this.setOneBtn(false);
		}
		// The second button is shown for the add-system and save-archive dialogs and hidden for
		// every other id.
		if (this.operationId.equals("homeAddRibbon")
				|| this.operationId.equals("saveArchieveCtrl")) {
			this.setSecondOptBtn(true);
		} else {
			this.setSecondOptBtn(false);
		}
		if(this.operationId.equals("saveArchieveCtrl")){
			this.setSaveArchive(true);
		} else {
			this.setSaveArchive(false);
		}
		// The toggle button is shown for locate operations. locatePd counts only on a Controller
		// node.
		if (this.operationId.equals("locateVD") || this.operationId.equals("locatemaxcache")
		|| this.operationId.equals("locateArray") || this.operationId.equals("locatePhysicalDevices")
		|| (("Controller".equalsIgnoreCase(node.getType())) && this.operationId.equals("locatePd"))) {
			// For example, locatePd on a drive node leaves the toggle hidden, while the same id on
			// a Controller node shows it.
			this.setToggleBtn(true);
		} else {
			this.setToggleBtn(false);
		}
		// Only the notification id sets systemSetting.
		if(this.operationId.equals("notification")){
			this.setSystemSetting(true);
		} else {
			this.setSystemSetting(false);
		}
		// Only the add-system dialog renders the add-another button.
		if (this.operationId.equals("homeAddRibbon")) {
			this.setAddAnotherSystemRender(true);
		} else {
			this.setAddAnotherSystemRender(false); 
		}
		// encryptionEnabled is true only for the controller-encryption properties dialog.
		if(this.operationId.equals("setPropertiesControllerEncryption")) {
			this.setEncryptionEnabled(true);
		} else {
			this.setEncryptionEnabled(false);
		}
		// Called last, so the operation built by init sees the flags set above and the operationId
		// with the prefix already stripped.
		this.init(evts[0]);
	}

	/**
	 * Passes a plain component id, not the "@([id$=...])" ends-with search used elsewhere in this
	 * class.
	 */
	public void execute() {
		PrimeFaces.current().ajax().update("_form_propTab");
	}

	public String getAddManualSystemDlgAddBtn() {
		return addManualSystemDlgAddBtn;
	}

	public String getApplyBtnLabel() {
		return applyBtnLabel;
	}

	public String getBodyMessage() {
		return this.bodymessage;
	}

	public String getCancelBtnID() {
		return this.cancelBtnID;
	}

	public String getCloseLabel() {
		return this.closeLabel;
	}

	/**
	 * Returns the stored reference. The one-element array does not copy it.
	 */
	public StreamedContent getConfFile() {
		StreamedContent[] streamedContents = new StreamedContent[] {confFile};
		return streamedContents[0];
	}

    public String getConfirmMessage() {
		return this.confirmMessage;
	}

	public String getCurrentOperationName() {
		return this.currentOperationName;
	}

	public String getDeviceIconFilePath() {
		return this.deviceIconFilePath;
	}

	public String getDeviceType() {
		return this.deviceType;
	}

	public String getDialogBodyMsgID() {
		return this.dialogBodyMsgID;
	}

	public String getDisplayPage() {
		return this.displayPage;
	}

	public String getEncryptionMethodOperationBtnID() {
		return this.encryptionMethodOperationBtnID;
	}
	/**
	 * Wraps the id as an "ends with" search expression. For example, "okBtn" becomes
	 * "@([id$=okBtn])". If focusButton is null, the result is "@([id$=null])".
	 */
	public String getFocusButton() {
		return "@([id$=" + this.focusButton + "])";
	}

	public String getFormID() {
		return this.formID;
	}

	public String getHeaderPanelID() {
		return this.headerPanelID;
	}

	/**
	 * A big dialog always uses the configured big height and ignores the stored value. getWidth
	 * does the same for width.
	 */
	public String getHeight() {
		if (this.isBigDialog()) {
			// The configured size is read and converted with String.valueOf on every call.
			return String.valueOf(JCRMGUIComponentParameters.getBigDialogHeight());
		}
		return this.height;
	}

	public String getHelpMsgIconName() {
		return this.helpMsgIconName;
	}

	public String getHelpText() {
		return this.helpText;
	}

	public String getListOptionsId() {
		return this.listOptionsId;
	}

	public String getMessageIconName() {
		return this.messageIconName;
	}
	public String getNoStatusOperationBtnID() {
		return this.noStatusOperationBtnID;
	}

	public String getOneCloseBtnID() {
		return this.oneCloseBtnID;
	}

	public String getOperationBtnID() {
		return this.operationBtnID;
	}

	public String getOperationIconName() {
		return this.operationIconName;
	}

	public String getOperationId() {
		return this.operationId;
	}

	public String getOperationLabel() {
		return this.operationLabel;
	}

	public String getOperationLabelAddAnother() {
		return operationLabelAddAnother;
	}

	public List<String> getOperationList() {
		// The raw-typed array holds the same list reference, so callers get the stored list
		// itself.
		List[] operationListArray = new List[] {operationList};
		return operationListArray[0];
	}

   	public String getOperationListLabel() {
		return this.operationListLabel;
	}

	public String getOperationName() {
		return this.operationName;
	}

	public String getOperationOne() {
		return this.operationOne;
	}

	public String getOperationOneLabel() {
		return this.operationOneLabel;
	}

	public String getOperationTwo() {
		return this.operationTwo;
	}

	public String getOperationTwoLabel() {
		return this.operationTwoLabel;
	}

	/**
	 * operationName must be set before this is rendered, since equalsIgnoreCase is called on it.
	 * Only the split-mirror-backup dialog gets the custom style class; every other dialog gets the
	 * default.
	 */
	public String getOptionalSmallDialogStyleClass() {
		if(getOperationName().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("createSplitMirrorBackup"))) {
			return optionalSmallDialogStyleClass;
		}
		else {
			return "defaultStyleClass";
		}
	}

	public String getOptOptionsID() {
		return this.optOptionsID;
	}
	public String getSaveArchiveBtnID() {
		return this.saveArchiveBtnID;
	}

	public String getSaveArchiveBtnLabel() {
		return this.saveArchiveBtnLabel;
	}

	public String getSecondOptBtnID() {
		return this.secondOptBtnID;
	}

	public String getSecondOptBtnLabel() {
		return this.secondOptBtnLabel;
	}

	/**
	 * Returns the literal "NA" until a dialog sets a value.
	 */
	public String getSecondOptOnComplete() {
		return secondOptOnComplete;
	}

	public String getSecondOptUpdate() {
		return secondOptUpdate;
	}

	public TreeNode getSelectedNode() {
        // The one-element array returns the stored node reference unchanged.
        TreeNode[] treeNodes = new TreeNode[] {selectedNode};
        return treeNodes[0];
    }

	public String getSource() {
		return this.source;
	}

	public String getStatusID() {
		return this.statusID;
	}

	public String getSystemSetApplyBtnID() {
		return this.systemSetApplyBtnID;
	}

	public String getSystemSetBtnID() {
		return this.systemSetBtnID;
	}

	public String getSystemSetBtnLabel() {
		return this.systemSetBtnLabel;
	}

	public String getToggleBtnID() {
		return this.toggleBtnID;
	}

	public String getToggleBtnLabel() {
		return this.toggleBtnLabel;
	}

    /**
     * Recomputed from the tree selection on every read. A value passed to setUpdatedID is
     * overwritten by the next call. Also replaces the node field as a side effect. treeBean must
     * be available.
     */
    public String getUpdatedID() {
    	 EnterPriseTreeBean treeBean =
             (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
         node = treeBean.getSelectedNode();

        if ((node != null) && "Controller".equalsIgnoreCase(node.getType())) {
             updatedID = "_optDig";
         } else {
             updatedID = "_dialogTemplate";
         }

        return updatedID;
    }

	public String getValidationSuccessful() {
		return this.validationSuccessful;
	}

	public String getWidth() {
		if (this.isBigDialog()) {
			// The configured width is read and converted on every call while bigDialog is true.
			return String.valueOf(JCRMGUIComponentParameters.getBigDialogWidth());
		}
		return this.width;
	}

	/**
	 * The PrimeFaces close event itself is not read. Every close takes the same closeDialog path.
	 */
	public void handleClose(CloseEvent evt) {
		this.closeDialog();
	}

    /**
     * Builds the operation object for the current operationId. The class name comes from the
     * operations map and is loaded by reflection. The class must implement DialogIntf and have a
     * no-argument constructor. Reflection failures are logged and not rethrown. If the failure
     * happens before the assignment below, currentOperation keeps whatever operation it held
     * before.
     */
    public void init(ActionEvent evt) {
    	// A null evt is only traced and is then passed on unchanged to the operation's init.
    	if(evt == null) {
            LOGGER.trace("evt is null");
          }
        ActionEvent[] evts = new ActionEvent[] {evt};
    	 // Cleared before the operation is built, so the map is empty for the new operation even
    	 // if reflection fails below.
    	 GUIDataModel.getInstance().clearEventCodeListMap();
    	try {
    		 EnterPriseTreeBean treeBean =
                 (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    		 // With no treeBean, selectedNode keeps its previous value, which closeDialog normally
    		 // clears.
    		 if (treeBean != null) {
    			 setSelectedNode(treeBean.getSelectedNode());
    		 }
    		 // The operation class is looked up by the operation id and created reflectively
    		 @SuppressWarnings("unchecked")
			Class<DialogIntf> dialogClass =
    			 (Class<DialogIntf>) Class.forName(operations.get(operationId));
			// getDeclaredConstructor also finds a non-public no-argument constructor. newInstance
			// then throws IllegalAccessException for one it cannot reach, and that exception is
			// caught below.
			Constructor<DialogIntf> constructor = dialogClass.getDeclaredConstructor();
			 // Assigned before the operation's own init runs, so the field already points at the
			 // new object if that init throws.
			 this.currentOperation  =  constructor.newInstance();
			 currentOperation.init(evts[0]);
			 // Reset on every build, so a flag set for an earlier refresh operation is not carried
			 // over.
			 setSystemRefreshOperation(false);
			 
			 if (currentOperation instanceof SystemRefreshOperation) {
					this.setSystemRefreshOperation(true);
			 } else if (this.optOptionsID.equalsIgnoreCase("encryptionMethodOptions") && this.currentOperationName != null){
				 if (this.currentOperationName.equalsIgnoreCase("Self Encrypting Drive (SED) Based Encryption")) {
					 //Set contextHelp for SED Based Encryption
					 setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeySmartCtlrEncryptionMethodAndInitialSetUpSEDBasedEncryption"));
				 } else if (this.currentOperationName.equalsIgnoreCase("Controller Based Encryption")) {
					 //Set contextHelp for Controller Based Encryption
					 setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartInitialTab"));
				 } else if (this.currentOperationName.equalsIgnoreCase("Security Protocol and Data Model (SPDM)")) {
					 //Set contextHelp for SPDM
					 setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSPDMGeneralTab"));
				 }
			 }
		} catch (ClassNotFoundException | IllegalAccessException | InstantiationException
				 | IllegalArgumentException | InvocationTargetException | NoSuchMethodException
				 | SecurityException localException) {
			// The exception is only logged. It does not reach currentOpt or the page.
			if (getLogger() != null) {
				getLogger().error(localException);
			}
		}
    }

    public boolean isAddAnotherBtnFlag() {
		return addAnotherBtnFlag;
	}

    public boolean isAddAnotherSystemDisable() {
		return addAnotherSystemDisable;
	}

    public boolean isAddAnotherSystemRender() {
		return addAnotherSystemRender;
	}

  	public boolean isApplyBtn() {
		return this.applyBtn;
	}

  	public boolean isClosable() {
		return this.closable;
	}

  	public boolean isControllerLogin() {
		return controllerLogin;
	}

  	public boolean isControllerRescanOperation() {
		return controllerRescanOperation;
	}

  	public boolean isDialogOpened() {
		return dialogOpened;
	}

  	public boolean isDisableClearAllLogsBtn() {
		return this.disableClearAllLogsBtn;
	}

  	public boolean isDisableOperationBtn() {
		return this.disableOperationBtn;
	}

  	public boolean isDisableOperationOne() {
		return this.disableOperationOne;
	}

  	public boolean isDisableOperationTwo() {
		return this.disableOperationTwo;
	}

  	public boolean isEncryptionEnabled() {
		return encryptionEnabled;
	}

  	public boolean isEncryptionMethodOption() {
		return encryptionMethodOption;
	}

  	public boolean isErrorMessage() {
		return this.errorMessage;
	}

  	public boolean isMoreOperation() {
		return this.moreOperation;
	}

  	public boolean isOneBtn() {
		return oneBtn;
	}

  	public boolean isOneOption() {
		return oneOption;
	}

  	
  	/**
  	 * True only while one of the on*Operation methods is executing and the dialog shows a status.
  	 * Their finally blocks reset state even if the operation throws.
  	 */
  	public boolean isOperationInProgress() {
		boolean status = (isShowStatus() && (state == 4));
		return status;
	}

    public boolean isOperationPanelListItems() {
		return operationPanelListItems;
	}

	/**
	 * Recomputed on every read, so setRenderHelpIcon has no lasting effect. No help icon is shown
	 * for the system-refresh and export-inventory forms.
	 */
	public boolean isRenderHelpIcon() {
		renderHelpIcon = true;
		if((formID != null) && (formID.equalsIgnoreCase("systemRefreshFormID") || formID.equalsIgnoreCase("exportInventoryForm"))) {
			renderHelpIcon = false;
		}
		return renderHelpIcon;
	}

	/**
	 * node must be non-null and carry MaxViewNode data. Both branches leave the result false for a
	 * CcodeAdapter. It becomes true only for a CcodeHardDrive whose adapter supports 203, and only
	 * during locatePd.
	 */
	public boolean isRenderTimeOutOptionsForsmartArrayController() {
		Object object = ((MaxViewNode)node.getData()).getRaidObject();
		renderTimeOutOptionsForsmartArrayController = false;
		if (object instanceof CcodeAdapter) {
			CcodeAdapter ccodeAdapter = (CcodeAdapter) object;
				if(ccodeAdapter.supports(203) && (getOperationId().equals("locatePd"))) {
					renderTimeOutOptionsForsmartArrayController = false;
				}
			}else if (object instanceof CcodeHardDrive) {
				CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) object;
				if(ccodeHardDrive.getAdapter().supports(203) && (getOperationId().equals("locatePd"))) {
					renderTimeOutOptionsForsmartArrayController = true;
				}
			}
		return renderTimeOutOptionsForsmartArrayController;
	}

  	public boolean isSaveArchive() {
		return this.saveArchive;
	}

  	public boolean isSaveConfig() {
		return this.saveConfig;
	}

  	public boolean isSecondOptBtn() {
		return this.secondOptBtn;
	}

  	public boolean isShowStatus() {
		return this.showStatus;
	}

  	public boolean isSystemRefreshOperation() {
		return systemRefreshOperation;
	}

  	public boolean isSystemSetting() {
		return this.systemSetting;
	}

    public boolean isToggleBtn() {
		return toggleBtn;
	}

	/**
	 * Returns false for an array node. Any other node must hold a CcodeLogicalDrive, or the cast
	 * throws ClassCastException. Returns true as soon as any non-maxCache logical drive on the
	 * same adapter has a write-cache preferred setting of 2.
	 */
	private boolean isWriteCacheEnabled() {
			    EnterPriseTreeBean treeBean =
				(EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			     // This overwrites the shared node field, just as currentOpt did a moment earlier.
			     node = treeBean.getSelectedNode();
			    if (((MaxViewNode)node.getData()).getRaidObject() instanceof CcodeArray) {
					return false;
				}
			      CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((MaxViewNode)node.getData()).getRaidObject();
			      Adapter adapter = lDrive.getAdapter();
			      LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
			      // The enumeration walks every logical drive on the adapter, including the
			      // selected one.
			      Enumeration<?> driveEnumeration = lDrives.enumerateChildren();
			      while (driveEnumeration.hasMoreElements()) {
					  LogicalDrive logicalDrive = (LogicalDrive) driveEnumeration.nextElement();
					  // Drives that are not CcodeLogicalDrive, and drives for which isMaxCache()
					  // is true, are skipped. The first remaining drive whose preferred setting
					  // equals 2 ends the loop with true.
					  if (logicalDrive instanceof CcodeLogicalDrive
							  && (!((CcodeLogicalDrive)logicalDrive).isMaxCache())
									 && logicalDrive.getMaxCacheWriteCachePreferredSetting() == 2) {
						  return true;
					  }
				  }
			        return false;
			    }

    /**
     * Unlike onOperation, this leaves selectedNode set so another system can be added from the
     * same dialog. The flag lets the operation tell this path apart from the normal one.
     */
    public void onAddAnotherOperation() {
		// state is set before the try, so isOperationInProgress is already true when the operation
		// starts.
		this.state = 4;
	    try {
	    	  this.setAddAnotherBtnFlag(true);
	          // currentOperation must already have been built by init.
	          this.currentOperation.operation();
	        } finally {
	          state = 1;
	    }
	}

    /**
     * currentOperation must be an AddSystemDialogOperation, or the cast throws ClassCastException.
     * state is still reset to 1.
     */
    public void onAddSystemRefreshOperation() {
		// operation() is not called here. Only the add-system operation's discovery table is
		// refreshed.
		this.state = 4;
	    try {
	    	AddSystemDialogOperation addSystemDialogOperation = (AddSystemDialogOperation) this.currentOperation;
	    	addSystemDialogOperation.refreshDiscoveryTable();
	    } finally {
	          state = 1;
	    }
	}

    /**
     * Only the archive operation is notified. Unlike closeDialog, this resets no flags, session
     * entry or selected node.
     */
    public void onClose() {
	    if(currentOperation instanceof SaveArchiveDialogOperation) {
	    	((SaveArchiveDialogOperation)currentOperation).onClose();
	    }
	}

    /**
     * selectedNode is cleared even if the operation throws.
     */
    public void onOperation() {
		this.state = 4;
	    try {
	    	  // Cleared so the operation can tell the normal button from the add-another path,
	    	  // which sets the flag true.
	    	  this.setAddAnotherBtnFlag(false);
	          this.currentOperation.operation();
	        } finally {
	          state = 1;
	          this.setSelectedNode(null);
	    }
	}

    /**
     * applyButtonClicked stays true after the operation finishes; only closeDialog clears it.
     */
    public void onApplyOperation() {
    	// Set before state changes and before the operation runs, so the operation already reads
    	// it as true.
    	applyButtonClicked = true;
		state = 4;
	    try {
	    	this.setAddAnotherBtnFlag(false);
	    	this.currentOperation.operation();
	    } finally {
	          state = 1;
	          this.setSelectedNode(null);
	    }
	}

    /**
     * Handles only the encryption-method and rescan option groups; other groups are ignored.
     * currentOperationName must be non-null here. Picking a non-rescan-keys option clears the
     * warning text and icon set by the other branch.
     */
    public void operationChange(AjaxBehaviorEvent evt) {
    	// The encryption branch only changes context help and issues no ajax update here.
    	if (this.optOptionsID.equalsIgnoreCase("encryptionMethodOptions")) {
			 if (currentOperationName.equalsIgnoreCase("Self Encrypting Drive (SED) Based Encryption")) {
			 //Set contextHelp for SED Based Encryption
			 setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeySmartCtlrEncryptionMethodAndInitialSetUpSEDBasedEncryption"));
			 } else if (currentOperationName.equalsIgnoreCase("Controller Based Encryption")) {
			 //Set contextHelp for Controller Based Encryption
			 setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartInitialTab"));
			 } else if (currentOperationName.equalsIgnoreCase("Security Protocol and Data Model (SPDM)")) {
			 //Set contextHelp for SPDM
			 setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSPDMGeneralTab"));
			 }
    	} else if (this.optOptionsID.equalsIgnoreCase("rescanOperationOptions")) {
    		// Compared with the localized rescan-keys name, so the match follows the active
    		// message bundle.
    		if (currentOperationName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maxCryptoRescanKeys"))) {
    				setBodyMessage(MaxviewUtil.getMsgNls().getString("maxCryptoRescanWarningMessage"));
    				setMessageIconName("../resource/images/alert_24.png");
    		} else {
    			setBodyMessage("");
    			setMessageIconName("");
    		}
    		// Updates every component whose client id ends with maxCryptoRescanOperation, so the
    		// new message and icon are re-rendered.
    		PrimeFaces.current().ajax().update("@([id$=maxCryptoRescanOperation])");
    	}
	}

    /**
     * Dispatches the second button by operationId. Ids other than the three handled below do
     * nothing.
     */
    public void secondOpt(ActionEvent evt) {
    	if(evt == null) {
            LOGGER.trace("evt is null");
          }
				// evts[0] is the same object as evt.
				ActionEvent[] evts = new ActionEvent[] {evt};
        // These comparisons are case-sensitive, and operationId must be non-null here.
        if (this.operationId.equals("saveArchieveCtrl")) {
			 SaveArchieveDialogBean saveArchieveDialogBean =
			 (SaveArchieveDialogBean) BackingBean.getBackingBean("saveArchieveDialogBean");
			 // The named bean must resolve, because clearAllLogs is called on it without a check.
			 saveArchieveDialogBean.clearAllLogs(evts[0]);
		 } else if (this.operationId.equals("setPropertiesControllerEncryption")) {
			 // Clearing dialogOpened first means a later closeDialog posts no GUI-refresh event
			 // for this logout.
			 this.setDialogOpened(false);
			 SetPropertiesControllerEncryptionDialogBean setPropertiesControllerEncryptionDialogBean =
				 (SetPropertiesControllerEncryptionDialogBean) BackingBean.getBackingBean("setPropertiesControllerEncryptionDialogBean");
				 setPropertiesControllerEncryptionDialogBean.encryptionLogout(evts[0]);
		 } else if(this.operationId.equals("verifyVD")) {
			 SecondOperationDialogTemplateBean secondOptDlgTemplateBean =
				 (SecondOperationDialogTemplateBean) BackingBean.getBackingBean("secondOperationDialogTemplateBean");
				 // The name and id are set before the second bean's init, which receives the same
				 // event.
				 secondOptDlgTemplateBean.setCurrentOperationName(this.getCurrentOperationName());
				 // The second-operation bean uses this dialog's secondOptBtnID as its own
				 // operation id.
				 secondOptDlgTemplateBean.setOperationId(this.getSecondOptBtnID());
				 secondOptDlgTemplateBean.init(evts[0]);
		 }	
	}

    /**
     * The inequality test changes nothing observable; these boolean setters behave as plain
     * assignment.
     */
    public void setAddAnotherBtnFlag(boolean addAnotherBtnFlag) {
		if (this.addAnotherBtnFlag != addAnotherBtnFlag) {
			this.addAnotherBtnFlag = addAnotherBtnFlag;
		}
	}

    public void setAddAnotherSystemDisable(boolean addAnotherSystemDisable) {
		if (this.addAnotherSystemDisable != addAnotherSystemDisable) {
			this.addAnotherSystemDisable = addAnotherSystemDisable;
		}
	}

    public void setAddAnotherSystemRender(boolean addAnotherSystemRender) {
		if (this.addAnotherSystemRender != addAnotherSystemRender) {
			this.addAnotherSystemRender = addAnotherSystemRender;
		}
	}

	/**
	 * Null and non-null input both end up stored as given, so these string setters behave as plain
	 * assignment.
	 */
	public void setAddManualSystemDlgAddBtn(String addManualSystemDlgAddBtn) {
		this.addManualSystemDlgAddBtn = null;
		if(addManualSystemDlgAddBtn != null) {
			this.addManualSystemDlgAddBtn = addManualSystemDlgAddBtn;
		}
	}

	public void setApplyBtn(boolean applyBtn) {
		if(this.applyBtn != applyBtn) {
		     this.applyBtn = applyBtn;
		 }
	}

	public void setApplyBtnLabel(String applyBtnLabel) {
		this.applyBtnLabel = null;
		if(applyBtnLabel != null) {
			this.applyBtnLabel = applyBtnLabel;
		}
	}

	public void setBodyMessage(String bodymessage) {
		this.bodymessage = null;
		if(bodymessage != null) {
			this.bodymessage = bodymessage;
		}
	}

	public void setCancelBtnID(String cancelBtnID) {
		this.cancelBtnID = null;
		if(cancelBtnID != null) {
			this.cancelBtnID = cancelBtnID;
		}
	}

    public void setClosable(boolean closable) {
		if(this.closable != closable) {
		     this.closable = closable;
		 }
	}

	public void setCloseLabel(String closeLabel) {
		this.closeLabel = null;
		if(closeLabel != null) {
			this.closeLabel = closeLabel;
		}
	}

	public void setConfFile(StreamedContent confFile) {
		this.confFile = null;
		if(confFile != null) {
			this.confFile =confFile;
		}
	}

	public void setConfirmMessage(String confirmMessage) {
		this.confirmMessage = null;
		if(confirmMessage != null) {
			this.confirmMessage = confirmMessage;
		}
	}

	/**
	 * helpKey must be non-null; contains() is called right after the trace log. Keys containing
	 * "-Smart" go to the Smart help URL, all others to the regular one.
	 */
	public void setContextHelp(String helpKey) {
		if(helpKey == null) {
            LOGGER.trace("helpKey is null");
          }
		String[] helpKeyContextHelp = new String[] {helpKey};
		HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
		// contains is case-sensitive, so only the exact "-Smart" spelling selects the Smart help
		// URL.
		if (helpKeyContextHelp[0].contains("-Smart")) {
	        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(helpKeyContextHelp[0]));
        } else {
            helpBean.setContextHelpURL(helpBean.getHelpId(helpKeyContextHelp[0]));
        }
	}

	/**
	 * Takes the file name without its extension from source. For example, "dlg/ldisk/foo.xhtml"
	 * gives "foo". Source must contain a "." after its last "/", otherwise substring throws. The
	 * generic big and small templates set no help. The verify page is split into LD or PD help
	 * depending on whether the path contains the ldisk string.
	 */
	private void setContextHelpId() {
         String optName =
             source.substring(source.lastIndexOf("/") + 1, source.lastIndexOf("."));

         // The generic template names and "verify" come from the localized message bundle, so the
         // matches follow the active bundle.
         if (optName.equals(MaxviewUtil.getMsgNls().getString("bigDialog"))
                 || optName.equals(MaxviewUtil.getMsgNls().getString("smallDialog"))) {
             return;
         } else if (optName.equals(MaxviewUtil.getMsgNls().getString("verify"))) {
             if (source.contains(MaxviewUtil.getMsgNls().getString("ldisk"))) {
                 optName = MaxviewUtil.getMsgNls().getString("verifyLD");
             } else {
                 optName = MaxviewUtil.getMsgNls().getString("verifyPD");
             }
         }
         setContextHelp(optName);
     }

	public void setControllerLogin(boolean controllerLogin) {
		if (this.controllerLogin != controllerLogin) {
			this.controllerLogin = controllerLogin;
		}
	}

	public void setControllerRescanOperation(boolean controllerRescanOperation) {
		if (this.controllerRescanOperation != controllerRescanOperation) {
			this.controllerRescanOperation = controllerRescanOperation;
		}
	}

	public void setCurrentOperationName(String currentOperationName) {
		this.currentOperationName = null;
		if(currentOperationName != null) {
			this.currentOperationName = currentOperationName;
		}
	}

	public void setDeviceIconFilePath(String deviceIconFilePath) {
		this.deviceIconFilePath = null;
		if(deviceIconFilePath != null) {
			 this.deviceIconFilePath = deviceIconFilePath;
		}
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if(deviceType != null) {
			 this.deviceType = deviceType;
		}
	}

	public void setDialogBodyMsgID(String dialogBodyMsgID) {
		this.dialogBodyMsgID = null;
		if(dialogBodyMsgID != null) {
			 this.dialogBodyMsgID = dialogBodyMsgID;
		}
	}

	public void setDialogOpened(boolean dialogOpened) {
		if (this.dialogOpened != dialogOpened) {
			this.dialogOpened = dialogOpened;
		}
	}

	public void setDisableClearAllLogsBtn(boolean disableClearAllLogsBtn) {
		if(this.disableClearAllLogsBtn != disableClearAllLogsBtn) {
		     this.disableClearAllLogsBtn = disableClearAllLogsBtn;
		 }
	}

	public void setDisableOperationBtn(boolean disableOperationBtn) {
		if(this.disableOperationBtn != disableOperationBtn) {
		     this.disableOperationBtn = disableOperationBtn;
		 }
	}

	public void setDisableOperationOne(boolean disableOperationOne) {
		if(this.disableOperationOne != disableOperationOne) {
		     this.disableOperationOne = disableOperationOne;
		 }
	}

	public void setDisableOperationTwo(boolean disableOperationTwo) {
		if(this.disableOperationTwo != disableOperationTwo) {
		     this.disableOperationTwo = disableOperationTwo;
		 }
	}

	public void setDisplayPage(String displayPage) {
		this.displayPage = null;
		if(displayPage != null) {
			 this.displayPage = displayPage;
		}
	}

	public void setEncryptionEnabled(boolean encryptionEnabled) {
		if (this.encryptionEnabled != encryptionEnabled) {
			this.encryptionEnabled = encryptionEnabled;
		}
	}

	public void setEncryptionMethodOperationBtnID(String encryptionMethodOperationBtnID) {
		this.encryptionMethodOperationBtnID = null;
		if(encryptionMethodOperationBtnID != null) {
			this.encryptionMethodOperationBtnID = encryptionMethodOperationBtnID;
		}
	}

	public void setEncryptionMethodOption(boolean encryptionMethodOption) {
		if(this.encryptionMethodOption != encryptionMethodOption) {
	         this.encryptionMethodOption = encryptionMethodOption;
	     }
	}

	public void setErrorMessage(boolean errorMessage) {
		if(this.errorMessage != errorMessage) {
		     this.errorMessage = errorMessage;
		 }
	}

	public void setFocusButton(String focusButton) {
		this.focusButton = null;
		if(focusButton != null) {
			 this.focusButton = focusButton;
		}
	}

	public void setFormID(String formID) {
		this.formID = null;
		if(formID !=null) {
			this.formID = formID;
		}
	}

	public void setHeaderPanelID(String headerPanelID) {
		this.headerPanelID = null;
		if(headerPanelID != null) {
			 this.headerPanelID = headerPanelID;
		}
	}

	public void setHeight(String height) {
		this.height = null;
		if(height != null) {
			 this.height = height;
		}
	}

	public void setHelpMsgIconName(String helpMsgIconName) {
		this.helpMsgIconName = null;
		if(helpMsgIconName != null) {
			 this.helpMsgIconName = helpMsgIconName;
		}
	}

	public void setHelpText(String helpText) {
		this.helpText = null;
		if(helpText != null) {
			 this.helpText = helpText;
		}
	}

	public void setListOptionsId(String listOptionsId) {
		this.listOptionsId = null;
		if(listOptionsId != null) {
			this.listOptionsId = listOptionsId;
		}
	}

	/**
	 * The parameter is named bodyIconName but is stored in messageIconName. operationChange also
	 * writes this field.
	 */
	public void setMessageIconName(String bodyIconName) {
		this.messageIconName = null;
		if(bodyIconName != null) {
			this.messageIconName = bodyIconName;
		}
	}

	public void setMoreOperation(boolean moreOperation) {
		if(this.moreOperation != moreOperation) {
		     this.moreOperation = moreOperation;
		 }
	}

	public void setNoStatusOperationBtnID(String noStatusOperationBtnID) {
		this.noStatusOperationBtnID = null;
		if(noStatusOperationBtnID != null) {
			 this.noStatusOperationBtnID = noStatusOperationBtnID;
		}
	}

	public void setOneBtn(boolean oneBtn) {
		if(this.oneBtn != oneBtn) {
		     this.oneBtn = oneBtn;
		 }
	}

	public void setOneCloseBtnID(String oneCloseBtnID) {
		this.oneCloseBtnID = null;
		if(oneCloseBtnID != null) {
			this.oneCloseBtnID = oneCloseBtnID;
		}
	}

	public void setOneOption(boolean oneOption) {
		if(this.oneOption != oneOption) {
	          this.oneOption = oneOption;
	     }
	}

	public void setOperationBtnID(String operationBtnID) {
		this.operationBtnID = null;
		if(operationBtnID != null) {
			 this.operationBtnID = operationBtnID;
		}
	}

	public void setOperationIconName(String operationIconName) {
		this.operationIconName = null;
		if(operationIconName != null) {
			 this.operationIconName = operationIconName;
		}
	}

	/**
	 * currentOpt writes the field directly from the link id, so a value set here lasts only until
	 * the next open.
	 */
	public void setOperationId(String operationId) {
		this.operationId = null;
		if(operationId != null) {
			 this.operationId = operationId;
		}
	}

	public void setOperationLabel(String operationLabel) {
		this.operationLabel = null;
		if(operationLabel != null) {
			this.operationLabel = operationLabel;
		}
	}

	public void setOperationLabelAddAnother(String operationLabelAddAnother) {
		this.operationLabelAddAnother = null;
		if(operationLabelAddAnother != null) {
			this.operationLabelAddAnother = operationLabelAddAnother;
		}
	}

	/**
	 * The list is stored by reference, not copied.
	 */
	public void setOperationList(List<String> operationList) {
		this.operationList = null;
		if(operationList != null) {
			this.operationList = operationList;
		}
	}

	public void setOperationListLabel(String operationListLabel) {
		this.operationListLabel = null;
		if(operationListLabel != null) {
			 this.operationListLabel = operationListLabel;
		}
	}

	public void setOperationName(String operationName) {
		this.operationName = null;
		if(operationName != null) {
			 this.operationName = operationName;
		}
	}

	public void setOperationOne(String operationOne) {
		this.operationOne = null;
		if(operationOne != null) {
			this.operationOne = operationOne;
		}
	}

	public void setOperationOneLabel(String operationOneLabel) {
		this.operationOneLabel = null;
		if(operationOneLabel != null) {
			 this.operationOneLabel = operationOneLabel;
		}
	}

    public void setOperationPanelListItems(boolean operationPanelListItems) {
		if (this.operationPanelListItems != operationPanelListItems) {
			this.operationPanelListItems = operationPanelListItems;
		}
	}

	/**
	 * Maps an operation id to the fully qualified DialogIntf class that init loads by reflection.
	 * Keys are matched case-sensitively against the CommandLink id, after currentOpt strips the
	 * "simplified-" prefix, so "verifypd" and "verifyVD" must match the page ids exactly. Nothing
	 * checks these names at compile time, so renaming a class or a link id only fails when the
	 * dialog opens. The method is final because the constructor calls it, and a subclass override
	 * would otherwise run before that subclass is initialised.
	 */
	public final void setOperations() {
        // Each put adds a distinct key, 39 in all. A link id without a key here cannot be opened
        // through init.
        operations = new HashMap<String, String>();
        operations.put("deleteVD",
                       "com.bratavik.maxview.ldisk.deletevd.DeleteVirtualDeviceOperation");
        operations.put("eraseVD",
                "com.bratavik.maxview.ldisk.erasevd.EraseVirtualDeviceOperation");
        operations.put("deleteVV",
                "com.bratavik.maxview.virtualvolume.deletevirtualvolume.DeleteVirtualVolumeOperation");
        operations.put("deleteVP",
                       "com.bratavik.maxview.virtualpool.deletevirtualpool.DeleteVirtualPoolOperation");
        operations.put("clrConfCtrl",
                       "com.bratavik.maxview.controller.clearconf.ClearCtrlConfigOperation");
        operations.put("rescanSystem",
                       "com.bratavik.maxview.controller.rescan.RescanOperation");
        operations.put("saveConfCtrl",
                "com.bratavik.maxview.controller.saveconf.SaveCtrlConfigOperation");
        operations.put("silenceAlarm",
                "com.bratavik.maxview.controller.silencealarm.SilenceAlarmOperation");
        //License key management
        operations.put("licenseKeyMngtCtrl",
                       "com.bratavik.maxview.controller.licensekey.LicenseKeyMngtOperation");
        operations.put("secureErasePD",
                       "com.bratavik.maxview.pdisk.secerasepd.SecureErasePhysicalDeviceOperation");
        operations.put("forceOffline",
                       "com.bratavik.maxview.pdisk.forceoffline.ForceOfflineOperation");
        operations.put("initPD",
                       "com.bratavik.maxview.pdisk.initpd.InitPhysicalDeviceOperation");
        operations.put("verifypd",
                "com.bratavik.maxview.pdisk.verify.VerifyPhysicalDeviceOperation");
        // Several currentOpt branches treat this id differently on a Controller node and on any
        // other node.
        operations.put("locatePd",
                "com.bratavik.maxview.pdisk.locatepd.LocatePhysicalDeviceOperation");
        operations.put("deletemaxcache",
                       "com.bratavik.maxview.maxcache.deletemaxcache.DeleteMaxCacheOperation");
        operations.put("disablemaxcache",
                       "com.bratavik.maxview.maxcache.disablewrtcache.DisableWriteCacheOperation");
        // This class is the type that onAddSystemRefreshOperation casts currentOperation to.
        operations.put("homeAddRibbon",
                       "com.bratavik.maxview.enterprise.addsystem.AddSystemDialogOperation");
        operations.put("homeDeleteRibbon",
                       "com.bratavik.maxview.enterprise.deletesystem.DeleteSystemDialogOperation");
        operations.put("notification",
                       "com.bratavik.maxview.system.notification.NotificationDialogOperation");		
		// closeDialog and onClose test currentOperation against this class to run its onClose.
		operations.put("saveArchieveCtrl",
				"com.bratavik.maxview.system.savearchieve.SaveArchiveDialogOperation");
        operations.put("setPropCtrl",
                       "com.bratavik.maxview.controller.setpropertiescontroller.SetPropertiesControllerDialogOperation");
        operations.put("setPropVD",
				"com.bratavik.maxview.ldisk.setpropertiesvd.SetPropertiesVDDialogOperation");
        operations.put("locateVD",
				"com.bratavik.maxview.ldisk.locatevd.LocateVDDialogOperation");
        operations.put("setDriveCache",
                       "com.bratavik.maxview.pdisk.setdrivecache.SetDriveCacheDialogOperation");
        operations.put("setprops",
                       "com.bratavik.maxview.maxcache.setpropertiesmaxcache.SetMaxCacheDialogOperation");
        operations.put("locatemaxcache",
                       "com.bratavik.maxview.maxcache.locatemaxcache.LocateMaxCacheDialogOperation");
        operations.put("verifymaxcache",
					   "com.bratavik.maxview.maxcache.verifymaxcache.VerifyMaxCacheDialogOperation");
        operations.put("setvpPropVP",
                       "com.bratavik.maxview.virtualpool.setpropertiesvirtualpool.SetVirtualPoolOperation");
        operations.put("setPropVV",
                       "com.bratavik.maxview.virtualvolume.setpropertiesvirtualvolume.SetVirtualVolumeOperation");
        // secondOpt also handles this id, by handing it to the second-operation bean.
        operations.put("verifyVD",
				    "com.bratavik.maxview.ldisk.verify.VerifyLogicalDeviceOperation");
        operations.put("splitMirrorBackup",
                       "com.bratavik.maxview.array.splitmirrorbackup.SplitMirrorBackupOperation");
        operations.put("locateArray",
				   "com.bratavik.maxview.array.locatearray.LocateArrayDialogOperation");
        operations.put("deleteArray",
                       "com.bratavik.maxview.array.deletearray.DeleteArrayDeviceOperation");
        operations.put("setPropertiesArray",
			       "com.bratavik.maxview.array.setpropertiesarray.SetPropertiesArrayDialogOperation");
        // For this id, currentOpt also sets encryptionEnabled, and secondOpt runs the encryption
        // logout.
        operations.put("setPropertiesControllerEncryption",
			       "com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerEncryptionDialogOperation");
        operations.put("reKeyConfig",
			       "com.bratavik.maxview.controller.setpropertiescontrollerencryption.EncryptionReKeyDialogOperation");
        operations.put("abortOFAId",
                       "com.bratavik.maxview.controller.abortonlinefirmwareactivation.AbortOFAOperation");
        // init checks for this class to set systemRefreshOperation.
        operations.put("systemRefreshRibbon",
                       "com.bratavik.maxview.system.refresh.SystemRefreshOperation");
        operations.put("exportInventoryData","com.bratavik.maxview.enterprise.PersonaExportOperation");
        }

    public void setOperationTwo(String operationTwo) {
		this.operationTwo = null;
		if(operationTwo != null) {
			this.operationTwo = operationTwo;
		}
	}

	public void setOperationTwoLabel(String operationTwoLabel) {
		this.operationTwoLabel = null;
		if(operationTwoLabel != null) {
			 this.operationTwoLabel = operationTwoLabel;
		}
	}

    public void setOptionalSmallDialogStyleClass(
        String optionalSmallDialogStyleClass) {
        this.optionalSmallDialogStyleClass = null;
        if(optionalSmallDialogStyleClass != null) {
			this.optionalSmallDialogStyleClass = optionalSmallDialogStyleClass;
		}
    }

	/**
	 * Besides the reset in currentOpt, this setter is the only writer of optOptionsID. Its
	 * property name differs from the getter getOptOptionsID.
	 */
	public void setOptOperationsID(String optOptionsID) {
		this.optOptionsID = null;
		if(optOptionsID != null) {
			 this.optOptionsID = optOptionsID;
		}
	}

    public void setRenderHelpIcon(boolean renderHelpIcon) {
        if (this.renderHelpIcon != renderHelpIcon) {
            this.renderHelpIcon = renderHelpIcon;
        }
    }

	public void setRenderTimeOutOptionsForsmartArrayController(boolean renderTimeOutOptionsForsmartArrayController) {
		if (this.renderTimeOutOptionsForsmartArrayController != renderTimeOutOptionsForsmartArrayController) {
			this.renderTimeOutOptionsForsmartArrayController = renderTimeOutOptionsForsmartArrayController;
		}
	}

	public void setSaveArchive(boolean saveArchive) {
		if(this.saveArchive != saveArchive) {
		     this.saveArchive = saveArchive;
		 }
	}

	public void setSaveArchiveBtnID(String saveArchiveBtnID) {
		this.saveArchiveBtnID = null;
		if(saveArchiveBtnID != null) {
			 this.saveArchiveBtnID = saveArchiveBtnID;
		}
	}

	public void setSaveArchiveBtnLabel(String saveArchiveBtnLabel) {
		this.saveArchiveBtnLabel = null;
		if(saveArchiveBtnLabel != null) {
			this.saveArchiveBtnLabel = saveArchiveBtnLabel;
		}
	}

	public void setSaveConfig(boolean saveConfig) {
		if(this.saveConfig != saveConfig) {
		     this.saveConfig = saveConfig;
		 }
	}

	public void setSecondOptBtn(boolean secondOptBtn) {
		if(this.secondOptBtn != secondOptBtn) {
		     this.secondOptBtn = secondOptBtn;
		 }
	}

	public void setSecondOptBtnID(String secondOptBtnID) {
		this.secondOptBtnID = null;
		if(secondOptBtnID != null) {
			 this.secondOptBtnID = secondOptBtnID;
		}
	}

	public void setSecondOptBtnLabel(String secondOptBtnLabel) {
		this.secondOptBtnLabel = null;
		if(secondOptBtnLabel != null) {
			this.secondOptBtnLabel = secondOptBtnLabel;
		}
	}

	public void setSecondOptOnComplete(String secondOptOnComplete) {
		this.secondOptOnComplete = null;
		if(secondOptOnComplete != null) {
			  this.secondOptOnComplete = secondOptOnComplete;
		}
	}

	public void setSecondOptUpdate(String secondOptUpdate) {
		this.secondOptUpdate = null;
		if(secondOptUpdate != null) {
			  this.secondOptUpdate = secondOptUpdate;
		}
	}

    public void setSelectedNode(TreeNode selectedNode) {
        this.selectedNode = null;
		if(selectedNode != null) {
			this.selectedNode = selectedNode;
		}
    }

	public void setShowStatus(boolean showStatus) {
		if(this.showStatus != showStatus) {
		     this.showStatus = showStatus;
		 }
	}

	/**
	 * Setting source immediately derives the context help from it, so a null source throws inside
	 * setContextHelpId after the trace log.
	 */
	public void setSource(String source) {
		if(source == null) {
            LOGGER.trace("source is null");
          }
		String[] sourceDialogTemplate = new String[] {source};
		// The field is stored before setContextHelpId runs, because that method reads source from
		// the field, not from the parameter.
		this.source = sourceDialogTemplate[0];
		if (source != null) {
			setContextHelpId();
		}
	}

	public void setStatusID(String statusID) {
		this.statusID = null;
		if(statusID != null) {
			 this.statusID = statusID;
		}
	}

	public void setSystemRefreshOperation(boolean systemRefreshOperation) {
		if (this.systemRefreshOperation != systemRefreshOperation) {
			this.systemRefreshOperation = systemRefreshOperation;
		}
	}

	public void setSystemSetApplyBtnID(String systemSetApplyBtnID) {
		this.systemSetApplyBtnID = null;
		if(systemSetApplyBtnID != null) {
			 this.systemSetApplyBtnID = systemSetApplyBtnID;
		}
	}

	public void setSystemSetBtnID(String systemSetBtnID) {
		this.systemSetBtnID = null;
		if(systemSetBtnID != null) {
			 this.systemSetBtnID = systemSetBtnID;
		}
	}

	public void setSystemSetBtnLabel(String systemSetBtnLabel) {
		this.systemSetBtnLabel = null;
		if(systemSetBtnLabel != null) {
			this.systemSetBtnLabel = systemSetBtnLabel;
		}
	}

	public void setSystemSetting(boolean systemSetting) {
		if(this.systemSetting != systemSetting) {
			this.systemSetting = systemSetting;
		 }
	}

	public void setToggleBtn(boolean toggleBtn) {
		if (this.toggleBtn != toggleBtn) {
			this.toggleBtn = toggleBtn;
		}
	}

	public void setToggleBtnID(String toggleBtnID) {
		this.toggleBtnID = null;
		if(toggleBtnID != null) {
			 this.toggleBtnID = toggleBtnID;
		}
	}

	public void setToggleBtnLabel(String toggleBtnLabel) {
		this.toggleBtnLabel = null;
		if(toggleBtnLabel != null) {
			this.toggleBtnLabel = toggleBtnLabel;
		}
	}

	public void setUpdatedID(String updatedID) {
		this.updatedID = null;
		if(updatedID != null) {
			 this.updatedID = updatedID;
		}
	}

	public void setValidationSuccessful(String validationSuccessful) {
		this.validationSuccessful = null;
		if(validationSuccessful != null) {
			 this.validationSuccessful = validationSuccessful;
		}
	}

	/**
	 * getWidth ignores this value while bigDialog is true.
	 */
	public void setWidth(String width) {
		this.width = null;
		if(width != null){
		     this.width = width;
		}
	}

    public boolean isDisableOperationThree() {
        return disableOperationThree;
    }

    public void setDisableOperationThree(boolean disableOperationThree) {
        if (this.disableOperationThree != disableOperationThree) {
            this.disableOperationThree = disableOperationThree;
        }
    }

    public String getOperationThreeLabel() {
        return operationThreeLabel;
    }

    public void setOperationThreeLabel(String operationThreeLabel) {
        this.operationThreeLabel = null;
		if(operationThreeLabel != null) {
			 this.operationThreeLabel = operationThreeLabel;
		}
    }

    public String getOperationThree() {
        return operationThree;
    }

    public void setOperationThree(String operationThree) {
        this.operationThree = null;
		if(operationThree != null) {
			 this.operationThree = operationThree;
		}
    }

    public boolean isTwoOption() {
        return twoOption;
    }

    public void setTwoOption(boolean twoOption) {
        if (this.twoOption != twoOption) {
            this.twoOption = twoOption;
        }
    }

    /**
     * Starts true from the constructor, while twoOption starts false.
     */
    public boolean isThreeOption() {
        return threeOption;
    }

    public void setThreeOption(boolean threeOption) {
        if (this.threeOption != threeOption) {
            this.threeOption = threeOption;
        }
    }

	public boolean isRenderSmallDialogDisabledReasonOptionOneInfoIcon() {
		return renderSmallDialogDisabledReasonOptionOneInfoIcon;
	}

	public void setRenderSmallDialogDisabledReasonOptionOneInfoIcon(boolean renderSmallDialogDisabledReasonOptionOneInfoIcon) {
		if (this.renderSmallDialogDisabledReasonOptionOneInfoIcon != renderSmallDialogDisabledReasonOptionOneInfoIcon) {
			this.renderSmallDialogDisabledReasonOptionOneInfoIcon = renderSmallDialogDisabledReasonOptionOneInfoIcon;
		}
	}

	public boolean isRenderSmallDialogDisabledReasonOptionTwoInfoIcon() {
		return renderSmallDialogDisabledReasonOptionTwoInfoIcon;
	}

	public void setRenderSmallDialogDisabledReasonOptionTwoInfoIcon(boolean renderSmallDialogDisabledReasonOptionTwoInfoIcon) {
		if (this.renderSmallDialogDisabledReasonOptionTwoInfoIcon != renderSmallDialogDisabledReasonOptionTwoInfoIcon) {
			this.renderSmallDialogDisabledReasonOptionTwoInfoIcon = renderSmallDialogDisabledReasonOptionTwoInfoIcon;
		}
	}

	public boolean isRenderSmallDialogDisabledReasonOptionThreeInfoIcon() {
		return renderSmallDialogDisabledReasonOptionThreeInfoIcon;
	}

	public void setRenderSmallDialogDisabledReasonOptionThreeInfoIcon(boolean renderSmallDialogDisabledReasonOptionThreeInfoIcon) {
		if (this.renderSmallDialogDisabledReasonOptionThreeInfoIcon != renderSmallDialogDisabledReasonOptionThreeInfoIcon) {
			this.renderSmallDialogDisabledReasonOptionThreeInfoIcon = renderSmallDialogDisabledReasonOptionThreeInfoIcon;
		}
	}

	public String getSmallDialogDisabledReasonOptionOneMessage() {
		return smallDialogDisabledReasonOptionOneMessage;
	}

   	public void setSmallDialogDisabledReasonOptionOneMessage(String smallDialogDisabledReasonOptionOneMessage) {
   		this.smallDialogDisabledReasonOptionOneMessage = null;
		if(smallDialogDisabledReasonOptionOneMessage != null) {
			 this.smallDialogDisabledReasonOptionOneMessage = smallDialogDisabledReasonOptionOneMessage;
		}
	}

	public String getSmallDialogDisabledReasonOptionTwoMessage() {
		return smallDialogDisabledReasonOptionTwoMessage;
	}

	public void setSmallDialogDisabledReasonOptionTwoMessage(String smallDialogDisabledReasonOptionTwoMessage) {
		this.smallDialogDisabledReasonOptionTwoMessage = null;
		if(smallDialogDisabledReasonOptionTwoMessage != null) {
			 this.smallDialogDisabledReasonOptionTwoMessage = smallDialogDisabledReasonOptionTwoMessage;
		}
	}

	public String getSmallDialogDisabledReasonOptionThreeMessage() {
		return smallDialogDisabledReasonOptionThreeMessage;
	}

	public void setSmallDialogDisabledReasonOptionThreeMessage(String smallDialogDisabledReasonOptionThreeMessage) {
		this.smallDialogDisabledReasonOptionThreeMessage = null;
		if(smallDialogDisabledReasonOptionThreeMessage != null) {
			 this.smallDialogDisabledReasonOptionThreeMessage = smallDialogDisabledReasonOptionThreeMessage;
		}
	}

	public String getAddSystemDialogRefreshButton() {
		return addSystemDialogRefreshButton;
	}

	public void setAddSystemDialogRefreshButton(String addSystemDialogRefreshButton) {
		this.addSystemDialogRefreshButton = null;
		if(addSystemDialogRefreshButton != null) {
			 this.addSystemDialogRefreshButton = addSystemDialogRefreshButton;
		}
	}

	public boolean isRenderAddSystemDialogRefreshButton() {
		return renderAddSystemDialogRefreshButton;
	}

	public void setRenderAddSystemDialogRefreshButton(boolean renderAddSystemDialogRefreshButton) {
		if (this.renderAddSystemDialogRefreshButton != renderAddSystemDialogRefreshButton) {
			this.renderAddSystemDialogRefreshButton = renderAddSystemDialogRefreshButton;
		}
	}

	public boolean isApplyButtonClicked() {
		return applyButtonClicked;
	}

	public void setApplyButtonClicked(boolean applyButtonClicked) {
		if (this.applyButtonClicked != applyButtonClicked) {
			this.applyButtonClicked = applyButtonClicked;
		}
	}

	public boolean isBigDialog() {
		return bigDialog;
	}

	public void setBigDialog(boolean bigDialog) {
		if (this.bigDialog != bigDialog) {
			this.bigDialog = bigDialog;
		}
	}

	/**
	 * Re-read from JCRMGUIComponentParameters on every call. A value given to the matching setter
	 * is overwritten on the next read; the other percentage getters behave the same way.
	 */
	public String getBigDialogHeaderInPercentage() {
		bigDialogHeaderInPercentage = String.valueOf(JCRMGUIComponentParameters.getBigDialogHeader());
		return bigDialogHeaderInPercentage;
	}

	public void setBigDialogHeaderInPercentage(String bigDialogHeaderInPercentage) {
		this.bigDialogHeaderInPercentage = null;
		if(bigDialogHeaderInPercentage != null) {
			 this.bigDialogHeaderInPercentage = bigDialogHeaderInPercentage;
		}
	}

	public String getBigDialogBodyInPercentage() {
		bigDialogBodyInPercentage = String.valueOf(JCRMGUIComponentParameters.getBigDialogBody());
		return bigDialogBodyInPercentage;
	}

	public void setBigDialogBodyInPercentage(String bigDialogBodyInPercentage) {
		this.bigDialogBodyInPercentage = null;
		if(bigDialogBodyInPercentage != null) {
			 this.bigDialogBodyInPercentage = bigDialogBodyInPercentage;
		}
	}

	public String getBigDialogFooterInPercentage() {
		bigDialogFooterInPercentage = String.valueOf(JCRMGUIComponentParameters.getBigDialogFooter());
		return bigDialogFooterInPercentage;
	}

	public void setBigDialogFooterInPercentage(String bigDialogFooterInPercentage) {
		this.bigDialogFooterInPercentage = null;
		if(bigDialogFooterInPercentage != null) {
			 this.bigDialogFooterInPercentage = bigDialogFooterInPercentage;
		}
	}

	public String getSmallDialogBodyInPercentage() {
		smallDialogBodyInPercentage = String.valueOf(JCRMGUIComponentParameters.getSmallDialogBody());
		return smallDialogBodyInPercentage;
	}

	public void setSmallDialogBodyInPercentage(String smallDialogBodyInPercentage) {
		this.smallDialogBodyInPercentage = null;
		if(smallDialogBodyInPercentage != null) {
			 this.smallDialogBodyInPercentage = smallDialogBodyInPercentage;
		}
	}

	public String getSmallDialogFooterInPercentage() {
		smallDialogFooterInPercentage = String.valueOf(JCRMGUIComponentParameters.getSmallDialogFooter());
		return smallDialogFooterInPercentage;
	}

	public void setSmallDialogFooterInPercentage(String smallDialogFooterInPercentage) {
		this.smallDialogFooterInPercentage = null;
		if(smallDialogFooterInPercentage != null) {
			 this.smallDialogFooterInPercentage = smallDialogFooterInPercentage;
		}
	}

}
