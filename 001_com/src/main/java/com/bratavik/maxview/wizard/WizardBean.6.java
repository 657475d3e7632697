package com.bratavik.maxview.wizard;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.array.modifyarray.SelectArrayMembersBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.AbortProcessingException;
import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.AjaxBehaviorEvent;
import java.util.List;

import org.primefaces.PrimeFaces;
import org.primefaces.component.dialog.Dialog;
import org.primefaces.event.SelectEvent;

/**
 * Holds the state of the open wizard: pages, page index, button flags, header and help data.
 * Scalar fields are volatile, which gives visibility only for the field itself and not for the
 * contents of the lists it holds.
 */
public class WizardBean implements IWizard { 

    /** Header Text for Wizard */
    private volatile String headerText; 
    /** Header Icon for Wizard */
    private volatile String headerImg;
    
    /** Device Icon for Wizard */
    private volatile String deviceIcon;
    
    /** Current Device Type */
    private volatile String deviceType;
    
    /** Flag to disable the Finish button */
    private volatile boolean disableFinish;
    
    /** Flag to disable the Next button */
    private volatile boolean disableNext;
    
    /** Flag to disable the Back button */
    private volatile boolean disableBack;
    
    /** Wizard pages for the selected operation */
    private List<String> currentOptPages;
    
    /** Help text for this wizard page */
    private List<String> currentPageHelpText;
    
    /** Current Wizard page */
    private volatile String displayPage;
    
    /** Current Wizard page index*/
    private volatile int currentPageIndex;

    /** Current IWizard object */
    private IWizard currentOperation; 
    /** List of Backing beans for the pages */
    private List<WizBackingBean> currentBackingBeans; 

    /** Flag to indicate if the limit has been reached */
    private volatile boolean exceedLimit;
    /** Flag to indicate if the Clear config is run */
    private volatile boolean clearConfig;
    /** Flag to indicate if the Firmware Update wizard is running*/
    private volatile boolean fwUpdateWizard = false;
    
    /** To indicate the array spare management wizard */
    private volatile boolean arraySpareManagementWizard = false;
    
    /* Dialog states. Assign values appropriately */
    private volatile int state;
    
    private volatile int deviceTypeLength;
    
    private volatile boolean exportSystem;
    
    /**
     * Starts null and is handed unchanged to the predictive failure lookup in
     * modifyArraySummaryPageWarningMessage.
     */
    private CcodeArray ccodeArray = null;
    
    private volatile boolean expandHelpTextArea;

    
    /**
     * This method displays warning message on Modify Array Summary page 
     *
     * @param selectArrayMembersBean
     * @param operation
     * @param isAddDriveraid5MultipleDriveFailureWarning
     */
    private void modifyArraySummaryPageWarningMessage(SelectArrayMembersBean selectArrayMembersBean, String operation,
			boolean isAddDriveraid5MultipleDriveFailureWarning) {

    	// A null bean returns before the modify-array flag or any help text is set, so the page
    	// keeps its previous help text.
    	if (null == selectArrayMembersBean) {    		
    		if (getLogger() != null) {
				getLogger().trace("selectArrayMembersBean is null");
			}
    		return;
    	}
    	
    	// A null operation is only traced; processing continues.
    	if (null == operation && getLogger() != null) {
			getLogger().trace("operation is null");
		}
		if (isAddDriveraid5MultipleDriveFailureWarning && getLogger() != null) {
			getLogger().trace("isAddDriveraid5MultipleDriveFailureWarning is true");
		}
    	
        SelectArrayMembersBean[] selectArrayMembersBeans = new SelectArrayMembersBean[1];
        selectArrayMembersBeans[0] = selectArrayMembersBean;
        
        // select drives of different sizes
        boolean mixedCapacityDrivesSelected = false;
        
        int physicalDriveSize = 0;
        
        List<RaidMemberList> raidMemberLists = selectArrayMembersBeans[0].getSelectedPDiskList();
        
        CcodeHardDrive drive = null;
        
        for (RaidMemberList raidMemberList: raidMemberLists) {
        	
        	// Every selected member must wrap a CcodeHardDrive; any other raid object throws
        	// ClassCastException here.
        	drive = (CcodeHardDrive)raidMemberList.getRaidObject();
        	
        	// A size of 0 means no reference drive yet, so the first drive with a nonzero size
        	// becomes the reference. For example, sizes 500, 500 and 1000 set the mixed flag on
        	// the third drive. An empty selection leaves the flag false.
        	if (0 == physicalDriveSize) {
        		physicalDriveSize = drive.getSize();
        	}
        	
        	if (physicalDriveSize != drive.getSize()) {
        		mixedCapacityDrivesSelected = true;
        	}
        }

        // Every call that gets past the null check marks the wizard as a modify-array wizard,
        // whichever help text is chosen.
        setModifyArrayWizard(true);
        
        // check predictive failure for the selected pds
        boolean isPredictiveFailureDrive = (Boolean)(selectArrayMembersBeans[0].getDrivePredictiveFailureAndSEDDrive(ccodeArray).get("Predictive"));
                
        // for display of warning note, if required, on modify array summary page
        if (isAddDriveraid5MultipleDriveFailureWarning) {
			// different sizes and predictive failure pd
			if (mixedCapacityDrivesSelected && isPredictiveFailureDrive) {
				setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
				setWarningIcon(true);
				setHelpImageURL("../resource/images/warning-icon.png");
				
			}
			// predictive failure pd
			else if (isPredictiveFailureDrive) {
				setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
				setWarningIcon(true);
				setHelpImageURL("../resource/images/warning-icon.png");
			}
			// different sizes
			else if (mixedCapacityDrivesSelected) {
				setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
				setWarningIcon(true);
				setHelpImageURL("../resource/images/warning-icon.png");
			}
			// no case
			else {
				setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
				setWarningIcon(true);
				setHelpImageURL("../resource/images/warning-icon.png");
			}
			 
		} else {
        	
    		if (mixedCapacityDrivesSelected && isPredictiveFailureDrive) {
    			setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
    			setWarningIcon(true);
    			setHelpImageURL("../resource/images/warning-icon.png");
    			
    		}
    		// predictive failure pd
    		else if (isPredictiveFailureDrive) {
    			setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
    			setWarningIcon(true);
    			setHelpImageURL("../resource/images/warning-icon.png");
    		}
    		// different sizes
    		else if (mixedCapacityDrivesSelected) {
    			setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
    			setWarningIcon(true);
    			setHelpImageURL("../resource/images/warning-icon.png");
    		}
    		// no case
    		else {
    			// This is the only branch that clears the warning icon and image. Every other
    			// branch, including the RAID 5-only case, shows the warning icon.
    			setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + operation + " : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
    			setWarningIcon(false);
    			setHelpImageURL("");
			}
        }
    }


    /** 
     * Handles the Back button of the wizard
     * 
     * @param evt
     */
    public void onBack(ActionEvent evt) {
        // A false result from back() is only traced and nothing is undone.
        boolean result = back();
        if (!result && getLogger() != null) {
			getLogger().trace("result is false");
		}
    }



    /**
     * Method used for closing the wizard on 
     * clicking the close button on the dialog
     *
     * @param evt
     */
    public void onClose(ActionEvent evt) {
    	if (evt == null && getLogger() != null) {
			getLogger().trace("event is null");
		}
        // A false result from cancel() is only traced; the wizard is still closed and the GUI
        // refresh event still queued.
        if (!cancel() && getLogger() != null) {
			getLogger().trace("return value is false");
		}        
        setWizardOpened(false);

        // To refresh GUI on close.
        RaidEvent raidEvent = new ClientRaidEvent("", 1, "ALERT_EVENT_NO_SHOW_DIALOG_CLOSE", null, "Refresh the GUI on close using onClose() of the dialog/wizard", -1, false, "", "", MaxviewUtil.getMsgNls().getString("na"));
        RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
        
        DialogTemplateBean dialogTemplateBean = (DialogTemplateBean)BackingBean.getBackingBean("dialogTemplateBean");
        // The template bean may be absent; handleClose is called with a null event.
        if (null != dialogTemplateBean) {
        	dialogTemplateBean.handleClose(null);
        }
    }

    /**
     * Method used for closing the wizard on 
     * clicking the (x) button on the dialog
     *
     * @param event
     */
    public void onClose(AjaxBehaviorEvent event) throws AbortProcessingException {
        if (null == event) {
        	if (getLogger() != null) {
				getLogger().trace("event is null, returning");
			}
            return;
        }
        
        AjaxBehaviorEvent[] ajaxBehaviorEvents = new AjaxBehaviorEvent[1];
        ajaxBehaviorEvents[0] = event;

        // Close events from components whose client id contains "ajax" are ignored.
        Object source = ajaxBehaviorEvents[0].getSource(); 
        String id = null;
        if (source != null) {
        	// The event source must be a PrimeFaces Dialog or the cast throws. With no source, id
        	// stays null and goes to containsIgnoreCase as null.
        	id = ((Dialog)source).getClientId();
        }

        if (!MaxviewUtil.containsIgnoreCase("ajax", id)) {
            DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
            // Closing in state 4 or while an operation is running shows the connection error dialog.
            if ((4 == state) || dialogTemplateBean.isOperationInProgress()) {
            	// The connection error dialog is opened in addition to closing; the wizard is
            	// still marked closed below.
            	openConnectionErrorDialog(ajaxBehaviorEvents[0]);
            }
            
            setWizardOpened(false);
            
            // The selected node is cleared only for close events that pass the "ajax" filter.
            setSelectedNode(null);
        }
    }
    /**
     * Runs the final operation of the wizard and closes it
     *
     * @param evt
     */
    public void onFinish(ActionEvent evt) {
    	if (evt == null && getLogger() != null) {
			getLogger().trace("evt is null");
		}
    	// The wizard is closed and the refresh event queued even when finish() returns false.
    	if (!finish() && getLogger() != null) {
			getLogger().trace("return value is false");
		}
        
        setWizardOpened(false);
        // To refresh GUI on close.
        RaidEvent raidEvent = new ClientRaidEvent("", 1, "ALERT_EVENT_NO_SHOW_DIALOG_CLOSE", null, "Refresh the GUI on close using onFinish() of the dialog/wizard", -1, false, "", "", MaxviewUtil.getMsgNls().getString("na"));
        RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
        // Finish clears the selected node, which the Close button path does not do.
        setSelectedNode(null);
    }

    /**
     * Handles a selection in a list of the wizard
     *
     * @param evt
     */
    public void onListSelection(SelectEvent evt) {
        // A false result from handleListSelection is only traced.
        boolean result = handleListSelection();
        if (!result && getLogger() != null) {
			getLogger().trace("result is false");
		}
    }

    /** Handles the Next button of the wizard
     * 
     * @param evt
     */
    public void onNext(ActionEvent evt) {
        // A false result from next() is only traced.
        boolean result = next();
        if (!result && getLogger() != null) {
			getLogger().trace("result is false");
		}
    }

    /**
     * Shows a connection error status dialog with help and configuration change turned off.
     */
    public void openConnectionErrorDialog(AjaxBehaviorEvent event) {
        String message = MaxviewUtil.getMsgNls().getString("connectionErrorMsg");
        String header = MaxviewUtil.getMsgNls().getString("connectionError");

        // call the method to open the dialog box with connection error message.
        StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        // The status dialog content is set before the show script runs, so the dialog opens with
        // the connection error text. statusDialogBean is not null-checked.
        statusDialogBean.setStatusDialog(null, header, null, null, message);
        statusDialogBean.setHelpRequired(false);
        statusDialogBean.setConfigChange(false);

        // The script opens the client-side widget registered as alertStatusDlgVar.
        PrimeFaces.current().executeScript("PF('alertStatusDlgVar').show();");
    }

    /**
     * Appropriately sets the ArraySpareManagementWizard flag.
     *
     * @param arraySpareManagementWizard
     */
    public void setArraySpareManagementWizard(boolean arraySpareManagementWizard) {
    	if (arraySpareManagementWizard && getLogger() != null) {
			getLogger().trace("arraySpareManagementWizard is true");
		}
        this.arraySpareManagementWizard = arraySpareManagementWizard;
    }

    /**
     * Appropriately sets the ClearConfig flag.
     *
     * @param clearConfig
     */
    public void setClearConfig(boolean clearConfig) {
    	if (clearConfig && getLogger() != null) {
			getLogger().trace("clearConfig is true");
		}
        this.clearConfig = clearConfig;
    }

    /**
     * Set the list of backing beans for the wizard pages.
     *
     * @param currentBackingBeans
     */
    public void setCurrentBackingBeans(List<WizBackingBean> currentBackingBeans) {
    	// A null list is traced but still stored; later access through it will fail.
    	if (null == currentBackingBeans && getLogger() != null) {
			getLogger().trace("currentBackingBeans is null");
		}
        this.currentBackingBeans = currentBackingBeans;
    }

    /**
     * Set the current wizard operation.
     *
     * @param currentOperation
     */
    public void setCurrentOperation(IWizard currentOperation) {
    	if (null == currentOperation && getLogger() != null) {
			getLogger().trace("currentOperation is null");
		}
        IWizard[] iWizards = new IWizard[1];
        iWizards[0] = currentOperation;
        // The one-element array only aliases the argument; the same reference is stored.
        this.currentOperation = iWizards[0];
    }

    /**
     * Sets the list of wizard pages
     *
     * @param currentOptPages
     */
    public void setCurrentOptPages(List<String> currentOptPages) {
        // A null page list is traced but still stored.
        if (null == currentOptPages && getLogger() != null) {
			getLogger().trace("currentOptPages is null");
		}
        this.currentOptPages = currentOptPages;
    }

    public void setCurrentPageHelpText(int index, String element) {
    	if (index < 0 && getLogger() != null) {
			getLogger().trace("index is in negative");
		}
    	if (null == element && getLogger() != null) {
			getLogger().trace("element is null");
		}
        // The index must lie within the existing list (0 to size-1) or set() throws. A negative
        // index is only traced before that happens. The list must already be assigned and must
        // support set().
        this.currentPageHelpText.set(index, element);
    }

    public void setCurrentPageHelpText(List<String> currentPageHelpText) {
    	if (null == currentPageHelpText && getLogger() != null) {
			getLogger().trace("currentPageHelpText is null");
		}
        // Replaces the whole list reference; the single-entry setter above writes into whichever
        // list is assigned here.
        this.currentPageHelpText = currentPageHelpText;
    }
    /**
     * Given an integer, this method sets the current wizard page index to the same.
     *
     * @param currentPageIndex
     */
    public void setCurrentPageIndex(int currentPageIndex) {
    	// A negative index is traced but still stored as given.
    	if (currentPageIndex < 0 && getLogger() != null) {
			getLogger().trace("currentPageIndex is in negative");
		}
        this.currentPageIndex = currentPageIndex;
    }

    /**
     * Pass the icon for the device
     *
     * @param deviceIcon
     */
    public void setDeviceIcon(String deviceIcon) {
    	if (null == deviceIcon && getLogger() != null) {
			getLogger().trace("deviceTcon is null");
		}
        this.deviceIcon = deviceIcon ;
    }

    /**
     * Set the device that is getting operated
     *
     * @param deviceType
     */
    public void setDeviceType(String deviceType) {
    	if (null == deviceType && getLogger() != null) {
			getLogger().trace("deviceType is null");
		}
        this.deviceType = deviceType;
    }

    /**
     * A negative length is traced but still stored.
     */
    public void setDeviceTypeLength(int deviceTypeLength) {
    	if (deviceTypeLength < 0 && getLogger() != null) {
			getLogger().trace("deviceTypeLength is in negative");
		}
        this.deviceTypeLength = deviceTypeLength;
    }
    /**
     * Appropriately sets the flag to disable or enable the Back
     * button
     * @param disableBack
     */
    public void setDisableBack(boolean disableBack) {
    	if (disableBack && getLogger() != null) {
			getLogger().trace("disableBack is true");
		}
        this.disableBack = disableBack;
    }
   
    /**
     * Appropriately sets the flag to disable or enable the Finish
     * button
     * @param disableFinish
     */
    public void setDisableFinish(boolean disableFinish) {
    	if (disableFinish && getLogger() != null) {
			getLogger().trace("disableFinish is true");
		}
        this.disableFinish = disableFinish;
    }

    /**
     * Appropriately sets the flag to disable or enable the Next
     * button
     * @param disableNext
     */
    public void setDisableNext(boolean disableNext) {
    	if (disableNext && getLogger() != null) {
			getLogger().trace("disableNext is true");
		}
        this.disableNext = disableNext;
    }
    /**
     * Code to set the current wizard page
     *
     * @param displayPage
     */
    public void setDisplayPage(String displayPage) {
    	// A null page is traced but still stored.
    	if (null == displayPage && getLogger() != null) {
			getLogger().trace("displayPage is null");
		}
    	this.displayPage = displayPage;
    }

    /**
     * Sets the limit flag. If the limit has been reached, this method will
     * be used to set the corresponding flag to true.
     *
     * @param exceedLimit
     */
    public void setExceedLimit(boolean exceedLimit) {
    	if (exceedLimit && getLogger() != null) {
			getLogger().trace("exceedLimit is true");
		}
        this.exceedLimit = exceedLimit;
    }

    public void setExpandHelpTextArea(boolean expandHelpTextArea) {
    	if (expandHelpTextArea && getLogger() != null) {
			getLogger().trace("expandHelpTextArea is true");
		}
        this.expandHelpTextArea = expandHelpTextArea;
    }

    public void setExportSystem(boolean exportSystem) {
    	if (exportSystem && getLogger() != null) {
			getLogger().trace("exportSystem is true");
		}
        this.exportSystem = exportSystem;
    }

    /**
     * To indicate the firmware update wizard
     *
     * @param fwUpdateWizard
     */
    public void setFwUpdateWizard(boolean fwUpdateWizard) {
    	if (fwUpdateWizard && getLogger() != null) {
			getLogger().trace("fwUpdateWizard is true");
		}
        this.fwUpdateWizard = fwUpdateWizard;
    }
    
    public void setHeaderImg(String headerImg) {
    	if (null == headerImg && getLogger() != null) {
			getLogger().trace("headerImg is null");
		}
        this.headerImg = headerImg;
    }
    
    public void setHeaderText(String headerText) {
    	if (null == headerText && getLogger() != null) {
			getLogger().trace("headerText is null");
		}
        this.headerText = headerText;
    }

}
