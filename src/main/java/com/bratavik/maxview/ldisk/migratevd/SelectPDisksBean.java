/*
 * Builds the disk-selection tree for a wizard page that migrates or expands a logical drive, and
 * reports which drives the user picked. customNext copies the adapter, physical-devices and
 * grouping nodes above the wizard's logical-drive node into a fresh tree. Under each grouping copy
 * it adds only eligible drives: current members, and ready drives with enough free space. It also
 * sets the help text, whether a block-size column is shown, and whether the table is disabled.
 * getSelectedDrives walks that same tree to collect checked drives, and onSelect uses it to reset
 * later wizard pages and warn when SMR and non-SMR drives are mixed. customNext must therefore run
 * before either of them, since it assigns pdiskTree.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.MissingResourceException;

import org.primefaces.event.NodeSelectEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Bean class for Select Disks to migrate page.
 */
public class SelectPDisksBean extends WizBackingBean {

    /**
     * Logger variable
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();


    /**
     * A field used to populate the values in the ‘Disks’ data table.
     */
    private TreeNode pdiskTree;

    /**
     * Cache for the RAID level label; getCurrentRaidLevel rebuilds it from the logical drive on
     * every read.
     */
    private volatile String currentRaidLevel;

    /**
     * Cache for the logical drive's size label; getCurrentSize rebuilds it on every read.
     */
    private volatile String currentSize;

    /**
     * This boolean value is used to disable the table if new RAID level is same
     * as the old(existing) one and the adapter cannot expand that RAID level.
     */
    private volatile boolean disabledTable;

    /**
     * Count of current member drives added to the tree; reset to zero and recounted on each
     * customNext.
     */
    private volatile int actualPD;

    /**
     * True when the adapter reports the 4K block-size feature checked in customNext, so the page
     * can show a block-size column.
     */
    private volatile boolean displayBlockSize;
    
    /**
     * This method loads the table with the eligible drives
     * when the Select Disks page is visited.
     */
    @Override
    public void customNext(){

        // Only missing message keys, bad casts and out-of-range child indexes are caught below;
        // anything else propagates to the caller.
        try{

            // Marks this page changed and visited before the tree is rebuilt.
            setChanged(true);
            setVisited(true);


            // Reset so a disabled state from an earlier visit with a different RAID level choice
            // does not carry over.
            disabledTable = false;


            //getting wizard bean
            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

            // The wizard's node holds the logical drive being migrated; its adapter supplies the
            // ready-drive list and feature flags used below.
            CcodeLogicalDrive lDrive = (CcodeLogicalDrive)((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

            CcodeAdapter adapter = (CcodeAdapter)lDrive.getAdapter();

            // The adapter node is taken as the grandparent of the logical-drive node in the
            // navigation tree.
            TreeNode adapterNode = wizardBean.getNode().getParent().getParent();

            // A new root is built on every visit, so earlier selections in the table are
            // discarded.
            pdiskTree = (TreeNode) new DefaultTreeNode("root",null);
            pdiskTree.setExpanded(true);

            // The adapter copy gets empty state and size strings and is not selectable; it only
            // groups the rows beneath it.
            TreeNode currentAdapterNode = new DefaultTreeNode( adapterNode.getType(),
                                                    new RaidMemberList(
                                                                    ((MaxViewNode) adapterNode.getData()).getRaidObject(),
                                                                    ((MaxViewNode) adapterNode.getData()).getImgURL(),
                                                                    ((MaxViewNode) adapterNode.getData()).getDisplayName(),"","","",false,false,""),
                                                                    pdiskTree);

            currentAdapterNode.setExpanded(true);
            currentAdapterNode.setSelectable(false);

            // Compares the drive's current level with the level chosen on the earlier wizard page
            // to decide, at the end, whether to disable the table.
            int raidLevel = lDrive.getRaidLevel();
            SelectNewRaidLevelBean selectNewRaidLevelBean= (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
            int selectRaidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();

            // Reset before recounting member drives in the loops below.
            actualPD = 0;

            //setting help text
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("lDExpandMigrateRaidMemberTabHelperTxt"));

            // 192: adapter feature for 4K block size support
            boolean support4k = adapter.supports(192);
            if (support4k) {
                setDisplayBlockSize(true);
            } else {
                setDisplayBlockSize(false);
            }

            // With no children under the adapter node, no physical-devices copy is added and the
            // tree holds only the adapter row.
            if(adapterNode.getChildCount()>0){

                // The physical-devices node is expected at child index 1; if that child has
                // another type, index 2 is used instead, without checking its type.
                TreeNode pds = (TreeNode) adapterNode.getChildren().get(1);
                if(!pds.getType().equalsIgnoreCase("PhysicalDevices")){
                    pds = (TreeNode) adapterNode.getChildren().get(2);
                }

                // Copy of the physical-devices node; getSelectedDrives later reaches it as the
                // first child of the adapter copy.
                TreeNode currenePDs = new DefaultTreeNode( pds.getType(),
                                                                new RaidMemberList(
                                                                                ((MaxViewNode) pds.getData()).getRaidObject(),
                                                                                ((MaxViewNode) pds.getData()).getImgURL(),
                                                                                ((MaxViewNode) pds.getData()).getDisplayName(),"","","",false,false,""),
                                                                                currentAdapterNode);

                currenePDs.setExpanded(true);
                currenePDs.setSelectable(false);

                // Counts drives whose block size matches the logical drive's member block size,
                // used for the no-matching-4K-drives message.
                int physicalsof4kBlock = 0;
                if(pds.getChildCount()>0){

                    // Each child of the physical-devices node is a grouping copied as a
                    // non-selectable row; its own children are the drives.
                    for(int i=0; i<pds.getChildren().size();i++ ){

                        TreeNode pdsChild = (TreeNode) pds.getChildren().get(i);

                        TreeNode currentPDsChild = new DefaultTreeNode( pdsChild.getType(),
                                                                new RaidMemberList(
                                                                                ((MaxViewNode) pdsChild.getData()).getRaidObject(),
                                                                                ((MaxViewNode) pdsChild.getData()).getImgURL(),
                                                                                ((MaxViewNode) pdsChild.getData()).getDisplayName(),"","","",false,false,""),
                                                                                currenePDs);

                        currentPDsChild.setExpanded(true);
                        currentPDsChild.setSelectable(false);


                        for(int j=0; j<pdsChild.getChildCount();j++){

                            TreeNode pd = (TreeNode) pdsChild.getChildren().get(j);
                            // Each leaf supplies both the drive object and a helper that produces
                            // its size strings.
                            CcodeHardDrive drive = (CcodeHardDrive)((MaxViewNode) pd.getData()).getRaidObject();
                            PDiskHelper helper = (PDiskHelper)((MaxViewNode) pd.getData()).getHelper();

                            String totalSize = Double.toString(helper.getTotalSize().doubleValue());
                            String unusedSize = Double.toString(helper.getUnusedSize().doubleValue());

                            Chunk largestHole = drive.getLargestHole();

                            // blockSize becomes the display text, while block keeps the raw value
                            // for comparison with the member block size.
                            String blockSize=drive.getBlockSizeAsString();
                            String block=drive.getBlockSizeAsString();
                            // "512" becomes "512 Bytes"; "4K" drops its last character and becomes
                            // "4 KB"; any other value shows as "Unknown".
                            if (blockSize.equals("512")){
                                blockSize = blockSize + " Bytes";
                            } else if (blockSize.equals("4K")) {
                                blockSize = blockSize.substring(0, blockSize.length() - 1) + " KB";
                            } else {
                                blockSize = "Unknown";
                            }

                            totalSize=helper.getTotalSize_With_String();
                            unusedSize=helper.getUnusedSize_With_String();

                            // With 4K support, a drive is considered only when its raw block size
                            // equals the logical drive's member block size; the else branch
                            // applies no such filter.
                            if (support4k) {
                                if (lDrive.getMemberBlockSize().equals(block)) {
                                    // addExact throws ArithmeticException instead of wrapping if
                                    // the count overflows.
                                    physicalsof4kBlock = Math.addExact(physicalsof4kBlock, 1);
                                    // Usable ready drives or current member drives.
                                    if ((adapter.getReadyDrives().contains(drive) && drive.validDrive(drive)
                                            && !drive.hasProgress() && !drive.hasDeadMetaData())
                                            || (lDrive.getPhysicalDeviceCollection(null).contains(drive)
                                                    && drive.validDrive(drive) && !drive.hasDeadMetaData())) {
                                        // Current members are listed with both boolean flags true
                                        // and counted in actualPD. They qualify even when an
                                        // operation is in progress, unlike ready drives.
                                        if (lDrive.getPhysicalDeviceCollection(null).contains(drive)) {
                                            new DefaultTreeNode(pd.getType(), new RaidMemberList(drive,
                                                    ((MaxViewNode) pd.getData()).getImgURL(),
                                                    ((MaxViewNode) pd.getData()).getDisplayName(),
                                                    drive.getDisplayState(), totalSize, unusedSize, true, true, 
                                                    blockSize), currentPDsChild);
                                            setActualPD(getActualPD() + 1);
                                        } else {
                                            // Other drives need a free segment at least as large as a member chunk.
                                            if ((largestHole != null) && (largestHole.getLongSectorCount() >= ((Chunk) lDrive.enumerateChunks()
                                                    .nextElement()).getLongSectorCount())) {
                                                // Eligible non-members are listed with the first
                                                // boolean flag false and the second true.
                                                new DefaultTreeNode(pd.getType(), new RaidMemberList(drive,
                                                        ((MaxViewNode) pd.getData()).getImgURL(),
                                                        ((MaxViewNode) pd.getData()).getDisplayName(),
                                                        drive.getDisplayState(), totalSize, unusedSize, false, true, 
                                                        blockSize), currentPDsChild);
                                            }
                                        }
                                    }

                                }

                            } else {
                                // Usable ready drives or current member drives.
                                if ((adapter.getReadyDrives().contains(drive) && drive.validDrive(drive)
                                        && !drive.hasProgress() && !drive.hasDeadMetaData())
                                        || (lDrive.getPhysicalDeviceCollection(null).contains(drive)
                                                && drive.validDrive(drive) && !drive.hasDeadMetaData())) {
                                    // Same member test as the 4K branch: members are listed with
                                    // both flags true and counted.
                                    if (lDrive.getPhysicalDeviceCollection(null).contains(drive)) {
                                        new DefaultTreeNode(pd.getType(), new RaidMemberList(drive,
                                                ((MaxViewNode) pd.getData()).getImgURL(),
                                                ((MaxViewNode) pd.getData()).getDisplayName(),
                                                drive.getDisplayState(), totalSize, unusedSize, true, true,
                                                blockSize), currentPDsChild);
                                        setActualPD(getActualPD() + 1);
                                    } else {
                                        // Other drives need a free segment at least as large as a member chunk.
                                        if ((largestHole != null) && (largestHole.getLongSectorCount() >= ((Chunk) lDrive.enumerateChunks()
                                                .nextElement()).getLongSectorCount())) {

                                            new DefaultTreeNode(pd.getType(), new RaidMemberList(drive,
                                                    ((MaxViewNode) pd.getData()).getImgURL(),
                                                    ((MaxViewNode) pd.getData()).getDisplayName(),
                                                    drive.getDisplayState(), totalSize, unusedSize, false, true,
                                                    blockSize), currentPDsChild);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                // An empty physical-devices node replaces the default help text with the
                // no-physical-drives message.
                if(pds.getChildCount()==0){
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("expandMigrateNoPhysicalErrorMessage"));
                }

                // Runs after the empty check, so with 4K support and no matching block size this
                // message, with the member block size appended, is the one shown.
                if ((support4k) && (physicalsof4kBlock == 0)) {
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("expandMigrateNoPhysical4kErrorMessage")
                            + lDrive.getMemberBlockSize());
                }
            }
            // Only when the level is unchanged is the table disabled, and only if the adapter's
            // expand feature for that level is 0. Levels other than 0, 1, 5 and 6 never disable
            // it.
            if(selectRaidLevel == raidLevel){
                switch(raidLevel){
                    case 0:
                        if(adapter.getFeatures().getExpandRaid0()==0){
                            disabledTable = true;
                        }
                        break;
                    case 1:
                        if(adapter.getFeatures().getExpandRaid1()==0){
                            disabledTable = true;
                        }
                        break;
                    case 5:

                        if(adapter.getFeatures().getExpandRaid5()==0){
                            disabledTable = true;
                        }
                        break;
                    case 6:

                        if(adapter.getFeatures().getExpandRaid6()==0){
                            disabledTable = true;
                        }
                        break;
                    default:
                        break;
                }
            }

        }catch(MissingResourceException | ClassCastException | IndexOutOfBoundsException e){
            // The error is logged and swallowed, so the page shows whatever part of the tree was
            // built before the failure.
            LOGGER.error(e);
        }

    }

    public int getActualPD() {
        return actualPD;
    }

    /**
     * @return the currentRaidLevel
     */
    public String getCurrentRaidLevel() {

        // Reads the logical drive from the wizard on each call rather than relying on the cached
        // field.
        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

        CcodeLogicalDrive ldrive = (CcodeLogicalDrive)(
                                        (MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        // The label starts with a space, e.g. " RAID " followed by the drive's display level; the
        // field is overwritten on every call.
        currentRaidLevel = " RAID " + ldrive.getDisplayRaidLevel();

        return currentRaidLevel;
    }

    /**
     * @return the currentSize
     */
    public String getCurrentSize() {


        // Same lookup as getCurrentRaidLevel; the size label comes from the drive's data space
        // size with its unit.
        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

        CcodeLogicalDrive ldrive = (CcodeLogicalDrive)(
                                        (MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        currentSize = ldrive.getDataSpaceSizeObject().getDisplayStringWithUnit();

        return currentSize;
    }

    /**
     * @return the pdiskTree
     */
    public TreeNode getPdiskTree() {

        // Wrapping pdiskTree as the data of a new DefaultTreeNode and reading that data back
        // returns the same pdiskTree reference.
        return (TreeNode) new DefaultTreeNode(pdiskTree).getData();

    }

    /**
     * Method to get the list of CCodeHardDrive objects that the user selected.
     */
    public ArrayList<CcodeHardDrive> getSelectedDrives(){

        // Holds each drive row in turn while the grouping and drive levels are walked.
        TreeNode pd=null;

        ArrayList<CcodeHardDrive> selectedDrives = new ArrayList<>();

        if(pdiskTree.getChildren() != null){

            // Follows the layout built by customNext: the root's first child is the adapter copy,
            // and its first child is the physical-devices copy. If those children are absent,
            // get(0) throws IndexOutOfBoundsException.
            TreeNode pds = (TreeNode) ((TreeNode) pdiskTree.getChildren().get(0)).getChildren().get(0);

            Iterator<TreeNode> itrPDs = pds.getChildren().iterator();

            while(itrPDs.hasNext()){

                // The outer loop visits grouping rows; this inner iterator visits the drive rows
                // under one grouping.
                Iterator itrPD = itrPDs.next().getChildren().iterator();

                while(itrPD.hasNext()){
                    pd = (TreeNode) itrPD.next();
                    // Only rows whose RaidMemberList reports selected are collected, in tree
                    // order.
                    if(((RaidMemberList)pd.getData()).isSelected()){
                        CcodeHardDrive drive = (CcodeHardDrive)((RaidMemberList)pd.getData()).getRaidObject();
                        // ArrayList.add always returns true, so the trace line is logged for every
                        // drive added; duplicates are not filtered.
                        if(selectedDrives.add(drive)){
                            LOGGER.trace("Added drive to the list");
                        }
                    }
                }
            }
        }

        return selectedDrives;
    }

    /**
     * @return the disabledTable
     */
    public boolean isDisabledTable() {
        return disabledTable;
    }

    public boolean isDisplayBlockSize() {
        return displayBlockSize;
    }

    /**
     * This method handles a change in the PD(s) selection and warns
     * when SMR and PMR drives are selected together.
     *
     * @param evt call back event variable
     */
    public void onSelect(AjaxBehaviorEvent evt) {

        try {

            // Runs on each change of the table selection.
            WizardBean wizardBean = (WizardBean)BackingBean.getBackingBean("wizardBean");

            /**
             * Reset the subsequent pages so that the changes on this page will
             * be propagated across all of them.
             */
            for(int i=wizardBean.getCurrentPageIndex()+1; i<wizardBean.getCurrentBackingBeans().size(); i++){
                if(wizardBean.getCurrentBackingBeans().get(i).isVisited()){
                    wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizardBean.getNavList().get(i)).setShowImage(false);
            }

            setChanged(true);

            // Tracks whether the selection contains at least one SMR drive and at least one
            // non-SMR drive.
            boolean smrDeviceSelected = false;
            boolean pmrDeviceSelected = false;

            for (CcodeHardDrive selectedDrive : getSelectedDrives()) {
                // Stops scanning once both kinds are found, since the result cannot change after
                // that.
                if (smrDeviceSelected && pmrDeviceSelected) {
                    break; // break if both drive types found
                }

                // An SMR type above 0 counts as SMR and exactly 0 counts as non-SMR; negative
                // values set neither flag.
                if (selectedDrive.getSMRDriveType() > 0) {
                    smrDeviceSelected = true;
                } else if (selectedDrive.getSMRDriveType() == 0) {
                    pmrDeviceSelected = true;
                }
            }

            // A mixed selection shows the SMR warning with a warning icon and sets restore-config;
            // otherwise the normal help text is restored and the icon is cleared.
            if (smrDeviceSelected && pmrDeviceSelected) {
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectRaidMembersSMRWarning"));
                wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                wizardBean.setWarningIcon(true);
                wizardBean.setRestoreConfig(true);
            } else {
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectRaidMembersHelp"));
                wizardBean.setHelpImageURL("");
                wizardBean.setWarningIcon(false);
            }
        }
        catch (MissingResourceException | ClassCastException e) {
            LOGGER.error(e);
        }
    }

    /**
     * Node selection callback; no action is taken.
     *
     * @param evt call back event variable
     */
    public void onSelection(NodeSelectEvent evt){

    }

    /**
     * @param actualPD the actualPD to set
     */
    public void setActualPD(int actualPD) {
        // Writes only when the value differs; the resulting state is the same either way.
        if(this.actualPD != actualPD){
            this.actualPD = actualPD;
        }
    }

    /**
     * @param currentRaidLevel the currentRaidLevel to set
     */
    public void setCurrentRaidLevel(String currentRaidLevel) {

        // Null clears the field; the getter recomputes the value from the logical drive anyway.
        this.currentRaidLevel = null;

        if(currentRaidLevel!=null){
            this.currentRaidLevel = currentRaidLevel;

        }

    }

    /**
     * @param size the currentSize to set
     */
    public void setCurrentSize(String size) {

        // Null clears the field; getCurrentSize rebuilds the value on its next call.
        currentSize = null;

        if(size!=null){
            currentSize = size;

        }

    }

    /**
     * @param disabledTable the disabledTable to set
     */
    public void setDisabledTable(boolean disabledTable) {
        // Writes only on change; customNext recomputes this flag on each visit.
        if(this.disabledTable != disabledTable){
            this.disabledTable = disabledTable;

        }
    }

    public void setDisplayBlockSize(boolean displayBlockSize) {
        // Writes only on change; customNext recomputes this flag from the adapter feature on each
        // visit.
        if (this.displayBlockSize != displayBlockSize) {
            this.displayBlockSize = displayBlockSize;

        }
    }

    /**
     * @param pdiskTree the pdiskTree to set
     */
    public void setPdiskTree(TreeNode pdiskTree) {

        // Null clears the tree, after which getSelectedDrives would fail on its first getChildren
        // call.
        this.pdiskTree = null;

        if(pdiskTree!=null){

            this.pdiskTree = pdiskTree;

        }
    }     
}
