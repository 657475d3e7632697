/*
 * Wizard page bean that rebuilds a filtered copy of the wizard's adapter tree so that it lists
 * only logical devices passing a set of size, state and type checks. It then lets the user keep
 * exactly one of them selected. customNext builds logicalDeviceTree from the node held by the
 * wizardBean. The selection getters and onSelect walk that tree along fixed first-child positions,
 * from root to adapter to arrays group to arrays to logical devices. customNext must therefore run
 * before any selection method, because they all dereference the tree. onSelect also resets the
 * visited state of every later wizard page and enables Next only when a device is selected.
 */
package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.Iterator;

import jakarta.faces.event.AjaxBehaviorEvent;

import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Wizard step for choosing one logical device, built on the WizBackingBean page lifecycle and the
 * shared wizardBean.
 */
public class SelectMaxCachedLogicalBean extends WizBackingBean {

    /*******************************************************************************************************************
     * FIELDS
     ******************************************************************************************************************/
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Root of the rebuilt tree, null until customNext runs; leaf nodes carry RaidMemberList data
     * whose selected flag holds the user's choice.
     */
    private TreeNode logicalDeviceTree;

    /**
     * Builds the tree of logical devices on the selected adapter that are eligible for maxCache.
     */
    @Override
    public void customNext() {
        // Any exception is logged and swallowed, which can leave the tree partly built, with only
        // the nodes added before the failure.
        try {
            // Marking the page visited and changed lets the wizard treat it as filled in.
            this.setVisited(true);
            this.setChanged(true);
            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

            TreeNode adapterNode = wizardBean.getNode();
            // A fresh root on each call discards the previous tree and every earlier selection.
            logicalDeviceTree = new DefaultTreeNode("root", null);
            logicalDeviceTree.setExpanded(true);

            // The top-level copy takes the wizard's node with blank state, level and size fields
            // and no selection, and it is not selectable.
            TreeNode currentAdapterNode = new DefaultTreeNode(adapterNode.getType(), new RaidMemberList(((Node) adapterNode.getData()).getRaidObject(), ((Node) adapterNode.getData()).getImgURL(), ((Node) adapterNode.getData()).getDisplayName(), "", "", "", false, false, ""), logicalDeviceTree);

            currentAdapterNode.setExpanded(true);
            currentAdapterNode.setSelectable(false);

            // When the wizard node is an array, the search for the arrays group moves up two
            // levels to the adapter. The top-level copy made above still holds the array node's
            // data.
            if (adapterNode.getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("array"))) {
                adapterNode = adapterNode.getParent().getParent();
            }
            if (adapterNode.getChildCount() > 0) {
                // The arrays group is taken as the first child, or otherwise the second, so a
                // non-Arrays first child needs a sibling after it.
                TreeNode arraysGroup = (TreeNode) adapterNode.getChildren().get(0);
                if (!arraysGroup.getType().equals("Arrays")) {
                    arraysGroup = (TreeNode) adapterNode.getChildren().get(1);
                }
                TreeNode arrays = new DefaultTreeNode(arraysGroup.getType(), new RaidMemberList(((Node) arraysGroup.getData()).getRaidObject(), ((Node) arraysGroup.getData()).getImgURL(), ((Node) arraysGroup.getData()).getDisplayName(), "", "", "", false, false, ""), currentAdapterNode);
                arrays.setExpanded(true);
                arrays.setSelectable(false);
                if (arraysGroup.getChildCount() > 0) {
                    // Each source array gets a non-selectable copy, and only its eligible logical
                    // devices are copied under it.
                    for (int i = 0; i < arraysGroup.getChildren().size(); i++) {
                        TreeNode currentArray = (TreeNode) arraysGroup.getChildren().get(i);
                        TreeNode array = new DefaultTreeNode(currentArray.getType(), new RaidMemberList(((Node) currentArray.getData()).getRaidObject(), ((Node) currentArray.getData()).getImgURL(), ((Node) currentArray.getData()).getDisplayName(), "", "", "", false, false, ""), arrays);

                        array.setExpanded(true);
                        array.setSelectable(false);
                        for (int j = 0; j < currentArray.getChildCount(); j++) {
                            TreeNode logicalDeviceNode = (TreeNode) currentArray.getChildren().get(j);
                            CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive) ((Node) logicalDeviceNode.getData()).getRaidObject();
                            RaidObjectSize logicalSizeObject = logicalDevice.getDataSpaceSizeObject();

                            // SSD arrays apply the same checks as the else branch, plus the
                            // requirement that the array is not in SSD IO bypass.
                            if (((CcodeArray) logicalDevice.getArray()).getArrayInterfaceType().toUpperCase().contains("SSD")) {
                                // The device must exceed 16 GB, use 512 member blocks, have no
                                // progress or parity initialization type 2, and have a state other
                                // than 255 or 2. It must also not already use maxCache, be of Data
                                // type, and not sit on the boot connector.
                                if (logicalSizeObject.getGigaBytes() > 16 && logicalDevice.getMemberBlockSize().equals("512") && (!logicalDevice.hasProgress() || logicalDevice.getParityInitializationType() == 2) && logicalDevice.getState() != 255 && !logicalDevice.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") && logicalDevice.getDriveType().equalsIgnoreCase("Data") && !logicalDevice.isLogicalOnBootConnector() && !((CcodeArray) logicalDevice.getArray()).isSSDIOBypass() && logicalDevice.getState() != 2) {
                                    // Sizes shown in TB are capped at 1024 TB, so 800 TB is listed
                                    // and 2048 TB is skipped; sizes in other units skip this cap.
                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                        if (logicalSizeObject.getTeraBytes() <= 1024) {
                                            // The DefaultTreeNode constructor attaches the node to
                                            // array, so the result needs no variable; it starts
                                            // unselected, with state, RAID level and size filled
                                            // in for display.
                                            new DefaultTreeNode(logicalDeviceNode.getType(), new RaidMemberList(logicalDevice, ((Node) logicalDeviceNode.getData()).getImgURL(), ((Node) logicalDeviceNode.getData()).getDisplayName(), logicalDevice.getDisplayState(), logicalDevice.getDisplayRaidLevel(), logicalDevice.getDataSpaceSizeObject().getDecimalCorrectedDispayStringWithUnit(), false, true), array);
                                        }
                                    } else {
                                        new DefaultTreeNode(logicalDeviceNode.getType(), new RaidMemberList(logicalDevice, ((Node) logicalDeviceNode.getData()).getImgURL(), ((Node) logicalDeviceNode.getData()).getDisplayName(), logicalDevice.getDisplayState(), logicalDevice.getDisplayRaidLevel(), logicalDevice.getDataSpaceSizeObject().getDecimalCorrectedDispayStringWithUnit(), false, true), array);
                                    }
                                }
                            } else {
                                if (logicalSizeObject.getGigaBytes() > 16 && logicalDevice.getMemberBlockSize().equals("512") && (!logicalDevice.hasProgress() || logicalDevice.getParityInitializationType() == 2) && logicalDevice.getState() != 255 && !logicalDevice.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache") && logicalDevice.getDriveType().equalsIgnoreCase("Data") && !logicalDevice.isLogicalOnBootConnector() && logicalDevice.getState() != 2) {
                                    if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
                                        if (logicalSizeObject.getTeraBytes() <= 1024) {
                                            new DefaultTreeNode(logicalDeviceNode.getType(), new RaidMemberList(logicalDevice, ((Node) logicalDeviceNode.getData()).getImgURL(), ((Node) logicalDeviceNode.getData()).getDisplayName(), logicalDevice.getDisplayState(), logicalDevice.getDisplayRaidLevel(), logicalDevice.getDataSpaceSizeObject().getDecimalCorrectedDispayStringWithUnit(), false, true), array);
                                        }
                                    } else {
                                        new DefaultTreeNode(logicalDeviceNode.getType(), new RaidMemberList(logicalDevice, ((Node) logicalDeviceNode.getData()).getImgURL(), ((Node) logicalDeviceNode.getData()).getDisplayName(), logicalDevice.getDisplayState(), logicalDevice.getDisplayRaidLevel(), logicalDevice.getDataSpaceSizeObject().getDecimalCorrectedDispayStringWithUnit(), false, true), array);
                                    }
                                }
                            }
                        }
                        // Arrays left without eligible devices are pruned, so the getters below
                        // see only arrays that hold candidates.
                        if (array.getChildCount() == 0) {
                            array.getParent().getChildren().remove(array);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Errors are only logged, so the page keeps whatever tree was built.
            LOGGER.error(e);
        }

    }

    public TreeNode getLogicalDeviceTree() {
        return logicalDeviceTree;
    }

    /**
     * Returns the first selected device in tree order, or null when none is selected. It walks the
     * first child of the adapter copy, so it requires customNext to have created that node.
     */
    public CcodeLogicalDrive getSelectedLogicalDevice() {
        if (logicalDeviceTree.getChildren() != null) {
            for (Iterator<TreeNode> arrays = ((TreeNode) ((TreeNode) logicalDeviceTree.getChildren().get(0)).getChildren().get(0)).getChildren().iterator(); arrays.hasNext(); ) {
                TreeNode array = arrays.next();
                for (Iterator arrayIterator = array.getChildren().iterator(); arrayIterator.hasNext(); ) {
                    TreeNode logicalDeviceNode = (TreeNode) arrayIterator.next();
                    CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive) ((RaidMemberList) logicalDeviceNode.getData()).getRaidObject();
                    if ((((RaidMemberList) logicalDeviceNode.getData()).isSelected())) {
                        return logicalDevice;
                    }
                }

            }
        }
        return null;
    }

    /**
     * Counts selected leaves with the same walk; onSelect uses the count both to enforce a single
     * selection and to enable Next.
     */
    public int getSelectedLogicalDeviceCount() {
        int selectedLogicalCount = 0;
        if (logicalDeviceTree.getChildren() != null) {
            for (Iterator<TreeNode> arrays = ((TreeNode) ((TreeNode) logicalDeviceTree.getChildren().get(0)).getChildren().get(0)).getChildren().iterator(); arrays.hasNext(); ) {
                TreeNode array = arrays.next();
                for (Iterator arrayIterator = array.getChildren().iterator(); arrayIterator.hasNext(); ) {
                    TreeNode logicalDeviceNode = (TreeNode) arrayIterator.next();
                    if ((((RaidMemberList) logicalDeviceNode.getData()).isSelected())) {
                        selectedLogicalCount++;
                    }
                }
            }
        }
        return selectedLogicalCount;
    }

    /**
     * Returns true at the first job whose task name contains "logical" or "array" together with
     * the lowercased controller name. Jobs whose name contains "logical" plus the localized
     * rebuild text are skipped. For example, with jobs "logical rebuild ctrl1" and "array verify
     * ctrl1" and name "CTRL1", the first is skipped and the second returns true.
     */
    public boolean isArrayOrLogicalHasTaskRunning(String controllerDisplayName) {
        boolean taskRunning = false;
        // The break is the only path that ends the loop with true, since every other branch resets
        // the flag and continues; the contains checks are case-sensitive against the task name.
        for (int jobCount = 0; jobCount < GUIDataModel.getInstance().getJobs().size(); jobCount++) {
            if (GUIDataModel.getInstance().getJobs().get(jobCount).getTaskName().contains("logical") && GUIDataModel.getInstance().getJobs().get(jobCount).getTaskName().contains(MaxviewUtil.getMsgNls().getString("rebuild"))) {
                taskRunning = false;
                continue;
            } else if ((GUIDataModel.getInstance().getJobs().get(jobCount).getTaskName().contains("logical") || GUIDataModel.getInstance().getJobs().get(jobCount).getTaskName().contains("array")) && GUIDataModel.getInstance().getJobs().get(jobCount).getTaskName().contains(controllerDisplayName.toLowerCase())) {
                taskRunning = true;
                break;
            } else {
                taskRunning = false;
                continue;
            }
        }
        return taskRunning;
    }

    /**
     * Handles a checkbox change: it invalidates later pages, trims the selection to the clicked
     * device, and updates the Next button.
     */
    public void onSelect(AjaxBehaviorEvent event) {
        try {
            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            // Every page after the current one loses its visited flag and its navigation image, so
            // the user must pass through those pages again after changing the choice.
            for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
                if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
            }

            // Marking the page changed signals that the choice differs from what later pages saw.
            this.setChanged(true);

            // Only one logical device may stay selected: keep the one whose checkbox fired the event
            if (getSelectedLogicalDeviceCount() > 1) {

                // The checkbox's logicalName attribute names the device just clicked. For example,
                // if A was selected and B is clicked, the count is 2 and A is deselected.
                SelectBooleanCheckbox checkbox = (SelectBooleanCheckbox) event.getSource();
                String logicalName = (String) checkbox.getAttributes().get("logicalName");
                if (logicalDeviceTree.getChildren() != null) {
                    for (Iterator<TreeNode> arrays = ((TreeNode) ((TreeNode) logicalDeviceTree.getChildren().get(0)).getChildren().get(0)).getChildren().iterator(); arrays.hasNext(); ) {
                        TreeNode array = arrays.next();
                        for (Iterator arrayIterator = array.getChildren().iterator(); arrayIterator.hasNext(); ) {
                            TreeNode logicalDeviceNode = (TreeNode) arrayIterator.next();
                            RaidMemberList ldNode = (RaidMemberList) logicalDeviceNode.getData();
                            if (ldNode.isSelected()) {
                                // Matching is by display name, so every selected device sharing
                                // the clicked name stays selected.
                                if (!logicalName.equals(ldNode.getDisplayName())) {
                                    ldNode.setSelected(false);
                                }
                            }
                        }
                    }
                }

            }

            // With nothing selected the wizard cannot advance; any remaining selection enables
            // Next.
            if (getSelectedLogicalDeviceCount() == 0) {
                wizardBean.setDisableNext(true);
            } else {
                wizardBean.setDisableNext(false);
            }

        } catch (Exception e) {
            LOGGER.error(e);
        }

    }

    /**
     * Replacing the tree changes what the selection methods walk; the new tree needs the same
     * nesting, with RaidMemberList data on its leaves.
     */
    public void setLogicalDeviceTree(TreeNode logicalDeviceTree) {
        this.logicalDeviceTree = logicalDeviceTree;
    }
}
