package com.bratavik.maxview.banner;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.NavigationNode;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

/**
 * Drives the previous and next buttons over the tree bean's navigation history lists, using the
 * static positions held by EnterPriseTreeBean.
 */
public final class NavigationRibbonBean {

  /** JCRM Logger */
  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  /** whether the previous navigation button is disabled */
  private boolean disablePreviousNavigation;

  /** whether the next navigation button is disabled */
  private boolean disableNextNavigation;

  /** treeBean */
  private EnterPriseTreeBean treeBean;

  /**
   * The constructor for this Class Creates the {@code NavigationRibbonBean} Object Sets the
   * corresponding treeBean
   */
  public NavigationRibbonBean() {
    treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    disablePreviousNavigation = true;
    disableNextNavigation = true;
  }

  /** Method which is used to set the status of disablePreviousNavigation and disableNavigation */
  public void enableDisableNavigationButtons() {
    // A position of -1 or an empty list disables a button.
    if (EnterPriseTreeBean.getPreviousNodePosition() == -1
        || treeBean.getPrevNavigationNodeList().size() == 0) { // disable the button
      disablePreviousNavigation = true;
    } else { // enable the button
      disablePreviousNavigation = false;
    }
    if (EnterPriseTreeBean.getNextNodePosition() == -1
        || treeBean.getNextNavigationNodeList().size() == 0) { // disable the button
      disableNextNavigation = true;
    } else { // enable the button
      disableNextNavigation = false;
    }
  }

  /**
   * @return Property disableNextNavigation
   */
  public boolean isDisableNextNavigation() {
    return disableNextNavigation;
  }

  /**
   * @return Property disablePreviousNavigation
   */
  public boolean isDisablePreviousNavigation() {
    // Recomputes both flags. isDisableNextNavigation does not recompute, so it returns whatever
    // the last call here left.
    enableDisableNavigationButtons();
    return disablePreviousNavigation;
  }

  /**
   * Method which takes the selected selectedNode to the next node in its Navigation List
   *
   * @param evt the current {@code ActionEvent} object
   */
  public void navigateToNext(ActionEvent evt) {

    // The position is read and bounds-checked before the current node is unselected.
    int nodePosition = EnterPriseTreeBean.getNextNodePosition();
    if (EnterPriseTreeBean.getNextNodePosition() < 0
        || nodePosition >= treeBean.getNextNavigationNodeList().size()) {
      return;
    }
    /** Unselect the current selected node. */
    treeBean.getSelectedNode().setSelected(false);
    NavigationNode node = null;
    TreeNode navigateToNode = null;
    node = treeBean.getNextNavigationNodeList().get(nodePosition);
    navigateToNode = node.getNode();
    MaxViewNode nodeData = (MaxViewNode) navigateToNode.getData();
    // Entries whose node is no longer in the tree are removed. The next position drops by one for
    // each removed entry.
    while (treeBean.getTreeNode(nodeData.getId()) == null) {
      nodePosition++;
      node = treeBean.getNextNavigationNodeList().get(nodePosition);
      nodeData = (MaxViewNode) node.getNode().getData();
      EnterPriseTreeBean.setNextNodePosition(EnterPriseTreeBean.getNextNodePosition() - 1);
      treeBean.removeNextNavigation(nodePosition);
      navigateToNode = node.getNode();
    }
    // Looks up the node again by id, so the instance selected is the one in the current tree, not
    // the one stored in the history.
    navigateToNode = treeBean.getTreeNode(((MaxViewNode) navigateToNode.getData()).getId());
    if (navigateToNode == null) {
      LOGGER.debug("navigateToNode object is null");
      return;
    }
    treeBean.setSelectedNode(navigateToNode, "");
    treeBean.getSelectedNode().setSelected(true);
    treeBean.setTabIndexSelected(node.getTabPosition());
    TreeNode parentNode = navigateToNode.getParent();
    // Expands every ancestor below the "Root" node so the selected node is visible.
    while (parentNode != null && !parentNode.getData().equals("Root")) {
      parentNode.setExpanded(true);
      parentNode = parentNode.getParent();
    }
    // The visited entry moves out of the next list: the previous position rises by one and the
    // next position falls by one.
    EnterPriseTreeBean.setPreviousNodePosition(EnterPriseTreeBean.getPreviousNodePosition() + 1);
    treeBean.removeNextNavigation(nodePosition);
    EnterPriseTreeBean.setNextNodePosition(EnterPriseTreeBean.getNextNodePosition() - 1);
    treeBean.renderFromNavigationButton();
  }

  /**
   * Method which takes the selected selectedNode to its previous node in its Navigation List
   *
   * @param evt the current {@code ActionEvent} object
   */
  public void navigateToPrevious(final ActionEvent evt) {

    int nodePosition = EnterPriseTreeBean.getPreviousNodePosition();
    if (nodePosition < 0
        || nodePosition >= treeBean.getPrevNavigationNodeList().size()) {
      return;
    }
    NavigationNode node = null;
    TreeNode navigateToNode = null;
    // The current node is pushed onto the next list before moving back, so navigateToNext can
    // return to it.
    treeBean.addToNextNavigationNodeList(
        new NavigationNode(treeBean.getSelectedNode(), treeBean.getTabIndexSelected()));
    /** Unselect the current selected node.. */
    treeBean.getSelectedNode().setSelected(false);
    // Position 0 goes to the first child of the model root instead of a history entry, and the
    // selected tab is left unchanged.
    if (nodePosition == 0) { // Set the selected node to be the first member of the list
      TreeNode rootNode = GUIDataModel.getInstance().getRoot();
      navigateToNode = (TreeNode) rootNode.getChildren().get(0);

    } else {
      node = treeBean.getPrevNavigationNodeList().get(nodePosition);
      navigateToNode = node.getNode();
      MaxViewNode nodeData = (MaxViewNode) navigateToNode.getData();
      while (treeBean.getTreeNode(nodeData.getId()) == null) {
        nodePosition--;
        node = treeBean.getPrevNavigationNodeList().get(nodePosition);
        nodeData = (MaxViewNode) node.getNode().getData();
        EnterPriseTreeBean.setPreviousNodePosition(EnterPriseTreeBean.getPreviousNodePosition() - 1);
        treeBean.removePrevNavigationNodeList(nodePosition);
        navigateToNode = node.getNode();
      }
      treeBean.setTabIndexSelected(node.getTabPosition());
    }
    navigateToNode = treeBean.getTreeNode(((MaxViewNode) navigateToNode.getData()).getId());
    if (navigateToNode == null) {
      LOGGER.debug("navigateToNode object is null");
      return;
    }
    treeBean.setSelectedNode(navigateToNode, "");
    treeBean.getSelectedNode().setSelected(true);
    TreeNode parentNode = navigateToNode.getParent();
    while (parentNode != null && !parentNode.getData().equals("Root")) {
      parentNode.setExpanded(true);
      parentNode = parentNode.getParent();
    }

    EnterPriseTreeBean.setPreviousNodePosition(EnterPriseTreeBean.getPreviousNodePosition() - 1);
    // Points next at the last index of the next list, the entry pushed above.
    EnterPriseTreeBean.setNextNodePosition(treeBean.getNextNavigationNodeList().size() - 1);
    treeBean.renderFromNavigationButton();
  }

  /**
   * @param disableNextNavigation the disableNextNavigation to set
   */
  public void setDisableNextNavigation(final boolean disableNextNavigation) {
    if (disableNextNavigation) {
      LOGGER.trace("disableNextNavigation is true");
    } else {
      this.disableNextNavigation = disableNextNavigation;
    }
  }

  /**
   * @param disablePreviousNavigation the disablePreviousNavigation to set
   */
  public void setDisablePreviousNavigation(final boolean disablePreviousNavigation) {
    if (disablePreviousNavigation) {
      LOGGER.trace("disablePreviousNavigation is true");
    } else {
      this.disablePreviousNavigation = disablePreviousNavigation;
    }
  }
}
