package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.NewRaidVolumeList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * This Backing bean class is used select existing RAID volume for creation of VD
 *
 */
public class SelectArraysBean extends WizBackingBean {// NO_UCD

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /** To hold TreeNode for phyiscal disks*/
    private TreeNode pdiskTree;
    /**
     * @return LOGGER Object for logging errors to log files
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /** To store exiting array list */
    private List<NewRaidVolumeList> existingArrayList = new ArrayList<NewRaidVolumeList>();
    /** To hold boolean value for rendering physical disk tree*/
    private boolean renderPDiskTree;
    /** To hold boolean value for rendering logical disk tree*/
    private boolean renderLDiskTree;
    /** To hold boolean value for check for SSD drives*/
    private boolean checkForSsdDrive;
    /** To hold boolean value whether the controller supports 4k block size*/
    private boolean displayBlockSize;

    /**
     * This method will selects drive automatically in the select drive page.
     * 
     * @param preSelectedArray
     *            pre selected Array
     */
    public void autoSelect(final CcodeArray preSelectedArray) {

        // A null pre-selected array leaves every entry unselected.
        if (preSelectedArray == null) {
            return;
        }

        boolean flag = false;
        CcodeArray arr = null;
        NewRaidVolumeList vld = null;
        if (existingArrayList != null) {
            // The flag stops the loop at the first entry matching name, array index and adapter
            // ID, so this call selects at most one entry. Entries selected earlier are not
            // cleared.
            for (Iterator<NewRaidVolumeList> iterator = existingArrayList.iterator(); iterator.hasNext() && !flag;) {
                vld = iterator.next();
                arr = (CcodeArray) vld.getRaidObject();
                // select the first array matching the pre selected array
                if (arr.getArrayName().equals(preSelectedArray.getArrayName())
                        && (arr.getArrayIndex() == preSelectedArray.getArrayIndex())
                        && arr.getAdapter().getID() == preSelectedArray.getAdapterID()) {
                    flag = true;
                    vld.setSelected(true);
                }
            }
        }
    }

    /**
     * This method fills the list of existing arrays which can be selected
     * for the new logical device.
     * See Also {@link com.bratavik.maxview.wizard.WizBackingBean#customNext()}
     */
    @Override
    public void customNext() {
        try {
            // Get the Wizard backing bean

            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            if (wizardBean == null) {
                if (getLogger() != null) {
                    getLogger().error("BackingBean.getBackingBean('wizardBean') returns null value");
                }
                return;
            }

            // set the visited status
            setVisited(true);
            setChanged(true);

            // Get the adapter node from Wizard bean
            TreeNode adapterNode = wizardBean.getNode();

            // Each call starts with a new empty root and a new array list, so selections from an
            // earlier visit are dropped. autoSelect can mark one entry again afterwards.
            pdiskTree = new DefaultTreeNode("root", null);
            pdiskTree.setExpanded(true);
            // Render the Logical drives and intialize the array
            existingArrayList = new ArrayList<NewRaidVolumeList>();
            // To check whether the controller supports 4k block size
            CcodeAdapter adapter = (CcodeAdapter) ((Node) adapterNode.getData()).getRaidObject();
            // displayBlockSize follows this capability check. onSelect filters physical drives by
            // block size only when it is true.
            boolean support4k = adapter.supports(192);

            if (support4k) {
                setDisplayBlockSize(true);
            }
            else {
                setDisplayBlockSize(false);
            }

            // Render tree accordingly
            setRenderPDiskTree(false);
            // Only the logical (array) tree is shown on this page; the physical tree stays hidden.
            setRenderLDiskTree(true);

            // An adapter node without children leaves the array list empty.
            if (adapterNode.getChildCount() > 0) {

                // retrieve the arrays node from the adapter node
                TreeNode lds = (TreeNode) adapterNode.getChildren().get(0);
                // The arrays node is expected at child 0, or else at child 1, whose type is not
                // checked. A missing child throws IndexOutOfBoundsException, which is logged below
                // and leaves the list empty.
                if (!lds.getType().equalsIgnoreCase("Arrays")) {
                    lds = (TreeNode) adapterNode.getChildren().get(1);
                }
                for (int i = 0; i < lds.getChildCount(); i++) {
                    TreeNode ldNode = (TreeNode) lds.getChildren().get(i);
                    CcodeArray lDrive = (CcodeArray) ((Node) ldNode.getData()).getRaidObject();
                    // Sizes arrive as strings. A value that fails to parse throws
                    // NumberFormatException, which ends the loop and keeps only the arrays added
                    // before it.
                    Long unusedSpaceInLong = Long.parseLong(lDrive.getUnUsedSpace());
                    Long totalUsableSpaceInLong = Long.parseLong(lDrive.getTotalUsableSize());
                    long blockSize = Long.parseLong(lDrive.getBlockSize());
                    // A zero block size is skipped so the division cannot fail. The free-space
                    // floor shrinks as block size grows: at 512 it is 16777216 / 512 = 32768
                    // blocks, and at 4096 it is 4096 blocks.
                    if ((blockSize != 0L) && (unusedSpaceInLong > 16777216L / blockSize)) {
                        // An array is offered only if it also avoids the excluded states and
                        // split-mirror types, has no locked or keyless encrypted logical device,
                        // and supports RAID configuration.
                        String state = lDrive.getStatus();
                        String noOfDrives = new Integer(lDrive.getHardDriveCount()).toString();
                        // The multiplication runs before the division: 3000000 unused blocks at
                        // block size 512 give (3000000 * 512) / 1048576 = 1464. The total size on
                        // the lines below is computed the same way.
                        long freeSize = (unusedSpaceInLong * blockSize) / 1048576L;
                        String size = new RaidObjectSize(freeSize).getDisplayStringWithUnit();
                        long totalSpace = (totalUsableSpaceInLong * blockSize) / 1048576L;
                        String totalSize = new RaidObjectSize(totalSpace).getDisplayStringWithUnit();
                        // Do not render drive, if the drive state
                        // is "spare drive size too small"
                        if ((!state.equalsIgnoreCase("Spare Drive Size Too Small"))
                                && (!state.equalsIgnoreCase("Has Failed Physical Drive"))
                                && !(lDrive.getArrayType().equals("Split Mirror Set Primary"))
                                && !(lDrive.getArrayType().equals("Split Mirror Set Backup"))
                                && !(lDrive.getArrayType().equals("Split Mirror Set Backup Orphan"))
                                && !lDrive.isArrayContainsEncryptedLogicalDeviceWithoutKey()
                                && lDrive.supportsRAIDConfiguration() && !lDrive.hasLogicalDeviceStatusWithSEDLocked()
                                && !lDrive.hasLogicalDeviceStatusWithSEDQualificationFailed()
                                && !lDrive.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                            NewRaidVolumeList array = new NewRaidVolumeList(lDrive,
                                    ((Node) ldNode.getData()).getImgURL(), ((Node) ldNode.getData()).getDisplayName(),
                                    "", noOfDrives, size, false, true);
                            array.setProtocol(lDrive.getArrayInterfaceType());
                            array.setTotalSize(totalSize);
                            // The numeric free size is kept next to the formatted string set in
                            // the constructor.
                            array.setUiFreeSize(freeSize);
                            existingArrayList.add(array);
                        }
                    }
                }
            }
        }
        catch (IndexOutOfBoundsException | NumberFormatException e) {
            if (getLogger() != null) {
                getLogger().error(e);
            }
        }
    }

    /**
     * This method will enable or disable physical drives
     * 
     * @param disable
     *            to know whether to enable or to disable.
     * @param selPhyBlockSize
     *            selected physical drive block size.
     */
    private void disablePhysicalDevices(final boolean disable, final String selPhyBlockSize) {
        // Retrieve the phyiscal device list
        Iterator<TreeNode> itrPD;
        // Drives sit below the root's first child and that child's first child. Each node at the
        // next level is a group whose children carry RaidMemberList data.
        if (pdiskTree.getChildren() != null && ((TreeNode) pdiskTree.getChildren().get(0)).getChildren() != null
                && ((TreeNode) ((TreeNode) pdiskTree.getChildren().get(0)).getChildren().get(0))
                        .getChildren() != null) {
            final String strElement = "All";
            TreeNode pd = null;
            for (Iterator<TreeNode> pds = ((TreeNode) ((TreeNode) pdiskTree.getChildren().get(0)).getChildren()
                    .get(0)).getChildren().iterator(); pds.hasNext();) {
                itrPD = pds.next().getChildren().iterator();
                // Get the physical device
                if (selPhyBlockSize.equals(strElement)) {
                    for (; itrPD.hasNext();) {
                        // Enable or disable physical drives
                        pd = itrPD.next();
                        RaidMemberList physicalDevice = (RaidMemberList) pd.getData();
                        physicalDevice.setDisableSelection(disable);
                    }
                }
                else {

                    // The lookup repeats for each group. If it returns null, groups handled
                    // earlier keep their new state.
                    WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
                    if (wizardBean == null) {
                        if (getLogger() != null) {
                            getLogger().error("BackingBean.getBackingBean('wizardBean') returns null value");
                        }
                        return;
                    }

                    TreeNode adapterNode = wizardBean.getNode();

                    CcodeAdapter adapter = (CcodeAdapter) ((Node) adapterNode.getData()).getRaidObject();
                    while (itrPD.hasNext()) {
                        // Enable or disable physical drives
                        pd = itrPD.next();
                        RaidMemberList physicalDevice = (RaidMemberList) pd.getData();

                        CcodeHardDrive drive = (CcodeHardDrive) physicalDevice.getRaidObject();

                        // A drive is changed only when its block size differs from the selected
                        // one, or when the adapter passes supports(196) and its function mode is
                        // 4. In that case unselected drives take the disable flag and selected
                        // drives stay enabled. All other drives keep their current state.
                        if (!(drive.getBlockSizeAsString().equals(selPhyBlockSize)
                                && (!adapter.supports(196)
                                        || adapter.getFuncMode() != 4))) {
                            if (!physicalDevice.isSelected()) {
                                physicalDevice.setDisableSelection(disable);
                            }
                            else {
                                physicalDevice.setDisableSelection(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method will disable the physical devices which are of different
     * block size with the already selected physical device.
     */
    private void disablePhysicalsOfDiffBlockSize() {

        // The restriction applies when exactly one drive is selected, so it follows the first
        // pick. With two or more selected nothing changes, and with none every drive is enabled
        // again.
        ArrayList<CcodeHardDrive> selectedDrives = getSelectedDrives();
        if (selectedDrives != null && selectedDrives.size() == 1) {
            disablePhysicalDevices(true, selectedDrives.get(0).getBlockSizeAsString());
        }
        if (selectedDrives != null && selectedDrives.isEmpty()) {
            disablePhysicalDevices(false, "All");
        }
    }

    /**
     * This method returns registered array list
     * 
     * @return List<NewRaidVolumeList>
     */
    public List<NewRaidVolumeList> getExistingArrayList() {

        return existingArrayList;

    }

    /**
     * @return the pdiskTree
     */
    public TreeNode getPdiskTree() {
        DefaultTreeNode treeNode = new DefaultTreeNode(pdiskTree);
        return (TreeNode) treeNode.getData();
    }

    /**
     * This method returns list of selected drives.
     *
     * @return ArrayList<CcodeHardDrive>
     */
    public ArrayList<CcodeHardDrive> getSelectedDrives() {
        // The result is an empty list, not null, when nothing is selected.
        ArrayList<CcodeHardDrive> selectedDrives = new ArrayList<CcodeHardDrive>();
        if (pdiskTree.getChildren() != null) {
            // Retrieve the phyiscal device list
            Iterator<TreeNode> itrPD;
            TreeNode pd;
            // This walks the same tree levels as disablePhysicalDevices: root, first child, first
            // grandchild, then the groups and their drives.
            for (Iterator<TreeNode> pds = ((TreeNode) ((TreeNode) pdiskTree.getChildren().get(0)).getChildren()
                    .get(0)).getChildren().iterator(); pds.hasNext();) {
                itrPD = pds.next().getChildren().iterator();
                for (; itrPD.hasNext();) {
                    pd = itrPD.next();
                    if (((RaidMemberList) pd.getData()).isSelected()) {
                        CcodeHardDrive drive = (CcodeHardDrive) ((RaidMemberList) pd.getData()).getRaidObject();
                        selectedDrives.add(drive);
                    }
                }
            }
        }
        return selectedDrives;
    }

    /**
     * This method returns list of selected logical drives.
     * 
     * @return ArrayList<CcodeArray>
     */
    public ArrayList<CcodeArray> getSelectedLDrives() {
        ArrayList<CcodeArray> selectedLDrives = new ArrayList<CcodeArray>();
        CcodeArray ccodeArray;
        if (existingArrayList != null) {

            for (Iterator<NewRaidVolumeList> iterator = existingArrayList.iterator(); iterator.hasNext();) {
                NewRaidVolumeList array = iterator.next();
                // Only entries holding a CcodeArray count. The result is never null.
                if ((array.getRaidObject() instanceof CcodeArray) && array.isSelected()) {
                    ccodeArray = (CcodeArray) array.getRaidObject();
                    selectedLDrives.add(ccodeArray);
                }
            }
        }
        return selectedLDrives;
    }

    /**
     * @return the checkForSsdDrive
     */
    public boolean isCheckForSsdDrive() {
        return checkForSsdDrive;
    }

    /**
     * @return the displayBlockSize
     */
    public boolean isDisplayBlockSize() {

        return displayBlockSize;
    }

    /**
     * @return the renderLDiskTree
     */
    public boolean isRenderLDiskTree() {
        return renderLDiskTree;
    }

    /**
     * @return the renderPDiskTree
     */
    public boolean isRenderPDiskTree() {
        return renderPDiskTree;
    }

    /**
     * On close action method.
     */
    public void onClose() {// NO_UCD
        // Nothing to do
    }

    /**
     * This method will ovveride the tree node collapse events on select array
     * page, keeping the top level nodes expanded.
     * 
     * @param event
     *            node collapse event
     */
    public void onNodeCollapse(final NodeCollapseEvent event) {
        // The event's node is collapsed first and the top two levels are expanded afterwards, so
        // collapsing one of those levels still leaves it open.
        if (event != null && event.getTreeNode() != null) {
            event.getTreeNode().setExpanded(false);
        }
        ((TreeNode) pdiskTree.getChildren().get(0)).setExpanded(true);
        ((TreeNode) ((TreeNode) pdiskTree.getChildren().get(0)).getChildren().get(0)).setExpanded(true);
    }

    /**
     * When the user changes the selection, this method marks the subsequent
     * tabs as not visited and disables physical drives of a different block size.
     */
    public void onSelect() {
        try {
            // Get the Wizard backing bean
            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            if (wizardBean == null) {
                if (getLogger() != null) {
                    getLogger().error("BackingBean.getBackingBean('wizardBean') returns null value");
                }
                return;
            }

            // Every page after the current one is marked unvisited and its navigation icon hidden.
            // The same index is used on the navigation list, so it needs at least as many entries.
            // Otherwise IndexOutOfBoundsException ends the loop, leaving later pages unchanged,
            // and is logged below.
            for (int i = wizardBean.getCurrentPageIndex() + 1; i < (wizardBean.getCurrentBackingBeans().size()); i++) {
                if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                }

                ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);

            }
            // Set the flag to notify that the page is changed
            setChanged(true);
            // Block-size filtering runs only when customNext found the adapter capability.
            if (isDisplayBlockSize()) {
                disablePhysicalsOfDiffBlockSize();
            }

        }
        catch (IndexOutOfBoundsException e) {
            if (getLogger() != null) {
                getLogger().error(e);
            }
        }
    }

    /**
     * When the user selects a logical disk, this method marks the subsequent
     * tabs as not visited, keeps only one array selected and enables or
     * disables the next button.
     * 
     * @param event
     *            event which fires this method
     */
    public void onSelectLDisk(final AjaxBehaviorEvent event) {
        try {
            // Get the Wizard backing bean
            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            if (wizardBean == null) {
                if (getLogger() != null) {
                    getLogger().error("BackingBean.getBackingBean('wizardBean') returns null value");
                }
                return;
            }
            // Disable next tab if the user change the selection
            for (int i = wizardBean.getCurrentPageIndex() + 1; i < (wizardBean.getCurrentBackingBeans().size()); i++) {
                // disable next tab if the tab is already visited
                if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                // Remove icon
                ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
            }
            // Set the flag to notify that the page is changed
            setChanged(true);
            // With more than one array selected, only the array whose display name equals the
            // checkbox's arrayName attribute stays selected.
            if (getSelectedLDrives().size() > 1) {
                // Only one drive can be selected. Disable other logical drive
                SelectBooleanCheckbox checkbox = ((SelectBooleanCheckbox) event.getSource());
                if (checkbox == null) {
                    if (getLogger() != null) {
                        getLogger().error("event.getSource() returns null value for checkbox");
                    }
                    // disable next tab
                    wizardBean.setDisableNext(true);
                    // Returning here keeps several arrays selected, but Next stays disabled.
                    return;
                }
                String arrayName = (String) checkbox.getAttributes().get("arrayName");
                if (existingArrayList != null) {
                    // deselect every other selected array
                    for (Iterator<NewRaidVolumeList> iterator = existingArrayList.iterator(); iterator.hasNext();) {
                        NewRaidVolumeList array = iterator.next();
                        if (array.isSelected()) {
                            if (!arrayName.equals(array.getDisplayName())) {
                                array.setSelected(false);
                            }
                        }
                    }
                }
            }
            // Enable or disable next page
            if (getSelectedLDrives().size() > 0) {
                // Next is enabled exactly when at least one array remains selected.
                wizardBean.setDisableNext(false);
            }
            else {
                wizardBean.setDisableNext(true);
            }
        }
        catch (IndexOutOfBoundsException | ClassCastException e) {
            if (getLogger() != null) {
                getLogger().error(e);
            }
        }
    }

    /**
     * @param checForSsdDrive
     *            the checkForSsdDrive to set
     */
    public void setCheckForSsdDrive(final boolean checForSsdDrive) {
        this.checkForSsdDrive = checForSsdDrive;
    }

    /**
     * @param displayBlockSize
     *            the displayBlockSize to set
     */
    public void setDisplayBlockSize(final boolean displayBlockSize) {
        this.displayBlockSize = displayBlockSize;
    }

    /**
     * This method is used to set array to existingArrayList
     * 
     * @param existingArrayList
     *            ArrayList<NewRaidVolumeList>
     */
    public void setExistingArrayList(final List<NewRaidVolumeList> existingArrayList) {
        this.existingArrayList = existingArrayList;
    }

    /**
     * @param pdiskTree
     *            the pdiskTree to set
     */
    public void setPdiskTree(final TreeNode pdiskTree) {
        this.pdiskTree = pdiskTree;
    }

    /**
     * @param renderLDiskTree
     *            the renderLDiskTree to set
     */
    public void setRenderLDiskTree(final boolean renderLDiskTree) {
        this.renderLDiskTree = renderLDiskTree;
    }

    /**
     * @param renderPDiskTree
     *            the renderPDiskTree to set
     */
    public void setRenderPDiskTree(final boolean renderPDiskTree) {
        this.renderPDiskTree = renderPDiskTree;
    }

}
