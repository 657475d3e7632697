package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * The class which holds the node and the important parameters required for the Object used in navigation primefaces component.
 * 
 */
public class NavigationNode
{
    /**
     * This is the method that returns MaxView Logger Instance
     * 
     * @return
     */
    public static MaxViewLogger getLogger()
    {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * This is the instance variable of the class
     */
    private TreeNode node;
    
    /**
     * This is the instance variable of the class
     */
    private int tabPosition;

    /**
     * A null node or a negative tabPosition is traced, then stored as given.
     */
    public NavigationNode(TreeNode node, int tabPosition)
    {
        if (node == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("node is null");
        }
        if (tabPosition < 0) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("tabPosition is negative");
        }
        
        this.node = node;
        this.tabPosition = tabPosition;
    }

    /**
     * returns the instance of node.
     * 
     * @return
     */
    public TreeNode getNode()
    {
        // The wrapper's data is the stored node, so this returns that same node. The cast accepts
        // any TreeNode implementation or null.
        return (TreeNode) new DefaultTreeNode(node).getData();
    }

    public int getTabPosition()
    {
        return tabPosition;
    }
    
    public void setNode(TreeNode node)
    {
        if (node == null) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("node is null");
        }
        this.node = node;
    }

    public void setTabPosition(int tabPosition)
    {
        // Negative values are kept after the trace, not clamped.
        if (tabPosition < 0) {
            MaxViewLogger logger = getLogger();
            if (logger != null)
                logger.trace("tabPosition is negative");
        }
        this.tabPosition = tabPosition;
    }

}
