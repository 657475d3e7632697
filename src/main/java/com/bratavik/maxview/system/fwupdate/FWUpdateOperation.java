/*
 * Runs a multi-page firmware-update wizard for controllers, disk drives and enclosures by
 * implementing the IWizard callbacks over a shared WizardBean and a set of backing beans. init
 * must run first: it reads the selected tree node, fills the bean fields and picks a page layout.
 * Controller nodes get two or three pages, drive and enclosure nodes get three, and other nodes
 * get five pages that include device-type and device selection. next and back shift the page index
 * by one more in some cases, depending on node type, adapter support for 203 and the toggle-image
 * or soft-reset flags, while validate checks the page's selections and uploaded images and reports
 * problems through help text and a warning icon. finish sends the upload through
 * ServerCommunicator, fills the status dialog and deletes the uploaded files, and both finish and
 * cancel unbind session beans so a later run starts empty.
 */
package com.bratavik.maxview.system.fwupdate;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.drive.DriveImageFilter;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.drive.DriveImageVerifier;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal.InternalImageFilter;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal.InternalImageVerifier;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprise.fwupdate.EnterpriseSelectDeviceBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import jakarta.faces.context.FacesContext;
import jakarta.faces.el.EvaluationException;
import jakarta.faces.el.PropertyNotFoundException;
import jakarta.faces.el.ReferenceSyntaxException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class FWUpdateOperation implements IWizard {
	/**
	 * Shared logger; every caught exception and failed file deletion in this class is reported
	 * through it.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Wizard state shared with the pages: current index, page list, backing beans, navigation
	 * list, button states and help text. It is assigned in init, so every other callback depends
	 * on init having run.
	 */
	private WizardBean wizardBean;
	private SelectDeviceTypeBean selectDeviceTypeBean;
	private SelectFilesBean selectFilesBean;
	private AttributesBean attributesBean;
	private SelectDeviceBean selectDeviceBean;
	private FWUpdateSummaryBean fwUpdateSummaryBean;
	/**
	 * The tree node read in init and re-read in validate and finish. Its type string
	 * ("Controller", "pdisks", "Enclosure", "host", "enter" or anything else) drives the branching
	 * in init, next, back and validate.
	 */
	private TreeNode node;
	/**
	 * Localized wizard title, resolved once when the instance is built and reused for the header
	 * and every status dialog.
	 */
	String fwUpdate = MaxviewUtil.getMsgNls().getString("fwUpdate");
	/**
	 * Device-selection bean for "enter" nodes, used in place of selectDeviceBean. It holds both a
	 * flat selection list and a device tree.
	 */
	private EnterpriseSelectDeviceBean enterpriseSelectDeviceBean;
	/**
	 * Leaves the ordinary step back to the wizard, but in three cases first subtracts one more
	 * from the page index so the step lands one page further back. The result is false whichever
	 * branch ran.
	 */
	@Override
	public boolean back() {
		// Read before any change, so every comparison below refers to the page being left.
		int currentPageIndex = wizardBean.getCurrentPageIndex();
		CcodeAdapter adapter = null;
		RaidObject raidObject = null;	
		// Indices 3 and 4 are Select Files and Summary in the five-page layout. There, the first
		// selected device decides which adapter governs the step, so at least one device must be
		// selected.
		if (currentPageIndex == 3 || currentPageIndex == 4)
    	{
			if ("enter".equals(node.getType()))
			{
				raidObject = (RaidObject) enterpriseSelectDeviceBean.getDevicesSelected().get(0).getRaidObject();
			}
			else
			{
				raidObject = (RaidObject) selectDeviceBean.getDevicesSelected().get(0).getRaidObject();
			}
			// Drive or enclosure selections leave adapter null; only a CcodeAdapter is kept.
			if(raidObject instanceof CcodeAdapter){
				adapter = (CcodeAdapter)raidObject;
			}
    	}
		// A controller node carries its adapter directly in the node's data, which overrides
		// anything picked up above.
		if ("Controller".equals(node.getType())) {
			adapter = (CcodeAdapter) ((Node) node.getData()).getRaidObject();
		}
	 	 
		// Host layout, controller type, leaving Select Files (3) for an adapter without 203: the
		// extra decrement moves past the Flash Options page (2) as well.
		if ("host".equals(node.getType())&& selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller") && currentPageIndex == 3 && !adapter.supports(203)) {
			
			wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
			
		}
	    else if ("host".equals(node.getType())&& selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller") && currentPageIndex == 4 && adapter.supports(203)&& (attributesBean.isToggleImage() || attributesBean.isOFASoftReset())) {       		
			wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
		}				
		else if ("Controller".equals(node.getType()) && currentPageIndex == 2 && adapter.supports(203)&& (attributesBean.isToggleImage() || attributesBean.isOFASoftReset())) {       		
			wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
		}	
		return false;
	}

	/**
	 * Deletes the uploaded images and their upload folder, then unbinds the file and device beans
	 * so the next run builds fresh ones. It returns false.
	 */
	@Override
	public boolean cancel() {
		File fp = null;
		List<Property> props;
		SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
		// A null upload folder means nothing was uploaded, so there is nothing to remove.
		if (selectFilesBean.getFilePath() != null) {
			props = selectFilesBean.getFileNames();
			// Each file name is resolved against the upload folder. A failed delete is only
			// logged, so the remaining files are still tried.
			for (int k = 0; props != null && k < props.size(); k++) {
				fp = new File(selectFilesBean.getFilePath(), (String) props.get(k).getValue());
				boolean fileDelete = fp.delete();
				if(!fileDelete){
					LOGGER.error("Unable to delete the file " + fp.getAbsolutePath());
				}
			}
			// The folder is removed only after its files, because File.delete succeeds on a
			// directory only when it is empty.
			File dirfp = new File(selectFilesBean.getFilePath());
			boolean fileDelete = dirfp.delete();
			if(!fileDelete) {
				LOGGER.error("Unable to delete the file " + dirfp.getAbsolutePath());
			}
			// Clearing the path tells later checks that nothing is left to remove.
			selectFilesBean.setFilePath(null);
		}
		// Setting a bean's EL binding to null clears it from its scope, so the next lookup creates
		// a new instance. Here only the file and device-selection beans are reset, whereas finish
		// resets four beans.
		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{selectFilesBean}").setValue(FacesContext.getCurrentInstance(), null);
		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{selectDeviceBean}").setValue(FacesContext.getCurrentInstance(), null);
		return false;
	}

	/**
	 * Collects the selected devices and file names and sends one upload request over one of four
	 * routes: data-center adapters, managed-system adapters, expanders or drives. It then fills
	 * the status dialog and resets the wizard beans. Only Faces EL exceptions are caught and
	 * logged, and the result is false.
	 */
	@Override
	public boolean finish() {
		try {
			List<Property> props=null;
			ArrayList<String> fileNames = new ArrayList<String>();

			// The summary bean's list is the single source of selected devices. Each entry is cast
			// below according to the chosen device type.
			List<DeviceList> allSelectedDevice = fwUpdateSummaryBean.getSelectedDevices();
			ArrayList<Adapter> allSeletedAdapters = new ArrayList<Adapter>();	
			ArrayList<SESEnclosureDevice> allSeletedEnclosures=new ArrayList<SESEnclosureDevice>();
		    ArrayList<HardDrive> allSeletedHarDrives=new ArrayList<HardDrive>();
			SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
			TreeNode selectedNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
			
			CcodeAdapter adapter = null;
			// 0xff and 0 are the command and delay sent when online activation is not chosen. They
			// become 2 and the parsed delay only for adapters that support 252.
			int OFACommand=0xff;
			int OFADelay=0;
			 if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")){
				 
				 // Every entry is cast to CcodeAdapter, and adapter ends up as the last one in the
				 // list. Its feature support then decides the flash mode for the whole batch; for
				 // selections A, B and C, C decides.
				 for (int i = 0; i < allSelectedDevice.size(); i++) {
				    	 allSeletedAdapters.add((CcodeAdapter)allSelectedDevice.get(i).getRaidObject());
				    	 adapter = (CcodeAdapter)allSelectedDevice.get(i).getRaidObject();
				     }			 
			 }
			 else if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")){
				 
				 for (int i = 0; i < allSelectedDevice.size(); i++) {
					 allSeletedEnclosures.add((SESEnclosureDevice)allSelectedDevice.get(i).getRaidObject());
				   }	
			 }  
			 else{
				
				 // Any device type other than "Controller" or "Enclosure" is handled as disk
				 // drives.
				 for (int i = 0; i < allSelectedDevice.size(); i++) {
					 allSeletedHarDrives.add((CcodeHardDrive)allSelectedDevice.get(i).getRaidObject() );
				   }			 				
			}
			
			// File names are gathered only when neither toggle image nor soft reset is set; in
			// those modes the request carries an empty list. If attributesBean is null, props
			// stays null.
			if(attributesBean != null && !attributesBean.isToggleImage() && !attributesBean.isOFASoftReset()) {
				props = selectFilesBean.getFileNames();
				for (int k = 0; k < props.size(); k++) {
					fileNames.add((String) props.get(k).getValue());
				}
			}
			
			// Controller uploads report through storRet, and enclosure and drive uploads report
			// through the int ret. storRet stays null on the latter paths, which is how the dialog
			// logic below tells them apart.
			int ret = 0;
			StorRet storRet = null;
			boolean isNVMEDrive=false;
			if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
				if (adapter != null && adapter.supports(203)) {
					// Image selector for 203 adapters: toggle gives 0, "Flash Active ROM" gives 1
					// and "Flash Active and Backup ROM" gives 2; any other mode string keeps 0.
					// Adapters without 203 are sent 3.
					int selectedImgs = 0;
					if (null != attributesBean) {
						if (attributesBean.isToggleImage()) {
							selectedImgs = 0;
						} else if (attributesBean.getFlashModeType().equalsIgnoreCase("Flash Active ROM")) {
							selectedImgs = 1;
						} else if (attributesBean.getFlashModeType().equalsIgnoreCase("Flash Active and Backup ROM")) {
							selectedImgs = 2;
						}
						if (adapter.supports(252)) {

							if (attributesBean.isOnlineFirmwareActivation()) {

								OFACommand = 2;
								// The delay field must hold a decimal integer, because
								// Integer.parseInt throws otherwise.
								int value = Integer.parseInt(attributesBean.getOnlineFirmwareActivationDelay());
								OFADelay = value;
							}
						}
					}
					// An "enter" node sends the enterprise bean's full selection in place of the
					// list built above.
					if (selectedNode.getType().equals("enter")) {
						storRet = ServerCommunicator.getInstance().uploadImagesToDataCenterAdapters(enterpriseSelectDeviceBean.getAllSelectedDevices(), fileNames, selectedImgs, OFACommand, OFADelay);
					}
					else {
						storRet = ServerCommunicator.getInstance().uploadImagesToManagedSystems(allSeletedAdapters, fileNames, selectedImgs, OFACommand, OFADelay);
					}
				}else {
					if (selectedNode.getType().equals("enter")) {
						storRet = ServerCommunicator.getInstance().uploadImagesToDataCenterAdapters(enterpriseSelectDeviceBean.getAllSelectedDevices(), fileNames, 3, OFACommand, OFADelay);
					}
					else {
						storRet = ServerCommunicator.getInstance().uploadImagesToManagedSystems(allSeletedAdapters, fileNames, 3, OFACommand, OFADelay);
					}
				}
			}
			else if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
				// Enclosure image type: "Manufacturer" gives 2, "CPLD" gives 3 and anything else
				// gives 1.
				int imageType;
				int flashModes;
				String imageUpgradeTypeString = attributesBean.getImageUpgradeType();
				if (imageUpgradeTypeString.equalsIgnoreCase("Manufacturer"))
				{
					imageType = 2;
				}
				else if (imageUpgradeTypeString.equalsIgnoreCase("CPLD"))
				{
					imageType = 3;
				}
				else 
				{
					imageType = 1;
				}
				
				// Mode strings must match exactly, ignoring case, and their hex prefix equals the
				// number sent. For example, "0Eh - ..." gives 14 and "07h - ..." gives 7; any
				// unmatched mode gives 2.
				String imageUpgradeModeString = attributesBean.getImageUpgradeMode();
				
				if(imageUpgradeModeString.equalsIgnoreCase("06h - Microcode with Offsets and Activate"))
				{
					flashModes = 6;
				}
				else if(imageUpgradeModeString.equalsIgnoreCase("07h - Microcode with Offsets, Save and Activate"))
				{
					flashModes = 7;
				}
				else if(imageUpgradeModeString.equalsIgnoreCase("0Eh - Microcode with Offsets, Save and Defer Activate"))
				{
					flashModes = 14;
				}
				else if(imageUpgradeModeString.equalsIgnoreCase("0Fh - Activate Deferred Microcode"))
				{
					flashModes = 15;
				}
				else{
					flashModes = 2;
				}
				
				String chunkSize = attributesBean.getChunkSizeInKB();
				// The chunk size is entered in KB and sent in bytes, so 64 becomes 65536. Values
				// above 2097151 KB would overflow int.
				int intChunkSize = Integer.parseInt(chunkSize);
				// converting the intChunkSize to Bytes  
				int imageChunkSize = intChunkSize * 1024;
				if (selectedNode.getType().equals("enter")) {
					// An "enter" node performs no enclosure upload; ret stays 0, so the success
					// dialog follows.
					ret = 0;
				}
				else {
					ret=ServerCommunicator.getInstance().uploadImagesToExpanders(allSeletedEnclosures, fileNames, imageChunkSize, flashModes, imageType);
				}
			}
		    else {
		    	String chunkSize = attributesBean.getChunkSizeInKB();
				int intChunkSize = Integer.parseInt(chunkSize);
				// converting the intChunkSize to Bytes  
				int imageChunkSize = intChunkSize * 1024;
				if (selectedNode.getType().equals("enter")) {
					ret = 0;
				}
				else {
					// Only the first selected drive's interface type is checked. The flag picks a
					// plain success message over the reboot notice when ret is 0.
					isNVMEDrive=allSeletedHarDrives.get(0).getInterfaceType()== 8;//true, if Drive Interface Type is NVME
					ret = ServerCommunicator.getInstance().uploadDriveImagesToManagedSystems(allSeletedHarDrives, fileNames, imageChunkSize);
				}
			}
			
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// The field is refreshed from the tree bean before the dialog is built.
			node = treeBean.getSelectedNode();
			String fwUpdateStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(fwUpdate);
			String OFASuccessDialogText =MaxviewUtil.getMsgNls().getString("OFASuccessMessage");
			String rebootSystem = MaxviewUtil.getMsgNls().getString("rebootSystem");
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			// The client is told to show the status dialog whatever the outcome.
			PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);
			if (storRet != null) {
				if (storRet.isSuccessful()) {
					 // On success, online activation on a 252 adapter (the last selected one)
					 // shows the activation message; every other success shows the reboot notice.
					 if ((selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) && (adapter.supports(252)) && attributesBean.isOnlineFirmwareActivation()) {
						 statusDialogBean.setStatusDialog("../resource/images/fw_update.png", fwUpdate, wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), OFASuccessDialogText);
					 }else {
						 statusDialogBean.setStatusDialog("../resource/images/fw_update.png", fwUpdate, wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), rebootSystem);
					 }
					statusDialogBean.setConfigChange(true);
					// Uploaded files are removed only when some were selected. In toggle or
					// soft-reset mode props is null, which MaxviewUtil.deleteFiles receives as
					// passed.
					if (selectFilesBean!=null && selectFilesBean.getFileCount() > 0) {			
						MaxviewUtil.deleteFiles(selectFilesBean.getFilePath(),props);
						selectFilesBean.setFilePath(null);
					}
				} else if ((selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) && (adapter.supports(252)) && attributesBean.isOnlineFirmwareActivation()) {
					String msg;
					if (allSeletedAdapters.size() > 1)
						msg = MaxviewUtil.getMsgNls().getString("fwUpdateFailedOnOneOrMoreDevices");
					else
						msg = MaxviewUtil.getMsgNls().getString("failed");
					statusDialogBean.setStatusDialog("../resource/images/fw_update.png", fwUpdate, wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationSupport") +" "+ msg);
					StringBuilder FWUpdateFailureMessage=new StringBuilder("");
					// failureReturnCodes is a comma-separated list, and each code becomes a
					// localized lookup key. For example, "12,34" gives ccodeApi12 and ccodeApi34,
					// each followed by <br/>; codes are not trimmed, so "12, 34" would look up
					// "ccodeApi 34".
					if(null != storRet.failureReturnCodes) {
						String additionalReturnCodes = storRet.failureReturnCodes;
						String[] additionalReturnCodesArray = additionalReturnCodes.split(",");
						for(String element: additionalReturnCodesArray) {
							FWUpdateFailureMessage.append(JCRMUtil.nls("ccodeApi" + element)+"<br/>");
						}
					}
					
					statusDialogBean.setRenderAdditionalFailureMessages(true);
					statusDialogBean.setAdditionalFailureMessages(FWUpdateFailureMessage.toString());
				}else {
					// Other controller failures add the ccode return-code string as the optional
					// part of the dialog message.
					String msg;
					if (allSeletedAdapters.size() > 1)
						msg = MaxviewUtil.getMsgNls().getString("fwUpdateFailedOnOneOrMoreDevices");
					else
						msg = MaxviewUtil.getMsgNls().getString("failed");
					statusDialogBean.setStatusDialog("../resource/images/fw_update.png", fwUpdate, wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), fwUpdateStatusDlgTxt+ " " +msg);
					statusDialogBean.setStatusMessageOptionalPart(storRet.getCcodeReturnCodeString());
				}

			}
			else if (ret == 0) {
				if(isNVMEDrive) {
					statusDialogBean.setStatusDialog("../resource/images/fw_update.png", fwUpdate, wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), fwUpdate + " operation successful");
				} else {
					statusDialogBean.setStatusDialog("../resource/images/fw_update.png", fwUpdate, wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), rebootSystem);
				}
				statusDialogBean.setConfigChange(true);
				File fp = null;
				// Except in toggle mode, each uploaded file and then its folder is deleted, in the
				// same order as cancel.
				if (!attributesBean.isToggleImage()) {
					for (int k = 0; k < props.size(); k++) {
						fp = new File(selectFilesBean.getFilePath(), (String) props.get(k).getValue());
						boolean fileDeleted = fp.delete();
						if (!fileDeleted) {
							LOGGER.error("Unable to delete the file " + fp.getAbsolutePath());
						}
					}
					File dirfp = new File(selectFilesBean.getFilePath());
					boolean fileDeleted = dirfp.delete();
					if (!fileDeleted) {
						LOGGER.error("Unable to delete the file " + dirfp.getAbsolutePath());
					}
					selectFilesBean.setFilePath(null);
				}
			}
			else {
				String msg;
				// A ret of 1 gives the plain "operation failed" text; any other nonzero value,
				// such as 2, gives the multi-device failure message.
				if(ret==1)
					msg = "operation failed";
				else
					msg = MaxviewUtil.getMsgNls().getString("fwUpdateFailedOnOneOrMoreDevices");
				statusDialogBean.setStatusDialog("../resource/images/fw_update.png", fwUpdate, wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), fwUpdateStatusDlgTxt+ " " +msg);
			}
			// The file, attributes, device and summary beans are unbound so the next run starts
			// with fresh state.
			FacesContext.getCurrentInstance().getApplication().createValueBinding("#{selectFilesBean}").setValue(FacesContext
					.getCurrentInstance(), null);
			FacesContext.getCurrentInstance().getApplication().createValueBinding("#{attributesBean}").setValue(FacesContext
					.getCurrentInstance(), null);
			FacesContext.getCurrentInstance().getApplication().createValueBinding("#{selectDeviceBean}").setValue(FacesContext
					.getCurrentInstance(), null);
			FacesContext.getCurrentInstance().getApplication().createValueBinding("#{fwUpdateSummaryBean}").setValue(
					FacesContext.getCurrentInstance(), null);
		} catch (PropertyNotFoundException e) {
						LOGGER.error(e);
		} catch (ReferenceSyntaxException e) {
						LOGGER.error(e);
		} catch (EvaluationException e) {
						LOGGER.error(e);
		}
		return false;
	}

	/**
	 * Jumps straight to the page picked in the navigation list and sets the buttons for its
	 * position. The first page disables Back and Finish, the last disables Next, and middle pages
	 * disable only Finish. It returns true, or false after logging any exception.
	 */
	@Override
	public boolean handleListSelection() {
		try {
			// init numbers the navigation entries 0 to n-1 in page order, so the entry id doubles
			// as the page index.
			int selectedListId = wizardBean.getSelectedListIndex().getId();
			if (selectedListId == 0) {
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			}
			else if (selectedListId == (wizardBean.getTotalPages() - 1)) {
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
				wizardBean.setDisableNext(true);
			}
			else {
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			}
			return true;
		}

		catch (Exception e) {
						LOGGER.error(e);
			return false;
		}
	}

	/**
	 * Looks up the shared beans, resets the flags that let next and back move an extra page, and
	 * builds the page list, help texts, backing beans and navigation entries for the node type.
	 * Each layout starts at page 0 with Back and Finish disabled.
	 */
	@Override
	public void init() {
		wizardBean = (WizardBean) com.bratavik.maxview.helper.BackingBean.getBackingBean("wizardBean");
		wizardBean.setHeaderText(fwUpdate);
		wizardBean.setHeaderImg("../resource/images/fw_update.png");
		int totalPages = 0;
		ArrayList<String> currentOptPages = new ArrayList<String>();
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// The node selected when the wizard opens fixes the layout for this run.
		node = treeBean.getSelectedNode();
		ArrayList navList = new ArrayList();
		ArrayList<String> currentPageHelpText = new ArrayList<String>();
		ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<WizBackingBean>();
		selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
		selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
		attributesBean = (AttributesBean) BackingBean.getBackingBean("attributesBean");
		selectDeviceBean = (SelectDeviceBean) BackingBean.getBackingBean("selectDeviceBean");
		fwUpdateSummaryBean = (FWUpdateSummaryBean) BackingBean.getBackingBean("fwUpdateSummaryBean");
		enterpriseSelectDeviceBean = (EnterpriseSelectDeviceBean) BackingBean.getBackingBean("enterpriseSelectDeviceBean");
		// Both flags are cleared so choices left over from an earlier run cannot make next or back
		// shift the index.
		attributesBean.setOFASoftReset(false);
		attributesBean.setToggleImage(false);
		// A controller node with 203 support gets a Flash Options page before Select Files and
		// Summary. Without 203 it gets only Select Files and Summary.
		if("Controller".equals(node.getType())){
			CcodeAdapter adapter = (CcodeAdapter) ((Node) node.getData()).getRaidObject();
			if (adapter.supports(203)) {
				wizardBean.setSmartArrayController(true);
				currentOptPages.add("system/fwupdate/Attributes.xhtml");
				currentOptPages.add("system/fwupdate/SelectFiles.xhtml");
				currentOptPages.add("system/fwupdate/FWUpdateSummary.xhtml");

				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareFlashOption"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
				wizardBean.setFwUpdateWizard(true);
				wizardBean.setCurrentPageHelpText(currentPageHelpText);
				wizardBean.setCurrentOptPages(currentOptPages);
				currentBackingBeans.add(attributesBean);
				currentBackingBeans.add(selectFilesBean);
				currentBackingBeans.add(fwUpdateSummaryBean);
				wizardBean.setCurrentBackingBeans(currentBackingBeans);
				navList.add(new WizNavigation(false, "Flash Options", 0));
				navList.add(new WizNavigation(false, "Select Files", 1));
				navList.add(new WizNavigation(false, "Summary", 2));
				wizardBean.setNavList(navList);
				totalPages = 3;
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
				wizardBean.setTotalPages(totalPages);
				// The first page's backing bean is prepared through customNext before it is first
				// shown, as every layout here does.
				wizardBean.getCurrentBackingBeans().get(0).customNext();
			}
			else {
				wizardBean.setSmartArrayController(false);
				currentOptPages.add("system/fwupdate/SelectFiles.xhtml");
				currentOptPages.add("system/fwupdate/FWUpdateSummary.xhtml");
				// The warning text is joined to the file help on the first page, and the warning
				// icon set below goes with it.
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + ".<br /><br />"
						+ MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
				wizardBean.setFwUpdateWizard(true);
				wizardBean.setCurrentPageHelpText(currentPageHelpText);
				wizardBean.setCurrentOptPages(currentOptPages);
				currentBackingBeans.add(selectFilesBean);
				currentBackingBeans.add(fwUpdateSummaryBean);
				wizardBean.setCurrentBackingBeans(currentBackingBeans);
				navList.add(new WizNavigation(false, "Select Files", 0));
				navList.add(new WizNavigation(false, "Summary", 1));
				wizardBean.setNavList(navList);
				totalPages = 2;
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				// In this layout Next also starts disabled, unlike in the other layouts.
				wizardBean.setDisableNext(true);
				wizardBean.setTotalPages(totalPages);
				wizardBean.setWarningIcon(true);
				wizardBean.setHelpImageURL("../resource/images/warning-icon.png");

				wizardBean.getCurrentBackingBeans().get(0).customNext();
			}

		}
		else if ("pdisks".equals(node.getType()) || "Enclosure".equals(node.getType())) {

			CcodeHardDrive ccodeHardDrive;
			SESEnclosureDevice sesEnclosureDevice;
			if ("pdisks".equals(node.getType())) {
				ccodeHardDrive = (CcodeHardDrive) ((Node) node.getData()).getRaidObject();

				// Drive and enclosure nodes start their help list with a chunk-size note. It is
				// followed by the file and summary texts, giving three texts for three pages.
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManual"));
				// The smart-controller flag follows the drive's owning adapter; the enclosure
				// branch below does the same.
				if (ccodeHardDrive.getAdapter().supports(203)) {
					wizardBean.setSmartArrayController(true);
				} else {
					wizardBean.setSmartArrayController(false);
				}
			}
			else if ("Enclosure".equals(node.getType())) {
				sesEnclosureDevice = (SESEnclosureDevice) ((Node) node.getData()).getRaidObject();

				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManualForEnclosure"));
				if (sesEnclosureDevice.getAdapter().supports(203)) {
					wizardBean.setSmartArrayController(true);
				} else {
					wizardBean.setSmartArrayController(false);
				}
			}
			currentOptPages.add("system/fwupdate/Attributes.xhtml");
			currentOptPages.add("system/fwupdate/SelectFiles.xhtml");
			currentOptPages.add("system/fwupdate/FWUpdateSummary.xhtml");
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
			wizardBean.setFwUpdateWizard(true);
			wizardBean.setCurrentPageHelpText(currentPageHelpText);
			wizardBean.setCurrentOptPages(currentOptPages);
			currentBackingBeans.add(attributesBean);
			currentBackingBeans.add(selectFilesBean);
			currentBackingBeans.add(fwUpdateSummaryBean);
			wizardBean.setCurrentBackingBeans(currentBackingBeans);
			navList.add(new WizNavigation(false, "Flash Options", 0));
			navList.add(new WizNavigation(false, "Select Files", 1));
			navList.add(new WizNavigation(false, "Summary", 2));
			wizardBean.setNavList(navList);
			totalPages = 3;
			wizardBean.setCurrentPageIndex(0);
			wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
			wizardBean.setDisableBack(true);
			wizardBean.setDisableFinish(true);
			wizardBean.setDisableNext(false);
			wizardBean.setTotalPages(totalPages);
			wizardBean.getCurrentBackingBeans().get(0).customNext();
			wizardBean.setWarningIcon(true);
			wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
		}
		else {
			// Host and all other node types get five pages: device type, device, flash options,
			// files and summary. An "enter" node uses the enterprise device page and bean at index
			// 1. These layouts set neither fwUpdateWizard nor smartArrayController.
			if ("enter".equals(node.getType())) {
				currentOptPages.add("system/fwupdate/SelectDeviceType.xhtml");
				currentOptPages.add("enterprise/fwupdate/EnterpriseSelectDevice.xhtml");
				currentOptPages.add("system/fwupdate/Attributes.xhtml");
				currentOptPages.add("system/fwupdate/SelectFiles.xhtml");
				currentOptPages.add("system/fwupdate/FWUpdateSummary.xhtml");

				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceTypeHelp"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareFlashOption"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
				wizardBean.setCurrentPageHelpText(currentPageHelpText);
				wizardBean.setCurrentOptPages(currentOptPages);
				currentBackingBeans.add(selectDeviceTypeBean);
				currentBackingBeans.add(enterpriseSelectDeviceBean);
				currentBackingBeans.add(attributesBean);
				currentBackingBeans.add(selectFilesBean);
				currentBackingBeans.add(fwUpdateSummaryBean);
				wizardBean.setCurrentBackingBeans(currentBackingBeans);
				navList.add(new WizNavigation(false, "Select Device Type", 0));
				navList.add(new WizNavigation(false, "Select Device", 1));
				navList.add(new WizNavigation(false, "Flash Options", 2));
				navList.add(new WizNavigation(false, "Select Files", 3));
				navList.add(new WizNavigation(false, "Summary", 4));
				wizardBean.setNavList(navList);
				totalPages = 5;
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
				wizardBean.setTotalPages(totalPages);
				wizardBean.getCurrentBackingBeans().get(0).customNext();
			}
			else {
				currentOptPages.add("system/fwupdate/SelectDeviceType.xhtml");
				currentOptPages.add("system/fwupdate/SelectDevice.xhtml");
				currentOptPages.add("system/fwupdate/Attributes.xhtml");
				currentOptPages.add("system/fwupdate/SelectFiles.xhtml");
				currentOptPages.add("system/fwupdate/FWUpdateSummary.xhtml");

				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceTypeHelp"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareFlashOption"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
				currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
				wizardBean.setCurrentPageHelpText(currentPageHelpText);
				wizardBean.setCurrentOptPages(currentOptPages);
				currentBackingBeans.add(selectDeviceTypeBean);
				currentBackingBeans.add(selectDeviceBean);

				currentBackingBeans.add(attributesBean);
				currentBackingBeans.add(selectFilesBean);
				currentBackingBeans.add(fwUpdateSummaryBean);
				wizardBean.setCurrentBackingBeans(currentBackingBeans);
				navList.add(new WizNavigation(false, "Select Device Type", 0));
				navList.add(new WizNavigation(false, "Select Device", 1));
				navList.add(new WizNavigation(false, "Flash Options", 2));
				navList.add(new WizNavigation(false, "Select Files", 3));
				navList.add(new WizNavigation(false, "Summary", 4));
				wizardBean.setNavList(navList);
				totalPages = 5;
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
				wizardBean.setTotalPages(totalPages);
				wizardBean.getCurrentBackingBeans().get(0).customNext();
			}

		}
	}

	/**
	 * Prepares the next page's backing bean with customNext. In some cases it first adds one to
	 * the page index and prepares the bean two pages ahead. It returns false, including after
	 * logging an exception.
	 */
	@Override
	public boolean next() {
		try {
			// Captured before any change, so every index below refers to the page being left.
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			CcodeAdapter adapter = null;
			RaidObject raidObject = null;	
			// On Select Device (1) the first selected device decides the adapter. A node that is
			// neither "enter" nor "host" leaves adapter null here.
			if (currentPageIndex == 1)
        	{
				if ("enter".equals(node.getType()))
				{
					raidObject = (RaidObject) enterpriseSelectDeviceBean.getDevicesSelected().get(0).getRaidObject();
				}	
				if("host".equals(node.getType()))//Managed System
				{
					raidObject = (RaidObject) selectDeviceBean.getDevicesSelected().get(0).getRaidObject();
				}
				if(raidObject instanceof CcodeAdapter){
					adapter = (CcodeAdapter)raidObject;
				}
        	}
			if ("Controller".equals(node.getType())) {
				adapter = (CcodeAdapter) ((Node) node.getData()).getRaidObject();
			}
			// Host layout, controller type, leaving page 1 for an adapter without 203: the index
			// is bumped and the Select Files bean at index 3 is prepared. Because the next
			// statement is a separate if, the else-if chain after it still runs for this case.
			if ("host".equals(node.getType())&& selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller") && currentPageIndex == 1 && !adapter.supports(203)) {
				wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
				wizardBean.getCurrentBackingBeans().get(currentPageIndex + 2).customNext();
			}
			// The "enter" check compares against the localized "controller" string, whereas the
			// host check above uses the literal "Controller".
			if ("enter".equals(node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("controller")) && currentPageIndex == 1 && !adapter.supports(203)) {
				wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
				wizardBean.getCurrentBackingBeans().get(currentPageIndex + 2).customNext();
			}
			else if ((wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged())) {
				if ("Controller".equals(node.getType()) && adapter != null && !adapter.supports(203) && currentPageIndex == 0) {
					wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
				}
				// Leaving page 0 or 2 in toggle or soft-reset mode bumps the index and prepares
				// the bean two ahead. In the three-page controller layout, leaving Flash Options
				// (0) gives index 1 and prepares Summary at index 2. The early return leaves the
				// page's changed flag set.
				if ((currentPageIndex == 0 || currentPageIndex == 2) && (attributesBean.isToggleImage() || attributesBean.isOFASoftReset())) {
					wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
					wizardBean.getCurrentBackingBeans().get(currentPageIndex + 2).customNext();
					return false;
				}
				else {
					wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
				}
			} else if ("Controller".equals(node.getType())&& adapter != null && !adapter.supports(203) && currentPageIndex == 0) {
				wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
			} else if ("host".equals(node.getType())&& currentPageIndex == 3) {
				wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
			}else if ("Controller".equals(node.getType())&& adapter != null && currentPageIndex == 1) {
				wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
			} else if ((currentPageIndex == 0 || currentPageIndex == 2) && (attributesBean.isToggleImage() || attributesBean.isOFASoftReset())) {
				wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
				wizardBean.getCurrentBackingBeans().get(currentPageIndex + 2).customNext();
				return false;
			}
			// Clearing the changed flag means revisiting this page re-prepares its successor only
			// after an edit or in one of the listed cases.
			wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
			return false;
		} catch (Exception e) {
						LOGGER.error(e);
			return false;
		}
	}

	/**
	 * Checks the page at pageIndex and returns true only when it passes. Failures write a
	 * localized message to the help text and show the warning icon. Any exception, including those
	 * thrown by the empty-list probes, is logged and yields false.
	 */
	@Override
	public boolean validate(int pageIndex) {
		String msg;
		try {
			String choice = selectDeviceTypeBean.getDeviceType();
			wizardBean.setHelpText("");
			RaidObject raidObject;
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// The node is re-read here, so validation follows the tree's current selection.
			node = treeBean.getSelectedNode();
			List<Property> props = selectFilesBean.getFileNames();
			ArrayList<String> images = new ArrayList<String>();

			// Host, enterprise and other non-device nodes use the five-page layout, where Select
			// Device is page 1 and Select Files is page 3.
			if(!"Controller".equals(node.getType()) && !"pdisks".equals(node.getType()) && !"Enclosure".equals(node.getType())) { //managedSystem
				
				if (!"enter".equals(node.getType()))
				{
					RaidSystem raidSystem = null;
					// The wizard's own node must carry a ManagedSystem here, or the cast throws
					// and validation fails.
					Object ro = ((Node) wizardBean.getNode().getData()).getRaidObject();
					ManagedSystem ms = ((ManagedSystem) ro);
					raidSystem = ms.getRaidSystemForTree();
					Enumeration adapters = raidSystem.enumerateAdapters();
					while (adapters.hasMoreElements()) {
						Adapter adapter = (Adapter) adapters.nextElement();
						if (adapter.supports(203)) {
							break;
						}
					}
					// Page 0 (device type) always passes and only clears the help text.
					if(pageIndex==0) {
						wizardBean.setHelpText("");
						wizardBean.setWarningIcon(false);
					}
					else if (pageIndex == 3) {
						// Page 3 is Select Files in the five-page layout. Full paths are rebuilt
						// from the wizard's upload directory.
						for (int k = 0; k < props.size(); k++) {
							String fileName = selectFilesBean.getFilePath() + File.separator +(String) props.get(k).getValue();
							images.add(fileName);
						}
						if (images.size() == 0) {
							String msg1 = MaxviewUtil.getMsgNls().getString("noUploadedImg");
							wizardBean.setHelpText(msg1);
							wizardBean.setWarningIcon(true);
							return false;
						}
						else {
							wizardBean.setHelpText("");
							wizardBean.setWarningIcon(false);
							if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
								// contains is used rather than endsWith, so a path such as
								// ".../fw.rom.bin" is also rejected. The message asks for BIN or
								// UFI according to the first selected adapter's 203 support.
								if (images.get(0).contains(".rom")) {
									//getting the adapter 
									raidObject = (RaidObject) selectDeviceBean.getDevicesSelected().get(0).getRaidObject();
									CcodeAdapter adapter = null;

									if(raidObject instanceof CcodeAdapter){
										adapter = (CcodeAdapter)raidObject;
									} else {
										// The node's own adapter is the fallback when the first
										// selection is not a CcodeAdapter.
										adapter = (CcodeAdapter) (((Node)node.getData()).getRaidObject());
									}
									if (adapter.supports(203)) {
										msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadBIN");
										wizardBean.setHelpText(msg);
										wizardBean.setWarningIcon(true);
										return false;
									}
									else {
										msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadUFI");
										wizardBean.setHelpText(msg);
										wizardBean.setWarningIcon(true);
										return false;
									}

								}
								else {
									if(node.getType().equalsIgnoreCase("host")) {
									
									
									// Each selected adapter is checked in turn against the first
									// uploaded image only, with a fresh verifier each time.
									for(int i=0; i<selectDeviceBean.getDevicesSelected().size();i++) {
										InternalImageVerifier verifier=new InternalImageVerifier();
										
										Object RaidObj = selectDeviceBean.getDevicesSelected().get(i).getRaidObject();
										CcodeAdapter adapter = (CcodeAdapter) RaidObj;
										verifier.setSmartController(false);
									// 203 adapters need a ".bin" image. The smart-controller flag
									// is set unless the lower-cased extended controller name
									// contains "thor".
									if (adapter.supports(203)) {
										if (!images.get(0).contains(".bin")) {
											msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadBIN");
											wizardBean.setHelpText(msg);
											wizardBean.setWarningIcon(true);
											return false;
										}
										String controllername = adapter.getExtendedControllerName();
										controllername=controllername.toLowerCase();
										//This is to handle Thor scenario
										if(!controllername.contains("thor")) {
											verifier.setSmartController(true);
										}
										// Only a zero result leads to building the filter and
										// checking compatibility. A nonzero result adds no message
										// here, and the loop goes on to the next adapter.
										int result = verifier.verifyBIN(images.get(0),"Controller");
										if (result == 0) {
											InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
													verifier.getPCIVendorID(), verifier.getPCISubVendorID(), verifier.getPCIDeviceID(),
													verifier.getPCISubDeviceID(), verifier.getFirmwareVersion());
											filter.setExcalibur(verifier.isExcalibur());
											selectFilesBean.setFilter(filter);

											if (!selectFilesBean.isFirmwareImageCompatibleWithAvailableController()
													|| !selectFilesBean.hasValidController()) {
												msg = MaxviewUtil.getMsgNls().getString("invalidFirmwareForController");
												wizardBean.setHelpText(msg);
												wizardBean.setWarningIcon(true);
												return false;
											}
											else {
												wizardBean.setHelpText("");
												wizardBean.setWarningIcon(false);
											}
										}
									}else {
										// Adapters without 203 need a ".ufi" image, and verify
										// runs over all uploaded images rather than just the
										// first.
										if (!images.get(0).contains(".ufi")) {
											msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadUFI");
											wizardBean.setHelpText(msg);
											wizardBean.setWarningIcon(true);
											return false;
										}
										
										int result = verifier.verify(images);
											if (result != 0) {
												msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadUFI");
												wizardBean.setHelpText(msg);
												wizardBean.setWarningIcon(true);
												return false;
											}
											InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
													verifier.getPCIVendorID(), verifier.getPCISubVendorID(), verifier.getPCIDeviceID(),
													verifier.getPCISubDeviceID(), verifier.getFirmwareVersion());
											selectFilesBean.setFilter(filter);
											
											if (!selectFilesBean.isFirmwareImageCompatibleWithAvailableController()
													|| !selectFilesBean.hasValidController()) {
												msg = MaxviewUtil.getMsgNls().getString("invalidFirmwareForController");
												wizardBean.setHelpText(msg);
												wizardBean.setWarningIcon(true);
												return false;
											}
											else {
												wizardBean.setHelpText("");
												wizardBean.setWarningIcon(false);
											}
										
									}
									}
									}
							
								}
							}
							else if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")||selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
								DriveImageVerifier verifier = new DriveImageVerifier();
								InternalImageVerifier imageVerifier =new InternalImageVerifier();

								// The && short-circuit means disk drives skip BIN verification.
								// Enclosures whose first image passes get an InternalImageFilter;
								// every other case falls through to the drive verifier over all
								// images and a DriveImageFilter.
								if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure") && imageVerifier.verifyBIN(images.get(0), "Enclosure")==0 ) {
									InternalImageFilter filter=new InternalImageFilter(imageVerifier.getOEMID(), imageVerifier.getPCIVendorID(), imageVerifier.getPCISubVendorID(), imageVerifier.getPCIDeviceID(), imageVerifier.getPCISubDeviceID(), imageVerifier.getFirmwareVersion());
									selectFilesBean.setFilter(filter);
								}
								else {
									int result = verifier.verify(images);
									if (result != 0) {
										msg = MaxviewUtil.getMsgNls().getString("badImg");
										wizardBean.setHelpText(msg);
										wizardBean.setWarningIcon(true);
										return false;
									}
									DriveImageFilter filter = new DriveImageFilter(null);
									selectFilesBean.setFilter(filter);
									wizardBean.setHelpText("");
									wizardBean.setWarningIcon(false);
								}

							}
							
								
						}
					}
			
			if (pageIndex == 1) {
				// This throws when the device list is empty, and the catch at the end turns that
				// into false.
				selectDeviceBean.getDeviceList().get(0);

				// A null or empty selection fails before any per-device check runs.
				if (selectDeviceBean.getDevicesSelected() == null || selectDeviceBean.getDevicesSelected().isEmpty()) {
					msg = MaxviewUtil.getMsgNls().getString("noDeviceSelected");
					wizardBean.setHelpText(msg);
					wizardBean.setWarningIcon(true);
					return false;
				}
				
				if(choice.equalsIgnoreCase("Disk Drive")) {
					msg = MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp");
					// This guidance text is not a failure: when validation passes, the closing
					// lines clear it again.
					wizardBean.setHelpText(msg);
					wizardBean.setWarningIcon(true);
				}
				if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {

					// Every selected controller is checked. It fails if its cache is in preserved
					// state (199 supported and enabled, state 1) or if it is encryption-locked for
					// updates (222).
					for (int i = 0; i < selectDeviceBean.getDevicesSelected().size(); i++) {
						Object adapterObect = selectDeviceBean.getDevicesSelected().get(i).getRaidObject();
						if (adapterObect instanceof CcodeAdapter) {
							CcodeAdapter adapter = (CcodeAdapter) adapterObect;
							if (adapter.supports(199) &&
								adapter.hasEnabled(199) &&
								adapter.getPreserveCacheState() == 1) {
								msg = MaxviewUtil.getMsgNls().getString("firmwareControllerInPreservedCacaheState");
								wizardBean.setHelpText(msg);
								wizardBean.setWarningIcon(true);
								return false;
							}
							if(adapter.supports(222) && adapter.isEncryptionFWLockedForUpdate()) {
								msg = "Controller is locked for Firmware upgrade, Please unlock the Firmware Locked for Update properties using maxCrypto settings";
								wizardBean.setHelpText(msg);
								wizardBean.setWarningIcon(true);
								return false;							
							}
						}
					}
				}
	
				if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
					// The drives are the rows of selectDeviceBean's table: a selected row counts.
					boolean isSelectedFlag = selectDeviceBean.getDevicesSelected().stream().anyMatch(DeviceList::isSelected);

					if (!isSelectedFlag) {
						msg = MaxviewUtil.getMsgNls().getString("selectOnePhyscialDrive");
						wizardBean.setHelpText(msg);
						wizardBean.setWarningIcon(true);
						return false;
					}
					else {
						msg = MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp");
						wizardBean.setHelpText(msg);
						wizardBean.setWarningIcon(true);
					}
				}
			}
				}
			else {
					if (pageIndex == 1) {
						// As with the host device list, this probe throws on an empty device tree,
						// and the final catch turns that into false.
						enterpriseSelectDeviceBean.getDeviceTree().getChildren().get(0);

						if (enterpriseSelectDeviceBean.getDevicesSelected() == null || enterpriseSelectDeviceBean.getDevicesSelected().isEmpty()) {
							msg = MaxviewUtil.getMsgNls().getString("noDeviceSelected");
							wizardBean.setHelpText(msg);
							wizardBean.setWarningIcon(true);
							return false;
						}
						if(choice.equalsIgnoreCase("Disk Drive")) {
							msg = MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp");
							wizardBean.setHelpText(msg);
							wizardBean.setWarningIcon(true);
						}
	
						if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
							for (int i = 0; i < enterpriseSelectDeviceBean.getDevicesSelected().size(); i++) {
								Object adapterObect = enterpriseSelectDeviceBean.getDevicesSelected().get(i).getRaidObject();
								if (adapterObect instanceof CcodeAdapter) {
									CcodeAdapter adapter = (CcodeAdapter) adapterObect;
									if (adapter.supports(199) && adapter.hasEnabled(199)
											&& adapter.getPreserveCacheState() == 1) {
										msg = MaxviewUtil.getMsgNls().getString("firmwareControllerInPreservedCacaheState");
										wizardBean.setHelpText(msg);
										wizardBean.setWarningIcon(true);
										return false;
									}
									if (adapter.supports(222) && adapter.isEncryptionFWLockedForUpdate()) {
										msg = "Controller is locked for Firmware upgrade, Please unlock the Firmware Locked for Update properties using maxCrypto settings";
										wizardBean.setHelpText(msg);
										wizardBean.setWarningIcon(true);
										return false;
									}
								}
							}
						}
	
						if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
							boolean isSelectedFlag = false;
							// The walk goes adapter, then connector, then child. A selected child
							// counts, and so does a selected drive under an enclosure child. The
							// breaks unwind the inner loops once a match is found; the outer loop
							// keeps running but cannot clear the flag.
							for (int j = 0; j < enterpriseSelectDeviceBean.getDeviceTree().getChildCount(); j++) {
								TreeNode adapterTreeNodeI = (TreeNode) enterpriseSelectDeviceBean.getDeviceTree().getChildren().get(j);
								for (int k = 0; k < adapterTreeNodeI.getChildCount(); k++) {
									TreeNode connectorTreeNodeJ = (TreeNode) adapterTreeNodeI.getChildren().get(k);
									for (int l = 0; l < connectorTreeNodeJ.getChildCount(); l++) {
										TreeNode enclosureTreeNodeL = (TreeNode) connectorTreeNodeJ.getChildren().get(l);
										DeviceList n = (DeviceList) ((TreeNode) connectorTreeNodeJ.getChildren().get(l)).getData();
										if (n.isSelected()) {
											isSelectedFlag = true;
											break;
										}
										if ((n.getRaidObject()) instanceof SESEnclosureDevice) {
											for (int m = 0; m < enclosureTreeNodeL.getChildCount(); m++) {
												 n = (DeviceList) ((TreeNode) enclosureTreeNodeL.getChildren().get(m)).getData();
												if (((n.getRaidObject()) instanceof CcodeHardDrive) && n.isSelected()) {
													isSelectedFlag = true;
													break;
												}
	
											}
										}
	
									}
									if (isSelectedFlag) {
										break;
									}
	
								}
							}
	
							if (!isSelectedFlag) {
								msg = MaxviewUtil.getMsgNls().getString("selectOnePhyscialDrive");
								wizardBean.setHelpText(msg);
								wizardBean.setWarningIcon(true);
								return false;
							}
							else {
								msg = MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp");
								wizardBean.setHelpText(msg);
								wizardBean.setWarningIcon(true);
							}
						}

				}
				// The enterprise Select Files checks mirror the host ones but read adapters from
				// enterpriseSelectDeviceBean.
				if (pageIndex == 3) {
					for (int k = 0; k < props.size(); k++) {
						String fileName = selectFilesBean.getFilePath() + File.separator +(String) props.get(k).getValue();
						images.add(fileName);
					}
					if (images.size() == 0) {
						String msg1 = MaxviewUtil.getMsgNls().getString("noUploadedImg");
						wizardBean.setHelpText(msg1);
						wizardBean.setWarningIcon(true);
						return false;
					}
					else {
						wizardBean.setHelpText("");
						wizardBean.setWarningIcon(false);
						if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
							if (images.get(0).contains(".rom")) {
								//getting the adapter 
								raidObject = (RaidObject) enterpriseSelectDeviceBean.getDevicesSelected().get(0).getRaidObject();
								CcodeAdapter adapter = null;

								if(raidObject instanceof CcodeAdapter){
									adapter = (CcodeAdapter)raidObject;
								} else {
									adapter = (CcodeAdapter) (((Node)node.getData()).getRaidObject());
								}
								if (adapter.supports(203)) {
									msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadBIN");
									wizardBean.setHelpText(msg);
									wizardBean.setWarningIcon(true);
									return false;
								}
								else {
									msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadUFI");
									wizardBean.setHelpText(msg);
									wizardBean.setWarningIcon(true);
									return false;
								}

							}
							else {
								if(node.getType().equalsIgnoreCase("enter")) {
								
								
								for(int i=0; i<enterpriseSelectDeviceBean.getDevicesSelected().size();i++) {
									InternalImageVerifier verifier=new InternalImageVerifier();
									
									Object RaidObj = enterpriseSelectDeviceBean.getDevicesSelected().get(i).getRaidObject();
									CcodeAdapter adapter = (CcodeAdapter) RaidObj;
									verifier.setSmartController(false);
								if (adapter.supports(203)) {
									if (!images.get(0).contains(".bin")) {
										msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadBIN");
										wizardBean.setHelpText(msg);
										wizardBean.setWarningIcon(true);
										return false;
									}

									String controllername = adapter.getExtendedControllerName();
									controllername=controllername.toLowerCase();
									if(!controllername.contains("thor")) {
										verifier.setSmartController(true);
									}
									int result = verifier.verifyBIN(images.get(0),"Controller");
									if (result == 0) {
										InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
												verifier.getPCIVendorID(), verifier.getPCISubVendorID(), verifier.getPCIDeviceID(),
												verifier.getPCISubDeviceID(), verifier.getFirmwareVersion());
										filter.setExcalibur(verifier.isExcalibur());
										selectFilesBean.setFilter(filter);

										if (!selectFilesBean.isFirmwareImageCompatibleWithAvailableController()
												|| !selectFilesBean.hasValidController()) {
											msg = MaxviewUtil.getMsgNls().getString("invalidFirmwareForController");
											wizardBean.setHelpText(msg);
											wizardBean.setWarningIcon(true);
											return false;
										}
										else {
											wizardBean.setHelpText("");
											wizardBean.setWarningIcon(false);
										}
									}
								}else {
									if (!images.get(0).contains(".ufi")) {
										msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadUFI");
										wizardBean.setHelpText(msg);
										wizardBean.setWarningIcon(true);
										return false;
									}
									
									int result = verifier.verify(images);
										if (result != 0) {
											msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadUFI");
											wizardBean.setHelpText(msg);
											wizardBean.setWarningIcon(true);
											return false;
										}
										InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
												verifier.getPCIVendorID(), verifier.getPCISubVendorID(), verifier.getPCIDeviceID(),
												verifier.getPCISubDeviceID(), verifier.getFirmwareVersion());
										selectFilesBean.setFilter(filter);
										
										if (!selectFilesBean.isFirmwareImageCompatibleWithAvailableController()
												|| !selectFilesBean.hasValidController()) {
											msg = MaxviewUtil.getMsgNls().getString("invalidFirmwareForController");
											wizardBean.setHelpText(msg);
											wizardBean.setWarningIcon(true);
											return false;
										}
										else {
											wizardBean.setHelpText("");
											wizardBean.setWarningIcon(false);
										}
									
								}
								}
								}
						
							}
						}
						else if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")||selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
							DriveImageVerifier verifier = new DriveImageVerifier();
							InternalImageVerifier imageVerifier =new InternalImageVerifier();

							// Same choice as on the host path: enclosures try BIN verification
							// first, while drives go straight to the drive verifier.
							if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure") && imageVerifier.verifyBIN(images.get(0), "Enclosure")==0 ) {
								InternalImageFilter filter=new InternalImageFilter(imageVerifier.getOEMID(), imageVerifier.getPCIVendorID(), imageVerifier.getPCISubVendorID(), imageVerifier.getPCIDeviceID(), imageVerifier.getPCISubDeviceID(), imageVerifier.getFirmwareVersion());
								selectFilesBean.setFilter(filter);
							}
							else {
								int result = verifier.verify(images);
								if (result != 0) {
									msg = MaxviewUtil.getMsgNls().getString("badImg");
									wizardBean.setHelpText(msg);
									wizardBean.setWarningIcon(true);
									return false;
								}
								DriveImageFilter filter = new DriveImageFilter(null);
								selectFilesBean.setFilter(filter);
								wizardBean.setHelpText("");
								wizardBean.setWarningIcon(false);
							}

						}
						
							
					}
				}
			}
			}
			else {
				//It is physical node
				CcodeAdapter adapter = null;

				// A device node fixes the device type itself, so finish and the checks below see
				// the right type without a type page.
				if ("Controller".equals(node.getType())) {
					selectDeviceTypeBean.setDeviceType("Controller");
					// The adapter is taken from the wizard's node rather than the re-read field;
					// it stays null for drive and enclosure nodes.
					adapter = (CcodeAdapter) ((Node)wizardBean.getNode().getData()).getRaidObject();
				} else if ("pdisks".equals(node.getType())) {
					selectDeviceTypeBean.setDeviceType("Disk Drive");
				}
				else if ("Enclosure".equals(node.getType())) {
					selectDeviceTypeBean.setDeviceType("Enclosure");
				}
				// Files are checked on page 0 for a controller without 203 (Select Files in its
				// two-page layout) or on page 1 in the three-page layouts. The short-circuit keeps
				// a null adapter from being dereferenced.
				if((("Controller".equals(node.getType())&& !adapter.supports(203)&& pageIndex==0) || pageIndex == 1)) {
					for (int k = 0; k < props.size(); k++) {
						String fileName = selectFilesBean.getFilePath() + File.separator +(String) props.get(k).getValue();
						images.add(fileName);
					}
					// Online activation may run with no uploaded image, so the empty check is
					// skipped in that mode.
					if(!attributesBean.isOnlineFirmwareActivation()) {
						if (images.size() == 0) {
							String msg1 = MaxviewUtil.getMsgNls().getString("noUploadedImg");
							wizardBean.setHelpText(msg1);
							wizardBean.setWarningIcon(true);
							return false;
						}
						else {			
							wizardBean.setHelpText("");
							wizardBean.setWarningIcon(false);
						}
					} else {
						wizardBean.setHelpText("");
						wizardBean.setWarningIcon(false);
					}
					if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
						InternalImageVerifier verifier = new InternalImageVerifier();
						if (adapter != null) {
							verifier.setSmartController(false);
							if (adapter.supports(203)) {
								verifier.setSmartController(true);
								
                                // With online activation and no image, no image checks run. With
                                // an image, it must pass verifyBIN, contain ".bin" and be
                                // compatible; hasValidController is not consulted on this path.
                                if(attributesBean.isOnlineFirmwareActivation()) {
                                	    if(images.size()!= 0) {
           										int result = verifier.verifyBIN(images.get(0),"Controller");
												if (result == 0) {
													if (!images.get(0).contains(".bin")) {
														msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadBIN");
														wizardBean.setHelpText(msg);
														wizardBean.setWarningIcon(true);
														return false;
													}
													InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
			    										verifier.getPCIVendorID(), verifier.getPCISubVendorID(), verifier.getPCIDeviceID(),
			    										verifier.getPCISubDeviceID(), verifier.getFirmwareVersion());
													filter.setExcalibur(verifier.isExcalibur());
													selectFilesBean.setFilter(filter);
													if (!selectFilesBean.isFirmwareImageCompatibleWithAvailableController()) {
														msg = MaxviewUtil.getMsgNls().getString("invalidFirmwareForController");
														wizardBean.setHelpText(msg);
														wizardBean.setWarningIcon(true);
														return false;
													}
													else {
														wizardBean.setHelpText("");
														wizardBean.setWarningIcon(false);
													}
												}
                                			}
                                	}else{
                                		// Without online activation, the empty check above
                                		// guarantees images.get(0) exists here.
                                		int result = verifier.verifyBIN(images.get(0), "Controller");
                                		if (result == 0) {
											if (!images.get(0).contains(".bin")) {
												msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadBIN");
												wizardBean.setHelpText(msg);
												wizardBean.setWarningIcon(true);
												return false;
											}
											InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
												verifier.getPCIVendorID(), verifier.getPCISubVendorID(), verifier.getPCIDeviceID(),
												verifier.getPCISubDeviceID(), verifier.getFirmwareVersion());
											filter.setExcalibur(verifier.isExcalibur());
											selectFilesBean.setFilter(filter);
											if (!selectFilesBean.isFirmwareImageCompatibleWithAvailableController()) {
												msg = MaxviewUtil.getMsgNls().getString("invalidFirmwareForController");
												wizardBean.setHelpText(msg);
												wizardBean.setWarningIcon(true);
												return false;
											}
											else {
												wizardBean.setHelpText("");
												wizardBean.setWarningIcon(false);
											}
										}
                                	}
								}
							else {
									// Adapters without 203 are verified over all uploaded images.
									// A failed verification asks for a UFI image, and a verified
									// image must still be compatible with an available controller.
									int result = verifier.verify(images);
									if (result == 0) {
										InternalImageFilter filter = new InternalImageFilter(verifier.getOEMID(),
											verifier.getPCIVendorID(), verifier.getPCISubVendorID(), verifier.getPCIDeviceID(),
											verifier.getPCISubDeviceID(), verifier.getFirmwareVersion());
										selectFilesBean.setFilter(filter);
										filter.setExcalibur(verifier.isExcalibur());
										if (!selectFilesBean.isFirmwareImageCompatibleWithAvailableController()) {
											msg = MaxviewUtil.getMsgNls().getString("invalidFirmwareForController");
											wizardBean.setHelpText(msg);
											wizardBean.setWarningIcon(true);
											return false;
										}
										else {
											wizardBean.setHelpText("");
											wizardBean.setWarningIcon(false);
										}
									}
									else {
										if (!adapter.supports(203)) {
											msg = MaxviewUtil.getMsgNls().getString("badImg") + " " + MaxviewUtil.getMsgNls().getString("uploadUFI");
											wizardBean.setHelpText(msg);
											wizardBean.setWarningIcon(true);
											return false;
										}

									}
							}
								
						}
					}
					else if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")||selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
						DriveImageVerifier verifier = new DriveImageVerifier();
						InternalImageVerifier imageVerifier =new InternalImageVerifier();

						// Same drive and enclosure rule as on the other paths: a BIN-verified
						// enclosure image gets an InternalImageFilter, and anything else must pass
						// the drive verifier.
						if(selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure") && imageVerifier.verifyBIN(images.get(0), "Enclosure")==0 ) {
							InternalImageFilter filter=new InternalImageFilter(imageVerifier.getOEMID(), imageVerifier.getPCIVendorID(), imageVerifier.getPCISubVendorID(), imageVerifier.getPCIDeviceID(), imageVerifier.getPCISubDeviceID(), imageVerifier.getFirmwareVersion());
							selectFilesBean.setFilter(filter);
						}
						else {
							int result = verifier.verify(images);
							if (result != 0) {
								msg = MaxviewUtil.getMsgNls().getString("badImg");
								wizardBean.setHelpText(msg);
								wizardBean.setWarningIcon(true);
								return false;
							}
							DriveImageFilter filter = new DriveImageFilter(null);
							selectFilesBean.setFilter(filter);
							wizardBean.setHelpText("");
							wizardBean.setWarningIcon(false);
						}

					}
				}
				
			}

			// Reaching this point means the page passed. Help text and the warning icon are
			// cleared, overriding any guidance set earlier.
			wizardBean.setHelpText("");
			wizardBean.setWarningIcon(false);
			return true;
		} catch (Exception e) {
						LOGGER.error(e);
			return false;
		}
	}
}
