package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidLevelList;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * SelectMaxCacheRaidMembersBean class provides definition for select Raid Members Bean.
 *
 */
public class SelectMaxCacheRaidMembersBean extends WizBackingBean {
	
	/** Logger. */
    private static final MaxViewLogger LOGGER 					= JCRMLogger.getMaxViewLogger();
        
    /** Shared lock. */
    private static final ReentrantLock LOCK 					= new ReentrantLock();

    /** List of available interface types. */
    private List<String> availableInterfaceTypes;
    
    /** String variable holds value of selected interface type. */
    private volatile String selectedInterfaceType;
    
    /** Boolean flag holds value for showing device type filter. */
    private volatile boolean showDeviceTypeFilter;
   
    /** int variable holds value of selected disk count. */
    private volatile int selectedDriveCount;
    
    /** ConcurrentHashMap with the String key and List<RaidMemberList> of values holds all the available physical devices. */
    private ConcurrentHashMap<String, List<RaidMemberList>> completePhysicalDeviceList = new ConcurrentHashMap<String, List<RaidMemberList>>();
    
    /** List of RaidMemberList holds the list of all available physical devices. */
    private List<RaidMemberList> physicalDeviceList = new ArrayList<RaidMemberList>();
    
    /** List of RaidMemberList holds the list of selected physical devices. */
    private volatile List<RaidMemberList> selectedPDiskList = new ArrayList<>();
 
    /** Boolean flag holds value for true if the software raid is supported. */
    private volatile boolean softwareRaidSupported;
    
   /**
     * Constructor SelectMaxCacheRaidMembersBean.
     */
    public SelectMaxCacheRaidMembersBean() {
        availableInterfaceTypes = new ArrayList<String>();
    }
    
	@Override
    public void customNext() {
        try {
            setVisited(true);
            /* Here the changed flag is set to indicate the content of this page has been
               changed and some other MaxView page may have to update to reflect these changes.*/
            setChanged(true);

            /*Just to make sure that we start from the beginning*/
            completePhysicalDeviceList.clear();
            physicalDeviceList.clear();
            availableInterfaceTypes.clear();
            selectedPDiskList.clear();
            
            WizardBean wizardBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            CcodeAdapter ccodeAdapter = null;
            CcodeLogicalDrive ccodeLogicalDrive = null;
            CcodeArray ccodeArray = null;
            RaidObject selectedNodeRaidObject = null;
            // The node type is compared without regard to case. Only a controller, a logical drive
            // or an array node yields an adapter; any other node makes this step return with empty
            // lists.
            if (wizardBean.getNode().getType().equalsIgnoreCase("Controller")) {
                Object raidObject = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
                if (raidObject instanceof CcodeAdapter) {
                    ccodeAdapter = (CcodeAdapter) raidObject;
                    selectedNodeRaidObject = ccodeAdapter;
                }
            }
            else if (wizardBean.getNode().getType().equalsIgnoreCase("vdisks")) {
                    Object raidObject = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
                    if (raidObject instanceof CcodeLogicalDrive) {
                        ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
                        selectedNodeRaidObject = ccodeLogicalDrive;
                        ccodeAdapter =  (CcodeAdapter) ccodeLogicalDrive.getAdapter();
                    }
            }
            else if (wizardBean.getNode().getType().equalsIgnoreCase("Array")) {
                    Object raidObject = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
                    if (raidObject instanceof CcodeArray) {
                        ccodeArray = (CcodeArray) raidObject;
                        selectedNodeRaidObject = ccodeArray;
                        ccodeAdapter =  (CcodeAdapter) ccodeArray.getAdapter();
                    }
            }
            
            /* Selected node type should be controller,vdisks,arrays */
            if (ccodeAdapter == null) {
                return;
            }
            /* To verify true if the software raid is supported. */
            setSoftwareRaidSupported(ccodeAdapter.supports(259));
            /* To get All the available drives connected to the controller. */
            getAllAvailableDrivesConnectedToController(ccodeAdapter, selectedNodeRaidObject);
            /*
             * To set the default Text message for the current page as per the selected
             * Raid Level.
             * set the RaidLevelList with the selected raid level.
             */
            SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean.getBackingBean("selectMaxCacheRaidLevelBean");
            RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean.getSelectedLevel();
            if (raidLevelList != null) {
                int selectedRaidLevel = raidLevelList.getRaidLevel();
                /*
                 * Raid levels 0 and 16 can consist of a single drive.
                 */
                int raidLevelMinimumDriveCount = 1;
                // Levels 0 and 16 keep the starting value of 1, whatever RaidLevel reports for
                // them.
                if (selectedRaidLevel == 0 || selectedRaidLevel == 16) {
                	raidLevelMinimumDriveCount = 1;
                } else {
                	raidLevelMinimumDriveCount = RaidLevel.getMinimumDriveCount(selectedRaidLevel);
                }
                /*
                 * RAID 1 needs exactly the minimum drive count, other levels need at least that many.
                 */
                String selectSmartRaidMembersWithMinDriveHelp;
                // RAID 1 shows the exactly-N help text; other levels show the at-least-N text.
                if (selectedRaidLevel == 1) {
                	Integer[] args = {raidLevelMinimumDriveCount};
                	selectSmartRaidMembersWithMinDriveHelp = MaxviewUtil.getMsgNls("selectSmartRaidMembersWithExactlyDriveHelp", args);
                	// Index 1 needs at least two help entries. Otherwise IndexOutOfBoundsException
                	// is caught below, and the interface filtering and default selection that
                	// follow are skipped.
                	wizardBean.getCurrentPageHelpText().set(1, selectSmartRaidMembersWithMinDriveHelp);
				} else {
						Integer[] args = {raidLevelMinimumDriveCount};
		                selectSmartRaidMembersWithMinDriveHelp = MaxviewUtil.getMsgNls("selectSmartRaidMembersWithMinDriveHelp", args);
		                wizardBean.getCurrentPageHelpText().set(1, selectSmartRaidMembersWithMinDriveHelp);
				}
                
                /* Remove all the interface types which have fewer drives than the minimum drive count */
                Iterator<String> availableInterfaceTypesIterator = availableInterfaceTypes.iterator();
                while (availableInterfaceTypesIterator.hasNext()) {
                    String interfaceType = availableInterfaceTypesIterator.next();
                    List<RaidMemberList> raidMemberLists = completePhysicalDeviceList.get(interfaceType);
                    // Both collections are filled together in
                    // getAllAvailableDrivesConnectedToController, so every listed type has an
                    // entry here. A type whose ready-drive list is empty has size 0, which is
                    // below the minimum of 1, so it is always removed.
                    if (raidMemberLists.size() < raidLevelMinimumDriveCount) {
                        availableInterfaceTypesIterator.remove();
                    }
                }
                
                /* To set the currently selected interface list */
                for (Map.Entry<String, List<RaidMemberList>> entry : completePhysicalDeviceList.entrySet()) {
                    String key = entry.getKey();
                    for (int count = 0; count < availableInterfaceTypes.size(); count++) {
                        if (key.equals(availableInterfaceTypes.get(count))) {
                            physicalDeviceList = entry.getValue();
                            selectedInterfaceType = availableInterfaceTypes.get(count);
                            break;
                        }
                    }
                }
            } else {
                LOGGER.debug("raidLevelList is null");
            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException  exception) {
            LOGGER.error(exception);
        }
    }
    
    /**
     * getAllAvailableDrivesConnectedToController() method to get All the available drives connected to the controller.
     * 
     * @param ccodeAdapter CcodeAdapter object holds the value of adapter object.
     * @param raidObject RaidObject object holds the value of RaidObject.
     */
    private void getAllAvailableDrivesConnectedToController(CcodeAdapter ccodeAdapter, RaidObject raidObject) {
    	if (ccodeAdapter == null) {
    		LOGGER.trace("ccodeAdapter s null");
            return;
        }
        
        if (raidObject == null) {
        	LOGGER.trace("raidObject s null");
            return;
        }
        CcodeLogicalDrive selectedCcodeLogicalDrive = null;
        // Only a logical-drive selection feeds the SED test above. Controller and array selections
        // leave this null.
        if (raidObject instanceof CcodeLogicalDrive) {
        	selectedCcodeLogicalDrive = (CcodeLogicalDrive) raidObject;
        }
        
        if (raidObject instanceof CcodeArray) {
        	
        }
        /*
         * Getting Complete and available drives with different interface types.
         */
        ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = ccodeAdapter.getCompleteReadyDriveMap();
        
        //Only SSD interface types are used. When all arrays are SED encrypted or the selected
        //logical drive is SED encrypted, only SED interface types are used.
        for (Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet()) {
        	String interfaceType = entry.getKey();
        	// Skip unless the type name contains "SSD". Because && binds tighter than ||, a second
        	// condition also skips any type without "SED" when every array is SED encrypted or the
        	// selected logical drive is. With no arrays both counts are 0, so 0 == 0 and only SED
        	// types remain.
        	if (!MaxviewUtil.containsIgnoreCase("SSD", interfaceType) || ((ccodeAdapter.getSEDEncryptedArrayCount() == ccodeAdapter.getArrayCount()) 
        	    || (selectedCcodeLogicalDrive != null && selectedCcodeLogicalDrive.isSedBasedEncryptedLogicalDevice()))
        	    && !MaxviewUtil.containsIgnoreCase("SED", interfaceType)) {
        		continue;
        	}
        	List<CcodeHardDrive> readyDriveList = entry.getValue();
        	Iterator<CcodeHardDrive> readyDriveListIterator = readyDriveList.iterator();
        	// One list is built per accepted interface type. It is stored even when empty, so the
        	// type still appears until the minimum-count filter removes it.
        	List<RaidMemberList> raidMemberList = new ArrayList<RaidMemberList>(readyDriveList.size());
        	
        	while (readyDriveListIterator.hasNext()) {
                CcodeHardDrive ccodeHardDrive = readyDriveListIterator.next();
                int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();
                PDiskHelper pDiskHelper = new PDiskHelper(ccodeHardDrive);
                boolean nonEncrypted = !ccodeHardDrive.isEncryptedDrive();
                String totalSize = pDiskHelper.getTotalSize_With_String();
                String unusedSize = pDiskHelper.getUnusedSize_With_String();
                double uiTotalSize = pDiskHelper.getTotalSize();
                String blockSize = ccodeHardDrive.getBlockSizeAsString();
                // "512" becomes "512 Bytes" and "4K" becomes "4 KB" once the trailing K is
                // dropped. Any other value shows as "Unknown".
                if (blockSize.equals("512")) {
                    blockSize+= " Bytes";
                } else if(blockSize.equals("4K")) {
                    blockSize = blockSize.substring(0, blockSize.length()-1);
                    blockSize+= " KB";
                } else {
                    blockSize = "Unknown";
                }

                String enclosureID = null;
                // Integer.MAX_VALUE is read as no enclosure ID. The label then falls back to the
                // backplane ID, and then to the direct-attached text.
                if (ccodeHardDrive.getEnclosureID() != Integer.MAX_VALUE) {
                    enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
                } else if (ccodeHardDrive.getBackplaneID() != Integer.MAX_VALUE) {
                    enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(ccodeHardDrive.getBackplaneID());
                } else {
                    enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
                }

                // If controller supports Controller SED, then use SED icon instead of non-SED
                if (ccodeAdapter.supports(267)
                        && ccodeAdapter.isControllerSEDEncryption()) {
                    // Controller SED icon based on Drive SED
                    nonEncrypted = !ccodeHardDrive.isSelfEncryptingDrive();
                }
                
                // The icon type picks the getDeviceStatusIcon branch: 2 for non-spinning, 3 for
                // SMR types 1 to 3, and 1 otherwise. Non-spinning is checked first, so a
                // non-spinning SMR drive gets 2.
                int iconType = 1;
				/* Setting the PD Icon for multiple drive types */
                if (ccodeHardDrive.isNonSpinning()) {
					iconType = 2;
				} else if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
					iconType = 3;
				}
				String driverDisplayTreeName = MaxviewUtil.getTreeNodeName(ccodeHardDrive.getDisplayNameForSmartArrayController());
				RaidMemberList physicalDevice = new RaidMemberList(ccodeHardDrive, getDeviceStatusIcon(iconType, ccodeHardDrive.getOverallStatus(), nonEncrypted),
				        driverDisplayTreeName, ccodeHardDrive.getDisplayState(), totalSize, unusedSize,
				        false, true, blockSize);
                physicalDevice.setConnectorName(ccodeHardDrive.getConnectorName());
                physicalDevice.setEnclosureID(enclosureID);
				physicalDevice.setUiTotalSize(uiTotalSize);
				physicalDevice.setDisableSelection(false);

                /* add to the table a new row */
				if (raidMemberList.add(physicalDevice)) {
					LOGGER.trace("added the element to list");
				}
            }
        	/* Adding the raidMemberList to completePhysicalDeviceList */
			completePhysicalDeviceList.put(interfaceType, raidMemberList);
			 /* Adding the interfaceType to availableInterfaceTypes */
			if(availableInterfaceTypes.add(interfaceType))
				LOGGER.trace("added the element to list");
        }     
    }
    
    /**
     * getAvailableInterfaceTypes() method provides List of available interface types.
     *
     * @return List<String>
     */
    public List<String> getAvailableInterfaceTypes() {
    	// This returns the field reference, so callers get the live list and not a
    	// copy.
        return availableInterfaceTypes;
    }
    
    /**
     * getCompletePhysicalDeviceList() method provides List of all available physical devices.
     *
     * @return ConcurrentHashMap<String, List<RaidMemberList>>
     */
    public ConcurrentHashMap<String, List<RaidMemberList>> getCompletePhysicalDeviceList() {
    	// The live map is returned, so changes made by callers are seen by customNext and
    	// onSelectInterfaceType.
        return completePhysicalDeviceList;
    }
    
    /**
     * getDeviceStatusIcon() method to provide a set of device status icons for all listed devices that might be in the configuration.
     * 
     * @param devType devType  type of the drive.
     * @param overallStatus Overall state of the device.
     * @param nonEncrypted true if the drive is not encrypted.
     * @return String Relative path of Icon.
     */
	public String getDeviceStatusIcon(int devType, int overallStatus, boolean nonEncrypted) {
		// An unknown devType returns an empty string. Status 1 maps to ok, 4 to error, and 2 and 3
		// share the warning icon; any other status gets the plain icon.
		String iconStr = "";
		switch (devType) {
		case 1:
			switch (overallStatus) {
			case 1:
				if (nonEncrypted) {
					iconStr = "../resource/images/pd_ok.png";
				} else {
					iconStr = "../resource/images/hdd_encrypted_good.png";
				}
				break;
			case 4:
				if (nonEncrypted) {
					iconStr = "../resource/images/pd-error.png";
				} else {
					iconStr = "../resource/images/hdd_encrypted_error.png";
				}
				break;
			case 2:
			case 3:
				if (nonEncrypted) {
					iconStr = "../resource/images/pd-warning.png";
				} else {
					iconStr = "../resource/images/hdd_encrypted_warning.png";
				}
				break;
			default:
				if (nonEncrypted) {
					iconStr = "../resource/images/pd.png";
				} else {
					iconStr = "../resource/images/hdd_encrypted.png";
				}
				break;
			}
			break;
		case 2:
			switch (overallStatus) {
			case 1:
				if (nonEncrypted) {
					iconStr = "../resource/images/ssd_ok.png";
				} else {
					iconStr = "../resource/images/ssd_encryption_good.png";
				}
				break;
			case 4:
				if (nonEncrypted) {
					iconStr = "../resource/images/ssd_error.png";
				} else {
					iconStr = "../resource/images/ssd_encryption_error.png";
				}
				break;
			case 2:
			case 3:
				if (nonEncrypted) {
					iconStr = "../resource/images/ssd_warning.png";
				} else {
					iconStr = "../resource/images/ssd_encryption_warning.png";
				}
				break;
			default:
				if (nonEncrypted) {
					iconStr = "../resource/images/ssd.png";
				} else {
					iconStr = "../resource/images/ssd_encryption.png";
				}
				break;
			}
			break;
		// Type 3 icons ignore nonEncrypted.
		case 3:
			switch (overallStatus) {
			case 1:
				iconStr = "../resource/images/pd_blue_ok.png";
				break;
			case 4:
				iconStr = "../resource/images/pd_blue_error.png";
				break;
			case 2:
			case 3:
				iconStr = "../resource/images/pd_blue_warning.png";
				break;
			default:
				iconStr = "../resource/images/pd_blue.png";
				break;
			}
			break;

		}
		return iconStr;
	}
    
    /**
     * getPhysicalDeviceList() method provides List of all available physical devices.
     *
     * @return List<RaidMemberList>
     */
    public List<RaidMemberList> getPhysicalDeviceList() {
    	// The live list is returned; after an interface change it is the list stored in
    	// completePhysicalDeviceList.
        return physicalDeviceList;
    }
    
    /**
     * getSelectedDriveCount() method provides selected drive count.
     *
     * @return int value of selected drive count.
     */
    public int getSelectedDriveCount() {
    	// The count is recomputed from the current selection on every read, so a value stored
    	// through setSelectedDriveCount lasts only until the next read.
    	selectedDriveCount = getSelectedDrives().size();
    	return selectedDriveCount;
    }
    
    /**
     * Returns the drives selected by the GUI user.
     */
    public ArrayList<CcodeHardDrive> getSelectedDrives() {
        ArrayList<CcodeHardDrive> selectedDrives = new ArrayList<CcodeHardDrive>();
        for (int count = 0; count < selectedPDiskList.size(); count++) {
            RaidMemberList raidMemberList = selectedPDiskList.get(count);
            // The cast relies on every selected row carrying a CcodeHardDrive, as the rows built
            // in getAllAvailableDrivesConnectedToController do.
            CcodeHardDrive drive = (CcodeHardDrive) raidMemberList.getRaidObject();
            if (selectedDrives.add(drive))
        	    LOGGER.trace("Added the element");
        }
        return selectedDrives;
    }
    
    /**
     * getSelectedInterfaceType() method provides value of selected interface type.
     * 
     * @return value of selected interface type as String.
     */
    public String getSelectedInterfaceType() {
        return selectedInterfaceType;
    }
    
    /**
     * getSelectedPDiskList() method provides List of all currently selected physical devices.
     *
     * @return List<RaidMemberList>
     */
    public List<RaidMemberList> getSelectedPDiskList() {
    	// The live selection list is returned, so clearing it in onSelectInterfaceType also clears
    	// what callers hold.
        return selectedPDiskList;
    }
    
    /**
     * isShowDeviceTypeFilter() method provides value of showDeviceTypeFilter.
     * 
     * @return Boolean flag value of showDeviceTypeFilter.
     */
    public boolean isShowDeviceTypeFilter() {
        return showDeviceTypeFilter;
    }

    /**
     * isSoftwareRaidSupported() method provides value of softwareRaidSupported.
     * 
     * @return Boolean flag value of softwareRaidSupported.
     */
    public boolean isSoftwareRaidSupported() {
        return softwareRaidSupported;
    }
    
    /**
     * onChangeSelectAllCheck() method is the listener for select-all checkbox changes; it does nothing.
     */
    public void onChangeSelectAllCheck() {
    	
    }
    
    /**
     * onRowSelectUnSelect() method provides rowSelection change listener.
     * 
     * @param event AjaxBehaviorEvent object holds the ajax behavior for single drive selection.
     */
    public void onRowSelectUnSelect(AjaxBehaviorEvent event) {
		// A null event is only logged. The event is not read afterwards, so processing goes on
		// either way.
		if (event == null) {
			LOGGER.trace("event is null");
		}
        WizardBean wizardBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
		SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean.getBackingBean("selectMaxCacheRaidLevelBean");
        RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean.getSelectedLevel();
        if (raidLevelList == null) {
        	LOGGER.debug("raidLevelList is null");
            return;
        }
        /* Disable the next button, as selection is changed */
		wizardBean.setDisableNext(true);
		int selectedRaidLevel = raidLevelList.getRaidLevel();
		// This uses getSmartArrayMinimumDriveCount, while customNext uses getMinimumDriveCount
		// with a fixed 1 for levels 0 and 16. The count in the help text here can therefore differ
		// from the one shown on entry.
		int minimumDriveCount = RaidLevel.getSmartArrayMinimumDriveCount(selectedRaidLevel);
		// RAID 1 enables Next only at exactly the minimum count. Other levels enable it at that
		// count or above.
		if (1 == selectedRaidLevel) {
			if (selectedPDiskList.size() == minimumDriveCount) {
				wizardBean.setDisableNext(false);
			}
		} else {
			if (selectedPDiskList.size() >= minimumDriveCount) {
				wizardBean.setDisableNext(false);
			}
		}
		/* Check to see if any of the selected drives are encrypted, failing or of different sizes */
		boolean isSEDDrive = false;
		boolean isPredictiveFailureDrive = false;
		boolean isSelectedDrivesWithDifferentSize = false;
		int physicalDriveSize = 0;
		for (int count = 0; count < selectedPDiskList.size(); count++) {
			RaidMemberList raidMemberList = selectedPDiskList.get(count);
			CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidMemberList.getRaidObject();
			if (ccodeHardDrive.isSelfEncryptingDrive()) {
				isSEDDrive = true;
			}
			// A drive counts as failing if its state is 255 or its status text is "Predictive
			// Failure", compared without regard to case.
			if (ccodeHardDrive.getState() == 255
					|| ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
				isPredictiveFailureDrive = true;
			}
			// The first drive with a non-zero size becomes the reference for the size check. Sizes
			// 100, 100, 200 set the different-size flag; an empty selection sets no flag and shows
			// no warning.
			if (physicalDriveSize == 0) {
				physicalDriveSize = ccodeHardDrive.getSize();
			}
			if (physicalDriveSize != ccodeHardDrive.getSize()) {
				isSelectedDrivesWithDifferentSize = true;
			}
		}
		/* Display warning message if any of the selected drive is encrypted */
		if (isSEDDrive) {
			if (isPredictiveFailureDrive) {
				if (isSelectedDrivesWithDifferentSize) {
					wizardBean.setHelpText(
							MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + " "
									+ MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning")
									+ MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes"));
				} else {
					wizardBean.setHelpText(
							MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + " "
									+ MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning"));
				}
			} else {
				if (isSelectedDrivesWithDifferentSize) {
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning")
							+ MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes"));
				} else {
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning"));
				}
			}
			wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
			wizardBean.setWarningIcon(true);
		} else if (isPredictiveFailureDrive) {
			if (isSelectedDrivesWithDifferentSize) {
				wizardBean.setHelpText(
						MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + " "
								+ MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes"));
			} else {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage"));
			}
			wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
			wizardBean.setWarningIcon(true);
		} else if (isSelectedDrivesWithDifferentSize) {
			wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes"));
			wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
			wizardBean.setWarningIcon(true);
		} else {
			wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectSmartRaidMembersHelp"));
			wizardBean.setHelpImageURL("");
			wizardBean.setWarningIcon(false);
		}
        /*
         * If there is any change in selected physical devices then mark following
         * pages as not visited.
         */
        List<WizBackingBean> backingBeans = wizardBean.getCurrentBackingBeans();
        List<?> navList = wizardBean.getNavList();
        // The same index is read from both lists, so later pages are reset only when the nav list
        // is at least as long as the backing-bean list.
        if (backingBeans == null || navList == null || navList.size() < backingBeans.size()) {
			/* Nothing to reset when the page lists are missing or inconsistent */
		} else {
			// Only pages after the current one lose their visited mark and nav image, so they are
			// rebuilt from the new selection.
			for (int count = wizardBean.getCurrentPageIndex() + 1; count < backingBeans.size(); count++) {
			    if (backingBeans.get(count).isVisited()) {
			    	backingBeans.get(count).setVisited(false);
			    }
			    if (navList.get(count) instanceof WizNavigation) {
					WizNavigation navItem = (WizNavigation) navList.get(count);
					navItem.setShowImage(false);
				}
			}
		}
        setChanged(true);
		/* If there are no warning, show the help message */
		if (!wizardBean.isWarningIcon()) {
			if (1 == selectedRaidLevel) {
				Integer[] args = { minimumDriveCount };
				wizardBean.setHelpText(MaxviewUtil.getMsgNls("selectSmartRaidMembersWithExactlyDriveHelp", args));
				wizardBean.setHelpImageURL("");
				wizardBean.setWarningIcon(false);
			} else {
				Integer[] args = { minimumDriveCount };
				wizardBean.setHelpText(MaxviewUtil.getMsgNls("selectSmartRaidMembersWithMinDriveHelp", args));
				wizardBean.setHelpImageURL("");
				wizardBean.setWarningIcon(false);
			}
		}
    }
    
    /**
     * onRowToggleSelect() method provides row toggleSelect listener.
     * 
     * @param event AjaxBehaviorEvent object holds the ajax behavior for checkbox selection.
     */
    public void onRowToggleSelect(AjaxBehaviorEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		// A checkbox toggle runs the same count, warning and reset logic as a row click.
		onRowSelectUnSelect(event);
	}

	/**
	 * onSelectInterfaceType() method provides interface selection listener.
	 */
    public void onSelectInterfaceType() {
		/*
		 * In case last interface type has selected disk, it would be wrong to select
		 * again on the new interface change
		 */
		selectedPDiskList.clear();
		/* Changing the Drive Listings for currently Selected Interface */
        for (Map.Entry<String, List<RaidMemberList>> entry : completePhysicalDeviceList.entrySet()) {
            String key = entry.getKey();
            if (key.equalsIgnoreCase(selectedInterfaceType)) {
            	physicalDeviceList = entry.getValue();
                break;
            }
        }
     }

    /**
     * setAvailableInterfaceTypes() method sets list with available interface types.
     * 
     * @param availableInterfaceTypes List<String> contains available interface types.
     */
    public void setAvailableInterfaceTypes(List<String> availableInterfaceTypes) {
        // A null argument leaves the field null; otherwise this is a plain assignment of the
        // caller's list.
        this.availableInterfaceTypes = null;
        if (availableInterfaceTypes != null)
        	this.availableInterfaceTypes = availableInterfaceTypes;
    }

    /**
     * setCompletePhysicalDeviceList() method sets completePhysicalDeviceList to complete list of all available physical devices.
     *
     * @param completePhysicalDeviceList ConcurrentHashMap<String, List<RaidMemberList>>
     */
    public void setCompletePhysicalDeviceList(ConcurrentHashMap<String, List<RaidMemberList>> completePhysicalDeviceList) {
        this.completePhysicalDeviceList = null;
        if (completePhysicalDeviceList != null)
        	this.completePhysicalDeviceList = completePhysicalDeviceList;
    }
    
    /**
     * setPhysicalDeviceList() method sets physicalDeviceList to List of all available physical devices.
     *
     * @param physicalDeviceList List<RaidMemberList>
     */
    public void setPhysicalDeviceList(List<RaidMemberList> physicalDeviceList) {
        this.physicalDeviceList = null;
        if (physicalDeviceList != null)
        	this.physicalDeviceList = physicalDeviceList;
    }
    
    /**
     * setSelectedDriveCount() method set the selected drive count.
     *
     * @param selectedDriveCount int count of selected drive count.
     */
    public void setSelectedDriveCount(int selectedDriveCount) {
        if (this.selectedDriveCount != selectedDriveCount)
            this.selectedDriveCount = selectedDriveCount;
    }
    
    /**
     * setSelectedInterfaceType() method set the selected interface type.
     *
     * @param selectedInterfaceType String of selected interface type.
     */
    public void setSelectedInterfaceType(String selectedInterfaceType) {
        this.selectedInterfaceType = null;
        if (selectedInterfaceType != null)
        	this.selectedInterfaceType = selectedInterfaceType;
    }
    
    /**
     * setSelectedPDiskList() method sets selectedPDiskList to List of all currently selected physical devices.
     *
     * @param selectedPDiskList List<RaidMemberList>
     */
    public void setSelectedPDiskList(List<RaidMemberList> selectedPDiskList) {
        // A null argument leaves the selection null; the count and warning logic read this list
        // without a null check.
        this.selectedPDiskList = null;
        if (selectedPDiskList != null)
        	this.selectedPDiskList = selectedPDiskList;
    }
    
    /**
     * setShowDeviceTypeFilter() method set the boolean flag showDeviceTypeFilter.
     *
     * @param showDeviceTypeFilter Boolean of enable/ disable showing device type flag.
     */
    public void setShowDeviceTypeFilter(boolean showDeviceTypeFilter) {
        if (this.showDeviceTypeFilter != showDeviceTypeFilter)
        	this.showDeviceTypeFilter = showDeviceTypeFilter;
    }

     /**
      * setSoftwareRaidSupported() method set the boolean flag softwareRaidSupported.
      *
      * @param softwareRaidSupported Boolean value of enable/ disable software raid support flag.
      */
    public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
        if (this.softwareRaidSupported != softwareRaidSupported)
        	this.softwareRaidSupported = softwareRaidSupported;
    }
}
