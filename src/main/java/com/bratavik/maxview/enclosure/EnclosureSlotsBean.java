/*
 * Builds the rows of an enclosure's physical-drive table from the node selected in the enterprise
 * tree and lets a row move the tree selection back to its drive node. getInitRequest fills
 * physicalDeviceList lazily: only while the list is empty and the selected node has type
 * "Enclosure" does it turn each "pdisks" child, with its drive object and PDiskHelper, into a
 * PhysicalDevicesResourceNode. The list survives later calls, so clearPhysicalDeviceList must run
 * before another enclosure's drives can load. isSmartArrayController recomputes its flag from the
 * controller above the enclosure, and navigateToNodeOnTree finds a row's node among the same
 * children by id.
 */
package com.bratavik.maxview.enclosure;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

/**
 * 
 * EnclosureSlotsBean is used for communicating with view object(XHTML).
 * It takes the selected enclosure node from the tree view and populates its
 * physical devices as the view data, and offers functions to operate on the
 * enclosure nodes' data.
 *
 */
public class EnclosureSlotsBean {

    /**
     * Fetches the logger from JCRMLogger on each call instead of returning the LOGGER field.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /** The logger. */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /** The initiation request. */
    private volatile String  initRequest;
    
    /**
     *  The indicator whether the current controller is a Smart Array Controller.
     */
    private volatile boolean isSmartArrayController;
    
    /** The physical device list. */
    private List < PhysicalDevicesResourceNode > physicalDeviceList = 
            new ArrayList < PhysicalDevicesResourceNode >();

    /**
     * Clears the physical device list.
     */
    public void clearPhysicalDeviceList() {
        // Emptying the list is what lets the next getInitRequest rebuild it.
        this.physicalDeviceList.clear();
                       
    }

    /**
     * Gets the init request.
     *
     * @return the init request
     */
    public String getInitRequest() {
        // A non-empty list counts as already built, so it is not rebuilt even if the tree
        // selection has since moved to another enclosure.
        if (this.physicalDeviceList.isEmpty()) {
            final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            final TreeNode selectedNode = treeBean.getSelectedNode();
            String state;
            String protocol;
            String blockSize;
            // For any other node type the list stays empty and this check repeats on the next
            // read.
            if (selectedNode.getType().equalsIgnoreCase("Enclosure")) {
                for (int deviceIndex = 0; deviceIndex < selectedNode.getChildCount(); deviceIndex++) {
                    final TreeNode pd = (TreeNode) selectedNode.getChildren().get(deviceIndex);
                
                   if (pd.getType().equalsIgnoreCase("pdisks")) {
                       // Assumes every "pdisks" child carries a CcodeHardDrive raid object and a
                       // PDiskHelper; children of other types are skipped by the check above.
                       CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) pd.getData()).getRaidObject();
                       PDiskHelper helper = (PDiskHelper) ((MaxViewNode) pd.getData()).getHelper();
                       // The numeric sizes are kept alongside the formatted strings; both come
                       // from the same helper.
                       double uiTotalSize = helper.getTotalSize();
                       double uiFreeSize = helper.getUnusedSize();
                       String totalSize = helper.getTotalSize_With_String();
                       String unusedSize = helper.getUnusedSize_With_String();
                       String progressString = drive.getProgress().getProgressString();
                       // Smart Array controllers (feature 203) report their own status for drives in state 255.
                       if (drive.getAdapter().supports(203) 
                                && drive.getState() == 255) {
                           state = drive.getSmartArrayPDStatus();
                       } else {
                           // With a progress string the state joins display state, progress and
                           // channel/device ids, e.g. "Online", "50%", channel 0, device 3 give
                           // "Online,50%,0_3".
                           if (!progressString.isEmpty()) {
                               state = drive.getDisplayState() + "," + progressString + "," 
                                        + drive.getChannelID() + "_" 
                                       + drive.getDeviceID();
                           } else {
                               state = drive.getDisplayState();
                           }
                       }
                       int interfaceType = drive.getInterfaceType();
                       protocol = null;
                       // Either branch asks ChannelBase for the display name of the drive's
                       // interface type.
                       if (interfaceType != Integer.MAX_VALUE) {
                           protocol = ChannelBase.getDisplayType(interfaceType);
                       } else {
                           protocol = ChannelBase.getDisplayType(Integer.MAX_VALUE);
                       }
                       
                       // The display name is reduced by localised substring: the SCSI text gives
                       // "SAS", else the ATA text gives "SATA", else an empty string; SCSI is
                       // tested first, so a name containing both becomes "SAS".
                       if (protocol.contains(MaxviewUtil.getMsgNls().getString("smallComputerSystemInterface"))) {
                           protocol = "SAS";
                       } else if (protocol.contains(MaxviewUtil.getMsgNls().getString("adavancedTechnologyAttachment"))) {
                           protocol = "SATA";
                       } else {
                           protocol = "";
                       }
                       
                       blockSize = drive.getBlockSizeAsString();
                       
                       // "512" becomes "512 Bytes"; "4K" loses its trailing "K" to become "4 KB";
                       // any other block size string becomes "Unknown".
                       if (blockSize.equals("512")) {
                           blockSize = blockSize + " Bytes";
                       } else if (blockSize.equals("4K")) {
                           blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
                       } else {
                           blockSize = "Unknown";
                       }
                       PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                       physicalDevicesResourceNode.setImageURL(((MaxViewNode) pd.getData()).getImgURL());
                       physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pd.getData()).getDisplayName());
                       physicalDevicesResourceNode.setState(state);
                       physicalDevicesResourceNode.setInterfaceType(protocol);
                       physicalDevicesResourceNode.setBlockSize(blockSize);
                       physicalDevicesResourceNode.setTotalSize(totalSize);
                       physicalDevicesResourceNode.setFreeSize(unusedSize);
                       physicalDevicesResourceNode.setModel(drive.getModel());
                       // The row id is the tree node's id, which navigateToNodeOnTree later
                       // matches to find this drive again.
                       physicalDevicesResourceNode.setId(((MaxViewNode) pd.getData()).getId());
                       physicalDevicesResourceNode.setNavigationLink(true);
                       physicalDevicesResourceNode.setUiFreeSize(uiFreeSize);
                       physicalDevicesResourceNode.setUiTotalSize(uiTotalSize);
           
                       if (this.physicalDeviceList.add(physicalDevicesResourceNode)) {
                           LOGGER.trace("Added the element");
                       }
           
                   }
               }
            
            }

        }
        
        // The returned value is only the stored field; reading this property exists to trigger the
        // build above.
        return this.initRequest;
    }
    
    /**
     * Gets the physical device list.
     *
     * @return the physical device list
     */
    public List < PhysicalDevicesResourceNode > getPhysicalDeviceList() {
        // Returns the bean's own list, not a copy, so callers that change it change the bean's
        // rows.
        final List < PhysicalDevicesResourceNode > physicalDeviceListArr[] = 
                new List[] { physicalDeviceList };
        return physicalDeviceListArr[0];
     }
    
    /**
     * Gets the value of isSmartArrayController.
     * 
     * @return the value of isSmartArrayController
     */
    public boolean isSmartArrayController() {
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        final TreeNode selectedNode = treeBean.getSelectedNode();
        // The flag is only recomputed when an enclosure is selected; otherwise the last stored
        // value is returned.
        if (selectedNode.getType().equalsIgnoreCase("Enclosure")) {
            Adapter adapter = null;
            TreeNode groupNode = selectedNode.getParent();
            TreeNode controllerNode = null;
            // An enclosure under a "PhysicalDevices" group has the controller as the group's
            // parent; under any other group the controller is two levels above the group.
            if (groupNode.getType().equalsIgnoreCase("PhysicalDevices")) {
                controllerNode = groupNode.getParent();
            } else {
                controllerNode = groupNode.getParent().getParent();
            }
            
            Object object = ((MaxViewNode) controllerNode.getData()).getRaidObject();
            // If the controller node's raid object is not an Adapter, the flag keeps its previous
            // value.
            if (object instanceof Adapter) {
                adapter = (Adapter) object;
                if (adapter.supports(203)) {
                    /* The controller is switched to Smart Array mode; */
                    setSmartArrayController(true);
                } else {
                 setSmartArrayController(false)  ;   
                }
            }          
        }
        return this.isSmartArrayController;
    }
    
    /**
     * Navigates to node on tree.
     *
     * @param physicalDevice the physical device
     */
    public void navigateToNodeOnTree(PhysicalDevicesResourceNode physicalDevice) {
        // A null row is traced and nothing else happens.
        if (physicalDevice == null) {
            LOGGER.trace("physicalDevice is null");
        } else {

            final PhysicalDevicesResourceNode[] physicalDevices = 
                    new PhysicalDevicesResourceNode[] {physicalDevice };
            final EnterPriseTreeBean treeBean = 
                    (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            final TreeNode selectedTreeNode = treeBean.getSelectedNode();
            TreeNode devicesNode = null;
            // Only children of the currently selected enclosure are searched; with any other
            // selection the call does nothing.
            if (selectedTreeNode.getType().equalsIgnoreCase("Enclosure")) {
                for (int pdCount = 0; pdCount < selectedTreeNode.getChildCount(); pdCount++) {
        
                    final TreeNode pdNode = (TreeNode) selectedTreeNode.getChildren().get(pdCount);
        
                    if (pdNode.getType().equalsIgnoreCase("pdisks")) {
        
                        devicesNode = (TreeNode) selectedTreeNode.getChildren().get(pdCount);
        
                        final MaxViewNode deviceNode = 
                                (MaxViewNode) devicesNode.getData();
        
                        // Ids are compared case-insensitively and nodes without an id are skipped.
                        if (deviceNode.getId() != null 
                                && deviceNode.getId().equalsIgnoreCase(physicalDevices[0].getId())) {                
                            // To set the corresponding node as the selected and the parent node as the corresponding.
                            treeBean.getSelectedNode().setSelected(false);
                            treeBean.setSelectedNode(devicesNode, "");
                            treeBean.getSelectedNode().setSelected(true);
                            // Expanding the drive's parent and grandparent makes the newly
                            // selected node visible in the tree.
                            devicesNode.getParent().setExpanded(true);
                            devicesNode.getParent().getParent().setExpanded(true);
                           
                            // To make the tab and tree refresh synchronously.
                            treeBean.renderFromTabToTree();
                            /* To refresh the physical node of tree and expand its' element. */
                            selectedTreeNode.setExpanded(true);
                            // Stops at the first match, so a later child with the same id is never
                            // selected.
                            break;
                        }
            
                    }
            
                }
                                        
            }
        }
    }

    /**
     * Sets the initiation request.
     *
     * @param initRequest the new initiation request
     */
    public void setInitRequest(String initRequest) {
        // A null argument clears the field; any other value replaces it.
        this.initRequest = null;
        if (initRequest != null) {
        this.initRequest = initRequest;
        }
    }
    
    /**
     * Set physical Device List.
     * 
     * @param physicalDeviceList physical Device List. 
     */
    public void setPhysicalDeviceList(List < PhysicalDevicesResourceNode > physicalDeviceList) {
        // A null argument leaves the field null instead of keeping the previous list;
        // getInitRequest and clearPhysicalDeviceList both use this field directly.
        this.physicalDeviceList = null;
        if (physicalDeviceList != null) {
        this.physicalDeviceList = physicalDeviceList;
        }
    }
    
    /**
     * Sets the value of isSmartArrayController.
     * 
     * @param isSmartArrayController the new value of isSmartArrayController
     */
    public void setSmartArrayController(boolean isSmartArrayController) {
        // Writes only when the value changes; setting the same value has no effect.
        if (this.isSmartArrayController != isSmartArrayController) {
            this.isSmartArrayController = isSmartArrayController;
        }
    }
}
