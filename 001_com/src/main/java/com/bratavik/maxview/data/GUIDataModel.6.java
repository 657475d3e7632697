package com.bratavik.maxview.data;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.util.AutoDiscoveryEntry;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprise.EnterpriseHelper;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.Node;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.wink.json4j.JSONObject;
import org.primefaces.model.TreeNode;

/**
 * Holds the view state shared between the tree, the dialogs and the event handlers: flags set by
 * events, the managed systems, the system tables and the job list.
 */
public class GUIDataModel {

	private static final Logger             LOGGER                                                   =  JCRMLogger.getMaxViewLogger();
	private Map<String, Boolean> treeNodeIDMap            =    new ConcurrentHashMap<String, Boolean>();
	private Map<Integer, List<String>>      eventCodeListMap                                     =      new ConcurrentHashMap<Integer, List<String>>();  
	private boolean hideAjaxProgressDialog;
	// Kept apart from hideAjaxProgressDialog so that closing one dialog does not close the locate dialog
	private boolean hideLocateOperationAjaxProgressDialog; 
	private AlertData                       lastReceivedAlert;
	private boolean expectedEventReceived;	
	private boolean expectedEventReceivedToCloseAjaxProgressDialog;	
	private TreeNode                        root                                                     = null;
	private ManagedSystems                  managedSystems                                           = null;
	// System tables for add system
	private   List<SystemTable>         systemTableListForAddSystem                                  =   new ArrayList<SystemTable>();
	private List<SystemTable>               systemTable                                              =             new ArrayList<SystemTable>();              
	/**
	 * Volatile so that a list replaced through setJobs is seen by other threads; removeJobs acts
	 * on whichever list is current.
	 */
	private volatile List<Job>                       jobs                                                        =             new ArrayList<Job>();
	private  ArrayList                       managedSystemTable                                           =              new ArrayList();
	private boolean mcpAdapterPresent          =       false;
	private boolean                         onlyProgressPercentageChange;
	private boolean                         isStatDataSync                                           =      false;
	private RaidObject                      statDataObj                                              =       null;
	private volatile boolean                         alertEventReceived;
	private boolean                         progressEventReceived;
	private boolean                     dialogCloseEventReceived;
	private   JSONObject                enterPriseDetails                                            =    new   JSONObject();
	private String                          eventDescription;
	
	
	/**
	 * Rebuilds both system tables from the Redfish hosts found by discovery, leaving out hosts
	 * with no name and the local host. Row keys run from 0 with no gaps, because rowKey grows only
	 * when a row is added.
	 */
	public void initSystemTable(ServerCommunicator communicator)
	{           
		List<SystemTable> localSystemTable =  new LinkedList<SystemTable>();
		// Emptied before the loop so that rows from an earlier call never remain alongside the new
		// ones.
		systemTableListForAddSystem.clear();
		
		String ipAddress;
		SystemTable sysTable = null;
		int rowKey = 0;
	
	    Set<AutoDiscoveryEntry> systems = RedfishAdapterModel.getInstance().getDiscoveredHosts();
	    
	    
	    for (AutoDiscoveryEntry discoveredServer : systems)
	    {
			ipAddress = discoveredServer.getHostName();
	
			if ((ipAddress == null) )
			{  continue;
			
	
			} 
			else if (!ipAddress.equals(JCRMNet.getDynamicHostAddress()))
			{                        
	
				sysTable = new SystemTable(rowKey++, ipAddress, "", "", ipAddress, ipAddress);
	
				// 2 selects the Redfish communication protocol
				sysTable.setCommunicationProtocol( 2 );
			
				sysTable.setRedfishAccessPath( discoveredServer.getTransportProtocol(),
                                       		   discoveredServer.getPortNumber(),
                                       		   "/redfish/v1" );  
			
				localSystemTable.add(sysTable);
			
			} 
			else {
				LOGGER.debug( "we found the system in the tree already" );
			}
			
	    } 
	    
	    // Each discovery result is used only once, so a later call lists only hosts discovered
	    // after this point.
	    RedfishAdapterModel.getInstance().clearDiscoveredRedfishServers();
	    
		this.setSystemTable(localSystemTable);
    
		// Adds the same SystemTable objects rather than copies, so a change to a row shows in both
		// lists.
		for (SystemTable systemTableClone : systemTable)
		{
			this.systemTableListForAddSystem.add(systemTableClone);
		}
	    
	}
	
	
	/**
	 * True only for statuses 1, 2, 3, 48, 51 and 52; any other value, including 0 and negatives,
	 * gives false.
	 */
	public  boolean isActiveOrQueued(int status)
	{
		switch (status)
		{
		case 1 :   
		case 2 :    
		case 3 :
		case 48 :    
		case 51 :  
		case 52 : 
		{
			return true;
		}
		}
		return false;
	}
	
	public boolean isAlertEventReceived() {
		return alertEventReceived;
	}
	
	public boolean isDialogCloseEventReceived() {
		return dialogCloseEventReceived;
	}
	
	public boolean isExpectedEventReceived() {
		return expectedEventReceived;
	}
	
	public boolean isExpectedEventReceivedToCloseAjaxProgressDialog() {
		return expectedEventReceivedToCloseAjaxProgressDialog;
	}

	
	public boolean isHideAjaxProgressDialog() {
		return hideAjaxProgressDialog;
	}

	
	public boolean isHideLocateOperationAjaxProgressDialog() {
		return hideLocateOperationAjaxProgressDialog;
	}

	
	public boolean isMCPAdapterPresent() {
		return mcpAdapterPresent;
	}
	
	public boolean isOnlyProgressPercentageChange() {
		return onlyProgressPercentageChange;
	}
	
	public boolean isProgressEventReceived() {
		return progressEventReceived;
	}
	
	/**
	 * managedSystems must be set first, by setManagedSystems or update, or this throws
	 * NullPointerException. Stops at the first system that matches; with no systems it returns
	 * false.
	 */
	public boolean isStandardUserLoggedInToLocalSystem() {
		boolean retValue = false;
	
		Vector<ManagedSystem> ms = managedSystems.getManagedSystems(); 
		ManagedSystem system = null; 
		Iterator<ManagedSystem> it = ms.iterator(); 
		while(it.hasNext())
		{
			system = (ManagedSystem )it.next();
			// A local system (type 1) with an access level other than 1 counts as logged in
			if((system.getSystemType()  == 1) &&
					system.getAccessLevel() != 1)
			{return true;}

			// Otherwise match the local host by name or address
			String hostName = system.getManagedSystemID().getHostName();
			String hostAddress = system.getManagedSystemID().getHostAddress();

			if(((hostName!=null && hostName.equals(JCRMNet.getHostname())) ||
					(hostAddress!=null && hostAddress.equals(JCRMNet.getHostAddress()))) &&
					system.getAccessLevel() != 1)
			{return true;}
		}

		return retValue;                       
	}
	
	public boolean isStatDataSync() {
		return isStatDataSync;
	}
	
	/**
	 * Walks the tree depth first and records each descendant's expanded state under its id, but
	 * not the starting node's own state. A later node with the same id overwrites an earlier one.
	 */
	private synchronized void mapTreeNodeIdWithTreeExpanded(TreeNode node) {
		try {
			for(TreeNode treeNode : node.getChildren()) {
				// Each child must hold a Node; a null id or state makes ConcurrentHashMap throw
				// NullPointerException.
				treeNodeIDMap.put( ((Node)treeNode.getData()).getId(), ((Node)treeNode.getData()).isNodeExpanded());
				mapTreeNodeIdWithTreeExpanded(treeNode);
			}
		}catch (StackOverflowError stackOverflowError) {
			LOGGER.error("StackOverflowError occured while storing the expand/collapse node for the enterprise tree node: " + stackOverflowError.getMessage() );
		}
	}
	
	/**
	 * root must be set before this is called. Only the first child of root gets a new helper and
	 * is expanded; a root with no children is left unchanged.
	 */
	public void refresh()
	{

		if(root.getChildren() == null || root.getChildren().isEmpty()) {

			return ;
		}

		TreeNode entNode = null;
		entNode =(TreeNode) root.getChildren().iterator().next();

		// A new helper on each call, built from the managedSystems held at that moment.
		EnterpriseHelper helper =   new EnterpriseHelper();

		helper.init(this.managedSystems);
		
		((Node)entNode.getData()).setHelper(helper);
		
		entNode.setExpanded(true);
	}
	 
	public void removeJobs(Job job)
	{
		jobs.remove(job);
	}
	
	public void setAlertEventReceived(boolean alertEventReceived) {
		this.alertEventReceived = alertEventReceived;
	}
	
	public void setDialogCloseEventReceived(boolean dialogCloseEventReceived) {
		this.dialogCloseEventReceived = dialogCloseEventReceived;
	}
	public void setEnterPriseDetails(JSONObject enterPriseDetails) {
		this.enterPriseDetails = enterPriseDetails;
	}

	public void setEventCodeListMap(Map<Integer, List<String>> eventCodeListMap) {
		this.eventCodeListMap = eventCodeListMap;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}
	

	public void setExpectedEventReceived(boolean expectedEventReceived) {
		this.expectedEventReceived = expectedEventReceived;
	}
	
	public void setExpectedEventReceivedToCloseAjaxProgressDialog(boolean expectedEventReceivedToCloseAjaxProgressDialog) {
		this.expectedEventReceivedToCloseAjaxProgressDialog = expectedEventReceivedToCloseAjaxProgressDialog;
	}
	
	
	public void setHideAjaxProgressDialog(boolean hideAjaxProgressDialog) {
		this.hideAjaxProgressDialog = hideAjaxProgressDialog;
	}

	
	public void setHideLocateOperationAjaxProgressDialog(
			boolean hideLocateOperationAjaxProgressDialog) {
		this.hideLocateOperationAjaxProgressDialog = hideLocateOperationAjaxProgressDialog;
	}

	public void setJobs(ArrayList<Job> jobs) {
		this.jobs = jobs;
	}

	public void setLastReceivedAlert(AlertData lastReceivedAlert) {
		this.lastReceivedAlert = lastReceivedAlert;
	}

	public void setManagedSystems(ManagedSystems managedSystems) {
		this.managedSystems = managedSystems;
	}

	public void setManagedSystemTable(ArrayList managedSystemTable) {
		this.managedSystemTable = managedSystemTable;
	}

	
	public void setMCPAdapterPresent(boolean mcpAdapterPresent) {
		this.mcpAdapterPresent = mcpAdapterPresent;
	}

	public void setOnlyProgressPercentageChange(boolean onlyProgressPercentageChange) {
		this.onlyProgressPercentageChange = onlyProgressPercentageChange;
	}

	public void setProgressEventReceived(boolean progressEventReceived) {
		this.progressEventReceived = progressEventReceived;
	}

	public void setRoot(TreeNode root) {
		this.root = root;
	}

	public void setStatDataObj(RaidObject statDataObj) {
		this.statDataObj = statDataObj;
	}

	public void setStatDataSync(boolean isStatDataSync) {
		this.isStatDataSync = isStatDataSync;
	}
	public void setSystemTable(List<SystemTable> systemTable) {
		this.systemTable = systemTable;
	}

	public void setSystemTableListForAddSystem(
			List<SystemTable> systemTableListForAddSystem) {
		this.systemTableListForAddSystem = systemTableListForAddSystem;
	}

	/**
	 * Synchronized with the tree walk, so the map cannot be replaced while the walk is writing to
	 * it.
	 */
	public synchronized void setTreeNodeIDMap(Map<String, Boolean> treeNodeIDMap) {
		this.treeNodeIDMap = treeNodeIDMap;
	}

	/**
	 * The id is not used. Reloads the managed systems and passes the same object to the
	 * communicator, so both work from one list.
	 */
	public void update(String id)
	{

		managedSystems = Launch.getLaunch().getManagedSystems();
		ServerCommunicator.getInstance().setManagedSystems(managedSystems);
	}

}
