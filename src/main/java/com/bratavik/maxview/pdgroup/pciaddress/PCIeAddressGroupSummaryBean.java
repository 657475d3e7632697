/*
 * Backs a view that lists the drives under an "UnconfiguredDevices" node of the enterprise tree,
 * and lets the user jump from a list row to that drive's tree node. All three tree-reading methods
 * look up the shared "treeBean" and start from its currently selected node. getInitRequest
 * rebuilds physicalDeviceList from that node's children each time it is called, so
 * getPhysicalDeviceList returns whatever the most recent getInitRequest call built.
 * navigateToNodeOnTree moves the tree's selection to a matching child, and isSmartArrayController
 * sets the two controller flags from the adapter above a "PhysicalDevices" node.
 */
package com.bratavik.maxview.pdgroup.pciaddress;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

public class PCIeAddressGroupSummaryBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Only setInitRequest gives this a value; getInitRequest returns it unchanged and does its
     * real work as a side effect.
     */
    private String initRequest;
    /**
     * This flag and softwareRaidSupported are only ever set to true by isSmartArrayController;
     * outside the setters, nothing here sets them back to false.
     */
    private boolean isSmartArrayController;
    private boolean softwareRaidSupported;
    private List<PhysicalDevicesResourceNode> physicalDeviceList;

    public PCIeAddressGroupSummaryBean() {
        physicalDeviceList = new ArrayList<>();
    }

    public void clearPhysicalDeviceList() {
        physicalDeviceList.clear();
    }

    public String getInitRequest() {

        try {
            // Clearing first means each call lists only the current selection's drives; without
            // it, repeated calls would pile up duplicate rows.
            physicalDeviceList.clear();

            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

            TreeNode selectedNode = treeBean.getSelectedNode();

            if (selectedNode.getType().equalsIgnoreCase("UnconfiguredDevices")) {

                // The node two levels up is taken as the controller, and its raid object decides
                // whether any drives are read.
                TreeNode controllerNode = selectedNode.getParent().getParent();
                Object object = ((MaxViewNode) controllerNode.getData()).getRaidObject();
                // For any other kind of controller object, the list stays empty.
                if (object instanceof CcodeAdapter) {
                    for (int deviceIndex = 0; deviceIndex < selectedNode.getChildCount(); deviceIndex++) {
                        TreeNode pd = (TreeNode) selectedNode.getChildren().get(deviceIndex);
                        // A child whose object is not a CcodeHardDrive is skipped, and the loop
                        // goes on with the remaining children.
                        Object raidObject = ((MaxViewNode) pd.getData()).getRaidObject();
                        if (!(raidObject instanceof CcodeHardDrive)) {
                            continue;
                        }
                        CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;

                        PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                        physicalDevicesResourceNode.setImageURL("../resource/images/connector.png");
                        // The enclosure ID slot of the row carries the drive's PCI address.
                        physicalDevicesResourceNode.setEnclosureID(ccodeHardDrive.getPciAddress());
                        physicalDevicesResourceNode.setParentPCIAddress(ccodeHardDrive.getParentPCIAddress());
                        physicalDevicesResourceNode.setNavigationLink(true);
                        physicalDevicesResourceNode.setInterfaceType(ccodeHardDrive.getXlrLabel());
                        physicalDevicesResourceNode.setId(((MaxViewNode) pd.getData()).getId());
                        physicalDevicesResourceNode.setSoftwareRaidPhysicalDeviceDisplayName(((MaxViewNode) pd.getData()).getDisplayName());
                        physicalDevicesResourceNode.setNvmeDriveConfiguredStatus(ccodeHardDrive.getXlrConfigurationState());

                        // ArrayList.add always returns true, so this traces once per drive added.
                        if (physicalDeviceList.add(physicalDevicesResourceNode)) {
                            LOGGER.trace("Added the element");
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException | MissingResourceException | ClassCastException | UnsupportedOperationException | IllegalArgumentException e) {
            LOGGER.error(e);
        }
        return initRequest;
    }

    public List<PhysicalDevicesResourceNode> getPhysicalDeviceList() {
        return physicalDeviceList;
    }

    /**
     * Here the controller is the direct parent of a "PhysicalDevices" node, one level closer than
     * in getInitRequest; for any other node type the current flag value is returned as is.
     */
    public boolean isSmartArrayController() {

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        TreeNode selectedNode = treeBean.getSelectedNode();

        if (selectedNode.getType().equalsIgnoreCase("PhysicalDevices")) {
            Adapter adapter = null;

            TreeNode controllerNode = selectedNode.getParent();

            Object object = ((MaxViewNode) controllerNode.getData()).getRaidObject();
            if (object instanceof Adapter) {

                adapter = (Adapter) object;

                // The adapter counts as a smart array controller only if it supports 203, and
                // software RAID is flagged only when it supports both 203 and 259.
                if (adapter.supports(203)) {
                    if (adapter.supports(259)) {
                        softwareRaidSupported = true;
                    }
                    setSmartArrayController(true);
                }
            }
        }
        return isSmartArrayController;
    }

    public boolean isSoftwareRaidSupported() {
        return softwareRaidSupported;
    }

    /**
     * Searches the children of an "UnconfiguredDevices" node (matched case-sensitively here,
     * unlike getInitRequest) for the first "pdisks" child whose id equals the row's id, ignoring
     * case, and selects that child.
     */
    public void navigateToNodeOnTree(PhysicalDevicesResourceNode physicalDevice) {
        if (physicalDevice == null) {
            LOGGER.trace("physicalDevice is null");
        }

        try {

            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

            TreeNode selectedTreeNode = treeBean.getSelectedNode();
            TreeNode devicesNode = null;
            MaxViewNode deviceNode = null;
            if (selectedTreeNode.getType().equals("UnconfiguredDevices")) {
                for (int groupCount = 0; groupCount < selectedTreeNode.getChildCount(); groupCount++) {
                    TreeNode pdNode = (TreeNode) selectedTreeNode.getChildren().get(groupCount);
                    if (pdNode.getType().equalsIgnoreCase("pdisks")) {
                        devicesNode = (TreeNode) selectedTreeNode.getChildren().get(groupCount);
                        if (devicesNode != null) {
                            deviceNode = (MaxViewNode) devicesNode.getData();
                        }
                        if ((deviceNode != null) && (deviceNode.getId() != null)) {
                            if (deviceNode.getId().equalsIgnoreCase(physicalDevice.getId())) {
                                // Order matters: the old node is deselected before the selection
                                // moves, and the new node is marked selected afterwards, so only
                                // one node shows as selected.
                                treeBean.getSelectedNode().setSelected(false);
                                treeBean.setSelectedNode(devicesNode, "");
                                treeBean.getSelectedNode().setSelected(true);
                                // Expanding the parent and grandparent makes the newly selected
                                // node visible before the tree is re-rendered.
                                devicesNode.getParent().setExpanded(true);
                                devicesNode.getParent().getParent().setExpanded(true);
                                treeBean.renderFromTabToTree();
                                selectedTreeNode.setExpanded(true);
                                // Stop at the first match so the selection is not moved twice.
                                break;
                            }
                        }

                    }
                }
            }

        } catch (IndexOutOfBoundsException | ClassCastException | SecurityException e) {
            LOGGER.error(e);
        }
    }

    public void setInitRequest(String initRequest) {
        this.initRequest = null;
        if (initRequest != null) {
            this.initRequest = initRequest;
        }
    }

    public void setPhysicalDeviceList(List<PhysicalDevicesResourceNode> physicalDeviceList) {
        this.physicalDeviceList = null;
        if (physicalDeviceList != null) {
            this.physicalDeviceList = physicalDeviceList;
        }
    }

    /**
     * Comparing before assigning has the same effect as assigning directly.
     */
    public void setSmartArrayController(boolean isSmartArrayController) {
        if (this.isSmartArrayController != isSmartArrayController) {
            this.isSmartArrayController = isSmartArrayController;
        }
    }

    public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
        if (this.softwareRaidSupported != softwareRaidSupported) {
            this.softwareRaidSupported = softwareRaidSupported;
        }
    }
}
