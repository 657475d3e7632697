/*
 * Backs the enterprise summary view by resolving an enterprise helper from the tree's selected
 * node and delegating details, pie-chart flags and space figures to it. When the tree, node, node
 * data or helper is missing or of another type, a fresh helper over null is used for that one
 * call. The space getters copy the helper's value into this bean's fields before returning it.
 * navigateToNodeOnTree moves the tree selection from an enterprise node to the child host row
 * named by a summary table entry, then expands the path and switches to the first tab.
 */
package com.bratavik.maxview.enterprise;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.EnterpriseSummaryTable;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.MaxViewNode;

import java.util.List;

import org.primefaces.model.TreeNode;

public class EnterSummaryBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * These fields hold the last values fetched by their getters; each get overwrites whatever a
     * setter stored.
     */
    private volatile Double freeSpaceInDouble;
    private volatile Double usedSpaceInDouble;
    private volatile String freeSpace;
    private volatile String usedSpace;

    public EnterSummaryBean() {

    }

    /**
     * A raw List is passed straight from the helper; this bean neither copies nor checks it.
     */
    public List getDetails() {
        return (getHelper()).getDetails();
    }

    public boolean getDisplayPieChartDataLabel() {
        return (getHelper()).isDisplayPieChartDataLabel();
    }

    public boolean getFillPieChartColor() {
        return (getHelper()).isFillPieChartColor();
    }

    /**
     * @return the helper of the selected tree node, or an empty helper if there is none
     */
    private EnterpriseHelper getHelper() {
        // Each step of the chain is checked for null or type, so a missing or unrelated selection
        // reaches the fallback below instead of throwing.
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean != null) {
            final TreeNode<?> treeNode = treeBean.getSelectedNode();
            if (treeNode != null) {
                final Object nodeData = treeNode.getData();
                if (nodeData != null) {
                    if (nodeData instanceof MaxViewNode) {
                        final MaxViewNode enterpriseSummaryDetails = (MaxViewNode) nodeData;
                        if (enterpriseSummaryDetails != null) {
                            final IHelper helper = enterpriseSummaryDetails.getHelper();
                            if (helper instanceof EnterpriseHelper) {
                                return (EnterpriseHelper) helper;
                            }
                        }
                    }
                }
            }
        }

        // The fallback is new on every call and not kept, so anything written to it, such as
        // setDetails input, does not persist.
        return new EnterpriseHelper(null);
    }

    public void navigateToNodeOnTree(final EnterpriseSummaryTable enterpriseSummaryTable) {
        int devicesCount = 0;
        if (enterpriseSummaryTable != null) {
            try {
                final EnterPriseTreeBean enterpriseBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
                TreeNode selectedTreeNode = enterpriseBean.getSelectedNode();
                TreeNode devicesNode = null;
                // Navigation happens only when the selected node's type is "enter",
                // case-insensitively; other selections leave the tree unchanged.
                if ((selectedTreeNode).getType().equalsIgnoreCase("enter")) {
                    for (devicesCount = 0; devicesCount < selectedTreeNode.getChildCount(); devicesCount++) {
                        // A child matches when its display name equals the table's system name,
                        // ignoring case, and its type is "host"; the first match ends the scan.
                        if (enterpriseSummaryTable.getSystemName().equalsIgnoreCase(((MaxViewNode) ((TreeNode) selectedTreeNode.getChildren().get(devicesCount)).getData()).getDisplayName()) && (((TreeNode) selectedTreeNode.getChildren().get(devicesCount)).getType().equalsIgnoreCase("host"))) {
                            devicesNode = (TreeNode) selectedTreeNode.getChildren().get(devicesCount);
                            break;
                        }
                    }

                    if (devicesNode != null) {
                        // setSelectionOnEnterpriseTree scans the same children with the same test
                        // and does the selection; its result only decides the early return.
                        boolean nodeFound = setSelectionOnEnterpriseTree(enterpriseSummaryTable.getSystemName(), enterpriseBean, devicesNode, selectedTreeNode);

                        if (nodeFound) {
                            return;
                        }

                    }

                }

            }
            catch (IndexOutOfBoundsException e) {
                // An index error, for example when the children change during the scan, is logged
                // at info level and the selection is left as it was.
                LOGGER.info("EXCEPTION in ControllerResourceBean - navigateToNodeOnTree - " + e.getMessage());
            }
        }
        else {
            LOGGER.trace("enterpriseSummaryTable is null");
        }

    }

    /**
     * @param details
     */
    public void setDetails(final List details) {
        // A null list is logged at trace level but still passed on to the helper.
        if (details == null) {
            LOGGER.trace("deatils is null");
        }
        (getHelper()).setDetails(details);
    }

    private boolean setSelectionOnEnterpriseTree(final String serverName, final EnterPriseTreeBean treeBean, final TreeNode devicesNode, final TreeNode selectedTreeNode) {
        int deviceCount = 0;
        boolean nodeFound = false;
        try {
            // If any argument is null, the method returns false without touching the tree.
            if (selectedTreeNode != null && devicesNode != null && treeBean != null) {
                final TreeNode nodeCollection = selectedTreeNode;
                for (deviceCount = 0; deviceCount < nodeCollection.getChildCount(); deviceCount++) {
                    final TreeNode deviceTreeNode = (TreeNode) (nodeCollection.getChildren().get(deviceCount));
                    if (deviceTreeNode.getType().equalsIgnoreCase("host") && serverName.equalsIgnoreCase(((MaxViewNode) (deviceTreeNode).getData()).getDisplayName())) {
                        (treeBean.getSelectedNode()).setSelected(false);
                        treeBean.setSelectedNode(deviceTreeNode, "");
                        treeBean.getSelectedNode().setSelected(true);
                        // The matched host, the node passed as devicesNode and the enterprise node
                        // are all expanded, so the new selection is visible.
                        deviceTreeNode.setExpanded(true);
                        devicesNode.setExpanded(true);
                        selectedTreeNode.setExpanded(true);
                        // The view is redrawn from the tree, and the tab index is reset to 0 after
                        // the selection changes.
                        treeBean.renderFromTabToTree();
                        treeBean.setTabIndexSelected(0);
                        nodeFound = true;
                        break;
                    }
                }
            }
            else {
                return false;
            }
        }
        catch (IndexOutOfBoundsException e) {
            // An index error during the scan is reported as not found instead of being thrown.
            nodeFound = false;
        }
        return nodeFound;

    }

	/**
	 * @return the freeSpaceInDouble
	 */
	public Double getFreeSpaceInDouble() {
		// The value is fetched from the helper on every call and replaces the field, so a value
		// set earlier through the setter lasts only until the next get.
		this.freeSpaceInDouble = (getHelper()).getFreeSpaceInDouble();
		return this.freeSpaceInDouble;
	}

	/**
	 * @param freeSpaceInDouble the freeSpaceInDouble to set
	 */
	public void setFreeSpaceInDouble(final Double freeSpaceInDouble) {
		// Net effect: the argument is stored as given, null included; the other setters below
		// behave the same way.
		this.freeSpaceInDouble = null;
		if(freeSpaceInDouble != null) {
			this.freeSpaceInDouble = freeSpaceInDouble;
		}
	}

	/**
	 * @return the usedSpaceInDouble
	 */
	public Double getUsedSpaceInDouble() {
		this.usedSpaceInDouble = (getHelper()).getUsedSpaceInDouble();
		return this.usedSpaceInDouble;
	}

	/**
	 * @param usedSpaceInDouble the usedSpaceInDouble to set
	 */
	public void setUsedSpaceInDouble(final Double usedSpaceInDouble) {
		this.usedSpaceInDouble = null;
		if(usedSpaceInDouble != null) {
			this.usedSpaceInDouble = usedSpaceInDouble;
		}
	}

	/**
	 * @return the freeSpace
	 */
	public String getFreeSpace() {
		this.freeSpace = (getHelper()).getFreeSpace();
		return this.freeSpace;
	}

	/**
	 * @param freeSpace the freeSpace to set
	 */
	public void setFreeSpace(final String freeSpace) {
		this.freeSpace = null;
		if(freeSpace != null) {
			this.freeSpace = freeSpace;
		}
	}

	/**
	 * @return the usedSpace
	 */
	public String getUsedSpace() {
		this.usedSpace = (getHelper()).getUsedSpace();
		return this.usedSpace;
	}

	/**
	 * @param usedSpace the usedSpace to set
	 */
	public void setUsedSpace(final String usedSpace) {
		this.usedSpace = null;
		if(usedSpace != null) {
			this.usedSpace = usedSpace;
		}
	}

}
