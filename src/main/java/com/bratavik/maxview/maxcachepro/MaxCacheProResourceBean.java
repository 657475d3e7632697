package com.bratavik.maxview.maxcachepro;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.ResourceNode;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.event.NodeSelectEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/*
 * This class is bean class which wires the resource page
 * Its responsible for creating and managing resource tree for associations of virtual pools, virtual volumes and logical devices
 * 
 */
public class MaxCacheProResourceBean {

	/**
	 * Each tree has a "root" node whose direct children are the resource nodes. The association
	 * code reads only those direct children.
	 */
	private TreeNode virtualVolumeTree = new DefaultTreeNode("root", null);
	private TreeNode logicalDeviceTree;
	private TreeNode virtualPoolTree = new DefaultTreeNode("root", null);
	/**
	 * These arrays are bound to the page selection. They are also kept so the next select handler
	 * can unmark the nodes they hold.
	 */
	private TreeNode[] selectedVirtualPools; // one or more virtual pools
	private TreeNode[] selectedVirtualVolumes; // one or more virtual volumes
	private TreeNode[] selectedLogicalDevices; // one or more logical devices

	private String initRequest;
	private McpAdapter mcpAdapter;

	/**
	 * This field is set here, but getInitRequest reads the selected enterprise tree node again on
	 * each call and works on its own local adapter.
	 */
	public MaxCacheProResourceBean(){

		//get selected adapter from enterprise tree bean
		//this enterprisetreebean updates this node when user selects a node in enterprise tree
		TreeNode treeNode = ((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode();
		Node selectedNode = (Node)treeNode.getData();
		mcpAdapter =(McpAdapter)selectedNode.getRaidObject();
	}

	/*
	 * Get the virtual pool tree for associations [virtual pools group--> virtual pools]
	 */
	public TreeNode getVirtualPoolTree() {
		return virtualPoolTree;
	}

	public void setVirtualPoolTree(TreeNode poolTree) {
		this.virtualPoolTree = poolTree;
	}

	/*
	 * Get the virtual volume tree for associations [virtual volumes group-->virtual volumes]
	 */
	public TreeNode getVirtualVolumeTree() {
		return virtualVolumeTree;
	}

	public void setVirtualVolumeTree(TreeNode volumeTree) {
		this.virtualVolumeTree = volumeTree;
	}

	/*
	 * Get the Logical devices tree for associations [root--> logical devices]
	 */
	public TreeNode getLogicalDeviceTree() {
		return logicalDeviceTree;
	}

	public void setLogicalDeviceTree(TreeNode logicalDeviceTree) {
		this.logicalDeviceTree = logicalDeviceTree;
	}

	/*
	 * Stores the selected virtualpools to highlight when selected in resource tree
	 */
	public TreeNode[] getSelectedVPools() {
		return selectedVirtualPools;
	}

	public void setSelectedVPools(TreeNode[] selectedVPs) {
		this.selectedVirtualPools = selectedVPs;
	}

	/*
	 * Stores the selected virtualvolumes to highlight when selected one in resource tree
	 */
	public TreeNode[] getSelectedVVolumes() {
		return selectedVirtualVolumes;
	}

	public void setSelectedVVolumes(TreeNode[] selectedVVs) {
		this.selectedVirtualVolumes = selectedVVs;
	}

	/*
	 * Stores selected logical devices to highlight when selected one in resource tree
	 */
	public TreeNode[] getSelectedLDevices() {
		return selectedLogicalDevices;
	}

	public void setSelectedLDevices(TreeNode[] lDevices) {
		this.selectedLogicalDevices = lDevices;
	}

	/*
	 * This method is called when user selects one of virtual volume node from virtual volume associations
	 * which moves to virtual pool associated to the virtual volume and ld for the corresponding virtual pool
	 */
	public void onVirtualVolumeSelect(NodeSelectEvent evt) {
		// Old marks are cleared before the arrays are replaced, because once a reference is
		// overwritten those nodes can no longer be unmarked here. The volume array is not cleared,
		// since it holds the nodes just picked.
		try {
			//make already selected all nodes to unselect
			if(selectedVirtualPools!=null&&selectedVirtualPools.length!=0){
				for(int i=0;i<selectedVirtualPools.length;i++)	{
					selectedVirtualPools[i].setSelected(false);
				}
			}
			if(selectedLogicalDevices!=null&&selectedLogicalDevices.length!=0){
				for(int i=0;i<selectedLogicalDevices.length;i++)	{
					selectedLogicalDevices[i].setSelected(false);
				}
			}
			// The associations of all selected volumes are gathered first, then both arrays are
			// replaced once, so they hold every node that is marked.
			if((selectedVirtualVolumes!=null)&&(selectedVirtualVolumes.length!=0)){
				ArrayList<TreeNode> vpNodes= new ArrayList<TreeNode>();
				ArrayList<TreeNode> ldNodes= new ArrayList<TreeNode>();
				for(int i=0;i<selectedVirtualVolumes.length;i++) {
					TreeNode selectedVVolume=selectedVirtualVolumes[i];
					List<TreeNode> associatingNodes=((ResourceNode)selectedVVolume.getData()).getAssociations();
					for(TreeNode node:associatingNodes){
						// These type strings must match the types given to the nodes in
						// getInitRequest. An association of any other type is ignored.
						if(node.getType().equals("McpLD"))
							ldNodes.add(node);
						else if(node.getType().equals("Virtualpool"))
							vpNodes.add(node);
					}

				}

				//change selection of corresponding virtual pools
				selectedVirtualPools= new TreeNode[vpNodes.size()];
				for(int v=0;v<vpNodes.size();v++){
					selectedVirtualPools[v]=vpNodes.get(v);
					selectedVirtualPools[v].setSelected(true);
				}
				this.setSelectedVPools(selectedVirtualPools);
				//change selection of corresponding logical devices
				selectedLogicalDevices= new TreeNode[ldNodes.size()];
				for(int l=0;l<ldNodes.size();l++){
					selectedLogicalDevices[l]=ldNodes.get(l);
					selectedLogicalDevices[l].setSelected(true);
				}
				this.setSelectedLDevices(selectedLogicalDevices);
			}
		}catch(Exception e){
			// Any failure is only printed, so the selection may be left part way through an
			// update.
			e.printStackTrace();
		}
	}

	/*
	 * This method is called when user selects one of virtual pool node from virtual pools associations
	 * which moves to virtualvolumes and logical devices associated to the virtualpool
	 */
	public void onVitualPoolSelect(NodeSelectEvent evt) {
		// Same order as onVirtualVolumeSelect: unmark the other two kinds first, then mark what
		// the selected pools reach.
		try {
			//make already selected all nodes to unselect
			if(selectedVirtualVolumes!=null&&selectedVirtualVolumes.length!=0){
				for(int i=0;i<selectedVirtualVolumes.length;i++)	{
					selectedVirtualVolumes[i].setSelected(false);
				}
			}
			if(selectedLogicalDevices!=null&&selectedLogicalDevices.length!=0){
				for(int i=0;i<selectedLogicalDevices.length;i++)	{
					selectedLogicalDevices[i].setSelected(false);
				}
			}
			if ((selectedVirtualPools != null) && (selectedVirtualPools.length != 0)){
				// The associations of all selected pools are gathered first, then both arrays
				// are replaced once.
				ArrayList<TreeNode> vvNodes= new ArrayList<TreeNode>();
				ArrayList<TreeNode> ldNodes= new ArrayList<TreeNode>();
				for(int i=0;i<selectedVirtualPools.length;i++) {
					TreeNode selectedvpool=selectedVirtualPools[i];
					List<TreeNode> associatingNodes=((ResourceNode)selectedvpool.getData()).getAssociations();
					for(TreeNode node:associatingNodes){
						if(node.getType().equals("McpLD"))
							ldNodes.add(node);
						else if(node.getType().equals("Virtualvolume"))
							vvNodes.add(node);
					}

				}

				//change selection of corresponding virtual volumes
				selectedVirtualVolumes= new TreeNode[vvNodes.size()];
				for(int v=0;v<vvNodes.size();v++){
					selectedVirtualVolumes[v]=vvNodes.get(v);
					selectedVirtualVolumes[v].setSelected(true);
				}
				this.setSelectedVVolumes(selectedVirtualVolumes);
				//change selection of corresponding logical devices
				selectedLogicalDevices= new TreeNode[ldNodes.size()];
				for(int l=0;l<ldNodes.size();l++){
					selectedLogicalDevices[l]=ldNodes.get(l);
					selectedLogicalDevices[l].setSelected(true);
				}
				this.setSelectedLDevices(selectedLogicalDevices);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/*
	 * This method is called when user selects one of Logical Device node from LD associations
	 * which moves to virtualvolumes or virtualpool associated to the logical device
	 */
	public void onLDSelect(NodeSelectEvent evt) {
		try{
			//make already selected all nodes to unselect
			if(selectedVirtualVolumes!=null&&selectedVirtualVolumes.length!=0)	{
				for(int i=0;i<selectedVirtualVolumes.length;i++)	{
					selectedVirtualVolumes[i].setSelected(false);
				}
			}
			if(selectedVirtualPools!=null&&selectedVirtualPools.length!=0)	{
				for(int i=0;i<selectedVirtualPools.length;i++)	{
					selectedVirtualPools[i].setSelected(false);
				}
			}
			// The associations of all selected logical devices are gathered first, then both
			// arrays are replaced once.
			if(selectedLogicalDevices!=null&&selectedLogicalDevices.length!=0)	{
				ArrayList<TreeNode> vvNodes= new ArrayList<TreeNode>();
				ArrayList<TreeNode> vpNodes= new ArrayList<TreeNode>();
				for(int i=0;i<selectedLogicalDevices.length;i++) {
					TreeNode selectedLogicalDevice=selectedLogicalDevices[i];

					List<TreeNode> associatingNodes=((ResourceNode)selectedLogicalDevice.getData()).getAssociations();
					for(TreeNode node:associatingNodes){
						if(node.getType().equals("Virtualpool"))
							vpNodes.add(node);
						else if(node.getType().equals("Virtualvolume"))
							vvNodes.add(node);
					}

				}

				//change selection of corresponding virtual volumes
				selectedVirtualVolumes= new TreeNode[vvNodes.size()];
				for(int v=0;v<vvNodes.size();v++){
					selectedVirtualVolumes[v]=vvNodes.get(v);
					selectedVirtualVolumes[v].setSelected(true);
				}
				this.setSelectedVVolumes(selectedVirtualVolumes);
				//change selection of corresponding virtual pools
				selectedVirtualPools= new TreeNode[vpNodes.size()];
				for(int l=0;l<vpNodes.size();l++){
					selectedVirtualPools[l]=vpNodes.get(l);
					selectedVirtualPools[l].setSelected(true);
				}
				this.setSelectedVPools(selectedVirtualPools);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setInitRequest(String initRequest) {    	
		this.initRequest=initRequest;
	}

	/*
	 * This is init method which builds the resource trees when the page reads initRequest
	 * This method provides all the used resources from the mcp
	 */
	public String getInitRequest() 	{
		// The page calls this getter to trigger the build, so all trees and associations are
		// rebuilt on every call. initRequest comes back unchanged.
		try{	
			// The logical device tree is always rebuilt. The pool and volume trees are only
			// replaced when the selected node has the matching group child; otherwise the earlier
			// trees are kept.
			logicalDeviceTree = new DefaultTreeNode("root", null);
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
			Node selectedNode = (Node)treeBean.getSelectedNode().getData();
			Object obj = selectedNode.getRaidObject();
			McpAdapter mcpAdapter = null;
			// The adapter comes from the current selection. A selected node holding some other
			// object leaves it null, and no tree is filled.
			if(obj instanceof McpAdapter)
				mcpAdapter = (McpAdapter)obj;

			//Create LogicalDevices Tree(used for resource tree as well as to map the virtual volumes and pools associations)
			if(mcpAdapter != null)
			{
				ArrayList<McpLogicalDevice> logicalDevicesList = mcpAdapter.getLogicalDevices();

				if(logicalDevicesList != null)
				{
					for(McpLogicalDevice logicalDevice : logicalDevicesList)
					{
						Node node = new Node(logicalDevice,logicalDevice.getLogicalDeviceName(),"resource/images/vd_ok.png",null,String.valueOf(logicalDevice.getID()));
						// Type "McpLD" is what the select handlers look for. ResourceNode holds
						// the associations filled in below.
						TreeNode ldNode = new DefaultTreeNode("McpLD",new ResourceNode(node,null),logicalDeviceTree);
						ldNode.setExpanded(true); 			
					}
				}

				// The enterprise tree already holds pool and volume nodes under group children, so
				// their Node data is reused rather than read again from the adapter.
				List<TreeNode> childrenNodes = treeBean.getSelectedNode().getChildren();

				for(TreeNode tNode : childrenNodes)
				{
					if(tNode.getType().equals("Virtualpoolsgroup")) {

						List<TreeNode> vpNodes = tNode.getChildren();
						virtualPoolTree = new DefaultTreeNode("root", null);

						for(TreeNode vpNode : vpNodes)
						{
							Node vpDataNode = (Node)vpNode.getData();
							McpVirtualPool vp=(McpVirtualPool)(vpDataNode).getRaidObject();
							new DefaultTreeNode("Virtualpool",new ResourceNode(vpDataNode,null),virtualPoolTree);
						}
					}
					else if(tNode.getType().equals("Virtualvolumesgroup")) {
						List<TreeNode> vvNodes = tNode.getChildren();
						virtualVolumeTree = new DefaultTreeNode("root", null);
						for(TreeNode vvNode : vvNodes)
						{
							Node node = (Node)vvNode.getData();
							new DefaultTreeNode("Virtualvolume",new ResourceNode(node,null),virtualVolumeTree);
						}
					}
				}
			}

			//Maps Virtual Pool nodes from virtual pools group with their associated virtual volumes and logical devices
			List<TreeNode> vpNodes = virtualPoolTree.getChildren();
			// Associations are only mapped after all three trees exist, since each lookup searches
			// the children of the other trees.
			for(TreeNode vpNode : vpNodes){
				ResourceNode node=(ResourceNode)vpNode.getData();
				node.setAssociations(getVPAssociatedNodes((McpVirtualPool)node.getRaidObject()));
			}

			List<TreeNode> vvNodes = virtualVolumeTree.getChildren();
			for(TreeNode vvNode : vvNodes){
				ResourceNode rnode=(ResourceNode)vvNode.getData();
				Object raidObj=rnode.getRaidObject();
				// A volume tree child holds either a virtual volume or, for a pass-through volume,
				// a logical device.
				if(raidObj instanceof McpVirtualVolume){
					rnode.setAssociations(getVVAssociatedNodes((McpVirtualVolume)raidObj));
				}
				else if(raidObj instanceof McpLogicalDevice){
					rnode.setAssociations(getPassThroughVVAssociatedNodes((McpLogicalDevice)raidObj));
				}
			}

			if(logicalDeviceTree != null)
			{
				List<TreeNode> ldNodes = logicalDeviceTree.getChildren();
				for(TreeNode ldNode : ldNodes)	
				{
					ResourceNode node = (ResourceNode)ldNode.getData();
					node.setAssociations(getLDAssociatedNodes((McpLogicalDevice)node.getRaidObject()));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return initRequest;
	}

	/*
	 * This method is to get associated nodes of Logical Device
	 */
	private ArrayList<TreeNode> getLDAssociatedNodes(McpLogicalDevice ld){

		// Pools list their logical devices by device number, so that is the key here, while a
		// pass-through volume is matched by getID. The result can hold the same node more than
		// once: a pool reached through a volume is added again by the pool loop.
		ArrayList<TreeNode>associatedNodes=new ArrayList<TreeNode>();
		int ldDeviceNumber=ld.getDeviceNumber();
		int[] usedldIDS;
		//From Virtual Volumes associations find whether associated virtual Volume or Virtual pool has Logical Device

		if(virtualVolumeTree!=null){
			List<TreeNode> childrenNodes=virtualVolumeTree.getChildren();
			if(!childrenNodes.isEmpty()){
				for(TreeNode node:childrenNodes){
					Object obj = ((MaxViewNode)node.getData()).getRaidObject();
					if(obj instanceof McpVirtualVolume)	{

						McpVirtualVolume vv=(McpVirtualVolume)obj;

						ArrayList<TreeNode> vpNodes=getVVUsedVirtualPoolNodes(vv);
						for(TreeNode vpNode:vpNodes){
							usedldIDS=((McpVirtualPool)((MaxViewNode)vpNode.getData()).getRaidObject()).getContainedLogicalDevicesIDs();
							for(int ldID:usedldIDS){
								if(ldID==ldDeviceNumber){
									// The volume is added together with the pool that links it to
									// this device, once for each matching ID.
									associatedNodes.add(node);
									associatedNodes.add(vpNode);
								}
							}
						}
					}else if(obj instanceof McpLogicalDevice){

						McpLogicalDevice mcpLD=(McpLogicalDevice)obj;
						// A pass-through volume is tied to this device by ID, not by device
						// number.
						if(mcpLD.getID()==ld.getID())
							associatedNodes.add(node);
					}
				}
			}
		}
		if(virtualPoolTree!=null){
			List<TreeNode> vpNodes=virtualPoolTree.getChildren();
			if(!vpNodes.isEmpty()){
				for(TreeNode vpNode:vpNodes){
					usedldIDS=((McpVirtualPool)((MaxViewNode)vpNode.getData()).getRaidObject()).getContainedLogicalDevicesIDs();
					for(int ldID:usedldIDS){
						if(ldID==ldDeviceNumber){
							associatedNodes.add(vpNode);
						}
					}
				}
			}

		}
		return associatedNodes;
	}

	/*
	 * This method is to get associated nodes of Virtual Pool
	 */
	private ArrayList<TreeNode> getVPAssociatedNodes(McpVirtualPool vp){

		// Volumes come before logical devices. The select handlers sort nodes by type, so this
		// order has no effect on them.
		ArrayList<TreeNode> nodeList = new ArrayList<TreeNode>();
		nodeList.addAll(getVPAssociatedVVNodes(vp));
		nodeList.addAll(getVPAssociatedLDNodes(vp));
		return nodeList;
	}

	/*
	 * This method is to get associated nodes of Virtual Volume
	 * Associated Nodes includes Virtual pool and Logical device
	 */
	private ArrayList<TreeNode> getVVAssociatedNodes(McpVirtualVolume vv){

		ArrayList<TreeNode> nodesList = new ArrayList<TreeNode>();
		nodesList.addAll(getVVUsedVirtualPoolNodes(vv));
		nodesList.addAll(getVVAssociatedLDNodes(vv));
		return nodesList;
	}

	/*
	 * This method is to get the associated nodes of Virtualvolume para when it is pass-through
	 */
	private ArrayList<TreeNode> getPassThroughVVAssociatedNodes(McpLogicalDevice ld){

		ArrayList<TreeNode> nodesList=new ArrayList<TreeNode>();

		if(logicalDeviceTree!=null){
			List<TreeNode> childrenNodes=logicalDeviceTree.getChildren();
			for(TreeNode node:childrenNodes){
				// Matched by getID, not by device number, and every match is added.
				McpLogicalDevice mcplogicalDevice=(McpLogicalDevice)((MaxViewNode)node.getData()).getRaidObject();
				if(mcplogicalDevice.getID()==ld.getID())
					nodesList.add(node);
			}
		}
		return nodesList;
	}

	/*
	 * This method is to get the associated virtual pool node of virtual volume para
	 */
	private ArrayList<TreeNode> getVVUsedVirtualPoolNodes(McpVirtualVolume vv){
		ArrayList<TreeNode> associatedVPNodes=new ArrayList<TreeNode>();
		// Null or empty IDs give an empty list. The result follows the order of vpIDs, and a pool
		// listed twice is added twice.
		long[] vpIDs=vv.getAssociatedVPIDs();
		if(virtualPoolTree!=null&&vpIDs!=null&&vpIDs.length>0){
			List<TreeNode> childrenNodes=virtualPoolTree.getChildren();
			for(long vpID:vpIDs){
				for(TreeNode node:childrenNodes){
					McpVirtualPool vp=(McpVirtualPool)((MaxViewNode)node.getData()).getRaidObject();
					if(vpID==vp.getID())
						associatedVPNodes.add(node);
				}
			}
		}
		return associatedVPNodes;
	}

	/*
	 * This method is to get the associated logical device of virtualvolume para
	 * This LD association can happen from associated VP
	 */
	private ArrayList<TreeNode> getVVAssociatedLDNodes(McpVirtualVolume vv){

		ArrayList<TreeNode> associatedLDNodes= new ArrayList<TreeNode>();
		// A logical device shared by two associated pools is added once for each pool.
		ArrayList<TreeNode> associatedVPNodes=getVVUsedVirtualPoolNodes(vv);
		for(TreeNode vpNode:associatedVPNodes){
			associatedLDNodes.addAll(getVPAssociatedLDNodes((McpVirtualPool)((MaxViewNode)vpNode.getData()).getRaidObject()));
		}
		return associatedLDNodes;
	}

	/*
	 * This method is to get the associated virtualvolume node of virtualpool para
	 */
	private ArrayList<TreeNode> getVPAssociatedVVNodes(McpVirtualPool vp){    	
		ArrayList<TreeNode> vvNodes = new ArrayList<TreeNode>();  
		if(virtualVolumeTree != null)    
		{
			long vpID=vp.getID();
			List<TreeNode> childrenNodes = virtualVolumeTree.getChildren();

			for(TreeNode node : childrenNodes)
			{	
				Object obj = ((MaxViewNode)node.getData()).getRaidObject();
				if(obj instanceof McpVirtualVolume)	
				{
					// Volumes with null IDs are skipped. Pass-through children hold a logical
					// device, so they never match here.
					long[] vpIDs = ((McpVirtualVolume)obj).getAssociatedVPIDs();
					if(vpIDs != null)	{
						for(long id : vpIDs)	{
							if(id == vpID)
								vvNodes.add(node);
						}
					}					
				}
			}
		}
		return vvNodes;
	}

	/*
	 * This method is to get logical device node of virtualpool para
	 */
	private ArrayList<TreeNode> getVPAssociatedLDNodes(McpVirtualPool vp){

		ArrayList<TreeNode> nodeList = new ArrayList<TreeNode>();    	
		// The result follows the order of the logical device tree, not the order of ldIDs.
		int[] ldIDs = vp.getContainedLogicalDevicesIDs();
		if(logicalDeviceTree != null && ldIDs != null && ldIDs.length > 0)
		{
			List<TreeNode> ldChildrenNodes = logicalDeviceTree.getChildren();
			for(TreeNode ldNode : ldChildrenNodes)	{	
				McpLogicalDevice ld = ((McpLogicalDevice)((MaxViewNode)ldNode.getData()).getRaidObject());
				for(int ldID : ldIDs)	{
					if(ld.getDeviceNumber() == ldID)
						nodeList.add(ldNode);
				}
			}
		}
		return nodeList;
	}
}
