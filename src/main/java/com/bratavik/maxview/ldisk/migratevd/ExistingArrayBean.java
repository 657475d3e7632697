/*
 * Backing bean for a wizard page where the user picks another array on the same controller to move
 * a logical drive to. customNext rebuilds hpArrayTree: an expanded root with one "Array" child per
 * array that passes a set of eligibility checks against the logical drive and its current array.
 * onSelect runs on each selection change. It resets the visited state of later wizard pages, shows
 * encryption or interface-type warnings, and enables Next only when something is selected.
 * getSelectedNodes derives the selection from each child's HPArrayList selected flag, and
 * getMoveToArray reads the first entry of that list. customNext must run before the other methods,
 * since each of them reads hpArrayTree.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArrays;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.HPArrayList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;

import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class ExistingArrayBean extends WizBackingBean {

  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  private TreeNode hpArrayTree;
  private List<TreeNode> selectedNodes;
  /**
   * currentArray comes from the parent of the selected tree node in customNext; moveToArray is
   * refreshed from the selection in getMoveToArray.
   */
  private CcodeArray currentArray, moveToArray;

  public void customNext() {

    try {
      this.setVisited(true);
      setChanged(true);
      WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
      EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
      
      TreeNode node = treeBean.getSelectedNode();
      
      // The selected tree node's parent is assumed to hold the array that owns the logical drive;
      // another layout fails with a ClassCastException or NullPointerException, and neither is
      // caught below.
      currentArray = (CcodeArray) ((MaxViewNode)node.getParent().getData()).getRaidObject();

      CcodeLogicalDrive lDrive =
          (CcodeLogicalDrive) ((MaxViewNode)wizardBean.getNode().getData()).getRaidObject();
      CcodeAdapter adapter = (CcodeAdapter) lDrive.getAdapter();

      /** Initialized root node */
      hpArrayTree = new DefaultTreeNode("root", null);
      // A fresh root replaces any tree built by an earlier call, so arrays listed before and any
      // selections on them are discarded.
      hpArrayTree.setExpanded(true);

      /** Fill tree with array list */

      if (adapter.supports(203)
          && hasHPArray(adapter)) {

        // Arrays are listed only when the adapter passes supports(203) and hasHPArray finds an
        // array whose name differs from the current array node's name; otherwise the root stays
        // empty.
        SmartArrays arrays = adapter.getArraysContainer();
        Enumeration e1 = arrays.enumerateChildren();
        while (e1.hasMoreElements()) {
          SmartArray array = (SmartArray) e1.nextElement();
          if (array instanceof CcodeArray ccodeArray) {          

            /*
             * 1. Array should not be in fail state. 2. Block size should match the logical
             * device's array. 3. If array is in transformation state, do not allow drive move.
             * 4. Split mirror arrays are excluded. 5. Array should have enough non used
             * space, to host the whole logical device. 6. Array should not be undergoing or
             * have failed SED qualification. 7. RAID0 drive move is not allowed if Spare
             * Activation mode is off and the array is set to "Auto Replace". 8. For NVMe SSD
             * arrays the stripe size must not exceed the controller's NVMe maximum. 9. Array
             * must differ from the current one and have as many drives as the current one.
             */
            CcodeArray arrayForLD = (CcodeArray) lDrive.getArray();
            // Free space is computed as unused space integer-divided by 1048576, then multiplied
            // by block size; for example, "3145728" and "512" give 3 * 512 = 1536, compared with
            // getDataSpace(). The last clause also requires arrayForLD to be non-null, so a drive
            // without an array gets no candidates.
            if (!ccodeArray.getStatus().equals("Has Failed Physical Drive")
                && (arrayForLD == null
                    || ccodeArray
                        .getBlockSizeAsString()
                        .equals(arrayForLD.getBlockSizeAsString()))
                && !(ccodeArray
                    .getTransformationStatus()
                    .equalsIgnoreCase("True"))
                && !ccodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Backup")
                && !ccodeArray.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")
                && !ccodeArray
                    .getArrayType()
                    .equalsIgnoreCase("Split Mirror Set Backup Orphan")
                && lDrive.getDataSpace()
                    <= (Long.parseLong(ccodeArray.getUnUsedSpace()) / 1048576L)
                        * Long.parseLong(ccodeArray.getBlockSize())
                && !(ccodeArray
                    .getStatus()
                    .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification"))
                && !(lDrive.getRaidLevel() == 0
                    && !adapter.isSpareActivationMode()
                    && ccodeArray
                        .getSpareRebuildMode()
                        .equalsIgnoreCase("Auto Replace"))
                && !(ccodeArray
                        .getInterfaceTypeStr()
                        .equalsIgnoreCase("NVMe SSD")
                    && (lDrive.getStripeSize() > adapter.getMaxNVMeStripeSizeKB()))
                && (!((MaxViewNode)node.getParent().getData()).getDisplayName().equals(ccodeArray.getArrayName()) && arrayForLD != null && arrayForLD.getPhysicalDeviceCollection(null).size() == ccodeArray.getPhysicalDeviceCollection(null).size())
              ) {
              
              // Same free-space formula as the filter above, shown with its unit in the list.
              String freeSize =
                  new RaidObjectSize(
                          (Long.parseLong(ccodeArray.getUnUsedSpace()) / 1048576L)
                              * Long.parseLong(ccodeArray.getBlockSize()))
                      .getDisplayStringWithUnit(); 
              // The encrypted icon is used only for SED-based encrypted arrays.
              HPArrayList arrayList =
                  new HPArrayList(
                      ccodeArray,
                      ccodeArray.isSedBasedEncryptedArray()
                          ? "../resource/images/array-good-encrypted.png"
                          : "../resource/images/array-good.png",
                      ccodeArray.getArrayName(),
                      ccodeArray.getStatus(),
                      Integer.toString(ccodeArray.getLogicalDriveCount()),
                      freeSize,
                      false,
                      true);
              
              // Interface type is set separately from the constructor arguments.
              arrayList.setInterfaceType(ccodeArray.getArrayInterfaceType());
              // The constructor attaches the new node to hpArrayTree
              new DefaultTreeNode("Array", arrayList, hpArrayTree);
            }
          }
        }
      }
    } catch (NoSuchElementException | NumberFormatException e) {
      // A non-numeric unused space or block size stops the scan; arrays already added stay in the
      // tree, and Next is not touched here.
      LOGGER.error(e);
    }
  }

  public void onClose() {}

  @SuppressWarnings("deprecation")
  public void onNodeCollapse(NodeCollapseEvent event) {

    if (event == null) {
      LOGGER.trace("event is null");
    }

    // Only the collapsed node is marked collapsed. The first array node and its first child are
    // then forced open, so collapsing the first array is undone at once, and both must exist or
    // get(0) throws.
    if ((event != null)) {
      if (event.getTreeNode() != null) {
        event.getTreeNode().setExpanded(false);
      }
    }
    // Redisplay expanded
    ((TreeNode) this.hpArrayTree.getChildren().get(0)).setExpanded(true);
    ((TreeNode) ((TreeNode) this.hpArrayTree.getChildren().get(0)).getChildren().get(0))
        .setExpanded(true);
  }

  // Array selection handler
  public void onSelect() {
    try {
      WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

      // Starts at the page after the current one, so this page and the earlier pages keep their
      // visited state.
      int i = wizardBean.getCurrentPageIndex() + 1;
      WizBackingBean wizBackingBeanObj;
      WizNavigation wizNavigation;

      while (i < wizardBean.getCurrentBackingBeans().size()) {
        wizBackingBeanObj = wizardBean.getCurrentBackingBeans().get(i);
        if (wizBackingBeanObj.isVisited()) {
          wizBackingBeanObj.setVisited(false);
        }

        // getNavList is indexed in step with the backing beans, so each later page also loses its
        // navigation image.
        wizNavigation = (WizNavigation) wizardBean.getNavList().get(i);
        /** Set show image none for image */
        wizNavigation.setShowImage(false);
        i++;
      }

      setChanged(true);
      CcodeLogicalDrive ccodeLogicalDrive =
          (CcodeLogicalDrive) ((MaxViewNode)wizardBean.getNode().getData()).getRaidObject();
      // getSelectedNodes rebuilds the list on every call, so this check and the loop below each do
      // a fresh scan of the tree.
      if (getSelectedNodes().size() > 0) {

        for (TreeNode selectedArrayNode : getSelectedNodes()) {
          if (selectedArrayNode.getType().equalsIgnoreCase("Array")) {
            CcodeLogicalDrive lDrive =
                (CcodeLogicalDrive) ((MaxViewNode)wizardBean.getNode().getData()).getRaidObject();

            CcodeArray array = (CcodeArray) ((HPArrayList) selectedArrayNode.getData()).getRaidObject();

            // The warning shows only when the chosen array's interface type is 8 and differs from
            // the logical drive's; nothing here clears an earlier warning when the types match.
            if (array.getInterfaceType() == 8
                && array.getInterfaceType() != lDrive.getInterfaceType()) {
              /** Show help text and warning image */
              wizardBean.setHelpText(
                  MaxviewUtil.getMsgNls().getString("selectNVMeDriveWarning"));
              wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
              wizardBean.setWarningIcon(true);
            }

            // Encryption warnings apply only when the controller has SED encryption on. A mismatch
            // in either direction sets its own message, and with several arrays selected the last
            // mismatch wins.
            if (((CcodeAdapter) ccodeLogicalDrive.getAdapter()).isControllerSEDEncryption()) {
              if (ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice()
                  && !array.isSedBasedEncryptedArray()) {
                /** Show help text and warning image */
                wizardBean.setHelpText(
                    MaxviewUtil.getMsgNls()
                        .getString("moveLogicalDeviceFromEncryptedLDToPlaintextLD"));
                wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                wizardBean.setWarningIcon(true);

              } else if (!ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice()
                  && array.isSedBasedEncryptedArray()) {
                /** Show help text and warning image */
                wizardBean.setHelpText(
                    MaxviewUtil.getMsgNls()
                        .getString("moveLogicalDeviceFromPlaintextLDToEncryptedLD"));
                wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                wizardBean.setWarningIcon(true);
              }
            }
          }
        }

        // Next is enabled whenever at least one array is selected, even after a warning has been
        // shown.
        wizardBean.setDisableNext(false);
      } else {
        /** Show help text */
        wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectArraysHelp"));
        wizardBean.setWarningIcon(false);
        wizardBean.setDisableNext(true);
      }
    } catch (MissingResourceException | ClassCastException | IndexOutOfBoundsException e) {
      // Any of these errors is only logged, leaving the help text and Next button as far as they
      // were updated.
      LOGGER.error(e);
    }
  }

  /**
   * Returns true at the first CcodeArray whose name differs from the selected node's parent
   * display name, and false when every array matches or none is a CcodeArray.
   */
  private boolean hasHPArray(CcodeAdapter adapter) {

    EnterPriseTreeBean treeBean =
        (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    TreeNode node = treeBean.getSelectedNode();


    SmartArrays arrays = adapter.getArraysContainer();
    Enumeration e1 = arrays.enumerateChildren();
    while (e1.hasMoreElements()) {
      SmartArray array = (SmartArray) e1.nextElement();
      if (array instanceof CcodeArray ccodeArray) {
        if (!((MaxViewNode)node.getParent().getData()).getDisplayName().equals(ccodeArray.getArrayName())) {
          return true;
        }
      }
    }
    return false;
  }

  public CcodeArray getCurrentArray() {
    return currentArray;
  }

  public void setCurrentArray(CcodeArray currentArray) {
    this.currentArray = null;
    if (currentArray != null) {
      this.currentArray = currentArray;
    }
  }

  public TreeNode getHpArrayTree() {

    TreeNode[] tempnode = {new DefaultTreeNode(hpArrayTree)};
    // The tree is wrapped as the data of a new node and then read back, so the caller gets the
    // same hpArrayTree instance.
    return (DefaultTreeNode) tempnode[0].getData();
  }

  public void setHpArrayTree(TreeNode hpArrayTree) {
    this.hpArrayTree = null;
    if (hpArrayTree != null) {
      this.hpArrayTree = hpArrayTree;
    }
  }

  public CcodeArray getMoveToArray() {
    // Reads the list left by the last getSelectedNodes call, so it throws NullPointerException if
    // that never ran. With an empty selection it returns the previous moveToArray unchanged.
    if (!selectedNodes.isEmpty()) {
      moveToArray = (CcodeArray) ((HPArrayList) selectedNodes.get(0).getData()).getRaidObject();
    }
    return moveToArray;
  }

  public void setMoveToArray(CcodeArray moveToArray) {
    this.moveToArray = null;
    if (moveToArray != null) {
      this.moveToArray = moveToArray;
    }
  }

  public List<TreeNode> getSelectedNodes() {
    // A new list is built on each call, in tree child order; a child whose data is not an
    // HPArrayList throws ClassCastException.
    selectedNodes = new ArrayList<>();
    if (hpArrayTree.getChildren() != null) {

      for (TreeNode array : (List<TreeNode>) hpArrayTree.getChildren()) {
        if (((HPArrayList) array.getData()).isSelected()) {
          if (selectedNodes.add(array)) {
            LOGGER.trace("Added an element");
          }
        }
      }
    }
    return selectedNodes;
  }

}
