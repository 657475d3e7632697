/*
 * Builds a read-only summary tree of the physical drives picked on the selection step of the
 * wizard. customNext reads the checked nodes from selectPhysicalDevicesBean and the adapter's
 * device tree from wizardBean. It then mirrors that tree as adapter, physical-devices branch,
 * group, optional enclosure and drive. A drive is copied only when it matches a checked drive by
 * enclosure and device ID. Group and enclosure nodes that end up with no drives are removed, so
 * the summary shows only the branches that hold selections.
 */
package com.bratavik.maxview.controller.initpds;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class InitPhysicalDevicesSummaryBean extends WizBackingBean  {

    private TreeNode pdiskTree;
    private TreeNode[] selectedNodes;
    private List<RaidMemberList> selectedElements;
    /**
     * node and pgroupNode are scratch references reassigned during the walk; physicaldeviceTree
     * holds the source branch chosen in customNext.
     */
    private TreeNode node,pgroupNode,physicaldeviceTree;
    
    private boolean render;
    
    /**
     * Passing pdiskTree as the data of a throwaway DefaultTreeNode and reading it back yields
     * pdiskTree itself. Callers therefore get the tree customNext built, or null before customNext
     * has run.
     */
    public TreeNode getPdiskTree() {
	return (TreeNode) new DefaultTreeNode(pdiskTree).getData();
    }

    public boolean isRenderPDiskTree() {
        return render;
    }

    public void setPdiskTree(TreeNode pdiskTree) {
        this.pdiskTree = pdiskTree;
    }

    public void setRenderPDiskTree(boolean render) {
        this.render = render;
    }

    @Override
    public void customNext() {
        setVisited(true);
        setChanged(true);
        setRenderPDiskTree(true);
        selectedElements=new ArrayList<>();
        SelectPhysicalDevicesBean selectPhysicalDevicesBean=(SelectPhysicalDevicesBean)BackingBean.getBackingBean("selectPhysicalDevicesBean");
        setRenderPDiskTree(true);
        selectedElements=new ArrayList<>();
        // selectedNodes must be filled before the walk starts, because addToTreeIfSelectedDrive
        // checks every source drive against this array.
        selectedNodes=selectPhysicalDevicesBean.getSelectedNodes();
        WizardBean bean=(WizardBean)BackingBean.getBackingBean("wizardBean");
        TreeNode nodes=bean.getNode();
        //INIT-TREE
	       pdiskTree = new DefaultTreeNode("root", null);
	       pdiskTree.setExpanded(true);
	       TreeNode adapterNodes=new DefaultTreeNode(nodes.getType(),new RaidMemberList(((Node)(nodes.getData())).getRaidObject(),((Node)(nodes.getData())).getImgURL(),((Node)(nodes.getData())).getDisplayName(),"","","",false,false,""),pdiskTree);
	       adapterNodes.setExpanded(true);
	       adapterNodes.setSelectable(false);
	       CcodeAdapter testAdapter = (CcodeAdapter) ((Node)(nodes.getData())).getRaidObject();
	       // Branch choice: funcMode 2 takes the adapter's first child. Otherwise the second child
	       // is used, unless its type is not PhysicalDevices (compared ignoring case), in which
	       // case the third child is used.
	       if(nodes.getChildCount()>0){
	       if (testAdapter.getFuncMode() == 2){
		   physicaldeviceTree = (TreeNode) nodes.getChildren().get(0);		  
	       }else{
		       physicaldeviceTree = (TreeNode) nodes.getChildren().get(1);		  
		       if(!physicaldeviceTree.getType().equalsIgnoreCase("PhysicalDevices")){
			   physicaldeviceTree = (TreeNode) nodes.getChildren().get(2);
		       }		
                }		
	       TreeNode pdiskNodes=new DefaultTreeNode(physicaldeviceTree.getType(),new RaidMemberList(((Node)(physicaldeviceTree.getData())).getRaidObject(),((Node)(physicaldeviceTree.getData())).getImgURL(),((Node)(physicaldeviceTree.getData())).getDisplayName(),"","","",false,false,""),adapterNodes);
	       pdiskNodes.setExpanded(true);
	       pdiskNodes.setSelectable(true);
	       if(physicaldeviceTree.getChildCount()>0){
	       //PDISKS
		   for(int i = 0; i <physicaldeviceTree.getChildren().size(); i++) {
		       TreeNode pdiskGroup =(TreeNode) physicaldeviceTree.getChildren().get(i);
		       // Each group node is attached first and only detached at the end if nothing was
		       // added under it.
		       pgroupNode=new DefaultTreeNode(pdiskGroup.getType(),new RaidMemberList(((Node)(pdiskGroup.getData())).getRaidObject(),((Node)(pdiskGroup.getData())).getImgURL(),((Node)(pdiskGroup.getData())).getDisplayName(),"","","",false,false,""),pdiskNodes);
		       pgroupNode.setExpanded(true);
		       for(int j=0;j<pdiskGroup.getChildCount();j++){
			   TreeNode driveEnclNodes=(TreeNode)pdiskGroup.getChildren().get(j);
			   RaidObject raidObject1 = (RaidObject) ((Node) driveEnclNodes.getData()).getRaidObject();
			   // Enclosures get their own sub-node, and their child drives are matched into it.
			   // Direct drives go straight under the group, and other object types are ignored.
			   if(raidObject1 instanceof SESEnclosureDevice){
			       TreeNode subpgroupNode=new DefaultTreeNode(pdiskGroup.getType(),new RaidMemberList(raidObject1,((Node)(driveEnclNodes.getData())).getImgURL(),((Node)(driveEnclNodes.getData())).getDisplayName(),"","","",false,false,""),pgroupNode);
				subpgroupNode.setExpanded(true);
				for(int k=0;k<driveEnclNodes.getChildCount();k++){
				    TreeNode treepdisksubGroup=(TreeNode)driveEnclNodes.getChildren().get(k);
				    addToTreeIfSelectedDrive(treepdisksubGroup,subpgroupNode);
				}
				// An enclosure with no selected drives is detached from its group so that it does
				// not show as an empty branch.
				if(subpgroupNode.getChildCount()==0){
				    TreeNode parent=subpgroupNode.getParent();
				    parent.getChildren().remove(subpgroupNode);
				}
			   }else if(raidObject1 instanceof CcodeHardDrive){
			       addToTreeIfSelectedDrive(driveEnclNodes, pgroupNode);
			   }
		    }
	        if(pgroupNode.getChildCount()==0){
		    TreeNode parent=pgroupNode.getParent();
		    parent.getChildren().remove(pgroupNode);
		   }
		}
	    }
	}
    }
    
    private void addToTreeIfSelectedDrive(TreeNode treepdisksubGroup, TreeNode groupNode) {
	    RaidObject pdiskC = (RaidObject) ((Node) treepdisksubGroup.getData()).getRaidObject();
	    PDiskHelper helper = (PDiskHelper) ((Node) treepdisksubGroup.getData()).getHelper();
	    CcodeHardDrive hardDrive = (CcodeHardDrive) pdiskC;
	    // Every checked node is scanned. Nodes whose object is not a CcodeHardDrive, such as a
	    // checked group or adapter, fail the instanceof test and add nothing.
	    for (TreeNode selection : selectedNodes) {
		node = selection;
		RaidMemberList rml = (RaidMemberList) node.getData();
		Object raidObjectDiskNode = rml.getRaidObject();
		if (pdiskC != null && raidObjectDiskNode instanceof CcodeHardDrive) {
		     CcodeHardDrive hardDriveNode = (CcodeHardDrive) raidObjectDiskNode;
		    // Drives are paired by enclosure and device ID, not by reference, because the
		    // selection tree and the wizard tree hold separate node objects.
		    if (hardDrive.getEnclosureID() == hardDriveNode.getEnclosureID() && hardDrive.getDeviceID()== hardDriveNode.getDeviceID()) {
			String blocksize =hardDrive.getBlockSizeAsString();
			// The label is formatted from the block-size string: "512" becomes "512 Bytes", "4K"
			// loses its last character to give "4 KB", and any other value shows as "Unknown".
			if(blocksize.equals("512")){
			    blocksize=blocksize+" Bytes";
			}else if(blocksize.equals("4K")){
			    blocksize=blocksize.substring(0, blocksize.length() - 1)+" KB";
			}else{
			    blocksize="Unknown";
			}
			String totalSize= helper.getTotalSize_With_String();
			TreeNode pdiskDrives=new DefaultTreeNode(treepdisksubGroup.getType(),new RaidMemberList(hardDrive,((Node)(treepdisksubGroup.getData())).getImgURL(),((Node)(treepdisksubGroup.getData())).getDisplayName(),hardDrive.getDisplayState(),totalSize,"",false,true,blocksize),groupNode);
			pdiskDrives.setSelectable(false);
		    } 
		} 
	    }  
    }

    public TreeNode[] getSelectedDevices() {
        // A copy is returned, so callers cannot reorder the stored array; before any selection the
        // result is an empty array, not null.
        return selectedNodes!=null?selectedNodes.clone():new TreeNode[0];
    }
    public List<RaidMemberList> getSelectedPhysicalDevices() {
        // Callers get a read-only view of the list, or a new empty list when none is set.
        return selectedElements!=null?Collections.unmodifiableList(selectedElements):new ArrayList<RaidMemberList>();
    }

    public void setSelectedDevices(TreeNode[] selectedNodes) {
	this.selectedNodes = selectedNodes;
    }

    public void setSelectedPhysicalDevices(List<RaidMemberList> selectedElements) {
	this.selectedElements = selectedElements;
    }
}
