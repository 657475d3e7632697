/*
 * Runs the rescan dialog and operation in two modes, chosen by the selected tree node's type. A
 * "host" node gets the big system-rescan dialog, whose work is delegated to
 * RescanSystemDialogBean; any other node gets the small controller dialog. init captures the
 * selection and the shared dialog template bean, runs a smart-polling check to choose warning
 * text, and fills the template's IDs, labels and icons. operation then uses the stored node and
 * the template's current operation name to run a system rescan, a plain rescan or a key rescan,
 * and reports through the status dialog bean. init must run before operation and before the
 * system-level getters, because these dereference the stored node.
 */
package com.bratavik.maxview.controller.rescan;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.system.rescan.RescanSystemDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.Enumeration;
import java.util.MissingResourceException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class RescanOperation implements DialogIntf { 

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	//The MaxView tree node.
	private TreeNode node;

	//DialogTemplateBean.
	private DialogTemplateBean dialogTemplateBean;

	//RescanSystemDialogBean
	private RescanSystemDialogBean rescanSystemDialogBean;
	
	//SmartPollingDisabled on Controller Level	
	private volatile boolean smartPollingDisabled; 

	//SmartPollingDisabledForRAWDevices on Controller Level	
	private volatile boolean smartPollingDisabledForRawDrives;
	
	//SmartPollingDisabled on System Level	
	private volatile boolean smartPollingDisabledOnSystemLevel;
	
	//SmartPollingDisabledForRAWDevices on System Level	
	private volatile boolean smartPollingDisabledForRAWDevicesOnSystemLevel; 
	
	//To Identify AdapterName in which SmartPolling is Disabled.
	private volatile String adapterName; 
	
	//To Identify RenderMAXOCryptoOperation.
	private volatile boolean renderMaxCryptoOperation; 

	public static MaxViewLogger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}
	
	/**
	 * Walks adapters in enumeration order and stops at the first one that supports 257 and has
	 * setting 3 or 2; adapterName then names that adapter. Both system-level flags and adapterName
	 * are cleared first, so each call reflects the current adapters. node must already be set by
	 * init, and its raid object must be a ManagedSystem.
	 */
	public void checkIfSmartPollingIsDisabledOnAnyOfTheAdapterInTheSystem() {
		setSmartPollingDisabledOnSystemLevel(false);
		setSmartPollingDisabledForRAWDevicesOnSystemLevel(false);
		setAdapterName(null);
		// A raid object that is not a ManagedSystem throws ClassCastException here; when this runs
		// from init, that exception is caught and logged there.
		ManagedSystem managedSystem = (ManagedSystem)((MaxViewNode)node.getData()).getRaidObject();
		RaidSystem system = managedSystem.getRaidSystemForTree();
		Enumeration controllers = system.enumerateAdapters();
		while (controllers.hasMoreElements()) {
			CcodeAdapter adapter = (CcodeAdapter) controllers.nextElement();
			// Adapters without support for 257 are skipped, and the loop goes on to the next one.
			if (adapter.supports(257)) {
				// 3: smart polling disabled for all devices, 2: disabled for raw devices
				if (adapter.getSmartPollSetting() == 3) {
					setSmartPollingDisabledOnSystemLevel(true);
					setAdapterName(adapter.getDisplayName());
					break;
				}
				// Because of the breaks, at most one of the two system-level flags ends up true,
				// for the first qualifying adapter only.
				if (adapter.getSmartPollSetting() == 2) {
					setSmartPollingDisabledForRAWDevicesOnSystemLevel(true);
					setAdapterName(adapter.getDisplayName());
					break;
				}
			}
		}
	}
	
	/**
	 * Like the system-level check, this clears both adapter flags first, but it then reads the
	 * tree's current selection, not the stored node. At most one flag ends up true, because
	 * setting 3 is tested before 2. Objects that are not a CcodeAdapter leave both flags false.
	 */
	public void checkIfSmartPollingIsDisabledOnTheAdapter() {
		setSmartPollingDisabled(false);
		setSmartPollingDisabledForRawDrives(false);
		EnterPriseTreeBean treeBean =
			(EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		TreeNode selectedNode = treeBean.getSelectedNode();
		MaxViewNode maxViewNode = (MaxViewNode)selectedNode.getData();
		Object raidObj = maxViewNode.getRaidObject();
		if (raidObj instanceof CcodeAdapter) {
			CcodeAdapter adapter = (CcodeAdapter) raidObj;
			if (adapter.supports(257)) {
				// we'll check the smart polling setting
				if (adapter.getSmartPollSetting() == 3) {
					setSmartPollingDisabled(true);
				} else {
					if (adapter.getSmartPollSetting() == 2) {
						setSmartPollingDisabledForRawDrives(true);
					}
				}
			}
		}
	}
	
	public String getAdapterName() {
		return adapterName;
	}
	private ServerCommunicator getCommunicator() {
		return ServerCommunicator.getInstance();
	}
	/**
	 * Initialize the dialog template bean and set properties.
	 */
	@Override
	public void init(ActionEvent evt) {
		// A missing resource key or a wrong cast stops the setup part-way and is only logged, so
		// the template keeps whatever was set before the failure.
		try {	
			EnterPriseTreeBean treeBean =
				(EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
			rescanSystemDialogBean = (RescanSystemDialogBean)BackingBean.
			getBackingBean("rescanSystemDialogBean");
			node = treeBean.getSelectedNode();
			dialogTemplateBean = (DialogTemplateBean) BackingBean.
			getBackingBean("dialogTemplateBean");
			
			// The type check ignores case, so a node typed "Host" also gets the system dialog.
			if("host".equalsIgnoreCase(node.getType())) {//$NON-NLS-1$
				checkIfSmartPollingIsDisabledOnAnyOfTheAdapterInTheSystem();
				dialogTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");//$NON-NLS-1$				
				
				dialogTemplateBean.setDisplayPage("../system/rescan/RescanSystemDialog.xhtml");//$NON-NLS-1$				
				dialogTemplateBean.setClosable(true);
				dialogTemplateBean.setBigDialog(true);
				dialogTemplateBean.setOperationName(MaxviewUtil.
						getMsgNls().getString("rescanAll"));//$NON-NLS-1$
				
				dialogTemplateBean.setDeviceIconFilePath(((MaxViewNode)node.getData()).getImgURL());
				
				dialogTemplateBean.setDeviceType(((MaxViewNode)node.getData()).getDisplayName());
				
				dialogTemplateBean.setOperationIconName("../resource/images/sys-rescan.png");//$NON-NLS-1$
				
				dialogTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");//$NON-NLS-1$

				dialogTemplateBean.setFormID("rescanSystemForm");//$NON-NLS-1$
				
				dialogTemplateBean.setOperationBtnID("rescanSystemDlgOkBtn");//$NON-NLS-1$
				
				dialogTemplateBean.setCancelBtnID("rescanSystemDlgCancelBtn");//$NON-NLS-1$
				
				dialogTemplateBean.setOperationLabel(MaxviewUtil.
						getMsgNls().getString("rescan"));//$NON-NLS-1$
				dialogTemplateBean.setCloseLabel(MaxviewUtil.
						getMsgNls().getString("cancel"));//$NON-NLS-1$
				dialogTemplateBean.setContextHelp("RescanDialog");
								
				// The all-devices flag is tested before the raw-device flag. Either one marks the
				// help text as an error.
				if(smartPollingDisabledOnSystemLevel)//Smart Polling on System level
					{
					dialogTemplateBean.setHelpText(
							MaxviewUtil.getMsgNls().getString("smartPollDisabledOnTheSystemLevel")+"."+MaxviewUtil.
							getMsgNls().getString("rescanWarningMessageAtSystemLevel")+MaxviewUtil.
							getMsgNls().getString("rescanAllWarning"));
					dialogTemplateBean.setErrorMessage(true);

					}
				else if (smartPollingDisabledForRAWDevicesOnSystemLevel)//Smart Polling for RAWDevices
					{
					dialogTemplateBean.setHelpText(
							MaxviewUtil.getMsgNls().getString("smartPollDisabledOnTheSystemLevel")+"."+MaxviewUtil.
							getMsgNls().getString("rescanWarningMessageAtSystemLevel")+MaxviewUtil.
							getMsgNls().getString("rescanAllWarning"));
					dialogTemplateBean.setErrorMessage(true);
					}
				else //Default Warning Message
					{
					dialogTemplateBean.setHelpText(MaxviewUtil.
							getMsgNls().getString("rescanAllHelpText"));//$NON-NLS-1$
					dialogTemplateBean.setErrorMessage(false);
					}
				
				dialogTemplateBean.setHeaderPanelID("rescanSystemHelpTextPanel");				
				dialogTemplateBean.setDisableOperationBtn(false);
				// "rescanSystem" is also the callback parameter name that operation sends back to
				// the client for this mode.
				dialogTemplateBean.setValidationSuccessful("rescanSystem");
				
				// The system dialog bean is only initialised when an event is present; a null
				// event only leaves a trace entry.
				if(evt == null) {
					LOGGER.trace("evt is null");//$NON-NLS-1$            				
				} else {
					rescanSystemDialogBean.init(evt); 
				}
			} else { 
				checkIfSmartPollingIsDisabledOnTheAdapter();
				dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");//$NON-NLS-1$
				dialogTemplateBean.setContextHelp("RescanDialog");
				// The selection is read from the tree again instead of using node; both refer to
				// the same selection unless it changes in between.
				EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
						.getBackingBean("treeBean");
				TreeNode selectedNode = enterPriseTreeBean.getSelectedNode();
				MaxViewNode maxViewNode = (MaxViewNode) selectedNode.getData();
				Object raidObj = maxViewNode.getRaidObject();
				// The context help starts as "RescanDialog" and switches to "RescanDialog-Smart"
				// for adapters supporting 203. Support for 276 (maxCrypto remote key management)
				// additionally offers the key rescan beside the plain rescan below.
				if (raidObj instanceof CcodeAdapter) {
					CcodeAdapter adapter = (CcodeAdapter) raidObj;
					if (adapter.supports(203)) {	//(Controller supports MaxCrypto)					
						dialogTemplateBean.setContextHelp("RescanDialog-Smart");
						if(adapter.supports(276)){
							renderMaxCryptoOperation = true;
						}
					}
				}				
				dialogTemplateBean.setWidth("400");//$NON-NLS-1$
				dialogTemplateBean.setHeight("200");//$NON-NLS-1$
				dialogTemplateBean.setClosable(true);
				// With key rescan available, the template offers two named operations. The focus
				// id is the form id, "_", and the button id, here
				// "rescanOperationForm_rescanOperationDlgBtn".
				if(renderMaxCryptoOperation) {
					dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("rescan"));
					dialogTemplateBean.setOperationIconName("../resource/images/ctlr_rescan.png");//$NON-NLS-1$
					dialogTemplateBean.setMoreOperation(true);
					dialogTemplateBean.setOperationOne(MaxviewUtil.getMsgNls().getString("rescanOperation"));
					dialogTemplateBean.setOperationOneLabel(MaxviewUtil.getMsgNls().getString("rescanOperation"));
					dialogTemplateBean.setOperationTwo(MaxviewUtil.getMsgNls().getString("maxCryptoRescanKeys"));
					dialogTemplateBean.setOperationTwoLabel(MaxviewUtil.getMsgNls().getString("maxCryptoRescanKeys"));
					dialogTemplateBean.setBodyMessage("");
					dialogTemplateBean.setMessageIconName(""); 
					dialogTemplateBean.setConfirmMessage("");
					dialogTemplateBean.setFormID("rescanOperationForm");					
					dialogTemplateBean.setStatusID("maxCryptoRescanOperation");
					dialogTemplateBean.setOptOperationsID("rescanOperationOptions");
					dialogTemplateBean.setDialogBodyMsgID("dlgBody"); 					
					dialogTemplateBean.setOperationBtnID("rescanOperationDlgBtn");
					dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
					dialogTemplateBean.setCancelBtnID("rescanOperationCancelBtn");
					dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
					dialogTemplateBean.setCurrentOperationName(MaxviewUtil.getMsgNls().getString("rescanOperation")); 
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("rescan"));
					dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
					dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID()+"_"+dialogTemplateBean.getOperationBtnID());
				}else {
					dialogTemplateBean.setMoreOperation(false);
					// Setting 3 is checked before 2 in the adapter check, so at most one warning
					// applies. Both warnings get the alert icon; the plain message gets the info
					// icon.
					if (smartPollingDisabled) {						
						dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("rescanWarningMessageForSmartPollingDisabled") + "<br></br>"
								   + MaxviewUtil.getMsgNls().getString("rescanMessage") + "<br></br>" + MaxviewUtil.getMsgNls().getString("pressRescanToContinue"));
						dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png"); //$NON-NLS-1$
					} else if (smartPollingDisabledForRawDrives) {						
						dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("rescanWarningMessageForSmartPollingDisabledRAWDevices") + "<br></br>"
								  + MaxviewUtil.getMsgNls().getString("rescanMessage") + "<br></br>" + MaxviewUtil.getMsgNls().getString("pressRescanToContinue"));
						dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
					} else {
						dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("rescanMessageFirstPart")
								   + MaxviewUtil.getMsgNls().getString("rescanMessageSecondPart")); //$NON-NLS-1$
						dialogTemplateBean.setMessageIconName("../resource/images/info_24.png"); //$NON-NLS-1$
					}
					dialogTemplateBean.setConfirmMessage("");
					dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("rescan"));
					dialogTemplateBean.setOperationIconName("../resource/images/ctlr_rescan.png");//$NON-NLS-1$					
					dialogTemplateBean.setFormID("rescanForm");					
					dialogTemplateBean.setOptOperationsID("unavailable");
					dialogTemplateBean.setDialogBodyMsgID("dlgBody"); 					
					dialogTemplateBean.setOperationBtnID("notRegularOperationBtn");
					dialogTemplateBean.setNoStatusOperationBtnID("rescanButton");
					dialogTemplateBean.setCancelBtnID("rescanDlgCancelBtn");
					dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
					dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("rescan"));
					dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
					// In this mode the focus goes to the no-status button, giving
					// "rescanForm_rescanButton".
					dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID()+"_"+dialogTemplateBean.getNoStatusOperationBtnID());
					dialogTemplateBean.setDisableOperationBtn(false);
				}
			}
		} catch(MissingResourceException mre) {
			// Logging replaces rethrowing, so the dialog still opens with the fields set so far.
			LOGGER.error(mre);
		} catch (ClassCastException cce) {
			LOGGER.error(cce);
		}


	}
	
	/**
	 * These getters run their check again on each read. The adapter ones reflect the current
	 * selection, while the system-level ones reflect the stored node's system.
	 */
	public boolean isSmartPollingDisabled() {
		// These getters run their check again on each read. The adapter ones reflect the current
		// selection, while the system-level ones reflect the stored node's system.
		checkIfSmartPollingIsDisabledOnTheAdapter();
		return smartPollingDisabled;
	}
	
	public boolean isSmartPollingDisabledForRAWDevicesOnSystemLevel() {
		checkIfSmartPollingIsDisabledOnAnyOfTheAdapterInTheSystem();
		return smartPollingDisabledForRAWDevicesOnSystemLevel;
	}
	
	public boolean isSmartPollingDisabledForRawDrives(){
		checkIfSmartPollingIsDisabledOnTheAdapter();
		return smartPollingDisabledForRawDrives;
	}
	
	public boolean isSmartPollingDisabledOnSystemLevel() {
		checkIfSmartPollingIsDisabledOnAnyOfTheAdapterInTheSystem();
		return smartPollingDisabledOnSystemLevel;
	}
	


	@Override
	public void operation() {
		//Rescan System Operation.
		if("host".equalsIgnoreCase(node.getType())) {//$NON-NLS-1$
			// System rescan is handed to the system dialog bean. The callback parameter
			// "rescanSystem"=true is added to the current ajax response for the client to read.
			rescanSystemDialogBean.rescan();
			PrimeFaces.current( ).ajax( ).addCallbackParam( "rescanSystem",true);
		}//Rescan Controller Operation.
		else {				
			ServerCommunicator communicator = getCommunicator();
			//Status Dialog Bean. 
			StatusDialogBean statusDialogBean =
				(StatusDialogBean)BackingBean.getBackingBean("statusDialogBean"); 
			//Returns the Operation Name converted in to SentenceCase. 
			String rescanStatusDialogTxt=MaxviewUtil.convertStringToSentenceCase(dialogTemplateBean.getOperationName()); 
			StorRet ret = null;
			// The key rescan runs only when the current operation name matches the localized
			// "maxCryptoRescanKeys" text, ignoring case. A null or different name runs the plain
			// rescan.
			if(dialogTemplateBean.getCurrentOperationName() != null && dialogTemplateBean.getCurrentOperationName().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maxCryptoRescanKeys"))) {
				ret = communicator.maxCryptoRescanKeys((RaidObject)((MaxViewNode)node.getData()).getRaidObject());
			}else {
				ret = communicator.rescan((RaidObject)((MaxViewNode)node.getData()).getRaidObject());
			}			 			
			// A null return leaves the status dialog untouched.
			if(ret != null) {
				if (ret.isSuccessful()) {
					statusDialogBean.setStatusDialog("../resource/images/ctlr_rescan.png",//$NON-NLS-1$
							dialogTemplateBean.getOperationName(),//$NON-NLS-1$
							dialogTemplateBean.getDeviceIconFilePath(),//$NON-NLS-1$
							dialogTemplateBean.getDeviceType(),//$NON-NLS-1$
							rescanStatusDialogTxt + " operation successful");//$NON-NLS-1$
					// Only a successful rescan flags a configuration change; a failure instead
					// adds the return-code string as the optional part of the status message.
					statusDialogBean.setConfigChange(true);
				} else {
					statusDialogBean.setStatusDialog("../resource/images/ctlr_rescan.png",//$NON-NLS-1$
							dialogTemplateBean.getOperationName(),//$NON-NLS-1$
							dialogTemplateBean.getDeviceIconFilePath(),//$NON-NLS-1$
							dialogTemplateBean.getDeviceType(),//$NON-NLS-1$
							rescanStatusDialogTxt + " operation failed");//$NON-NLS-1$
					statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
				}
			}							
		}
	}
	
	
	/**
	 * Clearing to null and then copying a non-null value gives the same result as a plain
	 * assignment; a null argument leaves the name null.
	 */
	public void setAdapterName(String adapterName) {
		this.adapterName = null;
		if(adapterName != null) {
			this.adapterName = adapterName;
		}
	}
	
	/**
	 * Writes only when the value changes; the other flag setters below use the same check.
	 */
	public void setSmartPollingDisabled(boolean smartPollingDisabled) {
		if(this.smartPollingDisabled != smartPollingDisabled) {
			this.smartPollingDisabled = smartPollingDisabled;
		}
	}
	
	public void setSmartPollingDisabledForRAWDevicesOnSystemLevel(
			boolean smartPollingDisabledForRAWDevicesOnSystemLevel) {
		if(this.smartPollingDisabledForRAWDevicesOnSystemLevel != smartPollingDisabledForRAWDevicesOnSystemLevel) {
			this.smartPollingDisabledForRAWDevicesOnSystemLevel = smartPollingDisabledForRAWDevicesOnSystemLevel;
		}
	}
	
	public void setSmartPollingDisabledForRawDrives(
			boolean smartPollingDisabledForRawDrives) {
		if(this.smartPollingDisabledForRawDrives != smartPollingDisabledForRawDrives) {
			this.smartPollingDisabledForRawDrives = smartPollingDisabledForRawDrives;
		}
	}
	
	public void setSmartPollingDisabledOnSystemLevel(
			boolean smartPollingDisabledOnSystemLevel) {
		if(this.smartPollingDisabledOnSystemLevel != smartPollingDisabledOnSystemLevel) {
			this.smartPollingDisabledOnSystemLevel = smartPollingDisabledOnSystemLevel;
		}
	}
	public boolean isRenderMaxCryptoOperation() {
		return renderMaxCryptoOperation;
	}

	public void setRenderMaxCryptoOperation(boolean renderMaxCryptoOperation) {
		if(this.renderMaxCryptoOperation != renderMaxCryptoOperation) {
			this.renderMaxCryptoOperation = renderMaxCryptoOperation;
		}
		
	}
	
}
