/*
 * Backs a logical-drive view. Each getter reads the node currently selected in the enterprise tree
 * bean, asks that node's LDiskHelper for fresh data, stores it in a field and returns it, so the
 * fields only hold the last values handed out. navigateToNodeOnTree works the other way: it finds
 * a device by id under the controller above the current selection and moves the tree's selection
 * there. setSelectionOnEnterpriseTree does the search within each device group.
 */
package com.bratavik.maxview.ldisk;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.helper.SegmentData;
import com.bratavik.maxview.util.MountPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class LDiskResourceBean
{
  private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
  /**
   * Only written by setInitPDProps; getInitPDProps returns this field, not anything produced by
   * the helper.
   */
  private String initPDProps;
  private List<SegmentData> segmentDataList = new ArrayList();

  private boolean smartArrayController;
  private TreeNode pdisks;
  private List<MountPoint> mountInfo = new ArrayList();

  private LDiskHelper getHelper()
  {
    // Assumes the tree bean has a selected node whose data is a Node. The helper is looked up on
    // every call, so it follows selection changes.
    Node node = (Node)((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode().getData();
    Object obj = node.getHelper();
    if ((obj instanceof LDiskHelper))
    {
      return (LDiskHelper)obj;
    }

    // When the selected node carries another kind of helper, a helper over a null drive is built
    // instead, so callers always get an LDiskHelper.
    CcodeLogicalDrive drive = null;
    return new LDiskHelper(drive);
  }

  public String getInitPDProps()
  {
    // The helper call is made only for its effect; the value returned is whatever setInitPDProps
    // stored last.
    getHelper().initPDProps();
    return this.initPDProps;
  }

  public List<MountPoint> getMountInfo()
  {
    this.mountInfo = getHelper().getLogicalMountList();
    // Callers get a read-only view, and the field is replaced from the helper on every call.
    return Collections.unmodifiableList(this.mountInfo);
  }

  public TreeNode getPdisks()
  {
    this.pdisks = getHelper().getPdisks();
    // Wrapping the helper's tree and taking the data back returns that same node. The cast
    // therefore requires it to be a DefaultTreeNode or null.
    DefaultTreeNode root = new DefaultTreeNode(this.pdisks);
    return (DefaultTreeNode)root.getData();
  }

  public List<SegmentData> getSegmentDataList()
  {
    this.segmentDataList = getHelper().getSegmentList();
    return Collections.unmodifiableList(this.segmentDataList);
  }

  public boolean isSmartArrayController()
  {
    this.smartArrayController = getHelper().isSmartArrayController();
    return this.smartArrayController;
  }

  public void navigateToNodeOnTree(ResourceNode selectedNode, String nodeGroupType)
  {
    EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
    TreeNode selectedTreeNode = treeBean.getSelectedNode();
    // The controller is taken as the selection's great-grandparent, so the selection must sit at
    // least three levels deep. Navigation proceeds only if that node's type is Controller,
    // compared case-insensitively.
    TreeNode controllerNode = selectedTreeNode.getParent().getParent().getParent();
    TreeNode devicesNode = null;
    if (controllerNode.getType().equalsIgnoreCase("Controller"))
    {
      // Only a request for Physical Devices picks a devices node: the first child typed
      // PhysicalDevices, compared case-insensitively.
      for (int devicesCount = 0; devicesCount < controllerNode.getChildCount(); devicesCount++) {
        if ((nodeGroupType.equalsIgnoreCase("Physical Devices")) && (((TreeNode)controllerNode.getChildren().get(devicesCount)).getType().equalsIgnoreCase("PhysicalDevices")))
        {
          devicesNode = (TreeNode)controllerNode.getChildren().get(devicesCount);
          break;
        }
      }

      if (devicesNode != null)
      {
        if (nodeGroupType.equalsIgnoreCase("Arrays"))
        {
          setSelectionOnEnterpriseTree(selectedNode.getId(), treeBean, selectedTreeNode, devicesNode, selectedTreeNode);
        }
        else
        {
          // Groups are scanned in order and the first match ends the search. A duplicate id in a
          // later group is therefore never selected.
          for (int groupCount = 0; groupCount < devicesNode.getChildCount(); groupCount++)
          {
            TreeNode deviceGroupNode = (TreeNode)devicesNode.getChildren().get(groupCount);
            // Searches the group's children first, descending one level into enclosures.
            boolean nodeFound = setSelectionOnEnterpriseTree(selectedNode.getId(), treeBean, deviceGroupNode, devicesNode, selectedTreeNode);
            if (nodeFound) {
              break;
            }
            // Fallback that checks the group node itself, then each direct child. The group check
            // only runs when the group has at least one child.
            for (int nodeCount = 0; nodeCount < deviceGroupNode.getChildCount(); nodeCount++)
            {
              Node deviceNode = (Node)deviceGroupNode.getData();
              if ((deviceNode != null) && (!deviceNode.getId().equalsIgnoreCase(null)) && (deviceNode.getId().equalsIgnoreCase(selectedNode.getId())))
              {
                // The old selection is cleared before the new node is stored, so only one node
                // stays marked selected. The expansions below open the path to the target.
                treeBean.getSelectedNode().setSelected(false);
                treeBean.setSelectedNode(deviceGroupNode, "");
                treeBean.getSelectedNode().setSelected(true);
                treeBean.renderFromTabToTree();
                deviceGroupNode.setExpanded(true);
                devicesNode.setExpanded(true);
                return;
              }
              TreeNode childTreeNode = (TreeNode)deviceGroupNode.getChildren().get(nodeCount);
              deviceNode = (Node)childTreeNode.getData();
              if ((deviceNode != null) && (!deviceNode.getId().equalsIgnoreCase(null)) && (deviceNode.getId().equalsIgnoreCase(selectedNode.getId())))
              {
                treeBean.getSelectedNode().setSelected(false);
                treeBean.setSelectedNode(childTreeNode, "");
                treeBean.getSelectedNode().setSelected(true);
                treeBean.renderFromTabToTree();
                deviceGroupNode.setExpanded(true);
                childTreeNode.setExpanded(true);
                devicesNode.setExpanded(true);
                return;
              }
            }
          }
        }
      }
    }
  }

  public void setInitPDProps(String initPDPropsIN)
  {
    this.initPDProps = initPDPropsIN;
  }

  /**
   * A value set here lasts only until getMountInfo refreshes the field from the helper; the other
   * list and tree setters behave the same way.
   */
  public void setMountInfo(List<MountPoint> mountInfo)
  {
    this.mountInfo = mountInfo;
  }
  public void setPdisks(TreeNode pdisks) {
    this.pdisks = pdisks;
  }
  public void setSegmentDataList(List<SegmentData> segmentDataList) {
    this.segmentDataList = segmentDataList;
  }

  /**
   * Returns true after selecting the first child of deviceGroupNode whose Node id matches
   * selectedNodeID, ignoring case. Children typed Enclosure are searched one level deeper instead.
   * Returns false for a null group or when nothing matches.
   */
  private boolean setSelectionOnEnterpriseTree(String selectedNodeID, EnterPriseTreeBean treeBean, TreeNode deviceGroupNode, TreeNode devicesNode, TreeNode selectedTreeNode) {
    if (deviceGroupNode != null) {
      for (int deviceCount = 0; deviceCount < deviceGroupNode.getChildCount(); deviceCount++) {
        TreeNode deviceTreeNode = (TreeNode)deviceGroupNode.getChildren().get(deviceCount);
        // Enclosures are never matched themselves; only their children are compared.
        if (deviceTreeNode.getType().equalsIgnoreCase("Enclosure")) {
          for (int childCount = 0; childCount < deviceTreeNode.getChildCount(); childCount++) {
            TreeNode childTreeNode = (TreeNode)deviceTreeNode.getChildren().get(childCount);
            Node deviceNode = (Node)childTreeNode.getData();
            if ((deviceNode != null) && (!deviceNode.getId().equalsIgnoreCase(null)) && (deviceNode.getId().equalsIgnoreCase(selectedNodeID))) {
              treeBean.getSelectedNode().setSelected(false);
              treeBean.setSelectedNode(childTreeNode, "");
              treeBean.getSelectedNode().setSelected(true);
              // The enclosure is expanded as well, so every node from the devices node down to the
              // match is open.
              deviceTreeNode.setExpanded(true);
              deviceGroupNode.setExpanded(true);
              devicesNode.setExpanded(true);
              selectedTreeNode.setExpanded(true);
              treeBean.renderFromTabToTree();
              // Unlike the fallback in navigateToNodeOnTree, a match found here also resets the
              // selected tab to index 0.
              treeBean.setTabIndexSelected(0);
              return true;
            }
          }
        } else {
          Node deviceNode = (Node)deviceTreeNode.getData();
          if ((deviceNode != null) && (!deviceNode.getId().equalsIgnoreCase(null)) && (deviceNode.getId().equalsIgnoreCase(selectedNodeID))) {
            treeBean.getSelectedNode().setSelected(false);
            treeBean.setSelectedNode(deviceTreeNode, "");
            treeBean.getSelectedNode().setSelected(true);
            deviceGroupNode.setExpanded(true);
            devicesNode.setExpanded(true);
            selectedTreeNode.setExpanded(true);
            treeBean.renderFromTabToTree();
            treeBean.setTabIndexSelected(0);
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Overwritten by isSmartArrayController, which reads the helper each time it is called.
   */
  public void setSmartArrayController(boolean smartArrayController) {
    this.smartArrayController = smartArrayController;
  }
}
