/*
 * Backs the dialog that makes the drives of a selected array blink their LEDs and later stops
 * them. currentOpt records the clicked link's id and calls init, which reads the CcodeArray behind
 * the tree's selected node, fills the blink-interval and device-type choices, picks defaults from
 * the adapter's original blink duration and the drives' blinking flags, and builds the drive
 * table. onSelectPhysicalDeviceType and generateCompleteTreeNode rebuild that table by walking the
 * controller's physical-device subtree, and they use searchNode to match array drives to tree
 * nodes. locateArray and stopLocateArray send requests through ServerCommunicator and then update
 * the local blinking flags, the button label and the status dialog. These methods share state
 * through fields such as node, array, the lists and dialogTemplateBean, which init must set before
 * the other methods can use them.
 */
package com.bratavik.maxview.array.locatearray;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * Keeps dialog state in fields between requests. init must run before the action methods, because
 * it is what sets dialogTemplateBean, node and array, and setLocateButton and setMessage write
 * through dialogTemplateBean.
 */
public class LocateArrayDialogBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    
    /**
     * Id of the command link that opened the dialog, assigned in currentOpt.
     */
    private volatile String optId;
    /**
     * Tree node selected in the enterprise tree. Its parent's parent is treated as the controller
     * node, whose children hold the physical-devices container.
     */
    private TreeNode node;
    /**
     * The list the page shows. It is pointed at the all, data or spare list below, depending on
     * the selected device type.
     */
    private List<PhysicalDevicesResourceNode> arrayPhysicalList;
    /**
     * Rows for the array's member drives, built when "Data Drive(s)" is selected.
     */
    private List<PhysicalDevicesResourceNode> arrayDataDeviceList; 
    /**
     * Rows for the array's assigned spares, built when "Spare Drive(s)" is selected.
     */
    private List<PhysicalDevicesResourceNode> arraySparePhysicalList;
    /**
     * Rows for member drives followed by rows for spares, built by generateCompleteTreeNode for
     * "All".
     */
    private List<PhysicalDevicesResourceNode> arrayAllPhysicalList;
    
    /**
     * Shared dialog template looked up in init. The toggle label stored in it is what locateArray
     * checks to decide between starting and stopping.
     */
    private DialogTemplateBean dialogTemplateBean;
    /**
     * Three fixed labels. onChangeBlinkLedTimeout matches them by text, and locateArray converts
     * the selected one to seconds through MaxviewUtil.getBlinkIntervalInSeconds.
     */
    private List<String> blinkIntervalList;
    private volatile String blinkIntervalSelected;
    /**
     * One of "All", "Data Drive(s)" or "Spare Drive(s)", compared without regard to case. It
     * chooses which drives locate and stop act on and which table is shown.
     */
    private volatile String blinkDeviceSelected;
    /**
     * "All" is always first. The data and spare entries are added only when the array has assigned
     * spares.
     */
    private List<String> blinkDeviceList;
    /**
     * Set by init when the array, its first logical or physical device, or any data or spare drive
     * is found identifying or blinking.
     */
    private volatile boolean arrayMemberDrivesBlinking;
    private volatile boolean showDeviceTypeFilter;
    /**
     * Either the localized "stop" or "locate" text. setLocateButton copies it into the template's
     * toggle label, which drives the start/stop decision.
     */
    private volatile String locateButton;
    /**
     * Help text, also pushed into the template's help text by setMessage.
     */
    private volatile String message;

    /**
     * Looks up the logger again on each call instead of using LOGGER. stopLocateArray calls it and
     * guards against null.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Array behind the selected node. init sets it, the list builders refresh it from the tree,
     * and searchNode reads its adapter to choose how to walk the tree.
     */
    CcodeArray array = null;
    /**
     * Scratch field that holds the most recent searchNode result while the list builders run.
     */
    TreeNode tmpNode = null;
    /**
     * Blink timeout in hours. Only 1, 4 or 24 are ever assigned.
     */
    private volatile int blinkTimeout = 0;

    /**
     * Set in init when the adapter supports 259 or reports no SAS connectors. In that same case
     * the tree walkers treat the children of the physical-devices container as the drives
     * themselves.
     */
    private volatile boolean softwareRaidSupported ;

    /**
     * Action listener for the link that opens the dialog. The event source is cast to CommandLink,
     * so the listener must be attached to one. After optId is stored, init rebuilds all dialog
     * state from the current tree selection.
     */
    public void currentOpt(ActionEvent evt) {
      if (evt == null) LOGGER.trace("evt is null");
      Object source = evt //potential NPE
          .getSource();
        // With no source the method returns before init, so the fields keep whatever a previous
        // call left in them.
        if (source == null) {
            LOGGER.debug("source object is null");
            return;
        }
        String id = ((CommandLink) source).getId();
        String operationIDModified = id;
        
        // For an id containing "simplified" in any case, every case-insensitive "simplified-" is
        // removed. For example, "Simplified-locateArray" becomes "locateArray".
        if (MaxviewUtil.containsIgnoreCase("simplified", id) ) {
            operationIDModified = operationIDModified.replaceAll("(?i)simplified-", ""); // (?i) for case insensitive
            optId = operationIDModified;
        } else {
            optId = id;
        }
        
        optId = id;
        init();
    }
    
    /**
     * Builds the table for "All" in two passes. The first adds a row for each drive in the array's
     * collection that searchNode finds in the tree. The second walks the physical-devices subtree
     * and adds a row for each tree drive equal to an assigned spare. A null array leaves every
     * list untouched.
     */
    private void generateCompleteTreeNode(CcodeArray array) {
      if (array == null) LOGGER.trace("array is null");
      if (array != null) {
            arrayAllPhysicalList = new ArrayList<PhysicalDevicesResourceNode>();
            // The physical-devices container is taken as the controller's second child, or its
            // third when the second is not typed "PhysicalDevices". No other shape is checked, so
            // the tree must match this layout.
            TreeNode ctrlNode = node.getParent().getParent();
            TreeNode pds = (TreeNode) ctrlNode.getChildren().get(1);
	        if(!pds.getType().equalsIgnoreCase("PhysicalDevices")) pds = (TreeNode) ctrlNode.getChildren().get(2);
                Vector hardDrives = array.getPhysicalDeviceCollection(null);
            if (hardDrives != null) {
                TreeNode childNode = null;
                for (int i = 0; i < hardDrives.size(); i++) {
                    CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrives.get(i);
                    // A drive with no matching tree node gets no row, so the table can have fewer
                    // rows than the array has drives.
                    tmpNode = searchNode(ccodeHardDrive);
                    if (tmpNode != null) {
                        String enclosureID = null;
                        // The location column comes from the parent node type. "Connectors" gives
                        // the localized direct-attached text, and "Backplane" gives the localized
                        // backplane word plus the id, for example "<backplane>: 2". Any other type
                        // gives the numeric enclosure id.
                        if (tmpNode.getParent().getType().
	                            equalsIgnoreCase("Connectors")) {
                            enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
                } else if (tmpNode.getParent().getType().
	                            equalsIgnoreCase("Backplane")) {
                            enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": " + 
                                String.valueOf(ccodeHardDrive.getBackplaneID());
                } else {
                    enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
                }
                PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                physicalDevicesResourceNode.setImageURL(((MaxViewNode) tmpNode.getData()).getImgURL());
                physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
                physicalDevicesResourceNode.setEnclosureID(enclosureID);
                      // The PCI slot label is filled only for adapters that support 259. Elsewhere
                      // that column stays unset.
                      if(array.getAdapter().supports(259)){
                physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
                      }
                physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) tmpNode.getData()).getDisplayName());
                physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));

                      if(arrayAllPhysicalList.add(physicalDevicesResourceNode)) LOGGER.trace("Added the element");
                    }
                }

            // Spare pass. Each child of the container is visited, and its drives are compared with
            // every assigned spare by equals.
            for(int driveGroupCount = 0; driveGroupCount < pds.getChildCount();driveGroupCount++){
                // When the adapter lacks 259 and has SAS connectors, the container's children are
                // groups. A group child is either an enclosure or backplane that holds drive
                // nodes, or a drive node directly.
                if(!array.getAdapter().supports(259) &&
		            (array.getAdapter().getSASConnectors().size() != 0)){
                    TreeNode pdGroupNode = (TreeNode) pds.getChildren().get(driveGroupCount);
                    for (int driveCount = 0; driveCount < pdGroupNode.getChildCount(); driveCount++) {
                    TreeNode pdNode = (TreeNode) pdGroupNode.getChildren().get(driveCount);
                        if (pdNode.getType().equalsIgnoreCase("Enclosure") || 
	                        pdNode.getType().equalsIgnoreCase("Backplane")) {
                        //If the drive is not directly attached to the controller, it might be attached to either 
                        //enclosure or backplane, but not both at same time.
                            for (int childCount = 0; childCount < pdNode.getChildCount(); childCount++) {
                                childNode = (TreeNode) pdNode.getChildren().get(childCount);
                                if( ((MaxViewNode) childNode.getData()).getRaidObject() != null){
				//Making sure there are actually drives connected below these elements
                                CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ( 
				                (MaxViewNode) childNode.getData()).getRaidObject();
                        // A new iterator is fetched for each tree drive because the previous one
                        // is used up, so the cost grows as tree drives times spares.
                        Iterator spareDrivesItr = array.getAssignedSpares();
                        //Enter only if array has spare                           
                               while(spareDrivesItr.hasNext()){
                            CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
                            if( ( (CcodeHardDrive) ( 
				                (MaxViewNode) childNode.getData()).getRaidObject()).equals(
				                     spareDrive)){
                                PhysicalDevicesResourceNode physicalDevicesResourceNode = new 
				                                                           PhysicalDevicesResourceNode();
                                physicalDevicesResourceNode.setImageURL( ( (MaxViewNode) 
				                                        childNode.getData()).getImgURL());
                                physicalDevicesResourceNode.setConnectorName(
				                                        ccodeHardDrive.getConnectorName());
                                // The label comes from the holding node: an enclosure shows the
                                // drive's enclosure id, and a backplane shows the localized
                                // backplane word plus the backplane id.
                                if (pdNode.getType().equalsIgnoreCase("Enclosure")) {
                                    physicalDevicesResourceNode.setEnclosureID(
				                        String.valueOf(ccodeHardDrive.getEnclosureID()));
                                } else {
                                // Backplane
                                    physicalDevicesResourceNode.setEnclosureID(
				                        MaxviewUtil.getMsgNls().getString("backplane") + ": " +
                                        String.valueOf(ccodeHardDrive.getBackplaneID()));
                                }
                                physicalDevicesResourceNode.setPhysicalDeviceName( ( (MaxViewNode) 
				                               childNode.getData()).getDisplayName());
                                physicalDevicesResourceNode.setState(
				                                        ccodeHardDrive.getStatusString(ccodeHardDrive));
                                if(arrayAllPhysicalList.add(physicalDevicesResourceNode))
				                          LOGGER.trace("Added the element");
                                    }
                                } //End of while - Checking if Data disk drive == spare
                                }
                            }
                        } else {
                    // For a drive node directly under a group, both a non-null raid object and a
                    // CcodeHardDrive type are required before the cast. Matching spares here are
                    // labelled as direct-attached.
                    if( ( ((MaxViewNode) pdNode.getData()).getRaidObject()) != null &&  
			             ( ((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive)){
                        CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ( 
				             (MaxViewNode) pdNode.getData()).getRaidObject();
                        Iterator spareDrivesItr = array.getAssignedSpares();
                    //Enter only if array has spare
                        while (spareDrivesItr.hasNext()){
                        CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
                        if( ( (CcodeHardDrive) ( 
				            (MaxViewNode) pdNode.getData()).getRaidObject()).equals(spareDrive)){
                            PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                            physicalDevicesResourceNode.setImageURL( ( (MaxViewNode) 
				                                                pdNode.getData()).getImgURL());
                            physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
                            physicalDevicesResourceNode.setEnclosureID(
				                MaxviewUtil.getMsgNls().getString("directAttached"));
                            physicalDevicesResourceNode.setPhysicalDeviceName( ((
				                                            MaxViewNode) pdNode.getData()).getDisplayName());
                            physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(
				                                                    ccodeHardDrive));
                            if(arrayAllPhysicalList.add(physicalDevicesResourceNode)) 
				                  LOGGER.trace("Added the element");
                                
                            } //End of if - Checking if Data disk drive == spare
                          } ///End of while - Checking if Data disk drive == spare
                        } //End of if - Making sure raidobject is not null
                        }
                    }
                  } 
              else {
	// Software-RAID layout: each child of the container is a drive candidate itself. In this
	// branch the PCI slot label is set without checking 259.
	TreeNode pdNode = (TreeNode) pds.getChildren().get(driveGroupCount); 
	if( ( ((MaxViewNode) pdNode.getData()).getRaidObject()) != null && 
		(((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive)){ 
	CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ( 
	(MaxViewNode)pdNode.getData()).getRaidObject();
	Iterator spareDrivesItr = array.getAssignedSpares();
	while (spareDrivesItr.hasNext()){
	CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
	 if( ( (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject()).equals(
	                        spareDrive)){
	PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
	physicalDevicesResourceNode.setImageURL( ( (MaxViewNode) 
	                                    pdNode.getData()).getImgURL());
	physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
	physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
	physicalDevicesResourceNode.setPhysicalDeviceName( ((MaxViewNode)pdNode.getData()).getDisplayName());
	physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
	physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
	if(arrayAllPhysicalList.add(physicalDevicesResourceNode)) LOGGER.trace("Added the element");
	}
	} //End of while - Checking if Data disk drive == spare
	} //End of if - Making sure raidobject is not null
	}
            } //End of driveGroupCount=0 to driveGroupCount=size of pds(hard drives)
            }
          // Only reached with a non-null array, so the shown table is switched to the freshly
          // built list.
          arrayPhysicalList = arrayAllPhysicalList;
        }
    }
    
    public List<PhysicalDevicesResourceNode> getArrayPhysicalList() {
        return arrayPhysicalList;
    }
    
    public List<String> getBlinkDeviceList() {
        return blinkDeviceList;
    }

    public String getBlinkDeviceSelected() {
        return blinkDeviceSelected;
    }

    public List<String> getBlinkIntervalList() {
        return blinkIntervalList;
    }

    public String getBlinkIntervalSelected() {
        return blinkIntervalSelected;
    }

    /**
     * Hours matching blinkIntervalSelected, set by init and onChangeBlinkLedTimeout.
     */
    public int getBlinkTimeout() {
        return blinkTimeout;
    }
    
    /**
     * Shared ServerCommunicator instance used by stopLocateArray.
     */
    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
    }

    public String getLocateButton() {
        return locateButton;
    }

    public String getMessage() {
        return message;
    }
    
    public String getOptId() {
        return optId;
    }
    
    /**
     * Rebuilds the dialog from the selected tree node. The node's data must be a MaxViewNode. The
     * steps after the type check read array directly, so they depend on the selected object being
     * a CcodeArray or on array holding one from an earlier call.
     */
    private void init() {
        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        Object object = ((MaxViewNode) node.getData()).getRaidObject();
        
        if (object instanceof CcodeArray) {
            array = (CcodeArray) object;
            // Reset first so a previous array's value does not carry over. It is then set from the
            // same adapter test the tree walkers use.
            softwareRaidSupported = false;
            if (array.getAdapter().supports(259) ||
		            (array.getAdapter().getSASConnectors().size() == 0))
	            softwareRaidSupported = true;
            // The button reads "stop" while the array reports drives blinking for it, and "locate"
            // otherwise.
            if (array.isDriveForArrayBlinking()) {
                setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
        } else {
            setLocateButton(MaxviewUtil.getMsgNls().getString("locate"));
            }
        }
        
        if(array.isDriveForArrayBlinking()) {
            setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
        } else {
            setLocateButton(MaxviewUtil.getMsgNls().getString("locate"));
        }
        
        // The choice lists are recreated on every call, so reopening the dialog does not duplicate
        // entries.
        blinkIntervalList = new ArrayList<String>();
        if(blinkIntervalList.add("Turn off after 1 hour")) LOGGER.trace("Added the element");
        if(blinkIntervalList.add("Turn off after 4 hours")) LOGGER.trace("Added the element");
        if(blinkIntervalList.add("Turn off after 24 hours")) LOGGER.trace("Added the element");
        
        // An array without assigned spares offers only "All", so every later lookup of the data or
        // spare label relies on spares being present.
        blinkDeviceList = new ArrayList<String>();
        if(blinkDeviceList.add("All")) LOGGER.trace("Added the element");
        if (array.getAssignedSpareCount()!= 0) {
            if(blinkDeviceList.add("Data Drive(s)")) LOGGER.trace("Added the element");
            if(blinkDeviceList.add("Spare Drive(s)")) LOGGER.trace("Added the element");
        }
        setBlinkDeviceSelected(blinkDeviceList.get(0));
        this.setShowDeviceTypeFilter(true);

        // The adapter's original blink duration picks the default interval: 1, 4 and 24 select
        // indexes 0, 1 and 2 with the same number of hours. Any other value, including 0, falls
        // back to 1 hour. For example, 24 selects "Turn off after 24 hours" with blinkTimeout 24.
        switch (((CcodeAdapter)array.getAdapter()).getOriginalBlinkLedDuration()) {
            case 1:
                setBlinkIntervalSelected(blinkIntervalList.get(0));
                setBlinkTimeout(1);
                break;
        
            case 4:
                setBlinkIntervalSelected(blinkIntervalList.get(1));
                setBlinkTimeout(4);
                break;
        
            case 24:
                setBlinkIntervalSelected(blinkIntervalList.get(2));
                setBlinkTimeout(24);
                break;
        
            default:
                setBlinkIntervalSelected(blinkIntervalList.get(0));
                setBlinkTimeout(1);
                break;
        }
        
        // Both flags come from each drive's isBlinking value, which setSelectedDevicesBlinking
        // sets after a successful locate.
        boolean dataDrivesBlinking = isDataDrivesBlinking(array);
        boolean spareDrivesBlinking = isSpareDrivesBlinking(array);
        // With spares, the array counts as blinking if the array, its first logical drive or its
        // first physical device reports identify, or if any data or spare drive is blinking. The
        // get(0) calls require at least one logical drive and one physical device.
        if(array.getAssignedSpareCount() > 0){
            if((array.getIdentify()) || (((CcodeLogicalDrive) array.getLogicalDriveCollection(null).get(0)).getIdentify()) || (((RaidObject) 
		    array.getPhysicalDeviceCollection(null).get(0)).getIdentify())|| dataDrivesBlinking || spareDrivesBlinking){
                setArrayMemberDrivesBlinking(true);
                // The default selection follows what is blinking: both data and spares give "All",
                // only data gives "Data Drive(s)", and only spares gives "Spare Drive(s)". When
                // only identify flags are set, "All" is kept. All three labels exist here, so each
                // loop finds its entry.
                if(dataDrivesBlinking && spareDrivesBlinking) { 
                    for(int blinkDeviceListCount=0;blinkDeviceListCount<blinkDeviceList.size();blinkDeviceListCount++){
                        if(blinkDeviceList.get(blinkDeviceListCount).equalsIgnoreCase("All")){
                            setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount)); //Data and spare drives both blinking. So "ALL" is selected.
                            break;
                        }
                    }
                } else if(dataDrivesBlinking){
                    for(int blinkDeviceListCount=0;blinkDeviceListCount<blinkDeviceList.size();
					blinkDeviceListCount++){
                        if(blinkDeviceList.get(blinkDeviceListCount).
					equalsIgnoreCase("Data Drive(s)")){
                            setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount));
                            break;
                        }
                    }
                } else if(spareDrivesBlinking){
                    for(int blinkDeviceListCount=0;blinkDeviceListCount<blinkDeviceList.size();blinkDeviceListCount++){ 
                        if(blinkDeviceList.get(blinkDeviceListCount).
                            equalsIgnoreCase("Spare Drive(s)")){
                            setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount));
                            break;
                        }
                    }
                    } else {
                    setBlinkDeviceSelected(blinkDeviceList.get(0));
                    }
                    // Builds the table for the chosen selection. For "All" this ends in
                    // generateCompleteTreeNode.
                    onSelectPhysicalDeviceType();
                } else{
                    // Nothing blinking: the selection stays "All" and the full table is built
                    // directly.
                    setArrayMemberDrivesBlinking(false);
                    setBlinkDeviceSelected(blinkDeviceList.get(0)); //Set the selected blink device to the first item
                    generateCompleteTreeNode(array);
                    }
            } else{
            // Without spares only "All" exists, so the test ignores spare blinking and the
            // selection stays at index 0.
            if((array.getIdentify()) || (((CcodeLogicalDrive) array.getLogicalDriveCollection(null).get(0)).getIdentify()) ||
		            (((RaidObject) array.getPhysicalDeviceCollection(null).get(0)).getIdentify())|| 
			            dataDrivesBlinking){
                setArrayMemberDrivesBlinking(true);
                setBlinkDeviceSelected(blinkDeviceList.get(0));
                 onSelectPhysicalDeviceType();                     
                 } else {
                setArrayMemberDrivesBlinking(false);
                setBlinkDeviceSelected(blinkDeviceList.get(0)); //Set the selected blink device to the first item
                 generateCompleteTreeNode(array);
                 }
            }
    }

    public boolean isArrayMemberDrivesBlinking() {
        return arrayMemberDrivesBlinking;
    }

    public boolean isShowDeviceTypeFilter() {
        return showDeviceTypeFilter;
    }
    
    /**
     * Action for the dialog's toggle button. The template's toggle label decides between stopping
     * and starting. status keeps only the result of the last request sent, so an earlier failure
     * inside a loop is replaced by a later result. If the chosen loop sends nothing, the outcome
     * is judged on the StorRet(0) built here.
     */
    public void locateArray() {
        ServerCommunicator communicator = ServerCommunicator.getInstance();
        StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean
            ("statusDialogBean"); 
        StorRet status = new StorRet(0);
        EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean(
            "treeBean");
        node = enterPriseTreeBean.getSelectedNode();
        Object object = ((MaxViewNode) node.getData()).getRaidObject();
        
        // When the selection is not an array, no request is sent. In stop mode the failure text
        // goes into the help message, and in start mode it goes into the template body.
        if (!(object instanceof CcodeArray)) {
            if(dialogTemplateBean.getToggleBtnLabel().equals(MaxviewUtil.getMsgNls().getString("stop")) ) {       
                setMessage(MaxviewUtil.getMsgNls().getString("stopLocateArrayFailed"));
            } else {
                dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("locateArrayFailed"));
            }
            return;
        }
        
        CcodeArray array = null;
        String operationName = dialogTemplateBean.getOperationName();
        String operationNameAsSentenceText =  MaxviewUtil.convertStringToSentenceCase(operationName);
        array = (CcodeArray) object;
                
        // Stop mode. "All" stops the array locate and then each assigned spare. "Data Drive(s)"
        // stops each device from PhysicalDeviceTypeFilter(0) whose configuration type is "Data".
        // "Spare Drive(s)" stops each assigned spare.
        if(dialogTemplateBean.getToggleBtnLabel().equals(MaxviewUtil.getMsgNls().getString("stop"))) {
            if(getBlinkDeviceSelected().equalsIgnoreCase("All")){
                status = communicator.stopLocateArray((RaidObject) object);
                {                   
                Iterator spareDrivesItr = array.getAssignedSpares();
                while (spareDrivesItr.hasNext()){
                    CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
                    status = communicator.stopLocatePhysicalDevice(
			                        spareDrive);
                  }
                }
            } else if(getBlinkDeviceSelected().equalsIgnoreCase("Data Drive(s)")){
                for (Object memberHardDrives : array.getPhysicalDeviceCollection(
	                new PhysicalDeviceTypeFilter(0))) {
                    CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) memberHardDrives;                
                                     
                    if(ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Data")){

                        status = communicator.stopLocatePhysicalDevice(ccodeHardDrive);
                    }
                }
            } else if(getBlinkDeviceSelected().equalsIgnoreCase("Spare Drive(s)")){
                {                   
                Iterator spareDrivesItr = array.getAssignedSpares();
                while (spareDrivesItr.hasNext()){
                    CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
                    status = communicator.stopLocatePhysicalDevice(
			                            spareDrive);
                    }
                }
            }
            
            // On success the button returns to "locate", the help message is restored, the
            // blinking flags of the chosen drives are cleared, and the array's identify flag is
            // recomputed.
            if (status.isSuccessful()) {
                dialogTemplateBean.setErrorMessage(false);
                setMessage(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
                setLocateButton(MaxviewUtil.getMsgNls().getString("locate"));
                setSelectedDevicesBlinking(array, false);
                statusDialogBean.setStatusDialog("../resource/images/array-locate_16.png", 
                    operationName, dialogTemplateBean.getDeviceIconFilePath(), 
                    dialogTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation successful");
            } else {
                statusDialogBean.setStatusDialog("../resource/images/array-locate_16.png", 
                    operationName, dialogTemplateBean.getDeviceIconFilePath(), 
                    dialogTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation failed");
            // On failure the controller return code string is added to the status dialog and to
            // the help message.
            statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
                setMessage(MaxviewUtil.getMsgNls().getString("stopLocateVDFailed") + 
                    " : " + status.getCcodeReturnCodeString());
            }   
        } else {
            // Start mode uses the same three device sets, and the selected interval label,
            // converted to seconds, is sent with each request.
            if(getBlinkDeviceSelected().equalsIgnoreCase("All")){ 
            status = communicator.locateArray((RaidObject) object,
			            MaxviewUtil.getBlinkIntervalInSeconds(
			                getBlinkIntervalSelected()));
           Iterator spareDrivesItr = array.getAssignedSpares();
           while (spareDrivesItr.hasNext()){
                        CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
                        status = communicator.locatePhysicalDevice(spareDrive,
				            MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
                    }
            } else if(getBlinkDeviceSelected().equalsIgnoreCase("Data Drive(s)")){
                for (Object memberHardDrives : array.getPhysicalDeviceCollection 
                                            (new PhysicalDeviceTypeFilter(0))) {
                    CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) memberHardDrives;
                    if(ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Data")){
                        
                        status = communicator.locatePhysicalDevice(ccodeHardDrive, 
                                      MaxviewUtil.getBlinkIntervalInSeconds(
				                          getBlinkIntervalSelected()));
                    }
                }
            } else if(getBlinkDeviceSelected().equalsIgnoreCase("Spare Drive(s)")){
                Iterator spareDrivesItr = array.getAssignedSpares();
                while (spareDrivesItr.hasNext()){
                    CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
                    status = communicator.locatePhysicalDevice(spareDrive,
					          MaxviewUtil.getBlinkIntervalInSeconds(
				              getBlinkIntervalSelected()));
                }
            }            
            
            // On success the warning icon and error styling are turned on, the message tells the
            // user how to stop, the button becomes "stop", and the chosen drives are flagged as
            // blinking.
            if (status.isSuccessful()) {
                dialogTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
                dialogTemplateBean.setErrorMessage(true);
                setMessage(MaxviewUtil.getMsgNls().getString("stopLocateMessageForDevices"));
                setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
                setSelectedDevicesBlinking(array, true);
                statusDialogBean.setStatusDialog("../resource/images/array-locate_16.png", 
                    operationName, dialogTemplateBean.getDeviceIconFilePath(), 
                    dialogTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation successful");
            } else {
                statusDialogBean.setStatusDialog("../resource/images/array-locate_16.png", 
                    operationName, dialogTemplateBean.getDeviceIconFilePath(), 
                    dialogTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation failed");
            statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
                setMessage(MaxviewUtil.getMsgNls().getString("locateVDFailed") + " : " + 
                    status.getCcodeReturnCodeString());
        }
        }
    }

    /**
     * Copies a locate or stop result into the model flags. "All" touches data and spare drives,
     * and the other two choices touch only their own kind. The array's identify flag then becomes
     * true when any data or spare drive is still flagged. For example, stopping only spares while
     * data drives still blink leaves identify true.
     */
    private void setSelectedDevicesBlinking(CcodeArray array, boolean blinking) {
        if(array != null && getBlinkDeviceSelected() != null) {
            if(getBlinkDeviceSelected().equalsIgnoreCase("All") || 
                getBlinkDeviceSelected().equalsIgnoreCase("Data Drive(s)")) {
                setDataDrivesBlinking(array, blinking);
            }
            if(getBlinkDeviceSelected().equalsIgnoreCase("All") ||
                getBlinkDeviceSelected().equalsIgnoreCase("Spare Drive(s)")) {
                setSpareDrivesBlinking(array, blinking);
            }   
            array.setIdentify(isArrayLocateBlinking(array));
        }
    }

    /**
     * Only devices from PhysicalDeviceTypeFilter(0) whose configuration type is "Data" are
     * changed. A null collection leaves everything unchanged.
     */
    private void setDataDrivesBlinking(CcodeArray array, boolean blinking) {
        Vector hardDrives = array.getPhysicalDeviceCollection(
			                    new PhysicalDeviceTypeFilter(0));
        if (hardDrives == null)
            return;
        
        for (Object hardDrive : hardDrives) {            
            if (hardDrive instanceof CcodeHardDrive) {                
                CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrive;
                if("Data".equalsIgnoreCase(ccodeHardDrive.getDriveConfigurationType())){                    
                        ccodeHardDrive.setIsBlinking(blinking);                    
                }
            }
        }
    } 
    
    /**
     * Every assigned spare of type CcodeHardDrive gets the flag, and other entries are skipped.
     */
    private void setSpareDrivesBlinking(CcodeArray array, boolean blinking) {
        final Iterator spareDrivesItr = array.getAssignedSpares();
        if(spareDrivesItr == null)
            return;
        
        while(spareDrivesItr.hasNext()) {
            final Object spareDrive = spareDrivesItr.next();
            if(spareDrive instanceof CcodeHardDrive) {
                ((CcodeHardDrive) spareDrive).setIsBlinking(blinking);
            }
        }
    }
    
    /**
     * True when at least one data or spare drive is flagged as blinking. Used to set the array's
     * identify flag.
     */
    private boolean isArrayLocateBlinking(CcodeArray array) {
        return isDataDrivesBlinking(array) || 
            isSpareDrivesBlinking(array);
    }
    
    /**
     * Scans the collection returned for a null filter, not the filtered data set that
     * setDataDrivesBlinking uses, and returns true at the first drive whose isBlinking is set. A
     * null array or a null collection gives false.
     */
    private boolean isDataDrivesBlinking(CcodeArray array) {
        if(array == null)
            return false;
        final Vector hardDrives = array.getPhysicalDeviceCollection(null);
        if (hardDrives == null)
            return false;
        
        for (Object hardDrive : hardDrives) {            
            if (hardDrive instanceof CcodeHardDrive) {                
                CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrive;
                if(ccodeHardDrive.isBlinking()) {                    
                    return true;                    
                }
            }
        }
        return false;
    }    
    
    /**
     * Returns true at the first assigned spare flagged as blinking. A null array or a null
     * iterator gives false.
     */
    private boolean isSpareDrivesBlinking(CcodeArray array) { 
        if(array == null)
            return false;
        final Iterator spareDrivesItr = array.getAssignedSpares();
        if(spareDrivesItr == null)
            return false;
        
        while(spareDrivesItr.hasNext()) {
            final Object spareDrive = spareDrivesItr.next();
            if(spareDrive instanceof CcodeHardDrive) {
                if(((CcodeHardDrive) spareDrive).isBlinking()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Listener for a change of interval. "Turn off after 1 hour" and "Turn off after 4 hours" map
     * to 1 and 4, and any other label maps to 24. When the adapter's original duration is non-zero
     * and differs from the choice, a warning naming the original hours is appended to the help
     * text. For example, original 4 with 1 hour chosen adds "...4 hours. ...", while original 0
     * never warns.
     */
    public void onChangeBlinkLedTimeout() {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        RaidObject raidObject = (RaidObject) ((MaxViewNode) node.getData()).getRaidObject();
        array = (CcodeArray)raidObject;
        if (getBlinkIntervalSelected().equalsIgnoreCase("Turn off after 1 hour")) {
            setBlinkTimeout(1);
            } else if(getBlinkIntervalSelected().equalsIgnoreCase("Turn off after 4 hours")) {
            setBlinkTimeout(4);
        } else {
            setBlinkTimeout(24);
        }
        
        if (((CcodeAdapter)array.getAdapter()).getOriginalBlinkLedDuration() != getBlinkTimeout() && 
                ((CcodeAdapter)array.getAdapter()).getOriginalBlinkLedDuration() != 0) {
            dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp") + ".\n" + 
                MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningMessage") +
                ((CcodeAdapter)array.getAdapter()).getOriginalBlinkLedDuration() + " hours. " +
                MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningSecondMessage"));
            dialogTemplateBean.setErrorMessage(true);
        } else {
            dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
            dialogTemplateBean.setErrorMessage(false);
        }
    }

    /**
     * Does nothing until init has set array. It then rereads the node and array from the tree and
     * rebuilds the table for the current selection. "Data Drive(s)" repeats the member-drive pass
     * of generateCompleteTreeNode without the spare pass.
     */
    public void onSelectPhysicalDeviceType() {   
    if(array != null) {
    EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        RaidObject raidObject = (RaidObject) ((MaxViewNode) node.getData()).getRaidObject();
        array = (CcodeArray)raidObject;
        String blinkDeviceSelected = getBlinkDeviceSelected();
        
        if(blinkDeviceSelected.equalsIgnoreCase("Data Drive(s)")){
            arrayDataDeviceList = new ArrayList<PhysicalDevicesResourceNode>();
            // This controller node is only logged. The rows come from searchNode.
            TreeNode treeNode = node.getParent().getParent();
            LOGGER.info("TreeNode Value is :"+treeNode);
            Vector hardDrives = array.getPhysicalDeviceCollection(null); 
            if (hardDrives != null) {
            for (int i = 0; i < hardDrives.size(); i++) {                
              CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrives.get(i);
              tmpNode = searchNode(ccodeHardDrive);

              if (tmpNode != null) {
                  String enclosureID = null;
                  if (tmpNode.getParent().getType().
	                  equalsIgnoreCase("Connectors")) {
                      enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
              } else if (tmpNode.getParent().getType().
	                         equalsIgnoreCase("Backplane")) {
                      enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": " + 
                      String.valueOf(ccodeHardDrive.getBackplaneID());
              } else {
                  enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
              }
              
              MaxViewNode pdNode = (MaxViewNode) tmpNode.getData();
              PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
              physicalDevicesResourceNode.setImageURL(pdNode.getImgURL());
              if(array.getAdapter().supports(259)){
                  physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
              }  
              physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
              physicalDevicesResourceNode.setEnclosureID(enclosureID);
              physicalDevicesResourceNode.setPhysicalDeviceName(pdNode.getDisplayName());
              physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
              if(arrayDataDeviceList.add(physicalDevicesResourceNode)) LOGGER.trace("Added the element");
              }
            } 
            }
            arrayPhysicalList = arrayDataDeviceList;
        }
        
        // Spare rows come from the same subtree walk as the spare pass of
        // generateCompleteTreeNode.
        if (blinkDeviceSelected.equalsIgnoreCase("Spare Drive(s)")){
            arraySparePhysicalList = new ArrayList<PhysicalDevicesResourceNode>();
            TreeNode ctrlNode = node.getParent().getParent();            
            TreeNode pds = (TreeNode) ctrlNode.getChildren().get(1);
            if(!pds.getType().equalsIgnoreCase("PhysicalDevices")) pds = (TreeNode) ctrlNode.getChildren().get(2);
		for(int driveGroupCount = 0; driveGroupCount < pds.getChildCount();driveGroupCount++){ 
                if(!array.getAdapter().supports(259) &&
                                (array.getAdapter().getSASConnectors().size() != 0)){
                   TreeNode pdGroupNode = (TreeNode) pds.getChildren().get(driveGroupCount); 
                   for (int driveCount = 0; driveCount < pdGroupNode.getChildCount(); driveCount++) {
                   TreeNode pdNode = (TreeNode) pdGroupNode.getChildren().get(driveCount); 
                   if (pdNode.getType().equalsIgnoreCase("Enclosure") || 
	                    pdNode.getType().equalsIgnoreCase("Backplane")) {
                        	for (int childCount = 0; childCount < pdNode.getChildCount(); childCount++) {
                    	TreeNode childNode = (TreeNode) pdNode.getChildren().get(childCount);
                    if( ((MaxViewNode) childNode.getData()).getRaidObject() != null){
		                     CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ( 
        		                                    (MaxViewNode) childNode.getData()).getRaidObject();
                             Iterator spareDrivesItr = array.getAssignedSpares();
                                 while (spareDrivesItr.hasNext()){
                             CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
                                if( ( (CcodeHardDrive) ( (MaxViewNode) childNode.getData()).getRaidObject()).equals(
			                spareDrive)){
                                    PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                                    physicalDevicesResourceNode.setImageURL( ( (MaxViewNode) childNode.getData()).getImgURL());
                                    physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
                                    if (pdNode.getType().equalsIgnoreCase("Enclosure")) {
                                        physicalDevicesResourceNode.setEnclosureID(String.valueOf(ccodeHardDrive.getEnclosureID()));
                                } else {
                                    // Backplane
                                       physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("backplane") + 
					                ": " + String.valueOf(ccodeHardDrive.getBackplaneID()));
                                }
                                    physicalDevicesResourceNode.setPhysicalDeviceName( ( (MaxViewNode) childNode.getData()).getDisplayName());
                                    physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
                                    if(arraySparePhysicalList.add(physicalDevicesResourceNode)) LOGGER.trace("Added the element");
                                    }							
                                 } //End of while - Checking if Data disk drive == spare
								}//End of if checking for raidobject to be null
						}//End of For loop
					   } else {
					// Unlike the matching branch in generateCompleteTreeNode, this branch casts
					// without an instanceof check, so any non-null raid object on a drive node
					// here is treated as a hard drive.
					if( ( ((MaxViewNode) pdNode.getData()).getRaidObject()) != null){
    		    	CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ( 
	    	        (MaxViewNode) pdNode.getData()).getRaidObject();
				Iterator spareDrivesItr = array.getAssignedSpares();
	            while (spareDrivesItr.hasNext()){
    	            CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
	                if( ( (CcodeHardDrive) ( (MaxViewNode) pdNode.getData()).getRaidObject()).equals(spareDrive)){
	                                PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
    	                            physicalDevicesResourceNode.setImageURL( ( (MaxViewNode) pdNode.getData()).getImgURL());
        	                        physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
            	                    physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
                                    physicalDevicesResourceNode.setPhysicalDeviceName( ((MaxViewNode) pdNode.getData()).getDisplayName());
                	                physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
							if(arraySparePhysicalList.add(physicalDevicesResourceNode)) LOGGER.trace("Added the element");
	                    }
		            } //End of while
					} //End of if
					   }
                   }
                } else {
					// Software-RAID layout. Here the PCI slot label is set only when the adapter
					// supports 259.
					TreeNode pdNode = (TreeNode) pds.getChildren().get(driveGroupCount); 
					if( ( ((MaxViewNode) pdNode.getData()).getRaidObject()) != null){
    		    	CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ( 
	    	        (MaxViewNode) pdNode.getData()).getRaidObject();
				Iterator spareDrivesItr = array.getAssignedSpares();
	            while (spareDrivesItr.hasNext()){
    	            CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
	                if( ( (CcodeHardDrive) ( (MaxViewNode) pdNode.getData()).getRaidObject()).equals(spareDrive)){
	                                PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
    	                            physicalDevicesResourceNode.setImageURL( ( (MaxViewNode) pdNode.getData()).getImgURL());
                                    if(array.getAdapter().supports(259)){
                                        physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
                                    }
        	                        physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
            	                    physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
                                    physicalDevicesResourceNode.setPhysicalDeviceName( ((MaxViewNode) pdNode.getData()).getDisplayName());
                	                physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
							if(arraySparePhysicalList.add(physicalDevicesResourceNode)) LOGGER.trace("Added the element");
	                    }
		            } //End of while
					} //End of if
				}
              }
                arrayPhysicalList = arraySparePhysicalList;
            }
        // generateCompleteTreeNode creates a new list for a non-null array and points
        // arrayPhysicalList at it, so the assignment just before it only matters when array is
        // null.
        if(blinkDeviceSelected.equalsIgnoreCase("All")){
            arrayPhysicalList = arrayAllPhysicalList;
            generateCompleteTreeNode(array);
        }
    }

    }
    
    /**
     * Finds the tree node whose raid object equals the given drive and returns the first match, or
     * null. It uses the fields node and array, so both must already be set. In the SAS layout it
     * looks at drive nodes under enclosures and backplanes and at direct group children. Otherwise
     * it looks only at container children typed "pdisks".
     */
    private TreeNode searchNode(CcodeHardDrive hardDrive) {
        if(hardDrive == null) LOGGER.trace("hardDrive is null");
        TreeNode ctrl = node.getParent().getParent();
        TreeNode pds = (TreeNode) ctrl.getChildren().get(1);
        if(!pds.getType().equalsIgnoreCase("PhysicalDevices")) pds = (TreeNode) ctrl.getChildren().get(2);
        List<TreeNode> list = pds.getChildren();
        if (list != null) {
        for (int groupCount = 0; groupCount < list.size(); groupCount++) { 
			  if(!array.getAdapter().supports(259) &&
		            (array.getAdapter().getSASConnectors().size() != 0)){
                List<TreeNode> currentList = list.get(groupCount).getChildren();
                if (currentList != null) {
                for (int childCount = 0; childCount < currentList.size(); childCount++) { 
                TreeNode driveNode = currentList.get(childCount);
                if (driveNode.getType().equalsIgnoreCase("Enclosure") || 
		            driveNode.getType().equalsIgnoreCase("Backplane")) {
					
                for (int driveCount = 0; driveCount < driveNode.getChildCount(); driveCount++) {
                    TreeNode childNode = (TreeNode) driveNode.getChildren().get(driveCount);
                    if (((MaxViewNode) childNode.getData()).getRaidObject() != null &&
                            ((MaxViewNode) childNode.getData()).getRaidObject().equals(hardDrive)) {
                        return childNode;
							}
						} // End of For
                    }else{
                        Object obj = ((MaxViewNode) driveNode.getData()).getRaidObject();
                        if (obj != null && obj.equals(hardDrive)) { 
                           return driveNode;
                            }
                    	}
						} //End of for loop
					} // Null check of currentList
                }else{   //Software Raid
                        TreeNode driveNode = list.get(groupCount);
                        if(driveNode.getType().equalsIgnoreCase("pdisks")){
							Object obj =  ((MaxViewNode) driveNode.getData()).getRaidObject();
                            if (obj.equals(hardDrive)) {
		                     return driveNode; //in case of sw raid return the entire node.
					            }
					    }				
		       }
            }
        }
		return null;
    }

    
    /**
     * A null argument clears the field, and any other value is stored as given.
     */
    public void setArrayAllPhysicalList(List<PhysicalDevicesResourceNode> arrayAllPhysicalList) {
        this.arrayAllPhysicalList = null;
        if(arrayAllPhysicalList != null) this.arrayAllPhysicalList = arrayAllPhysicalList;
    }

    public void setArrayDataDeviceList(List<PhysicalDevicesResourceNode> arrayDataDeviceList) {
        this.arrayDataDeviceList = null;
        if(arrayDataDeviceList != null) this.arrayDataDeviceList = arrayDataDeviceList;
    }
    
    /**
     * Writes only when the value changes, which ends the same as a plain assignment.
     */
    public void setArrayMemberDrivesBlinking(boolean arrayMemberDrivesBlinking) {
    if(this.arrayMemberDrivesBlinking != arrayMemberDrivesBlinking) this.arrayMemberDrivesBlinking = arrayMemberDrivesBlinking;
    }

    /**
     * Unlike the other list setters, a null argument leaves the current table in place.
     */
    public void setArrayPhysicalList(List<PhysicalDevicesResourceNode> arrayPhysicalList) {
    if(arrayPhysicalList == null) LOGGER.trace("arrayPhysicalList is null");
    else this.arrayPhysicalList = arrayPhysicalList;
    }

    public void setArraySparePhysicalList(List<PhysicalDevicesResourceNode> arraySparePhysicalList) {
        this.arraySparePhysicalList = null;
        if(arraySparePhysicalList != null) this.arraySparePhysicalList = arraySparePhysicalList;
    }

    public void setBlinkDeviceList(List<String> blinkDeviceList) {
        if(blinkDeviceList != null) LOGGER.trace("blinkDeviceList is not null");
    this.blinkDeviceList = blinkDeviceList;
    }


    /**
     * Stores the value as given, including null. locateArray and onSelectPhysicalDeviceType
     * compare it without a null check.
     */
    public void setBlinkDeviceSelected(String blinkDeviceSelected) {
        if(blinkDeviceSelected != null) LOGGER.trace("blinkDeviceSelected is null");
    this.blinkDeviceSelected = blinkDeviceSelected;
    }

    public void setBlinkIntervalList(List<String> blinkIntervalList) {
        this.blinkIntervalList = null;
        if(blinkIntervalList != null) this.blinkIntervalList = blinkIntervalList;
    }

    public void setBlinkIntervalSelected(String blinkIntervalSelected) {
        this.blinkIntervalSelected = null;
        if(blinkIntervalSelected != null) this.blinkIntervalSelected = blinkIntervalSelected;
    }

    /**
     * Same value handling as the other change-only setters. The value is the timeout in hours.
     */
    public void setBlinkTimeout(int blinkTimeout) {
    if(this.blinkTimeout != blinkTimeout) this.blinkTimeout = blinkTimeout;
    }

    /**
     * Also copies the label into the template's toggle label, which locateArray reads, so
     * dialogTemplateBean must already be set by init.
     */
    public void setLocateButton(String locateButton) {
        this.locateButton = null;
        if(locateButton != null) this.locateButton = locateButton;
        dialogTemplateBean.setToggleBtnLabel(locateButton);
    }

    /**
     * Also pushes the message into the template's help text, so dialogTemplateBean must be set.
     */
    public void setMessage(String message) {
        this.message = null;
        if(message != null) this.message = message;
        dialogTemplateBean.setHelpText(message);
    }

    /**
     * A null argument clears the id, and any other value is stored as given.
     */
    public void setOptId(String optId) {
        this.optId = null;
        if(optId != null) this.optId = optId;
    }
    
    public void setShowDeviceTypeFilter(boolean showDeviceTypeFilter) {
    if(this.showDeviceTypeFilter != showDeviceTypeFilter) this.showDeviceTypeFilter = showDeviceTypeFilter;
    }

    /**
     * Stops the array locate whatever device type is selected, using the node left by the last
     * init or locateArray. The request is sent even when the object is not an array. The flags are
     * updated only when it is an array and the request succeeds, in which case all data and spare
     * flags and the identify flag are cleared.
     */
    public void stopLocateArray() {
        ServerCommunicator communicator = getCommunicator();
        Object object = ((MaxViewNode) node.getData()).getRaidObject();    
        CcodeArray array = null;
        if (object instanceof CcodeArray) {
            array = (CcodeArray) object;
        }
        StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean
            ("statusDialogBean");
        String operationName = dialogTemplateBean.getOperationName();
        String operationNameAsSentenceText =  MaxviewUtil.convertStringToSentenceCase(operationName);
        StorRet status = communicator.stopLocateArray((RaidObject) object);
        
        if (array != null && status.isSuccessful()) {
            setDataDrivesBlinking(array, false);
            setSpareDrivesBlinking(array, false);
            array.setIdentify(false);
            statusDialogBean.setStatusDialog("../resource/images/array-locate_16.png", 
                operationName, dialogTemplateBean.getDeviceIconFilePath(), 
                dialogTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation successful");
        } else {
            statusDialogBean.setStatusDialog("../resource/images/array-locate_16.png", 
                operationName, dialogTemplateBean.getDeviceIconFilePath(), 
                dialogTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation failed");
          // On failure the return code is shown in the status dialog and logged with the localized
          // "rescan" prefix.
          statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
          if(getLogger() != null)
              getLogger().info(MaxviewUtil.getMsgNls().getString("rescan") + ": " + 
                  status.getCcodeReturnCodeStringForLog());    
        }
    }
    
    /**
     * Read by the page. The value is derived in init from the adapter's 259 support or its lack of
     * SAS connectors.
     */
    public boolean isSoftwareRaidSupported() {
        return softwareRaidSupported;
    }

    public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
        if (this.softwareRaidSupported != softwareRaidSupported)  this.softwareRaidSupported = softwareRaidSupported;
    }
}
