/*
 * Simulates a RAID controller in memory for the management GUI. Instead of calling hardware, it
 * edits the adapter, array, logical-drive and physical-drive objects directly, then raises the
 * alerts a controller would report. Most operations follow the same order: change the objects,
 * register each event code against the server name in GUIDataModel, and hand ClientRaidEvent
 * objects to the local ManagedSystem, several of them after a blocking sleep of two or three
 * seconds. createVD builds arrays and logical drives through createBasicArray and
 * createBasicLogicalDrive, picking IDs with getArrayID and getLogicalDeviceID and names with
 * getArrayName. The static counters logicalCount, arrayName and arrayIterationCount are shared by
 * every call and by the progress threads, so array names depend on the order of earlier createVD
 * and deleteArray calls.
 */
package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.setpropertiescontroller.SetPropertiesControllerDialogBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.Couple;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class ServerCommunicatorSimulator {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Created lazily on the first getInstance call. Because getInstance is synchronized,
	 * concurrent first calls still build only one object.
	 */
	private static ServerCommunicatorSimulator communicator = null;
	
	/**
	 * Static, so it counts across every adapter and every call. createVD raises it before each new
	 * logical drive, which makes the first value 0. createBasicLogicalDrive passes it to the drive
	 * constructor, but setID replaces that ID right after.
	 */
	private static int logicalCount = -1;
	/**
	 * Only the RAID level 16 path of createVD writes this field: it loads the adapter's array
	 * count, then adds one. createBasicArray and deleteArray declare locals of the same name and
	 * leave it alone.
	 */
	private static int arrayCount = -1;
	/**
	 * Character code of the last letter of the most recent array name. 64 is the code just below
	 * 'A', 65 is 'A' and 90 is 'Z'. createBasicArray, createVD, deleteArray and the progress
	 * thread's events all read or write it.
	 */
	private static int arrayName = 64;
	/**
	 * Chooses the name prefix built around arrayName. 0 gives a single letter, 1 prefixes 'A' and
	 * 2 prefixes 'B'; createBasicArray sets no name at all for higher values. createVD's level 16
	 * path raises it each time arrayName reaches 'Z'.
	 */
	private static int arrayIterationCount = 0;
	
	public static synchronized ServerCommunicatorSimulator getInstance() {
		if(communicator == null) {			
			return communicator = new ServerCommunicatorSimulator();
		}
		return communicator;
	}
	
	
	/*
	 * Simulates clearing the controller configuration: deletes all arrays and their logical drives,
	 * returns the drives to the ready state and resets the controller settings to their defaults,
	 * raising an event for every change.
	 */
	public StorRet clearConfiguration(RaidObject raid) {
		// Returned unchanged on every path; results are reported through events, not through this
		// value.
		StorRet storRet = new StorRet(0);
		
		// The cast needs a CcodeAdapter; any other RaidObject throws ClassCastException here,
		// before anything is changed.
		CcodeAdapter adapter = (CcodeAdapter)raid;		
		
		Vector<CcodeArray> arrays = adapter.getArrayCollection(null);
		CcodeArray array = null;
		
		
        // Reused as a one-element list. Each array ID is added, passed to deleteArray, then
        // cleared, because deleteArray reads only the first element.
        Vector<Integer> arrayID = new Vector<Integer>();
        // Both maps are keyed by event code, so each code is queued at most once and a later put
        // replaces the earlier message. HashMap iteration has no set order, so the alerts raised
        // from these maps come out in no particular order.
        Map<Integer, Object[]> phyDriveEventSourceList = new HashMap<Integer, Object[]>();
        Map<Integer, String> ctrlEventSourceList = new HashMap<Integer, String>();
		
		/*
		 * Deleting the array and Logical Drives.
		 * */		
		
		String adapterDisplayName = adapter.getDisplayName() +" ( "+adapter.getAdapterTypeName()+" #"+
				adapter.getSerialNumber()+" Physical Slot: "+adapter.getPhysicalSlot()+" )";
		// Deletes the arrays one at a time through deleteArray. That call also removes each
		// array's logical drives, frees its member drives and dedicated spares, renames the
		// remaining arrays and raises the delete events.
		for (int cnt = 0; cnt < arrays.size(); cnt++) {
			
			array = arrays.get(cnt);
			arrayID.add(Integer.valueOf(array.getID()));
			
			deleteArray(arrayID, raid);
			arrayID.clear();
		}
		
		
		ArrayList<String> systemIdentificationList;
		/* Set all the drives to Ready state and its configuration type to "Unassigned",
		* also set the boot type to "Unknown" if there were some type other than "Unknown" 
		*/
		Vector<CcodeHardDrive> hddList = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
		// Per-drive event code: drive n of the list, counting from 0, uses 1000 + n. The code
		// advances for every drive, changed or not, so it stays tied to the drive's list position.
		// Example: if only the third drive has a boot type to clear, its event uses 1002.
		int id = 1000;
		for(CcodeHardDrive hdd : hddList)
		{
			// Read before the reset below, so the boot-type event can still name the old value.
			int oldBootType = hdd.getBootType();
			/* Set the Hdd state to Ready state */
			if(hdd.getState() != 129)
				hdd.setState(129);
			/* set the boot type to unknown if previous boot type is not unknown */
			if(oldBootType != 3)
			{
				// Turns the numeric old boot type into the text used in the event. Value 3 never
				// reaches this switch, and any value other than 1, 2 and 4 reads as Unknown.
				String oldBootTypeStr;            	
            	switch (oldBootType) {
                case 1:
                	oldBootTypeStr = "Primary";
                	break;                    
                case 2:
                	oldBootTypeStr = "Secondary";
                	break;                	
                case 4:
                	oldBootTypeStr = "Primary and Secondary";
                	break;
                default:
                	oldBootTypeStr = "Unknown";
                	break;
            	}
            	
	            // Only UnsupportedOperationException from the registration is caught and logged.
	            // The drive update and its queued event go ahead either way.
	            try {
	            	RaidSystem system = raid.getSystem();
	                if(system != null) {
                		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
                		GUIDataModel.getInstance().addEventCodeListMap(id, systemIdentificationList);
	                }
	            } catch(UnsupportedOperationException ex) {
	            	LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: ", ex});
	            }
				
				// Positions 7 and 8 hold the channel ID and device ID. The alert loop below reads
				// them back by index to build the device text, so keep that order if arguments are
				// added.
				Object[] stringLDArgs = {adapterDisplayName, hdd.getEnclosureID(),
						hdd.getSlotID(), hdd.getSerialNumber(),
						hdd.getWorldWideName(), oldBootTypeStr, "None", hdd.getChannelID(), hdd.getDeviceID()};
	            
				phyDriveEventSourceList.put(id, stringLDArgs);
				
				/* set the bootType to unknown */
				hdd.setBootType(3);
			}
			/*end of setting boot type to unknown*/
			
			/*set the configuration type to Unassigned*/
			if(!hdd.getDriveConfigurationType().equalsIgnoreCase("Unassigned"))
				hdd.setDriveConfigurationType("Unassigned");
			/*end of setting configuration type to Unassigned*/
			id++;
        }
        /*end of setting the configuration type to unassigned and setting boot type to unknown*/
		
		/* Generate Events, raise alert on unassigned drive starts */
    	try {
    		// Blocks the calling thread for two seconds after all drives are updated and before
    		// any alert is raised. An interrupt is only logged and the method carries on.
    		TimeUnit.SECONDS.sleep(2);
    	} catch (InterruptedException e) {
    		LOGGER.error(new Object[]{"An exception occured while doing clear configuration"+e.getMessage()});
		}
    	
    	/*raising alert for the boot type change of the drives*/
        for(Map.Entry<Integer, Object[]> entry : phyDriveEventSourceList.entrySet()){
			Integer id1 = entry.getKey();
		    Object[] value = entry.getValue();	
		    // Looked up again for each queued event. With no local managed system the alert is
		    // dropped, but the drive has already been changed.
		    ManagedSystem system = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
		    if(system != null)
		    {
		    	// Boot-type alerts use adapter.getID() as the controller ID, while the
		    	// controller-setting alerts further down use getAdjustedID().
		    	ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
        	        		"ALERT_EVENT", null,
     	        		MaxviewUtil.getMsgNls("eventPhysicalDriveBootTypeChanged", value), adapter.getID(), false,
         	    		adapter.getDisplayName(), "Physical Device: Channel ID: "+value[7] + ": Device ID: "+value[8],
         	    		"No action required.", id1);
		    	system.clientGeneratedAlert(event);
		    }
        }        
        
        /* If spare activation mode is predictive */
        if(adapter.isSpareActivationMode())
        {
        	//set the property to false
        	adapter.setSpareActivationMode(false);
        	
        	/* generate an event saying spare activation mode property has been changed */
        	RaidSystem system = raid.getSystem();            	
            if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(850, systemIdentificationList);
            }
			
			// Every check from spare activation mode to queue depth compares one setting with the
			// value this method resets it to. Only a setting that differs is reset, registered and
			// queued, so a controller already at those values raises no setting alerts. Every
			// eventControllerPropertyChange message in this class takes adapter name, property
			// name, old text and new text, in that order.
			Object[] stringLDArgs = {adapterDisplayName, "Spare Activation Mode", "Predictive", "Failure"};
            
			ctrlEventSourceList.put(850, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        if(adapter.getNoBatteryWriteCache())
        {
        	adapter.setNoBatteryWriteCache(false);
        	
        	/* generate an event saying no-battery write cache has been disabled */
        	try {
        		RaidSystem system = raid.getSystem();
        		if(system != null) {
            		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            		GUIDataModel.getInstance().addEventCodeListMap(841, systemIdentificationList);
            	}
        	} catch(UnsupportedOperationException ex) {
        		LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: ", ex});
        	}
			
			Object[] stringLDArgs = {adapterDisplayName, "No-Battery Write Cache", "Enabled", "Disabled"};
            
			ctrlEventSourceList.put(841, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        // Read and write percentages are reset together and raise two events: 839 for read and 840
        // for write. Only the read side is tested, so a controller whose read percentage is
        // already 10 keeps whatever write percentage it has.
        if(adapter.getReadCachePercentage() != 10)
        {
        	// Boxed as Object so the values can go straight into the message arguments without
        	// formatting.
        	Object oldReadCache = adapter.getReadCachePercentage();
        	Object oldWriteCache = adapter.getWriteCachePercentage();
        	adapter.setReadCachePercentage(10);
        	adapter.setWriteCachePercentage(90);
        	/* generate events saying the read/write cache percentages have been changed to 10 and 90 */
        	try {
        		RaidSystem system = raid.getSystem();
        		if(system != null) {
        			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            		GUIDataModel.getInstance().addEventCodeListMap(839, systemIdentificationList);
            		GUIDataModel.getInstance().addEventCodeListMap(840, systemIdentificationList);
            	}
        	} catch(UnsupportedOperationException ex) {
        		LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: ", ex});
        	}
			
			Object[] stringLDArgs = {adapterDisplayName, "Write Cache Percentage", oldWriteCache, "90"};
            
			ctrlEventSourceList.put(840, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			
			Object[] stringLDArgs1 = {adapterDisplayName, "Read Cache Percentage", oldReadCache, "10"};
            
			ctrlEventSourceList.put(839, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs1));
        }
        
        // The stored threshold is in units of 16 KB. The reset value 65 is shown as 65 x 16 = 1040
        // KB, and an old value of 32 would be shown as 512 KB.
        if(adapter.getWriteCacheBypassThreshold() != 65)
        {
        	Object oldBypassThreshold = adapter.getWriteCacheBypassThreshold() * 16;
        	adapter.setWriteCacheBypassThreshold(65);
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(11100, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Write Cache Bypass Threshold", oldBypassThreshold+" KB", "1040 KB"};
            
			ctrlEventSourceList.put(11100, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        if(adapter.getCacheStatus() == 1) // OK to configured stage
        {
        	adapter.setCacheStatus(0); //OK to not configured stage
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
            }
			
			// eventChangedOKToNotConfigured takes only the adapter name, unlike the
			// property-change messages around it.
			Object[] stringLDArgs = {adapterDisplayName};
            
			ctrlEventSourceList.put(11135, MaxviewUtil.getMsgNls("eventChangedOKToNotConfigured", stringLDArgs));            	
        }
        
        if(adapter.getWaitForCacheRoom())
        {
        	adapter.setWaitForCacheRoom(false);
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(838, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Wait for Cache Room", "Enabled", "Disabled"};
            
			ctrlEventSourceList.put(838, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        if(adapter.getParallelConsistencyCheckCount() != 1) // default is 1
        {
        	Object oldParallelCheckCount = adapter.getParallelConsistencyCheckCount();
        	adapter.setParallelConsistencyCheckCount(1);
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(837, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Parallel Consistency Check Count", oldParallelCheckCount, "1"};
            
			ctrlEventSourceList.put(837, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        
        if(adapter.getConsistencyCheckDelay() != 3) // default is 3 sec
        {
        	Object oldCheckDelay = adapter.getConsistencyCheckDelay();
        	adapter.setConsistencyCheckDelay(3);
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(835, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Consistency Check Delay", oldCheckDelay+" sec", "3 sec"};
            
			ctrlEventSourceList.put(835, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        // The switch names the old mode before it is overwritten. The branch runs only when the
        // mode is not 1, so its Idle case never supplies the old text.
        if(adapter.getConsistencyCheckMode() != 1) // Consistency check priority, 1 = IDLE mode
        {
        	String consistencyCheckMode = "Unknown";
        	
        	switch(adapter.getConsistencyCheckMode())
        	{
        		case 0:
        			consistencyCheckMode = "Disabled";
        			break;
        			
        		case 1:
        			consistencyCheckMode = "Idle";
        			break;
        			
        		case 2:
        			consistencyCheckMode = "High";
        			break;
        		
        		default:
        			consistencyCheckMode = "Unknown";
        			break;
        	}
        	
        	adapter.setConsistencyCheckMode(1);
        	
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(816, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Consistency Check Priority", consistencyCheckMode, "Idle"};
            
			ctrlEventSourceList.put(816, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        // Same pattern for rebuild priority: the old value is named before the reset to 0, so the
        // High case cannot occur inside this branch. Any value above 3 is reported as Unknown.
        if(adapter.getRebuildPriority() != 0) // High is the default
        {
        	String rebuildPriority = "Unknown";
        	
        	switch(adapter.getRebuildPriority())
        	{
        		case 0:
        			rebuildPriority = "High";
        			break;
        			
        		case 1:
        			rebuildPriority = "Medium";
        			break;
        			
        		case 2:
        			rebuildPriority = "Low";
        			break;
        			
        		case 3:
        			rebuildPriority = "Medium High";
        			break;
        		
        		default:
        			rebuildPriority = "Unknown";
        			break;
        	}
        	//set to high.
        	adapter.setRebuildPriority(0);
        	
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(827, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Rebuild Priority", rebuildPriority, "High"};
            
			ctrlEventSourceList.put(827, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        if(adapter.getExpandPriority() != 1) // Medium is the default
        {
        	String expandPriority = "Unknown";
        	
        	switch(adapter.getExpandPriority())
        	{
        		case 0:
        			expandPriority = "High";
        			break;
        			
        		case 1:
        			expandPriority = "Medium";
        			break;
        			
        		case 2:
        			expandPriority = "Low";
        			break;
        			
        		default:
        			expandPriority = "Unknown";
        			break;
        	}
        	
        	adapter.setExpandPriority(1);
        	
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(826, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Expand Priority", expandPriority, "Medium"};
            
			ctrlEventSourceList.put(826, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        if(adapter.isInconsistencyRepairPolicy())
        {
        	adapter.setInconsistencyRepairPolicy(false);
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(833, systemIdentificationList);
        	}
			
			Object[] stringLDArgs = {adapterDisplayName, "Raid 6/60 Alternate Inconsistency Repair Policy", "Enabled", "Disabled"};
            
			ctrlEventSourceList.put(833, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        if(adapter.isConsistencyCheckInconsistencyNotification())
        {
        	adapter.setConsistencyCheckInconsistencyNotification(false);
        	RaidSystem system = raid.getSystem();
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(832, systemIdentificationList);
        	}
			
			Object[] stringLDArgs = {adapterDisplayName, "Consistency Check Inconsistency Notify", "Enabled", "Disabled"};
            
			ctrlEventSourceList.put(832, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));            	
        }
        
        // Only 0 counts as the reset value. Values 1 to 5 are named from the table, and anything
        // else reads as Unknown before being set to 0.
        if(adapter.getLatency() != 0)
        {
        	String latency = "Unknown";
        	switch(adapter.getLatency())
        	{
        		case 0:
        			latency = "Disabled";
        			break;
        			
        		case 1:
        			latency = "Low";
        			break;
        			
        		case 2:
        			latency = "Medium";
        			break;
        			
        		case 3:
        			latency = "High";
        			break;
        		case 4:
        			latency = "Aggressive level-1 (30ms)";
        			break;
        		case 5:
        			latency = "Aggressive level-2 (10ms)";
        			break;
        		default:
        			latency = "Unknown";
        			break;
        	}
        	
        	adapter.setLatency(0);
        	RaidSystem system = raid.getSystem();
          	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(834, systemIdentificationList);            	
        	}			
			Object[] stringLDArgs = {adapterDisplayName, "HDD Flexible Latency Optimization", latency, "Disabled"};
            
			ctrlEventSourceList.put(834, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			
        }
        
        if(adapter.getDegradedPerformanceOptimization() == true)
        {
        	adapter.setDegradedPerformanceOptimization(false);
        	
        	RaidSystem system = raid.getSystem();
          	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(831, systemIdentificationList);            	
        	}			
			Object[] stringLDArgs = {adapterDisplayName, "Degraded Mode Performance Optimization", "Enabled", "Disabled"};
            
			ctrlEventSourceList.put(831, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
        }
        
        // Elevator sort is the one flag whose reset value is enabled: it is changed only when
        // found disabled.
        if(adapter.getElevatorSort() == false)
        {
        	adapter.setElevatorSort(true);
        	
        	RaidSystem system = raid.getSystem();
          	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(825, systemIdentificationList);            	
        	}			
			Object[] stringLDArgs = {adapterDisplayName, "Physical Drive Request Elevator Sort", "Disabled", "Enabled"};
            
			ctrlEventSourceList.put(825, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
        }

        // Only the listed depths get a name. Any other non-zero depth is reported as Unknown
        // before being set to 0, which the message shows as Automatic.
        if(adapter.getQueueDepth() != 0) // 0 = Automatic
        {
        	String queueDepth = "Unknown";
        	
        	switch(adapter.getQueueDepth())
        	{
        		case 0:
        			queueDepth = "Automatic";
        			break;
        			
        		case 2:
        			queueDepth = "2";
        			break;
        			
        		case 4:
        			queueDepth = "4";
        			break;
        			
        		case 8:
        			queueDepth = "8";
        			break;
        		
        		case 16:
        			queueDepth = "16";
        			break;
        		case 32:
        			queueDepth = "32";
        			break;
        		default:
        			queueDepth = "Unknown";
        			break;
        	}
        	adapter.setQueueDepth(0);
    		
        	RaidSystem system = raid.getSystem();
          	if(system != null) {
            	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(828, systemIdentificationList);            	
        	}			
			Object[] stringLDArgs = {adapterDisplayName, "Maximum Drive Request Queue Depth", queueDepth, "Automatic"};
            
			ctrlEventSourceList.put(828, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			
        }
        
        // Both cache flags are cleared every time, even if no setting above changed. createVD sets
        // them again when a logical drive with controller caching is added while the cache status
        // is 0.
        adapter.setLogicalWithControllerCachingEnabledAvailable(false);
        adapter.setCachePropertiesChangeable(false);
        // Controller alerts use the adjusted ID, not getID().
        int ctrlID = adapter.getAdjustedID();
        // Controller alerts are raised after the boot-type alerts, in HashMap order, which need
        // not match the order in which the settings were checked.
        for(Map.Entry<Integer, String> entry : ctrlEventSourceList.entrySet()){
			Integer id1 = entry.getKey();
		    String value = entry.getValue();	
		    ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
		    if(system1 != null)
		    {
		    	ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
		    			"ALERT_EVENT", null, value,
		    			ctrlID, false, adapter.getDisplayName(),
		    			adapter.getDisplayName(), "No action required.",id1);
		    	system1.clientGeneratedAlert(event);
		    }
        }
        /* Generate Events, raise alert on unassigned drive ends */
		return storRet;
	}
	
	/**
	 * Builds an array object over hddMembers but does not register it: it picks an ID and name,
	 * sets the interface type and fixed display values, computes unused space from parms and marks
	 * which RAID levels the member count allows. The caller attaches chunks and adds the array to
	 * the adapter's arrays container. hddMembers must hold at least one drive, because the
	 * interface type is read from the first one.
	 */
	private CcodeArray createBasicArray(Adapter adapter, ContainerParms parms, List<CcodeHardDrive> hddMembers, long unUsedArraySpace, long totalSize)
	{
		CcodeArray array = null;
		// Local that hides the static arrayCount. getArrayID gives an ID missing from the
		// adapter's arrays; it is used when it is below the count, otherwise the count becomes the
		// ID. Example: IDs 0, 1 and 3 give count 3 and missing ID 2, so the array gets 2. IDs 0, 1
		// and 2 give 10000, so it gets 3. No arrays gives 0 and 0, so it gets 0.
		int arrayCount = adapter.getArrayCount();
		if(arrayCount > getArrayID(adapter.getArrayCount(), (CcodeAdapter)adapter))
			array = new CcodeArray(adapter, getArrayID(adapter.getArrayCount(), (CcodeAdapter)adapter), 0, 0);
		else
			array = new CcodeArray(adapter, arrayCount, 0, 0);
		//set array name.
		if(arrayIterationCount == 0)
		{
			// The name comes from the shared static arrayName and arrayIterationCount, not from
			// this array's ID, so it is whatever letter the caller last stored. createVD's general
			// path replaces it with setArrayName.
			array.setArrayName(String.valueOf((char)arrayName));
		}
		else if(arrayIterationCount == 1)
		{
			array.setArrayName(String.valueOf('A')+String.valueOf((char)arrayName));
		}
		else if(arrayIterationCount == 2)
		{
			array.setArrayName(String.valueOf('B')+String.valueOf((char)arrayName));
		}
		
		
		
		// Only the first member's interface is checked, so a mix of drive kinds is labelled after
		// that drive. Codes other than 2, 5 and 8 give Unknown.
		int interfaceType = hddMembers.get(0).getInterfaceType();
		if(interfaceType == 2)
			array.setArrayInterfaceType("SATA");
		else if(interfaceType == 5)
			array.setArrayInterfaceType("SAS");
		else if(interfaceType == 8)
			array.setArrayInterfaceType("NVMe SSD");
		else
			array.setArrayInterfaceType("Unknown");
		
		array.setInterfaceTypeStr(array.getArrayInterfaceType());				
    	array.setStatus("OK");					            						
		array.setSSDIOBypass(parms.isSSDIOBypass());
		// Logical types 0 and 2 both give a Data array; every other value gives Cache.
		if(parms.getLogicalType() == 0)
			array.setArrayType("Data");
		else if(parms.getLogicalType() == 2)
			array.setArrayType("Data");
		else
			array.setArrayType("Cache");
		
		
		array.setArrayHasGaps("Not Applicable");				            							
		array.setBlockSize(parms.getBlockSize()+"");					
		array.setSpareRebuildMode("Dedicated");
		array.setTransformationStatus("Not Applicable");
		array.setAssociatedSplitMirrorArray("");
		
		// Every level starts unavailable (-1); the member-count rules at the end switch on (1) the
		// levels that fit.
		array.setRaid0(-1);
		array.setRaid1(-1);
		array.setRaid5(-1);
		array.setRaid6(-1);
		array.setRaid10(-1);
		array.setRaid50(-1);
		array.setRaid60(-1);
		array.setRaid1ADM(-1);
		array.setRaid10ADM(-1);
		                            							
		long totalArraySize = 0;
		long unUsedSpace = 0;
		// The total is the raw sum of the members' sector counts, not the RAID-adjusted capacity.
		for(CcodeHardDrive hdd : hddMembers)
		{
			totalArraySize = totalArraySize + hdd.getLongSectorCount();
		}            	
		
		// Unused space is the total sectors minus what the new logical drive consumes on the
		// members. A size of 0 means the drive takes everything, so nothing is left.
		if(parms.getSize() == 0L)
		{
			unUsedSpace = 0;
		}
		else if(parms.getRaidLevel() == 0) //RAID0
		{
			// RAID0 example: three 1000-sector drives, size 1200 and unUsedArraySpace 0 leave 3000
			// - 1200 = 1800.
			unUsedSpace = totalArraySize - (parms.getSize() + unUsedArraySpace);
		}
		else if(parms.getRaidLevel() == 1) //RAID1
		{
			// RAID1 charges the size plus unUsedArraySpace on every member: two 1000-sector drives
			// with size 400 and 0 extra leave 2000 - 800 = 1200.
			unUsedSpace = totalArraySize - ((parms.getSize() + unUsedArraySpace)*hddMembers.size());
		}
		else if(parms.getRaidLevel() == 5 || parms.getRaidLevel() == 18) //RAID5 or RAID6
		{
			// The size is scaled by members over data drives, and unUsedArraySpace is not
			// subtracted. Example: three 1000-sector drives at RAID5 with size 1000 leave 3000 -
			// 1000 x 3 / 2 = 1500. The member count must exceed the fault tolerance count, or the
			// division by zero throws.
			unUsedSpace = totalArraySize - (parms.getSize()*hddMembers.size()/(hddMembers.size() - getFaultToleranceCount(parms.getRaidLevel(), hddMembers.size())));
		}
		else if(parms.getRaidLevel() == 110 || parms.getRaidLevel() == 150 || parms.getRaidLevel() == 19) //nested RAID levels
		{
			// Nested levels use the same scaling. Level 110 tolerates half its members, so four
			// drives with size 500 leave total - 500 x 4 / 2 = total - 1000.
			unUsedSpace = totalArraySize - (parms.getSize()*hddMembers.size()/(hddMembers.size() - getFaultToleranceCount(parms.getRaidLevel(), hddMembers.size())));
		}
		else
		{
			// All remaining levels charge the size on every member, plus unUsedArraySpace once.
			unUsedSpace = (totalArraySize - ((parms.getSize()*hddMembers.size()) + unUsedArraySpace)); //rest of the raid levels.. this is default
		}
		
		// Total usable size is set to the same raw sector total, as text.
		array.setTotalSize(totalArraySize);
		array.setTotalUsableSize(totalArraySize+"");
		array.setUnUsedSpace(unUsedSpace+"");
		
		/*
		 * Deciding which RAID to make available from the HDD list passed to this method.
		 * RAID 0 : if hdd.size >= 1
		 * RAID 1 : if hdd.size ==2
		 * RAID 5 : hdd.size >= 3
		 * RAID 10: hdd.size >= 4 && hdd.size %2 == 0
		 * RAID 6: hdd.size >= 4
		 * RAID 1ADM: hdd.size == 3
		 * RAID 10ADM: hdd.size >= 6 && hdd.size %3 == 0
		 * RAID 50 : hdd.size % 2 == 0 && hdd.size >= 6
		 * RAID 60 : hdd.size >= 8 && hdd.size % 2 == 0
		 */
		if(hddMembers.size() >= 1)
		{
			// Example with six members: levels 0, 5, 6, 10, 10ADM and 50 become available. RAID1
			// needs exactly 2 members, RAID1ADM exactly 3 and RAID60 an even count of at least 8.
			array.setRaid0(1);
	        if(hddMembers.size() == 2)
	        {
	        	array.setRaid1(1);
	        }
	        
	        if(hddMembers.size() >= 3)
	        {
	        	if(hddMembers.size() == 3)
	        	{
	        		array.setRaid1ADM(1);
	        	}
	        	
	        	array.setRaid5(1);
	        }
	        
	        if(hddMembers.size() >= 4)
	        {
	        	array.setRaid6(1);
	        	if(hddMembers.size() % 2 == 0)
	        	{
	        		array.setRaid10(1);
	        	}
	        }
	        
	        if(hddMembers.size() >= 6)
	        {
	        	if(hddMembers.size() % 3 == 0)
	        	{
	        		array.setRaid10ADM(1);
	        	}
	        	
	        	if(hddMembers.size() % 2 == 0)
	        	{
	        		array.setRaid50(1);
	        	}
	        }
	        
	        if(hddMembers.size() >= 8)
	        {
	        	if(hddMembers.size() % 2 == 0)
	        	{
	        		array.setRaid60(1);
	        	}
	        }
		}  
		return array;
	}
	
	/**
	 * Creates a logical drive object for parms over hddMembers. When parity initialization is
	 * simulated, it also starts a job and a background thread that later completes it. The caller
	 * attaches chunks, sets the consumer array and adds the drive to the adapter's container.
	 * unUsedArraySpace is the block count that createRAIDLogicalSizeCalculation splits into data
	 * and parity.
	 */
	private CcodeLogicalDrive createBasicLogicalDrive(Adapter adapter, ContainerParms parms, CcodeArray array, List<CcodeHardDrive> hddMembers, long unUsedArraySpace)
	{
		// Splits the blocks into data and parity by RAID level. Both halves are converted to MB
		// just below.
		Couple<Long, Long> logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(unUsedArraySpace, hddMembers.size(), parms.getRaidLevel());
		
	
        Date date = Calendar.getInstance().getTime();        
        // Blocks times block size over 1 MiB, truncated to an int. Example: 2,000,000 blocks of
        // 512 bytes give 1,024,000,000 / 1,048,576 = 976 MB.
        int logicalUsableSpace = (int)(logicalDriveSpaceSize.getPairFirst() * parms.getBlockSize()/(1024*1024));            
        int logicalParitySpace = (int)(logicalDriveSpaceSize.getPairSecond() * parms.getBlockSize()/(1024*1024));
        int cachemode = DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(parms.getWriteCacheMode());
        
        // Only initialization methods 5 to 8 set a bit, at the position equal to the method
        // number. Every other method leaves the set empty.
        BitSet stateBits = new BitSet();
        int state = parms.getInitMethod();
		switch (state) {
			case 5:
			case 6:
			case 7:
			case 8:
				stateBits.set(state);
				break;
			default:
				break;
		}
        
        
        // ~0 is the int -1, widened to long, so the mask keeps 1L << cnt and the test is true for
        // every cnt from 0 to 62. All 63 bits end up set.
        BitSet forceOnlineStates = new BitSet(); 
		for (int cnt = 0; cnt < 63; cnt++) { 
			long states = (~0 & (1L << cnt)); 
			if (states != 0) { 
				forceOnlineStates.set(cnt);
			} 
		}
		
		
		// Logical type 2 is created with RAID type 0, whatever level parms asks for. The fault
		// tolerance and size steps still use parms' level.
		int raidType = (parms.getRaidLevel());
		if (parms.getLogicalType() == 2)
			raidType = 0;
		
		int[] iContainer = new int[0];
		
		// Local count that hides the static logicalCount; the static value only seeds the
		// constructor. A lower free ID is taken when one exists. Example: drives 0, 1 and 3 give
		// count 3 and free ID 2, so the new drive gets 2. Drives 0, 1 and 2 give 10000, so it gets
		// 3. The new drive is not yet in the adapter, so it does not count itself.
		int logicalCount = adapter.getLogicalDriveCount();
		CcodeLogicalDrive logicalDrive = new CcodeLogicalDrive(adapter, ServerCommunicatorSimulator.logicalCount, 3,
				raidType, logicalUsableSpace, logicalParitySpace, date.toString(), false, -1,
				cachemode, false, stateBits, iContainer,
				Integer.MAX_VALUE, forceOnlineStates);
        
        if(logicalCount > getLogicalDeviceID(logicalCount, (CcodeAdapter)adapter))
        	logicalDrive.setID(getLogicalDeviceID(logicalCount, (CcodeAdapter)adapter));
        else
        	logicalDrive.setID(logicalCount);
        
        // failPD compares this count with the number of failed members to pick the drive's state,
        // and the size formulas use members minus this count as the data-drive count.
        logicalDrive.setDrivesFaultToleranceCount(getFaultToleranceCount(parms.getRaidLevel(), hddMembers.size()));
        
        // Marks the drive as last in its array only while the adapter's arrays container has no
        // children at all.
        if(adapter.getArraysContainer() != null && adapter.getArraysContainer().getChildCount() == 0)
        	logicalDrive.setLastLogicalInArray(true);
        
        logicalDrive.setBlockSize((int)parms.getBlockSize());
        logicalDrive.setStripeSize(parms.getStripeUnitSize());            
        logicalDrive.setFullStripeSize(parms.getStripeUnitSize()+"");
        logicalDrive.setLogicalDeviceAccelerationMethod("Controller Cache");
        
        // Type 2 is a data drive with a fixed 256 stripe size, overriding the stripe size taken
        // from parms just above.
        if(parms.getLogicalType() == 0)
			logicalDrive.setDriveType("Data");
		else if(parms.getLogicalType() == 2) 
		{
			logicalDrive.setDriveType("Data");
			logicalDrive.setStripeSize(256);
            logicalDrive.setFullStripeSize("256");
		}
        else
        {
        	logicalDrive.setDriveType("Cache");
        }
        
        logicalDrive.setSmartArrayLDStatus("OK");
        logicalDrive.setPlainTextVolume(parms.isAllowPlainTextVolumes());
        
        logicalDrive.setLogicalDriveName(parms.getLogicalDriveName());        
       
        logicalDrive.setReadCacheMode(DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(parms.getReadCacheMode()));
    	logicalDrive.setWriteCacheMode(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(parms.getWriteCacheMode()));              	
    	
    	logicalDrive.setMaxCacheWriteCachePreferredSetting(DataProcConstants.logicalDriveMaxCacheWriteCacheMode_JCRMToRaidLib(parms.getITPCachePreferredSetting()));
        
        logicalDrive.setOperatingSystemDiskName("Not Applicable");
        logicalDrive.setMountPoints("Not Applicable");
        logicalDrive.setUnixMountPoint("None");
        logicalDrive.setBackupCreationTimeStamp("Not Applicable");
        
        // Stored as the text true or false. deleteVD and deleteArray compare this text with True,
        // ignoring case, to decide whether controller caching is still in use.
        if(parms.getControllerCachingEnabled() == 1)
        	logicalDrive.setCaching("true");
        else
        	logicalDrive.setCaching("false");
        
        logicalDrive.setBootType(3);
        
        if(adapter.supports(237))
        {
        	logicalDrive.setCacheLineSize(parms.getCacheLineSize());
        }
        logicalDrive.setMaxExtendLogicalSize(0);
        logicalDrive.checkSMRWithPMR();
        
        logicalDrive.setDeviceType();
        logicalDrive.setAssociatedLogicalDevice("-1");
        logicalDrive.setMaxCacheState(parms.isMaxCache() ? "Good" : "Not Applicable");
        // A maxCache logical drive and the data logical drive it caches name each other.
        if (parms.isMaxCache()) {
        	// parms' logical drive ID names the drive being cached. If no such drive exists, the
        	// new drive gets neither the maxCache flag nor an association, though its maxCache
        	// state text was already set to Good.
        	CcodeLogicalDrive cachedDrive = (CcodeLogicalDrive) adapter.getLogicalDrive(parms.getLogicalDriveID());
        	if (cachedDrive != null) {
        		logicalDrive.setMaxCache(true);
        		logicalDrive.setAssociatedLogicalDevice(String.valueOf(cachedDrive.getID()));
        		cachedDrive.setAssociatedLogicalDevice(String.valueOf(logicalDrive.getID()));
        		cachedDrive.setLogicalDeviceAccelerationMethod("maxCache");
        	}
        }
        boolean progressRequired = false;
        
        // Init method 0 simulates background parity initialization, except for levels 16, 0, 1 and
        // 110, which finish at once. Method 5 always simulates rapid initialization. Every other
        // method leaves parity status 2 and type 2 with no job.
        if(parms.getInitMethod() == 0)
        {
        	if(parms.getRaidLevel() == 16 || parms.getRaidLevel() == 0
    				|| parms.getRaidLevel() == 1 ||
        			parms.getRaidLevel() == 110)
			{
        		/* Do nothing */
        		progressRequired = false;
        		logicalDrive.setParityInitializationStatus(4);
        		logicalDrive.setParityInitializationType(255);
			}
			else
			{
				progressRequired = true;
				logicalDrive.setParityInitializationStatus(2);
				logicalDrive.setParityInitializationType(2);
				// Must run after the ID is fixed by setID: the job key embeds the drive ID, and
				// the thread below looks the job up by the same key.
				createSimulatedProgress(adapter.getRaidSystem().getServerName(), adapter.getID(), logicalDrive.getID(), Integer.MAX_VALUE, Integer.MAX_VALUE, "Background parity initialization is in progress");
			}
        }
        else if(parms.getInitMethod() == 5)
        {
        	progressRequired = true;
        	logicalDrive.setSmartArrayLDStatus("Rapid Parity Initialization In Progress");
        	// Rapid initialization also changes the drive state and status text. When the thread
        	// finishes, it sets the state to 3.
        	logicalDrive.setState(255);
        	logicalDrive.setParityInitializationStatus(2);
			logicalDrive.setParityInitializationType(1);
        	createSimulatedProgress(adapter.getRaidSystem().getServerName(), adapter.getID(), logicalDrive.getID(), Integer.MAX_VALUE, Integer.MAX_VALUE, "Rapid parity initialization is in progress");
        }
        else
        {
			progressRequired = false;
			logicalDrive.setParityInitializationStatus(2);
			logicalDrive.setParityInitializationType(2);
        }
        
        logicalDrive.setHeads("Not Available");
        logicalDrive.setSectorsPerTrack("Not Available");
        logicalDrive.setCylinders("Not Available");
        
        if(progressRequired)
        {
        	/* advance the simulated job by one percent per second until it completes */
        	Thread t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Rebuilt from the same parts createSimulatedProgress used, so the lookup
					// finds that job. Changing either key format breaks the link.
					String jobKey = adapter.getRaidSystem().getServerName()+"_"+adapter.getID()+"_JOB_2_"+logicalDrive.getID();
					int progress = 0;
					
					// With no job found the loop is skipped and progress stays 0, so the
					// completion block never runs and the drive keeps its in-progress values.
					Job job = GUIDataModel.getInstance().getJob(jobKey);
					
					if(job != null)
					{
					// Takes about 100 seconds. The job shows progress 0 to 99, one step per
					// second; the value 100 is never written to the job before it is deleted.
					while(progress != 100)
					{
						job.setProgress(""+progress);
						progress++;
						try {
							TimeUnit.SECONDS.sleep(1);
						} catch (InterruptedException e) {
							LOGGER.error(new Object[]{"An exception occured."+e.getMessage()});
						}
						
						// Every fifth step (5, 10, ... 100) sends a hidden ALERT_EVENT_NO_SHOW
						// event, twenty in all. Its text reads the shared arrayName when it fires,
						// so it shows whatever letter the latest array creation left there.
						if(progress%5==0)
						{
						ManagedSystem system = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
									if(system != null)
									{
										ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 8,
    	        		"ALERT_EVENT_NO_SHOW", null,
 	        		"Progress event", adapter.getID(), false,
     	    		adapter.getDisplayName(), "Array: "+String.valueOf((char)arrayName),
     	    		"No action required.");
										system.clientGeneratedAlert(event);
									}
						}					
						}
					}
								
					// Completion deletes the job and sets parity status 3, parity type 255 and
					// state 3, the same state forceOnlineLogicalDevice sets.
					if(progress == 100)
					{
						GUIDataModel.getInstance().deleteJob(jobKey);
						logicalDrive.setParityInitializationStatus(3);
						logicalDrive.setParityInitializationType(255);
						logicalDrive.setState(3);
					}
					
				}
			});
        	// Named after the drive ID. As with any Java thread, it inherits the daemon status of
        	// the thread that created it.
        	t.setName("LogicalDrive"+logicalDrive.getID());
			t.start();	
        }
        
        
        return logicalDrive;
	}
	
	/**
	 * Do the raid level calculation for logical drive
	 * @param arrayNoOfBlocks blocks to be split
	 * @param noOfHDD number of member drives
	 * @param raidType raid level
	 * @return data space and parity space in blocks
	 */
	private Couple<Long, Long> createRAIDLogicalSizeCalculation(long arrayNoOfBlocks, int noOfHDD, int raidType)
	{
		long dataSpaceInBlocks = 0;
		long parSpaceInBlocks = 0;        
        
        
        // Levels 0 and 16 give all blocks to data and none to parity.
        if(raidType == 0 || raidType == 16)
        {
        	dataSpaceInBlocks = (arrayNoOfBlocks);
    	}
        else if (raidType == 1) 
        {
        	// RAID1 gives one member's share to data: 2000 blocks over 2 drives give 1000 data and
        	// 0 parity.
        	dataSpaceInBlocks = (arrayNoOfBlocks/noOfHDD);
		}
        else if (raidType == 5 || raidType == 18) 
        {
        	// RAID 5 and 6 give one member's share to data and the same to parity: 3000 blocks
        	// over 3 drives give 1000 and 1000. noOfHDD must be above zero for this and the nested
        	// levels, or the division throws.
        	dataSpaceInBlocks = (arrayNoOfBlocks/noOfHDD);
        	parSpaceInBlocks = (arrayNoOfBlocks/noOfHDD);
        } 
        //nested RAID levels
        else if(raidType == 110 || raidType == 150 || raidType == 19)
        {
        	dataSpaceInBlocks = (arrayNoOfBlocks/noOfHDD);
        	parSpaceInBlocks = (arrayNoOfBlocks/noOfHDD);
        }
       
        // Any other level falls through with both values 0.
        return new Couple<Long, Long>(dataSpaceInBlocks, parSpaceInBlocks);
	}
	
		
	/**
	 * Registers a running, High-priority job in GUIDataModel under the key
	 * systemName_adapterID_JOB_2_logicalID and returns it. Passing Integer.MAX_VALUE as logicalID
	 * labels the task as a physical device, but the key keeps the same form.
	 */
	private Job createSimulatedProgress(String systemName, int adapterID, int logicalID, int channelID, int deviceID, String progressType)
	{
		Job job = new Job();
		job.setPriority("High");
		job.setProgress("0");
		job.setTaskId("100");
		if(logicalID != Integer.MAX_VALUE)
		{
			job.setJobKey(systemName+"_"+adapterID+"_JOB_2_"+logicalID);			
			job.setTaskType(Byte.parseByte((Integer.toString(DataProcConstants.taskType_RaidLibToJCRM(19)))));
			job.setTaskName(progressType+"( Logical device: "+logicalID+" )");
		}
		else
		{
			job.setJobKey(systemName+"_"+adapterID+"_JOB_2_"+logicalID);
			
			job.setTaskType(Byte.parseByte((Integer.toString(DataProcConstants.taskType_RaidLibToJCRM(19)))));

			job.setTaskName(progressType+"( Physical device: "+logicalID+" )");
		}
		
		// The source is the key up to its first underscore, which is the system name. A system
		// name that itself contains an underscore is cut at that point.
		job.setSource(job.getJobKey().substring(0, job.getJobKey().indexOf("_")));
		job.setRecurring(JCRMUtil.nls("notEventNever"));
		job.setState(JCRMUtil.nls("sanJobStateRunning"));
		Date progressStartTime = new Date();
		job.setStartTime(progressStartTime.toString());
		job.setStartDate(progressStartTime);
		GUIDataModel.getInstance().addJob(job);
		
		return job;
	}
	
	/**
	 * Simulates creating a logical drive, and usually a new array, from parms and the node
	 * selected in the enterprise tree. RAID level 16 makes one array and one logical drive per
	 * chunk spec. Other levels either build one new array over all chunk specs or add the drive to
	 * an existing array. After the objects change it refreshes the drive lists, registers event
	 * codes, sleeps and raises the creation alerts.
	 */
	public StorRet createVD(Adapter adapter, ContainerParms parms, boolean verifyWithOS)
	{
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if(treeBean == null)
		{
			LOGGER.error(new Object[]{"treeBean is null"});
			// This is the only failure code the method returns; every path that completes returns
			// 0.
			return new StorRet(-9);
		}		
		// Needs a selected node. Its helper decides below whether an existing array is the target.
		Node selectedNode = (Node)treeBean.getSelectedNode().getData();		
		List<CcodeHardDrive> hddMembers = new ArrayList<CcodeHardDrive>();
		CcodeLogicalDrive newLogicalDrive = null;
		CcodeArray array = null;		
		CcodeHardDrive hdd = null;
		ChannelBase channel = null; 
		
		int arrayID = Integer.MAX_VALUE;
		boolean nestedRaid = false;
		String adapterDisplayName = adapter.getDisplayName() +" ( "+adapter.getAdapterTypeName()+" #"+adapter.getSerialNumber()+
    			" Physical Slot: "+adapter.getPhysicalSlot()+" )";
		// Levels treated as nested: their drive chunks are grouped, and every drive becomes a
		// member of the logical drive, not only the first.
		if(parms.getRaidLevel() == 110 || parms.getRaidLevel() == 150 || parms.getRaidLevel() == 160 || parms.getRaidLevel() == 19 || parms.getRaidLevel() == 15)
		{
			nestedRaid = true;
		}
		
		
		// Level 16: each chunk spec gets its own array and logical drive, built and announced one
		// after another.
		if(parms.getRaidLevel() == 16)
		{			
			boolean controllerCachingEntryAdded = false;
			List<Chunk> chunksToBeUnUsed = new ArrayList<Chunk>();
			Vector chunks = parms.getChunkSpecs();			
			for (int cnt = 0; cnt < chunks.size(); cnt++) { 
				newLogicalDrive = null;
				array = null;
				hdd = null;
				hddMembers.clear();				
				chunksToBeUnUsed.clear();
				// Static counter, raised once per chunk spec before that spec's drive is made,
				// even if the drive lookup then fails.
				logicalCount++;
				// Writes the static arrayCount from the adapter's current array count. The
				// existing comment below turns that count into the letter stored in arrayName.
				arrayCount = adapter.getArrayCount();
				// Last letter of the zero-based name: arrays 0–25 give 'A'–'Z'. From 26 on
				// getArrayName returns two letters and only the last is kept.
				String localArrayName = getArrayName(arrayCount);
				arrayName = localArrayName.charAt(localArrayName.length() - 1);	
				arrayCount++;
				ChunkSpec chunkSpec = (ChunkSpec) chunks.get(cnt);
				channel = adapter.getChannel(chunkSpec.getDeviceID().getChannelID());
	              
	            // A missing channel or drive skips creation for this spec, but the drive lists are
	            // still refilled, and the counters above have already moved.
	            if (channel != null)
	                hdd = (CcodeHardDrive)channel.getDriveWithDeviceID(chunkSpec.getDeviceID().getDeviceID());
	            
                if(hdd != null)
                {
	                hddMembers.add(hdd);
		            //crete chunk
	                Chunk chunk = new Chunk(adapter.getChannel(chunkSpec.getDeviceID().getChannelID()), hdd, chunkSpec.getLongStartSector(), chunkSpec.getLongSectorCount(), 0, chunkSpec.getType());
		            chunksToBeUnUsed.add(chunk);
	                //create logical drive and array for each physical drive                
	                
	                parms.setBlockSize(hdd.getBlockSize());
	                // array is still null here. The drive is sized from its one drive's whole
	                // sector count. The line above copies the drive's block size into parms, and
	                // the value stays there for later chunk specs.
	                newLogicalDrive = createBasicLogicalDrive(adapter, parms, array, hddMembers, hdd.getLongSectorCount());
	                Couple<Long, Long> logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(hdd.getLongSectorCount(), hddMembers.size(), parms.getRaidLevel());
	                chunk = new Chunk(newLogicalDrive, chunkSpec.getLongStartSector(), chunkSpec.getLongSectorCount(), 0, chunkSpec.getType());
	                chunksToBeUnUsed.add(chunk);
	                
	                // Level 16 has no parity, so the unused-space input is 0. The array's unused
	                // space ends as total minus size, or 0 when parms' size is 0.
	                array = createBasicArray(adapter, parms, hddMembers, logicalDriveSpaceSize.getPairSecond(), logicalDriveSpaceSize.getPairFirst());
	                
	                // Controller caching is switched on by the first drive that asks for it. The
	                // single event for that change is raised after the loop.
	                if(((CcodeAdapter)adapter).getCacheStatus() == 0 && parms.getControllerCachingEnabled() == 1)
	        		{
	        			((CcodeAdapter)adapter).setCacheStatus(1);	
	        			controllerCachingEntryAdded = true;
	        			//Change ALL check box on.
	        			((CcodeAdapter)adapter).setLogicalWithControllerCachingEnabledAvailable(true);
	        			((CcodeAdapter)adapter).setCachePropertiesChangeable(true);        			
	        		}
	                
	                int count = 0;
	                for(Chunk chunkExtra : chunksToBeUnUsed)
	                {
	                	// Named after the array, as the parser names member chunks; failPD finds the array by it.
	                	chunkExtra.setDisplayName(array.getArrayName());
	                	if(chunkExtra.getTargetLogicalDrive() != null)
	                	{
	                		array.addLogicalDeviceChunk(chunkExtra);
	                	}
	                	else
	                		array.addPhysicalDeviceChunk(chunkExtra);
	                	/* only the physical drive chunk is a member of the logical drive */
	                	if(count == 0)
	                	{
	                		newLogicalDrive.addMemberDrive((CcodeHardDrive)chunkExtra.getTarget());
	                		newLogicalDrive.addChunk(chunkExtra);
	                	}
	                	count++;
	                }
	                newLogicalDrive.setConsumerArrayID(array.getID());
	                // A random UUID with its dashes removed, in upper case, gives the 32-hex-digit
	                // volume ID shown in the events.
	                newLogicalDrive.setVolumeUniqueID(UUID.randomUUID().toString().replace("-","").toUpperCase());
	                (adapter.getLogicalDrivesContainer()).add(newLogicalDrive);
	                (adapter.getArraysContainer()).add(array);
	                // Member drives of a created array get state 137, here and in the general
	                // path. forceOnlinePhysicalDevice counts drives in this state.
	                hdd.setState(137);
                }
                // Runs once per chunk spec, including specs whose drive was not found.
                JsonConfigParser.fillDriveLists((CcodeAdapter) adapter);
                
                int adapterID = adapter.getAdjustedID();
                RaidSystem system = adapter.getSystem();
                ArrayList<String> systemIdentificationList;
                if(system != null) {
                	systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
                	GUIDataModel.getInstance().addEventCodeListMap(346, systemIdentificationList);
                }
                if(newLogicalDrive != null)
                {
                	Object[] stringLDArgs = {adapterDisplayName,
                			newLogicalDrive.getID(), newLogicalDrive.getLogicalDriveName(), newLogicalDrive.getVolumeUniqueID(),
                			newLogicalDrive.getDataSpaceSizeObject().getDisplayStringWithUnit(), newLogicalDrive.getDisplayRaidLevel(),
                			newLogicalDrive.getDriveType()};
                	
                	ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
                	if(system1 != null)
                	{
                		ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
                				"ALERT_EVENT", null,
                				MaxviewUtil.getMsgNls("eventCreateLogical", stringLDArgs), adapterID, false,
                				adapter.getDisplayName(), newLogicalDrive.getLogicalDriveName(), "No action required.",346);
                		system1.clientGeneratedAlert(event);
                	}
                	
                	// Rebuilds the name createBasicArray gave, from the same static values, so the
                	// array event shows the array as it is named.
                	String arrayViewName = "";        					
                	if(arrayIterationCount == 0)
                	{
                		arrayViewName = String.valueOf((char)arrayName);
                	}
                	else if(arrayIterationCount == 1)
                	{
                		arrayViewName = String.valueOf('A')+String.valueOf((char)arrayName);
                	}
                	else if(arrayIterationCount == 2)
                	{
                		arrayViewName = String.valueOf('B')+String.valueOf((char)arrayName);
                	}
                	
                	system = adapter.getSystem();
                	if(system != null) {
                		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
                		GUIDataModel.getInstance().addEventCodeListMap(937, systemIdentificationList);
                	}
                	
                	try {
                		// Three-second pause per chunk spec between the logical-drive alert and
                		// the array alert, so n chunk specs block the caller for about 3n seconds.
                		TimeUnit.SECONDS.sleep(3);
                	} catch (InterruptedException e) {
                		LOGGER.error(new Object[]{"An exception occured while creating logical"+e.getMessage()});
                	}
                	
                	if(array != null)
                	{
                		Object[] stringArrayArgs = {adapterDisplayName,
                				arrayViewName, newLogicalDrive.getDriveType(), 
                				array.getInterfaceTypeStr(), array.getTotalUsableSize()};
                		
                		if(system1 != null)
                		{
                			ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
                					"ALERT_EVENT", null,
                					MaxviewUtil.getMsgNls("eventCreateArray", stringArrayArgs), adapterID, false,
                					adapter.getDisplayName(), "Array: "+arrayViewName, "No action required.",937);
                			system1.clientGeneratedAlert(event);
                		}
                	}
                	// Only arrayIterationCount carries forward: the next pass recomputes arrayName
                	// from getArrayName. Example: the array at index 25 gets Z and raises the
                	// count to 1, so index 26 is named 'A' followed by 'A'.
                	if(arrayName == 90) //crossing Z
                	{
                		arrayName = 64; //AFTER Z it should start with 'A'
                		arrayIterationCount++;
                	}
                }
			}
			// One caching event for the whole batch, raised after every chunk spec has been
			// handled.
			if(controllerCachingEntryAdded)
			{
				RaidSystem system = adapter.getSystem();            	
            	ArrayList<String> systemIdentificationList;
            	if(system != null) {
            		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
                	GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
                }
				
				Object[] stringLDArgs = {adapterDisplayName};
				
				ManagedSystem msystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
        	    if(msystem != null)
        	    {
        	    	ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
	        	        		"ALERT_EVENT", null,
	     	        		MaxviewUtil.getMsgNls("eventChangedNotConfiguredToOK", stringLDArgs),adapter.getAdjustedID(), false, 
	         	    		adapter.getDisplayName(), adapter.getDisplayName(), "No action required.",11135);
        	    	msystem.clientGeneratedAlert(event);				
        	    }        	    
			}
		}
		else //for all other RAID levels
		{
			boolean controllerCachingEntryAdded = false;
			// Here the caching switch happens before any drive exists, so it is set even if no
			// array is found later.
			if(((CcodeAdapter)adapter).getCacheStatus() == 0 && parms.getControllerCachingEnabled() == 1)
    		{
    			((CcodeAdapter)adapter).setCacheStatus(1);	
    			controllerCachingEntryAdded = true;    			
    			((CcodeAdapter)adapter).setLogicalWithControllerCachingEnabledAvailable(true);
    			((CcodeAdapter)adapter).setCachePropertiesChangeable(true);
    			
    		}
			
			boolean arrayFound = false;			
			// The first chunk spec decides the target: an array ID with no device ID means the
			// drive is added to that existing array.
			ChunkSpec paramChunkSpec = (ChunkSpec)parms.getChunkSpecs().get(0);
		    if(paramChunkSpec.getArrayID() != Integer.MAX_VALUE && paramChunkSpec.getDeviceID().getDeviceID() == Integer.MAX_VALUE)
		    {
		    	arrayID = paramChunkSpec.getArrayID();
		    }
		    else
		    	arrayID = Integer.MAX_VALUE;		    		    
			String localArrayName = "";
			
			// A new array is built only when the selected node is not an array node and no array
			// ID was given. Otherwise the existing array is used.
			if(!(selectedNode.getHelper() instanceof ArrayHelper) && arrayID == Integer.MAX_VALUE)
			{
				// Named from the current array count: 0 arrays give A and 26 give AA. This name
				// later replaces the one createBasicArray sets.
				localArrayName = getArrayName(adapter.getArrayCount());
				logicalCount++;
				arrayFound = false;				
				Chunk chunk = null;
				Vector chunks = parms.getChunkSpecs();
				hddMembers = new ArrayList<CcodeHardDrive>();
				List<Chunk> chunksToBeUnUsed = new ArrayList<Chunk>();
				for (int cnt = 0; cnt < chunks.size(); cnt++) { 
					ChunkSpec chunkSpec = (ChunkSpec) chunks.get(cnt);
					channel = adapter.getChannel(chunkSpec.getDeviceID().getChannelID());										
					// Specs on a missing channel add neither a member nor a chunk.
					if (channel != null)
					{
						hdd = (CcodeHardDrive) channel.getDriveWithDeviceID(chunkSpec.getDeviceID().getDeviceID());
						hddMembers.add(hdd);
						chunk = new Chunk(channel, hdd, chunkSpec.getLongStartSector(), chunkSpec.getLongSectorCount(), 0, chunkSpec.getType());
						chunksToBeUnUsed.add(chunk);
					}					
				}
				
				
				long rebuildSize = 0;
				Couple<Long, Long> logicalDriveSpaceSize;
				// Size 0 means the drive uses the whole member drives. RAID0 passes the largest
				// drive's sectors times the member count; other levels pass the summed sectors
				// times the data-drive count. Example: three 1000-sector drives at RAID5 pass 3000
				// x 2 = 6000 blocks, split into 2000 data and 2000 parity.
				if(parms.getSize() == 0)
				{
					for(CcodeHardDrive drive : hddMembers)
					{
						rebuildSize +=drive.getLongSectorCount();
					}
					
					if(parms.getRaidLevel() == 0)
					{
						// Compares drives by sector count. Collections.max throws
						// NoSuchElementException when hddMembers is empty.
						CcodeHardDrive maxSizedDrive = Collections.max(hddMembers, new Comparator<CcodeHardDrive>() {
			                  @Override
			                  public int compare(CcodeHardDrive obj1, CcodeHardDrive obj2) {

			                	  Long x = obj1.getLongSectorCount();
			                	    Long y = obj2.getLongSectorCount();

			                	    return x.compareTo(y);

			                  }
			          });
						
						newLogicalDrive = createBasicLogicalDrive(adapter, parms, array, hddMembers, maxSizedDrive.getLongSectorCount() * hddMembers.size());
						logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(maxSizedDrive.getLongSectorCount() * hddMembers.size(), hddMembers.size(), parms.getRaidLevel());
					}
					else
					{
						int dataHddCount = hddMembers.size() - getFaultToleranceCount(parms.getRaidLevel(), hddMembers.size());
						newLogicalDrive = createBasicLogicalDrive(adapter, parms, array, hddMembers, rebuildSize * dataHddCount);
						logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(rebuildSize * dataHddCount, hddMembers.size(), parms.getRaidLevel());
					}	                
				}
				else
				{
					// With a fixed size, the blocks passed are size times member count, except for
					// RAID0, which passes size alone. Example: size 500 on 3 drives passes 1500
					// blocks.
					for(CcodeHardDrive drive : hddMembers)
					{
						rebuildSize += parms.getSize();
					}
					
					if(parms.getRaidLevel() == 0)
					{
						newLogicalDrive = createBasicLogicalDrive(adapter, parms, array, hddMembers, parms.getSize());
						logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(parms.getSize(), hddMembers.size(), parms.getRaidLevel());
					}
					else
					{
						newLogicalDrive = createBasicLogicalDrive(adapter, parms, array, hddMembers, rebuildSize);
						logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(rebuildSize, hddMembers.size(), parms.getRaidLevel());
					}
				}	            
	            
				// The logical drive's chunk reuses the first spec's start sector and count. It is
				// queued after all drive chunks.
				ChunkSpec chunkSpec = (ChunkSpec) chunks.get(0);
	            chunk = new Chunk(newLogicalDrive, chunkSpec.getLongStartSector(), chunkSpec.getLongSectorCount(), 0, chunkSpec.getType());
	    		chunksToBeUnUsed.add(chunk);
	    		
	    		// Parity blocks go in as the array's unused-space input and data blocks as its
	    		// total. The name is then replaced with localArrayName.
	    		array = createBasicArray(adapter, parms, hddMembers, logicalDriveSpaceSize.getPairSecond(), logicalDriveSpaceSize.getPairFirst());
	    		array.setArrayName(localArrayName);
	    		
	            // cnter is a chunk's position in the queue, groupSize serves as the current group
	            // index, and groupPosition is the position within a group.
	            int cnter = 0;
	            int groupSize = 0;
	            
	            int groupPosition = 0;
	            for(Chunk chunkExtra : chunksToBeUnUsed)
	            {
	            	// Named after the array, as the parser names member chunks; failPD finds the array by it.
	            	chunkExtra.setDisplayName(array.getArrayName());
	            	if(nestedRaid)
	            	{// nested RAID levels
	            		if(chunkExtra.getTargetLogicalDrive() != null)
	                	{
	            			array.addLogicalDeviceChunk(chunkExtra);
	                	}
	                	else
	                		array.addPhysicalDeviceChunk(chunkExtra);
	            		
	            		if(chunkExtra.getChannel() != null)
	            		{	            			
	            			// Group length is the number of queued chunks, including the logical
	            			// drive's chunk, divided by the sub-array count, which must not be 0.
	            			// Example: 4 drive chunks plus 1, with 2 sub-arrays, give 5 / 2 = 2,
	            			// so chunks 0 and 1 form group 0 and chunks 2 and 3 form group 1.
	            			chunkExtra.setGroupSize(chunksToBeUnUsed.size()/parms.getSubArrayCount());
	            			if(cnter > 0 && cnter % chunkExtra.getGroupSize() == 0) //a new group starts at every group boundary.
	            				groupSize++;
	            			
	            			chunkExtra.setGroup(groupSize);
	            			// Level 110 alternates positions 0 and 1 by chunk index. Other nested
	            			// levels count from 0 up to group length - 1 and then wrap: with
	            			// length 3 the positions are 0, 1, 2, 0, 1, 2.
	            			if(parms.getRaidLevel() == 110)
	            			{
	            				/* Even = 0*/
	            				if(cnter % 2 == 0)
	            					chunkExtra.setGroupPosition(0);
	            				else
	            					chunkExtra.setGroupPosition(1);
	            			}
	            			else
	            			{
	            				chunkExtra.setGroupPosition(groupPosition);
	            				if(groupPosition == chunkExtra.getGroupSize()-1)
	            					groupPosition=-1;
	            				
	            				groupPosition++;
	            			}
		            		
		            		
		            		// In nested levels, every chunk with a channel becomes a member and a
		            		// chunk of the logical drive.
		            		newLogicalDrive.addMemberDrive((CcodeHardDrive)chunkExtra.getTarget());
		                	newLogicalDrive.addChunk(chunkExtra);
		            	}
	            		
	            	}
	            	else
	            	{
	            		if(chunkExtra.getTargetLogicalDrive() != null)
	                	{
	            			array.addLogicalDeviceChunk(chunkExtra);
	                	}
	                	else
	                		array.addPhysicalDeviceChunk(chunkExtra);
	            		// Non-nested levels record only the first queued chunk, the first drive's,
	            		// as a member and chunk of the logical drive. All chunks still go to the
	            		// array.
	            		if(cnter == 0)
	            		{
		            		newLogicalDrive.addMemberDrive((CcodeHardDrive)chunkExtra.getTarget());
		                	newLogicalDrive.addChunk(chunkExtra);
	            		}
	            	}
	            	cnter++;
	            }
	            
	            newLogicalDrive.setConsumerArrayID(array.getID());
	            newLogicalDrive.setVolumeUniqueID(UUID.randomUUID().toString().replace("-","").toUpperCase());
	            (adapter.getLogicalDrivesContainer()).add(newLogicalDrive);
	            (adapter.getArraysContainer()).add(array);
	            // Every member drive takes state 137, as in the level 16 path.
	            for(CcodeHardDrive hddParm : hddMembers)
	            {
	            	hddParm.setState(137);
	            }
			}
			else // array found
			{
				logicalCount++;
				arrayFound = true;
    			// A selected array node takes precedence over the array ID from the chunk spec.
    			if (selectedNode.getRaidObject() instanceof CcodeArray)
    			{        				
    				ArrayHelper arrayHelper = (ArrayHelper)selectedNode.getHelper();			
    				array = arrayHelper.getArray();
    			}
    			else
    			{
    				array = (CcodeArray) adapter.getArray(arrayID);
    			}
		        
		        if (array != null )
		        {
		        	Chunk chunk = null;
	            	Vector chunks = parms.getChunkSpecs();
	            	// Members are the array's current drives, not drives named in the chunk specs.
	            	hddMembers = Collections.list(array.getPhysicalDeviceCollection(null).elements());
	            	List<Chunk> chunksToBeAdded = new ArrayList<Chunk>();
	            	
	            	long remainingSize = 0;
	            	Couple<Long, Long> logicalDriveSpaceSize;
	            	if(parms.getSize() == 0)
	            	{
	            		// Used size is in MB and is converted to blocks: 100 MB at 512-byte blocks
	            		// is 100 x 2048 = 204800 blocks. The remaining blocks are the total minus
	            		// that.
	            		long occupiedSpace = array.getUsedSize()*(1024*1024/Integer.valueOf(array.getBlockSize()));
	            		remainingSize = array.getTotalSize() - occupiedSpace;
	            		if(parms.getRaidLevel() == 0)
	            		{
	            			newLogicalDrive = createBasicLogicalDrive(adapter, parms, array, hddMembers, remainingSize);
	            			logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(remainingSize, hddMembers.size(), parms.getRaidLevel());
	            		}
	            		else
	            		{
	            			// For levels other than RAID0, the remaining blocks are multiplied by
	            			// the data-drive count before the split, as in the new-array path.
	            			int dataHddCount = hddMembers.size() - getFaultToleranceCount(parms.getRaidLevel(), hddMembers.size());
	            			newLogicalDrive = createBasicLogicalDrive(adapter, parms, array, hddMembers, remainingSize * dataHddCount);
	            			logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(remainingSize * dataHddCount, hddMembers.size(), parms.getRaidLevel());
	            		}
	            			
	            	}
	            	else
	            	{
	            		// Fixed size: size times member count, so 400 on 4 drives gives 1600
	            		// blocks. RAID0 passes the size alone.
	            		for(CcodeHardDrive drive : hddMembers)
						{
	            			remainingSize += parms.getSize();
						}
	            		if(parms.getRaidLevel() == 0)
	            		{
	            			newLogicalDrive = createBasicLogicalDrive(adapter, parms, array, hddMembers, parms.getSize());
	            			logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(parms.getSize(), hddMembers.size(), parms.getRaidLevel());
	            		}
	            		else
	            		{
	            			newLogicalDrive = createBasicLogicalDrive(adapter, parms, array, hddMembers, remainingSize);
	            			logicalDriveSpaceSize = createRAIDLogicalSizeCalculation(remainingSize, hddMembers.size(), parms.getRaidLevel());
	            		}
	            	}
	    			
	    			// Each chunk spec becomes a chunk of the new logical drive. No chunk here is
	    			// tied to a physical drive.
	    			for (int cnt = 0; cnt < chunks.size(); cnt++) { 
	    				ChunkSpec chunkSpec = (ChunkSpec) chunks.get(cnt);	    				
	    	            chunk = new Chunk(newLogicalDrive, chunkSpec.getLongStartSector(), chunkSpec.getLongSectorCount(), 0, chunkSpec.getType());
	    	            chunksToBeAdded.add(chunk);
	    			}
	    			
	    			for(Chunk chunkExtra : chunksToBeAdded)
	                {
	    				array.addLogicalDeviceChunk(chunkExtra);
	                	// Nested levels take every drive chunk of the array as members, once for
	                	// each added chunk. Other levels record the added chunk itself.
	                	if(nestedRaid)
	                	{
	                		List<Chunk> chunk4RaidDrives = Collections.list(array.enumeratePhysicalDriveChunks());	                		
	                		for(Chunk chunk1 : chunk4RaidDrives)
		                	{
		                		newLogicalDrive.addMemberDrive((CcodeHardDrive)chunk1.getTarget());
		                    	newLogicalDrive.addChunk(chunk1);
		                	}
	                	}
	                	else
	                	{
	                		newLogicalDrive.addMemberDrive((CcodeHardDrive)chunkExtra.getTarget());
		                	newLogicalDrive.addChunk(chunkExtra);
	                	}	                		                	
	                }
					
					
					newLogicalDrive.setConsumerArrayID(array.getID());
		            newLogicalDrive.setVolumeUniqueID(UUID.randomUUID().toString().replace("-","").toUpperCase());
		            (adapter.getLogicalDrivesContainer()).add(newLogicalDrive);
		            //CALCULATE UNUSED SIZE OF THE ARRAY.
		            if(parms.getSize() == 0)
	            	{
		            	// A size of 0 used up the whole remainder, so nothing is left.
		            	array.setUnUsedSpace("0");
	            	}
		            else
		            {	//calculate the unused array size.		            	
		            	// Converts the drive's data blocks back to the blocks it takes in the
		            	// array, by level. Example: RAID1 with 1000 data blocks on 2 drives takes
		            	// 2000. RAID5 on 3 drives takes 1000 x 3 / 2 = 1500.
		            	long newLogicalDriveSize = 0;
		            	
		            	if(parms.getRaidLevel() == 0)
						{
		            		newLogicalDriveSize = logicalDriveSpaceSize.getPairFirst();
						}
						else if (parms.getRaidLevel() == 1)
						{
							newLogicalDriveSize = logicalDriveSpaceSize.getPairFirst()*hddMembers.size();
						}
						else if(parms.getRaidLevel() == 5 || 
								parms.getRaidLevel() == 18)
						{
							newLogicalDriveSize = logicalDriveSpaceSize.getPairFirst() * hddMembers.size()/(hddMembers.size() - getFaultToleranceCount(parms.getRaidLevel(), hddMembers.size()));
						}
						else if(parms.getRaidLevel() == 110 || 
								parms.getRaidLevel() == 150 || parms.getRaidLevel() == 19)
						{
							newLogicalDriveSize = logicalDriveSpaceSize.getPairFirst() * hddMembers.size()/(hddMembers.size() - getFaultToleranceCount(parms.getRaidLevel(), hddMembers.size()));
						}
						else
						{
							// Other levels multiply the data blocks by the data-drive count.
							newLogicalDriveSize = logicalDriveSpaceSize.getPairFirst() * (hddMembers.size() - getFaultToleranceCount(parms.getRaidLevel(), hddMembers.size()));
						}
		            	
		            	
		            	long occupiedSpace = array.getUsedSize()*(1024*1024/Integer.valueOf(array.getBlockSize()));
	            		// Unused space is the total minus used blocks and the new drive's blocks.
	            		remainingSize = array.getTotalSize() - (occupiedSpace + newLogicalDriveSize);
	            		array.setUnUsedSpace(remainingSize+"");
		            }	    			
		        }
			}
			// From here both general paths continue together: drive lists are refreshed, the
			// logical-drive alert is raised, and the array alert follows only when a new array was
			// built.
			JsonConfigParser.fillDriveLists((CcodeAdapter) adapter);
			
			RaidSystem system = adapter.getSystem();            	
        	ArrayList<String> systemIdentificationList;
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(346, systemIdentificationList);
            }			
            
            try {
    						// Blocks for two seconds before the alerts.
    						TimeUnit.SECONDS.sleep(2);
    					} catch (InterruptedException e) {
    						LOGGER.error(new Object[]{"An exception occured while creating logical."+e.getMessage()});
    					}
            int adapterID = adapter.getAdjustedID();
            if(newLogicalDrive != null)
            {    				            			
    				Object[] stringLDArgs = {adapterDisplayName,
    						newLogicalDrive.getID(), newLogicalDrive.getLogicalDriveName(), newLogicalDrive.getVolumeUniqueID(),
    						newLogicalDrive.getDataSpaceSizeObject().getDisplayStringWithUnit(), newLogicalDrive.getDisplayRaidLevel(),
    						newLogicalDrive.getDriveType()};
    				
    				ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
    				if(system1 != null)
    				{
    					ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
    	    	        		"ALERT_EVENT", null,
    	 	        		MaxviewUtil.getMsgNls("eventCreateLogical", stringLDArgs), adapterID, false,
    	     	    		adapter.getDisplayName(), newLogicalDrive.getLogicalDriveName(), "No action required.",346);
    					system1.clientGeneratedAlert(event);
    				}
    				    				
					if(!arrayFound)
					{    									
						system = adapter.getSystem();            	
						if(system != null) {
							systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
							GUIDataModel.getInstance().addEventCodeListMap(937, systemIdentificationList);
						}
						
	    				Object[] stringArrayArgs = {adapterDisplayName,
	    						localArrayName, newLogicalDrive.getDriveType(), 
	    						array.getInterfaceTypeStr(), array.getTotalUsableSize()};
	    				
	    				if(system1 != null)
	    				{
	    					ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
	        	        		"ALERT_EVENT", null,
	     	        		MaxviewUtil.getMsgNls("eventCreateArray", stringArrayArgs), adapterID, false,
	         	    		adapter.getDisplayName(), "Array: "+localArrayName, "No action required.",937);
	    					system1.clientGeneratedAlert(event);
	    				}            	    				
					}    				
            	    				
    			}
            
			
			if (controllerCachingEntryAdded) {
				system = adapter.getSystem();
				if (system != null) {
					systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
					GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
				}
				Object[] stringLDArgs = { adapterDisplayName };

				ManagedSystem msystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
				if (msystem != null) {
					ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(),
							1, "ALERT_EVENT", null,
							MaxviewUtil.getMsgNls("eventChangedNotConfiguredToOK", stringLDArgs),
							adapter.getAdjustedID(), false, adapter.getDisplayName(), adapter.getDisplayName(),
							"No action required.", 11135);
					msystem.clientGeneratedAlert(event);
				}
			}
		}		
		
		
		return new StorRet(0);
	}
	
	
	/**
	 * Returns an array ID missing from the adapter. It compares 1 + 2 + ... + max with the sum of
	 * the IDs in use. 0 means there are no arrays, or no gap and ID 0 is free; 10000 means no gap
	 * and ID 0 is in use.
	 */
	private int getArrayID(int arrayNumber, CcodeAdapter adapter)
	{
		List<Integer> allArrays = new ArrayList<Integer>();
		List<CcodeArray> arrays = adapter.getArrayCollection(null);
		int arrayHas0asID = 0;
		for(CcodeArray array : arrays)
		{
			allArrays.add(array.getID());
			if(array.getID() == 0)
				arrayHas0asID++;
		}
		if(allArrays.isEmpty())
		{
			return 0;
		}
		int max = (int) Collections.max(allArrays, Comparator.naturalOrder());
		
		int arraysSizeLimit = 0;
		
		// Triangular number of the largest ID: for max 3 it is 1 + 2 + 3 = 6.
		for(int cnt = 1; cnt < max+1; cnt++)
		{
			arraysSizeLimit += cnt;   
		}
		
		int allIdIncreareSize = 0;
		
		for(int cnt = 0; cnt < allArrays.size(); cnt++)
		{			
			allIdIncreareSize += allArrays.get(cnt);		
		}
		
		// the gap between the expected and the actual sum of IDs is the missing ID
		int missingArrrayID = arraysSizeLimit - allIdIncreareSize;
		// Example: IDs 0, 1 and 3 give 6 - 4 = 2. IDs 0, 1 and 2 give 3 - 3 = 0 with 0 present, so
		// 10000, which createBasicArray treats as having no lower free ID. IDs 1 and 2 give 0 with
		// 0 absent, so 0.
		if(missingArrrayID == 0 && arrayHas0asID == 1)
		{
			missingArrrayID = 10000;
		}
		else if(missingArrrayID == 0 && arrayHas0asID == 0)
		{
			missingArrrayID = 0;
		}
		return missingArrrayID;
	}
	
	/**
	 * Converts a zero-based index to letters: 0 is A, 25 is Z, 26 is AA, 27 is AB and 52 is BA.
	 * Negative input returns an empty string, which ends the recursion.
	 */
	private String getArrayName(int n)
	{
		// 65 is the code of 'A'. Each level divides by 26 and subtracts 1, so 26 maps to A
		// followed by A rather than B followed by A.
		return n < 0 ? "" : getArrayName(n / 26 - 1) + (char)(65 + n % 26);
	}
	
	/**
	 * Number of members that may fail before failPD puts a logical drive in state 2; size formulas
	 * use members minus this count as data drives. Level 110 tolerates half its members (4 drives
	 * give 2), 150 tolerates 2 and 19 tolerates 4. Unlisted levels return 0.
	 */
	private int getFaultToleranceCount(int raidType, int noOfHdd)
	{
		if(raidType == 0)
			return 0;
		else if(raidType == 16)
			return 0;
		else if(raidType == 1)
			return 1;
		else if(raidType == 5)
			return 1;
		else if(raidType == 18)
			return 2;
		else if(raidType == 110)
			return noOfHdd/2;
		else if(raidType == 150)
			return 2;
		else if (raidType == 19)
			return 4;
		else
			return 0;
		
	}
	/**
	 * Returns the lowest logical drive ID of the adapter that is not in use. The same
	 * sentinels apply: 10000 when 0 to max are all taken, 0 when only ID 0 is free or there are no
	 * drives.
	 */
	private int getLogicalDeviceID(int logicalDeviceID, CcodeAdapter adapter)
	{
		List<Integer> allLogicalDeviceID = new ArrayList<Integer>();
		List<CcodeLogicalDrive> logicals = adapter.getLogicalDriveCollection(null);
		int logicalHas0asID = 0;
		for(CcodeLogicalDrive logical : logicals)
		{
			allLogicalDeviceID.add(logical.getID());
			if(logical.getID() == 0)
				logicalHas0asID++;
		}
		if(allLogicalDeviceID.isEmpty())
		{
			return 0;
		}
		int max = (int) Collections.max(allLogicalDeviceID, Comparator.naturalOrder());
		
		int logicalSizeLimit = 0;
		
		for(int cnt = 1; cnt < max+1; cnt++)
		{
			logicalSizeLimit += cnt;   
		}
		
		int allIdIncreareSize = 0;
		
		for(int cnt = 0; cnt < allLogicalDeviceID.size(); cnt++)
		{			
			allIdIncreareSize += allLogicalDeviceID.get(cnt);		
		}
		
		// the lowest ID not in use is the missing ID
		int missingLogicalID = 0;
		// Searches upward from 0 for the first unused ID. Example: IDs 0, 1 and 3 give 2. IDs 0, 1
		// and 2 run past the maximum of 2 and become 10000. IDs 1 and 2 stop at 0, which is
		// unused, so the result is 0.
		while(allLogicalDeviceID.contains(missingLogicalID))
			missingLogicalID++;
		if(missingLogicalID > max)
			missingLogicalID = 10000;
		
		if(missingLogicalID == 0 && logicalHas0asID == 1)
		{
			missingLogicalID = 10000;
		}
		else if(missingLogicalID == 0 && logicalHas0asID == 0)
		{
			missingLogicalID = 0;
		}
		
		return missingLogicalID;
	}
	
	/*
	 * Deletes the logical drive from its array and the controller and raises the matching events.
	 */
	public StorRet deleteVD(RaidObject raidObject)
	{
		StorRet storRet = new StorRet(0);
		// Any other object type changes nothing and still returns 0.
		if(raidObject instanceof CcodeLogicalDrive)
		{
			CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive)raidObject;
			CcodeAdapter adapter = (CcodeAdapter)logicalDrive.getAdapter();
			
			String adapterDisplayName = adapter.getDisplayName() +" ( "+adapter.getAdapterTypeName()+" #"+adapter.getSerialNumber()+
	    			" Physical Slot: "+adapter.getPhysicalSlot()+" )";
			
			// The consumer array ID set at creation locates the array. If that array is gone, only
			// the controller-side removal and the events happen.
			CcodeArray array = (CcodeArray) adapter.getArray(logicalDrive.getConsumerArrayID());
			
			if(array != null)
			{
				array.removeLogicalDeviceChunk(logicalDrive);
			}
			
			// Removed before the caching scan below, so the deleted drive no longer counts toward
			// it.
			adapter.getLogicalDrivesContainer().remove(logicalDrive);
			RaidSystem system = adapter.getSystem();            	
        	ArrayList<String> systemIdentificationList;
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(347, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName,
					logicalDrive.getID(), logicalDrive.getLogicalDriveName(), logicalDrive.getVolumeUniqueID()};
			
			String eventSource = logicalDrive.getAdapter().getRaidSystem().getServerName();
			
			ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			if(system1 != null)
			{
				ClientRaidEvent event = new ClientRaidEvent(eventSource, 1,
        	        		"ALERT_EVENT", null,
 	        		MaxviewUtil.getMsgNls("eventDeleteLogical", stringLDArgs), adapter.getID(), false,
     	    		logicalDrive.getAdapter().getDisplayName(), logicalDrive.getLogicalDriveName(), "No action required.",347);
				system1.clientGeneratedAlert(event);
			}						
			
			// Looks for any remaining drive whose caching text is True and whose acceleration
			// method is not maxCache. Only when none is left and the cache status is 1 is the
			// status set back to 0 and event 11135 raised.
			Vector<CcodeLogicalDrive> logicalDrives = adapter.getLogicalDriveCollection(null);
			boolean logicalDriveWithCachingEnabled = false;
			for(CcodeLogicalDrive tempLogicalDrive : logicalDrives)
			{
				if(!tempLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache"))
				{
					if(tempLogicalDrive.getCaching().equalsIgnoreCase("True"))
					{
						logicalDriveWithCachingEnabled = true;
						break;
					}
				}
			}
			if(!logicalDriveWithCachingEnabled)
	         {

	      		if(adapter.getCacheStatus() == 1)
	      			{
	      				adapter.setCacheStatus(0);
	      				
	         			system = raidObject.getSystem();            	            	
	         			if(system != null) {
	         				systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
	         				GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
	         			}
	                 	
	         			Object[] stringLDArgs1 = {adapterDisplayName};
	                     
	         			if(system1 != null)
	    				{
	    					ClientRaidEvent event1 = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
	   	        	        		"ALERT_EVENT", null,
	   	     	        		MaxviewUtil.getMsgNls("eventChangedOKToNotConfigured", stringLDArgs1), adapter.getAdjustedID(), false, 
	   	         	    		adapter.getDisplayName(), adapter.getDisplayName(), "No action required.",11135);
	   	         	    	system1.clientGeneratedAlert(event1);			
	    				}  	
	         			
	      			}
	         }
		}
		return storRet;
	}
	
	
	/*
	 * Deletes the first array of arrayID with its logical drives, renames the remaining arrays
	 * and raises the matching events.
	 */
	public StorRet deleteArray(Vector<Integer> arrayID, RaidObject raidObject)
	{
		StorRet storRet = new StorRet(0);
		// Only an adapter is handled; anything else returns 0 without changes.
		if(raidObject instanceof CcodeAdapter)
		{
			CcodeAdapter adapter = (CcodeAdapter)raidObject;
			String adapterDisplayName = adapter.getDisplayName() +" ( "+adapter.getAdapterTypeName()+" #"+adapter.getSerialNumber()+
	    			" Physical Slot: "+adapter.getPhysicalSlot()+" )";
			// Only the first ID in the vector is deleted, and an empty vector throws here.
			CcodeArray array = (CcodeArray) adapter.getArray(arrayID.get(0));
			
			if(array != null)
			{
				//the member drives go back to the ready state.
				List<CcodeHardDrive> hddMembers = Collections.list(array.getPhysicalDeviceCollection(null).elements());
				for(CcodeHardDrive hdd : hddMembers)
				{
					hdd.setState(129);
					hdd.setDriveConfigurationType("Unassigned");
				}
				// its dedicated spares (spares of no other array) become ready drives too.
				for(Object device : adapter.getPhysicalDeviceCollection(null))
				{
					if(device instanceof CcodeHardDrive && ((CcodeHardDrive) device).getState() == 133
							&& ((CcodeHardDrive) device).isSpareForObject(array) && ((CcodeHardDrive) device).getSparedObjectsCount() == 1)
					{
						((CcodeHardDrive) device).setState(129);
						((CcodeHardDrive) device).setSpareType(0);
						((CcodeHardDrive) device).setDriveConfigurationType("Unassigned");
					}
				}
				
				int ctrlID = adapter.getID();
				// Collections.list copies the array's logical drives into a new list, so removing
				// them inside the loop does not disturb the iteration.
				List<CcodeLogicalDrive> logicals = Collections.list(array.getLogicalDriveCollection(null).elements());
				for(CcodeLogicalDrive logical : logicals)
				{
					//remove the logicals from controller also.
					
					RaidSystem system = adapter.getSystem();            	
		        	ArrayList<String> systemIdentificationList;
		        	if(system != null) {
		        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
		            	GUIDataModel.getInstance().addEventCodeListMap(347, systemIdentificationList);
		            }
					
					Object[] stringLDArgs = {adapterDisplayName,
							logical.getID(), logical.getLogicalDriveName(), logical.getVolumeUniqueID()};
					
					String eventSource = logical.getAdapter().getRaidSystem().getServerName();
					
					ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
					if(system1 != null)
					{
						ClientRaidEvent event1 = new ClientRaidEvent(eventSource, 1,
		        	        		"ALERT_EVENT", null,
		 	        		MaxviewUtil.getMsgNls("eventDeleteLogical", stringLDArgs), ctrlID, false,
		     	    		logical.getAdapter().getDisplayName(), logical.getLogicalDriveName(), "No action required.",347);
						system1.clientGeneratedAlert(event1);
					}
					// Each logical drive's 347 alert is raised first; then the drive is removed
					// from the controller and from the array.
					adapter.getLogicalDrivesContainer().remove(logical);	
					array.removeLogicalDeviceChunk(logical);
				}
				
				// Removed before the renaming, so the deleted array keeps its old name for the 936
				// alert below.
				adapter.getArraysContainer().remove(array);
				
				//set the array Name.
				arrayName = 65;
				// The remaining arrays are renumbered from 0 and renamed A, B, ... in collection
				// order: deleting B of A, B and C leaves A and B with IDs 0 and 1. These locals
				// hide the static arrayIterationCount and arrayCount, so only the static arrayName
				// changes; afterwards it holds one past the last letter given.
				int arrayIterationCount = 0; 
				int arrayCount = 0;
				for (Object tempObject : Collections.list(adapter.getArrayCollection(null).elements())) {
					CcodeArray tempArray = (CcodeArray)tempObject;
					tempArray.setSimulatedArrayID(arrayCount);	
					if(arrayIterationCount == 0)
					{
						tempArray.setArrayName(String.valueOf((char)arrayName));
					}
					else if(arrayIterationCount == 1)
					{
						tempArray.setArrayName(String.valueOf('A')+String.valueOf((char)arrayName));
					}
					else if(arrayIterationCount == 2)
					{
						tempArray.setArrayName(String.valueOf('B')+String.valueOf((char)arrayName));
					}	
					
					// After Z the code drops to 64, and the increment below brings it back to 65,
					// so the 27th array is named A followed by A.
					if(arrayName == 90) //crossing Z
					{
						arrayName = 64; //AFTER Z it should start with 'A'
						arrayIterationCount++;
					}
					arrayName++;
					arrayCount++;
				}
				
            	RaidSystem system = adapter.getSystem();            	
            	ArrayList<String> systemIdentificationList;
            	if(system != null) {
            		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
                	GUIDataModel.getInstance().addEventCodeListMap(936, systemIdentificationList);
                }
                adapter.updateOverallStatus(false);    
                JsonConfigParser.fillDriveLists(adapter);
    			
    			Object[] stringLDArgs = {adapterDisplayName,
    					array.getArrayName()};
    			
    			ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
    			if(system1 != null)
    			{
    				ClientRaidEvent event = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
    	        	        		"ALERT_EVENT", null,
    	 	        		MaxviewUtil.getMsgNls("eventDeleteArray", stringLDArgs), ctrlID, false,
    	     	    		adapter.getDisplayName(), array.getArrayName(), "No action required.",936);
    				system1.clientGeneratedAlert(event);
    			}
    			
    			
    			// Same caching scan as in deleteVD. Here the two cache flags are cleared as well
    			// when the status drops to 0.
    			Vector<CcodeLogicalDrive> logicalDrives = adapter.getLogicalDriveCollection(null);
    			boolean logicalDriveWithCachingEnabled = false;
    			for(CcodeLogicalDrive tempLogicalDrive : logicalDrives)
    			{
    				if(!tempLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache"))
    				{
    					if(tempLogicalDrive.getCaching().equalsIgnoreCase("True"))
    					{
    						logicalDriveWithCachingEnabled = true;
    						break;
    					}
    				}
    			}
    			if(!logicalDriveWithCachingEnabled)
    	         {

    	      		if(adapter.getCacheStatus() == 1)
    	      			{
    	      				adapter.setCacheStatus(0);
    	      				adapter.setLogicalWithControllerCachingEnabledAvailable(false);
    	      				adapter.setCachePropertiesChangeable(false);
    	         			system = raidObject.getSystem();            	            	
    	         			if(system != null) {
    	         				systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
    	         				GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
    	         			}
    	                 	
    	         			Object[] stringLDArgs1 = {adapterDisplayName};    	                     
    	         			if(system1 != null)
    	    				{
    	    					ClientRaidEvent event1 = new ClientRaidEvent(adapter.getRaidSystem().getServerName(), 1,
    	   	        	        		"ALERT_EVENT", null,
    	   	     	        		MaxviewUtil.getMsgNls("eventChangedOKToNotConfigured", stringLDArgs1), adapter.getAdjustedID(), false, 
    	   	         	    		adapter.getDisplayName(), adapter.getDisplayName(), "No action required.",11135);
    	   	         	    	system1.clientGeneratedAlert(event1);			
    	    				}  	
    	         			
    	      			}
    	         }
			}
		}
		return storRet;
	}
	
	/*
	 * Marks the physical drive as failed and updates the state of the arrays and logical drives that use it.
	 */
	public StorRet failPD(RaidObject raidObject)
	{
		if(raidObject instanceof CcodeHardDrive)
		{
			int logicalNonOK = 0;
			CcodeHardDrive tempHardDrive = (CcodeHardDrive)raidObject;
			// State 8 is the value this method and forceOnlineLogicalDevice count as failed.
			tempHardDrive.setState(8);
			int ctrlID = tempHardDrive.getAdapterID();
			// Each chunk carries its array's name as its display name, set when createVD built it.
			// A drive in several arrays therefore updates each of them.
			Vector<?> chunkList = tempHardDrive.getChunks();
			
			for(int cnt = 0; cnt < chunkList.size(); cnt++)
			{
				Chunk tempChunk = (Chunk)chunkList.get(cnt);
				CcodeAdapter adapter = (CcodeAdapter) tempHardDrive.getAdapter();
				
				/*
				 * If the Hdd is part of the array then find the array and its other hdds and logical drive
				 * */
				CcodeArray array = (CcodeArray) adapter.getArrayByName(tempChunk.getDisplayName());
				if(array != null)
				{
					List<CcodeHardDrive> hddMembers = Collections.list(array.getPhysicalDeviceCollection(null).elements());
					// Reset for each array. It counts that array's members currently in state 8,
					// including this drive.
					logicalNonOK = 0;
					
					for(CcodeHardDrive hdd : hddMembers)
					{
						if(hdd.getState() == 8)
							logicalNonOK++;
					}
					
					List<CcodeLogicalDrive> logicals = Collections.list(array.getLogicalDriveCollection(null).elements());
					for(CcodeLogicalDrive logical : logicals)
					{					
		                // Example at RAID5, tolerance 1: the first failure gives 1, so the drive
		                // gets state 255 and Interim Recovery. A second failure gives 2 > 1, so it
		                // gets state 2 and the re-enable flag. RAID0 tolerates 0, so a single
		                // failure already gives state 2.
		                if(logicalNonOK > logical.getDrivesFaultToleranceCount())
		                {
		                	logical.setState(2);
		                	// The failed drive may be forced online again (the ribbon asks this flag).
		                	logical.setLogicaldriveReadyToReenabled(true);
		                }
		                else if(logicalNonOK > 0 && logicalNonOK <= logical.getDrivesFaultToleranceCount())
		                {
		                	logical.setState(255);
		                	logical.setSmartArrayLDStatus("Interim Recovery");
		                }
					}
					
					if(logicalNonOK > 0)
						array.setStatus("Has Failed Physical Drive");
				}
				
				// Adapter status is refreshed once per chunk, inside the loop. A drive with no
				// chunks skips this step and relies on the final update.
				adapter.updateOverallStatus(true);
            }
			JsonConfigParser.fillDriveLists((CcodeAdapter) tempHardDrive.getAdapter());
			
			RaidSystem system = tempHardDrive.getAdapter().getSystem();            	
        	ArrayList<String> systemIdentificationList;
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(408, systemIdentificationList);
            }			
			
			try {
            	TimeUnit.SECONDS.sleep(2);
        	} catch (InterruptedException e) {
        		LOGGER.error(new Object[]{"An exception occured."+e.getMessage()});
    		}
			
			String adapterDisplayName = tempHardDrive.getAdapter().getDisplayName() +" ( "+tempHardDrive.getAdapter().getAdapterTypeName()+" #"+tempHardDrive.getAdapter().getSerialNumber()+
	    			" Physical Slot: "+tempHardDrive.getAdapter().getPhysicalSlot()+" )";
			
			Object[] stringLDArgs = {adapterDisplayName, tempHardDrive.getChannelID(), tempHardDrive.getDeviceID(),
					tempHardDrive.getEnclosureID(), tempHardDrive.getSlotID(),
					tempHardDrive.getWorldWideName(), tempHardDrive.getVendor(),
					tempHardDrive.getModel(), tempHardDrive.getSerialNumber(),
					tempHardDrive.getFirmwareLevel()};
			
			
			String physicalDriveStr = "Physical Device: Channel: "+tempHardDrive.getChannelID()+
					": ID: "+tempHardDrive.getDeviceID();			
			
			ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			if(system1 != null)
			{
				system = raidObject.getSystem();
				if(system != null)	{
					// This alert uses severity 2, while most alerts in this class use 1.
					ClientRaidEvent event = new ClientRaidEvent(system.getServerName(), 2,
	        	        		"ALERT_EVENT", null,
	 	        		MaxviewUtil.getMsgNls("eventPDForceOffline", stringLDArgs), ctrlID, false,
	     	    		tempHardDrive.getAdapter().getDisplayName(), physicalDriveStr, "Physical drive has been removed. Replace the removed drive if desired.",408);
					system1.clientGeneratedAlert(event);	
				}
				
			}
		}
		
		// Runs for any object type, after the drive-specific steps.
		raidObject.updateOverallStatus(false);
		return new StorRet(0);
	}
	
	/*
	 * Brings the logical drive back online and updates the status of its array.
	 */
	public StorRet forceOnlineLogicalDevice(RaidObject raidObject, LogicalDriveParms parms)
	{
		if(raidObject instanceof CcodeLogicalDrive)
		{
			CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive)raidObject;
			// Sets state 3 whatever the members' states are; failed members stay failed.
			logicalDrive.setState(3);
			
			List<CcodeHardDrive> hddMembers = Collections.list(logicalDrive.getPhysicalDeviceCollection(null).elements());
			int hddFailedCount = 0;
			
			// Counts members still in state 8 and refreshes each member's status.
			for(CcodeHardDrive hdd : hddMembers)
			{
				if(hdd.getState() == 8)
				{
					hddFailedCount++;
				}
				hdd.updateOverallStatus(false);
			}
			CcodeArray array = (CcodeArray) logicalDrive.getAdapter().getArray(logicalDrive.getConsumerArrayID());
			if(array != null)
			{
				// Any member still failed keeps the array flagged.
				if(hddFailedCount == 0)
					array.setStatus("OK");
				else
					array.setStatus("Has Failed Physical Drive");
				
				// Status is refreshed from the bottom up: array, then drive, then adapter. These
				// calls run only when the array is found.
				array.updateOverallStatus(false);
				logicalDrive.updateOverallStatus(false);
				logicalDrive.getAdapter().updateOverallStatus(false);
				
			}
			
			
			RaidSystem system = logicalDrive.getAdapter().getSystem();            	
        	ArrayList<String> systemIdentificationList;
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(940, systemIdentificationList);
            }			
			
			try {
            	TimeUnit.SECONDS.sleep(2);
        	} catch (InterruptedException e) {
        		LOGGER.error(new Object[]{"An exception occured."+e.getMessage()});
    		}
			
			int ctrlID = logicalDrive.getAdapterID();
			
			String adapterDisplayName = logicalDrive.getAdapter().getDisplayName() +" ( "+logicalDrive.getAdapter().getAdapterTypeName()+" #"+logicalDrive.getAdapter().getSerialNumber()+
	    			" Physical Slot: "+logicalDrive.getAdapter().getPhysicalSlot()+" )";
			
			Object[] stringLDArgs = {adapterDisplayName,
					logicalDrive.getID(), logicalDrive.getLogicalDriveName(), logicalDrive.getVolumeUniqueID()};
			
			String eventSource = logicalDrive.getAdapter().getRaidSystem().getServerName();
			
			ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			if(system1 != null)
			{
				ClientRaidEvent event = new ClientRaidEvent(eventSource, 1,
    	        		"ALERT_EVENT", null,
 	        		MaxviewUtil.getMsgNls("eventLDForceOnline", stringLDArgs), ctrlID, false,
     	    		logicalDrive.getAdapter().getDisplayName(), logicalDrive.getLogicalDriveName(), "No action required.",940);
				system1.clientGeneratedAlert(event);
			}
		}
		raidObject.updateOverallStatus(false);
		return new StorRet(0);
	}
	
	/*
	 * Brings the physical drive back online and updates the status of its array.
	 */
	public StorRet forceOnlinePhysicalDevice(RaidObject raidObject)
	{
		if(raidObject instanceof CcodeHardDrive)
		{
			CcodeHardDrive tempHardDrive = (CcodeHardDrive)raidObject;
			int ctrlID = tempHardDrive.getAdapterID();
			CcodeAdapter adapter = (CcodeAdapter) tempHardDrive.getAdapter();
			// Set before the array lookup, so this drive counts toward the online total below.
			tempHardDrive.setState(137);
			
			
			// The drive needs at least one array chunk; the first one's display name, the array
			// name createVD gave it, locates the array. A drive with no array chunks throws here.
			String arrayName = ((Chunk)tempHardDrive.getArrayChunks().get(0)).getDisplayName();
			//update the array logical drives and the array status
			CcodeArray array = (CcodeArray) adapter.getArrayByName(arrayName);
			if(array != null)
			{
				List<CcodeHardDrive> hddMembers = Collections.list(array.getPhysicalDeviceCollection(null).elements());
				
				int hddOnlineCount = 0;
				List<CcodeLogicalDrive> logicals = Collections.list(array.getLogicalDriveCollection(null).elements());
				for(CcodeHardDrive hdd : hddMembers)
				{
					if(hdd.getState() == 137)
						hddOnlineCount++;
				}
				
				// For each logical drive: if fewer drives are in state 137 than its tolerance
				// count, the array gets Has Failed Physical Drive and the loop stops; otherwise it
				// gets Has Failed Logical Drive. Example: all 3 drives back at RAID5 (tolerance 1)
				// gives 3 < 1 false, so Has Failed Logical Drive. With no logical drives the
				// status is left as it was.
				for(CcodeLogicalDrive logical : logicals)
				{
					if(hddOnlineCount < logical.getDrivesFaultToleranceCount())
					{
						array.setStatus("Has Failed Physical Drive");
						break;
					}
					array.setStatus("Has Failed Logical Drive");
				}				
			}
			
			//update the controller and raid status
			adapter.updateOverallStatus(true);			
			
        	try {
        		TimeUnit.SECONDS.sleep(2);
        	} catch (InterruptedException e) {
        		LOGGER.error(new Object[]{"An exception occured while performing force online physical device."+e.getMessage()});
    		}
        	
        	// These arguments split the adapter name into display ID, type, serial number and
        	// slot, instead of the single combined string the other events use.
        	Object[] stringLDArgs = {tempHardDrive.getAdapter().getDisplayID(),
        			tempHardDrive.getAdapter().getAdapterTypeName(),
        			tempHardDrive.getAdapter().getSerialNumber(),
        			tempHardDrive.getAdapter().getPhysicalSlot(),
        			tempHardDrive.getChannelID(), tempHardDrive.getDeviceID(),
					tempHardDrive.getEnclosureID(), tempHardDrive.getSlotID(),
					tempHardDrive.getWorldWideName(), tempHardDrive.getVendor(),
					tempHardDrive.getModel(), tempHardDrive.getSerialNumber(),
					tempHardDrive.getFirmwareLevel()};
			
			
			String physicalDriveStr = "Physical Device: Channel: "+tempHardDrive.getChannelID()+
					": ID: "+tempHardDrive.getDeviceID();
			
			ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			
			RaidSystem raiddSystem = raidObject.getSystem();
			
			if(system1 != null && raiddSystem != null)
			{
				// This alert is built without an event code argument, unlike the other alerts in
				// the class.
				ClientRaidEvent event = new ClientRaidEvent(raiddSystem.getServerName(), 1,
        	        		"ALERT_EVENT", null,
 	        		MaxviewUtil.getMsgNls("eventPDForceOnline", stringLDArgs), ctrlID, false,
     	    		tempHardDrive.getAdapter().getDisplayName(), physicalDriveStr, "No action required");
				system1.clientGeneratedAlert(event);
			}		
			          
       }
		raidObject.updateOverallStatus(false);
		return new StorRet(0);
	}

	
	/**
	 * Rebuilds the tree, then sends one System refreshed alert for each managed system that has a
	 * RAID system. The alert is visible when ServerCommunicator reports a refresh and hidden
	 * (ALERT_EVENT_NO_SHOW) otherwise. Without a tree bean nothing happens.
	 */
	public void refreshConfiguration()
	{
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		
		if(treeBean != null)
		{
			treeBean.updateTree();			
			
			for(int cnt = 0; cnt < Launch.getLaunch().getManagedSystems().getManagedSystems().size(); cnt++)
			{
				ManagedSystem msystem = Launch.getLaunch().getManagedSystems().getManagedSystems().get(cnt);
				
				RaidSystem tempSystem =  msystem.getRaidSystemForTree();
				if(tempSystem != null)
				{
					// Event arguments: no adapter, then the server name twice.
					Object[] stringLDArgs = {null, tempSystem.getServerName(), tempSystem.getServerName()};
				
					if(ServerCommunicator.getInstance().isRefresh())
					{
						msystem.clientGeneratedAlert(new ClientRaidEvent(tempSystem.getServerName(), 1,
		        		"ALERT_EVENT", stringLDArgs,
		 	        		"System refreshed", -1, 
		 	        		EventHandler.createId(tempSystem.getServerName(), null, "HOST")));
					}
					else
					{
						msystem.clientGeneratedAlert(new ClientRaidEvent(tempSystem.getServerName(), 1,
		        		"ALERT_EVENT_NO_SHOW", stringLDArgs,
		 	        		"System refreshed", -1, 
		 	        		EventHandler.createId(tempSystem.getServerName(), null, "HOST")));
					}
				}
			}
		}		
	}
		
	/**
	 * Applies each controller setting the dialog changed, using the helper of the selected tree
	 * node for the old values. Text settings are compared ignoring case, so a change of case alone
	 * is ignored. Each change sets the adapter value, registers its event code, queues a message
	 * and adds one StorRet(0), so the list is empty when nothing changed and reset was not
	 * clicked. Queued controller and drive alerts are raised together after a three-second sleep.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<StorRet> setPropertiesController(RaidObject ccode)
	{
		SetPropertiesControllerDialogBean setPropertiesControllerDialogBean = (SetPropertiesControllerDialogBean)BackingBean.getBackingBean("setPropertiesControllerDialogBean");
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// Requires a selected tree node whose helper is a ControllerHelper. Its values are the old
		// values reported in the events.
		ControllerHelper controllerHelper = (ControllerHelper)((Node)treeBean.getSelectedNode().getData()).getHelper();		
		CcodeAdapter adapterObj = (CcodeAdapter) ccode;
		ArrayList<StorRet> storRet = new ArrayList<StorRet>();
		Map<Integer, String> ctrlEventSourceList = new HashMap<Integer, String>();
        Map<Integer, Object[]> phyDriveEventSourceList = new HashMap<Integer, Object[]>();
		
	     ArrayList<String> systemIdentificationList;
	     String adapterDisplayName = adapterObj.getDisplayName() +" ( "+adapterObj.getAdapterTypeName()+" #"+adapterObj.getSerialNumber()+
				    			" Physical Slot: "+adapterObj.getPhysicalSlot()+" )";

		if (setPropertiesControllerDialogBean.getRebuildPriorityStr() != null
				&& controllerHelper.getRebuildPriorityStr() != null
				&& !setPropertiesControllerDialogBean.getRebuildPriorityStr()
						.equalsIgnoreCase(controllerHelper.getRebuildPriorityStr())) {
			// Text is upper-cased to match the case labels. Unmatched text stores a fallback: 4
			// here and for expand priority and power mode, -1 in the other switches.
			switch (setPropertiesControllerDialogBean.getRebuildPriorityStr().toUpperCase()) {
			case "HIGH":
				adapterObj.setRebuildPriority(0);
				break;
				
			case "MEDIUM HIGH":
				adapterObj.setRebuildPriority(3);
				break;
				
			case "MEDIUM":
				adapterObj.setRebuildPriority(1);
				break;
				
			case "LOW":
				adapterObj.setRebuildPriority(2);
				break;
				
			default:
				adapterObj.setRebuildPriority(4);
			}
			 
          	RaidSystem system = ccode.getSystem();            	
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(827, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Rebuild Priority", 
					controllerHelper.getRebuildPriorityStr(),
					setPropertiesControllerDialogBean.getRebuildPriorityStr()};
            
			ctrlEventSourceList.put(827, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			
			storRet.add(new StorRet(0));
		}		
		
		if (setPropertiesControllerDialogBean.getExpandPriorityStr() != null
				&& controllerHelper.getExpandPriorityStr() != null
				&& !setPropertiesControllerDialogBean.getExpandPriorityStr()
						.equalsIgnoreCase(controllerHelper.getExpandPriorityStr())) {
			switch (setPropertiesControllerDialogBean.getExpandPriorityStr().toUpperCase()) {
			case "HIGH":
				adapterObj.setExpandPriority(0);
				break;
				
			case "MEDIUM":
				adapterObj.setExpandPriority(1);
				break;
				
			case "LOW":
				adapterObj.setExpandPriority(2);
				break;
				
			default:
				adapterObj.setExpandPriority(4);
			}
          	RaidSystem system = ccode.getSystem();            	
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(ccode.getSystem().getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(826, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Expand Priority", 
					controllerHelper.getExpandPriorityStr(),
					setPropertiesControllerDialogBean.getExpandPriorityStr()};
            
			ctrlEventSourceList.put(826, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));			
			storRet.add(new StorRet(0));
		} 

		// Numeric fields are parsed with Long.parseLong or Integer.parseInt, which throw
		// NumberFormatException on non-numeric text before anything is set.
		if (setPropertiesControllerDialogBean.getExpanderMinimumScanDuration() != null
				&& Long.parseLong(setPropertiesControllerDialogBean.getExpanderMinimumScanDuration()) != controllerHelper
						.getExpanderMinimumScanDuration()) {
			adapterObj.setExpanderMinimumScanDuration(Long
					.valueOf(setPropertiesControllerDialogBean.getExpanderMinimumScanDuration()));
          	RaidSystem system = ccode.getSystem();            	
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(11150, systemIdentificationList);
            }
						
			Object[] stringLDArgs = {adapterDisplayName, "Expander Minimum Scan Duration", 
					controllerHelper.getExpanderMinimumScanDuration()+" sec",
					setPropertiesControllerDialogBean.getExpanderMinimumScanDuration()+" sec"};
            
			ctrlEventSourceList.put(11150, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 

		if (setPropertiesControllerDialogBean.getStatsStr() != null
				&& controllerHelper.getStatsStr() != null
				&& !setPropertiesControllerDialogBean.getStatsStr()
						.equalsIgnoreCase(controllerHelper.getStatsStr())) {
			if(setPropertiesControllerDialogBean.getStatsStr().equalsIgnoreCase("Enabled"))
				adapterObj.setAdvancedIOMonitoringStatus(true);
			else
				adapterObj.setAdvancedIOMonitoringStatus(false);
          	RaidSystem system = ccode.getSystem();            	
        	if(system != null) {
        		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
            	GUIDataModel.getInstance().addEventCodeListMap(813, systemIdentificationList);
            }
						
			Object[] stringLDArgs = {adapterDisplayName, "Advanced Statistic setting", 
					controllerHelper.getStatsStr(),
					setPropertiesControllerDialogBean.getStatsStr()};
            
			ctrlEventSourceList.put(813, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 
		
    // Reset queues event 1000 whenever it was clicked, without comparing or changing any setting.
    if (setPropertiesControllerDialogBean.isResetClicked())  {      
      	RaidSystem system = ccode.getSystem();            	
    	if(system != null) {
    		systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        	GUIDataModel.getInstance().addEventCodeListMap(1000, systemIdentificationList);
        }
					
		Object[] stringLDArgs = { adapterDisplayName};
        
		ctrlEventSourceList.put(1000, MaxviewUtil.getMsgNls("eventAdvancedStatisticReset", stringLDArgs));
		storRet.add(new StorRet(0));
	}
    
		if (setPropertiesControllerDialogBean.getConsistencyCheckModeStr() != null
				&& controllerHelper.getConsistencyCheckModeStr() != null
				&& !setPropertiesControllerDialogBean.getConsistencyCheckModeStr()
						.equalsIgnoreCase(controllerHelper.getConsistencyCheckModeStr())) {
			switch (setPropertiesControllerDialogBean.getConsistencyCheckModeStr().toUpperCase()) {
			case "IDLE":
				adapterObj.setConsistencyCheckMode(1);
				break;

			case "DISABLED":
				adapterObj.setConsistencyCheckMode(0);
				break;

			case "HIGH":
				adapterObj.setConsistencyCheckMode(2);
				break;

			default:
				adapterObj.setConsistencyCheckMode(-1);
			}
			
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(816, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Consistency Check Priority", 
					controllerHelper.getConsistencyCheckModeStr(),
					setPropertiesControllerDialogBean.getConsistencyCheckModeStr()};
            
			ctrlEventSourceList.put(816, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		if (setPropertiesControllerDialogBean.getConsistencyCheckDelayStr() != null
				&& controllerHelper.getConsistencyCheckDelayStr() != null
				&& !setPropertiesControllerDialogBean.getConsistencyCheckDelayStr()
						.equalsIgnoreCase(controllerHelper.getConsistencyCheckDelayStr())) {
			adapterObj.setConsistencyCheckDelay(Integer
					.parseInt(setPropertiesControllerDialogBean.getConsistencyCheckDelayStr()));						
			
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(835, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Consistency Check Delay", 
					controllerHelper.getConsistencyCheckDelayStr()+" sec",
					setPropertiesControllerDialogBean.getConsistencyCheckDelayStr()+" sec"};
            
			ctrlEventSourceList.put(835, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		if (setPropertiesControllerDialogBean.getParallelConsistencyCheckCountStr() != null
				&& controllerHelper.getParallelConsistencyCheckCountStr() != null
				&& !setPropertiesControllerDialogBean.getParallelConsistencyCheckCountStr()
						.equalsIgnoreCase(controllerHelper.getParallelConsistencyCheckCountStr())) {
			adapterObj.setParallelConsistencyCheckCount(Integer
					.parseInt(setPropertiesControllerDialogBean.getParallelConsistencyCheckCountStr()));
			
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(837, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Parallel Consistency Check Count", 
					controllerHelper.getParallelConsistencyCheckCountStr(),
					setPropertiesControllerDialogBean.getParallelConsistencyCheckCountStr()};
            
			ctrlEventSourceList.put(837, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		if (setPropertiesControllerDialogBean.getInconsistencyRepairPolicy() != null
				&& controllerHelper.getInConsistencyRepairPolicy() != null
				&& !setPropertiesControllerDialogBean.getInconsistencyRepairPolicy()
						.equalsIgnoreCase(controllerHelper.getInConsistencyRepairPolicy())) {
			if(setPropertiesControllerDialogBean.getInconsistencyRepairPolicy().equalsIgnoreCase("Enabled"))
				adapterObj.setInconsistencyRepairPolicy(true);
			else
				adapterObj.setInconsistencyRepairPolicy(false);
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(833, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Raid 6/60 Alternate Inconsistency Repair Policy", 
					controllerHelper.getInConsistencyRepairPolicy(),
					setPropertiesControllerDialogBean.getInconsistencyRepairPolicy()};
            
			ctrlEventSourceList.put(833, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 

		if (setPropertiesControllerDialogBean.getConsistencyCheckInconsistencyNotification() != null
				&& controllerHelper.getConsistencyCheckInconsistencyNotification() != null
				&& !setPropertiesControllerDialogBean.getConsistencyCheckInconsistencyNotification()
						.equalsIgnoreCase(controllerHelper.getConsistencyCheckInconsistencyNotification())) {
			if(setPropertiesControllerDialogBean.getConsistencyCheckInconsistencyNotification().equalsIgnoreCase("Enabled"))
				adapterObj.setConsistencyCheckInconsistencyNotification(true);
			else
				adapterObj.setConsistencyCheckInconsistencyNotification(false);
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(832, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Consistency Check Inconsistency Notify", 
					controllerHelper.getConsistencyCheckInconsistencyNotification(),
					setPropertiesControllerDialogBean.getConsistencyCheckInconsistencyNotification()};
            
			ctrlEventSourceList.put(832, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 
		
		if(setPropertiesControllerDialogBean.getSpareActivationModeStr() != null
				&& controllerHelper.getSpareActivationModeStr() != null
				&& !setPropertiesControllerDialogBean.getSpareActivationModeStr()
				.equalsIgnoreCase(controllerHelper.getSpareActivationModeStr()))
		{
			if(setPropertiesControllerDialogBean.getSpareActivationModeStr().equalsIgnoreCase("Predictive"))
				adapterObj.setSpareActivationMode(true);
			else
				adapterObj.setSpareActivationMode(false);
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(850, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Spare Activation Mode", 
					controllerHelper.getSpareActivationModeStr(),
					setPropertiesControllerDialogBean.getSpareActivationModeStr()};
            
			ctrlEventSourceList.put(850, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 

		if(setPropertiesControllerDialogBean.getSanitizeLockValue() != null
				&& controllerHelper.getSanitizeLockValue() != null
				&& !setPropertiesControllerDialogBean.getSanitizeLockValue()
				.equalsIgnoreCase(controllerHelper.getSanitizeLockValue()))
		{
			// The current and pending sanitize lock settings are always set to the same value.
			switch (setPropertiesControllerDialogBean.getSanitizeLockValue().toUpperCase()) {
			case "NONE":
				adapterObj.setSanitizeLockSetting(0);
				adapterObj.setPendingSanitizeLockSetting(0);
				break;
				
			case "FREEZE":
				adapterObj.setSanitizeLockSetting(1);
				adapterObj.setPendingSanitizeLockSetting(1);
				break;
				
			case "ANTI-FREEZE":
				adapterObj.setSanitizeLockSetting(2);
				adapterObj.setPendingSanitizeLockSetting(2);
				break;
			
			default:
				adapterObj.setSanitizeLockSetting(-1);
				adapterObj.setPendingSanitizeLockSetting(-1);
				break;
			}				
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(11121, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Sanitize Lock Setting", 
					controllerHelper.getSanitizeLockValue(),
					setPropertiesControllerDialogBean.getSanitizeLockValue()};
            
			ctrlEventSourceList.put(11121, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}

		if (setPropertiesControllerDialogBean.getQueueDepthStr() != null
				&& controllerHelper.getQueueDepthStr() != null
				&& !setPropertiesControllerDialogBean.getQueueDepthStr()
						.equalsIgnoreCase(controllerHelper.getQueueDepthStr())) {
			switch (setPropertiesControllerDialogBean.getQueueDepthStr().toUpperCase()) {
			case "AUTOMATIC":
				adapterObj.setQueueDepth(0);
				break;
			case "2":
				adapterObj.setQueueDepth(2);
				break;
			case "4":
				adapterObj.setQueueDepth(4);
				break;
			case "8":
				adapterObj.setQueueDepth(8);
				break;
			case "16":
				adapterObj.setQueueDepth(16);
				break;
			case "32":
				adapterObj.setQueueDepth(32);
				break;

			default:
				adapterObj.setQueueDepth(-1);
				break;
			}
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(828, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Maximum Drive Request Queue Depth", 
					controllerHelper.getQueueDepthStr(),
					setPropertiesControllerDialogBean.getQueueDepthStr()};
            
			ctrlEventSourceList.put(828, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 
		
		if (setPropertiesControllerDialogBean.getMonitorAndPerformanceDelay() != null
				&& Integer.parseInt(setPropertiesControllerDialogBean.getMonitorAndPerformanceDelay()) != controllerHelper
						.getMonitorAndPerformanceDelay()) {
			adapterObj.setMonitorAndPerformanceDelay(Integer
					.parseInt(setPropertiesControllerDialogBean.getMonitorAndPerformanceDelay()));
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(830, systemIdentificationList);
            }
						
			Object[] stringLDArgs = {adapterDisplayName, "Monitor and Performance Delay", 
					controllerHelper.getMonitorAndPerformanceDelay()+" min",
					setPropertiesControllerDialogBean.getMonitorAndPerformanceDelay()+" min"};
            
			ctrlEventSourceList.put(830, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 
		
		if (setPropertiesControllerDialogBean.getElevatorSortStr() != null
				&& controllerHelper.getElevatorSortStr() != null
				&& !setPropertiesControllerDialogBean.getElevatorSortStr()
						.equalsIgnoreCase(controllerHelper.getElevatorSortStr())) {
			if(setPropertiesControllerDialogBean.getElevatorSortStr().equalsIgnoreCase("Enabled"))
				adapterObj.setElevatorSort(true);
			else
				adapterObj.setElevatorSort(false);
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(825, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Physical Drive Request Elevator Sort", 
					controllerHelper.getElevatorSortStr(),
					setPropertiesControllerDialogBean.getElevatorSortStr()};            
			ctrlEventSourceList.put(825, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 
		
		
		if (setPropertiesControllerDialogBean.getDegradedPerformanceOptimizationStr() != null
				&& controllerHelper.getDegradedPerformanceOptimizationStr() != null
				&& !setPropertiesControllerDialogBean.getDegradedPerformanceOptimizationStr()
						.equalsIgnoreCase(controllerHelper.getDegradedPerformanceOptimizationStr())) {
			if(setPropertiesControllerDialogBean.getDegradedPerformanceOptimizationStr().equalsIgnoreCase("Enabled"))
				adapterObj.setDegradedPerformanceOptimization(true);
			else
				adapterObj.setDegradedPerformanceOptimization(false);
			
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(831, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Degraded Mode Performance Optimization", 
					controllerHelper.getDegradedPerformanceOptimizationStr(),
					setPropertiesControllerDialogBean.getDegradedPerformanceOptimizationStr()};
            
			ctrlEventSourceList.put(831, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 
		

		if (setPropertiesControllerDialogBean.getLatencyStr() != null
				&& controllerHelper.getLatencyStr() != null
				&& !setPropertiesControllerDialogBean.getLatencyStr()
						.equalsIgnoreCase(controllerHelper.getLatencyStr())) {
			switch (setPropertiesControllerDialogBean.getLatencyStr().toUpperCase()) {
			case "DISABLED":
				adapterObj.setLatency(0);
				break;
				
			case "LOW":
				adapterObj.setLatency(1);
				break;
				
			case "MEDIUM":
				adapterObj.setLatency(2);
				break;
				
			case "HIGH":
				adapterObj.setLatency(3);
				break;
				
			case "AGGRESSIVE LEVEL-1 (30MS)":
				adapterObj.setLatency(4);
				break;
				
			case "AGGRESSIVE LEVEL-2 (10MS)":
				adapterObj.setLatency(5);
				break;
				
			default:
				adapterObj.setLatency(-1);
			}	
			
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(834, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "HDD Flexible Latency Optimization", 
					controllerHelper.getLatencyStr(),
					setPropertiesControllerDialogBean.getLatencyStr()};
            
			ctrlEventSourceList.put(834, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		// Compared as numbers. Read and write ratios are written together and raise 839 and 840,
		// but only a change of the read ratio is detected.
		if(setPropertiesControllerDialogBean.getReadCacheRatio() != controllerHelper
				.getReadCachePercentage())
		{
			adapterObj.setReadCachePercentage(setPropertiesControllerDialogBean.getReadCacheRatio());
			adapterObj.setWriteCachePercentage(setPropertiesControllerDialogBean.getWriteCacheRatio());
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(839, systemIdentificationList);
        		GUIDataModel.getInstance().addEventCodeListMap(840, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Write Cache Percentage", 
					controllerHelper.getWriteCachePercentage(),
					setPropertiesControllerDialogBean.getWriteCacheRatio()};
            
			ctrlEventSourceList.put(840, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			
			Object[] stringLDArgs1 = {adapterDisplayName, "Read Cache Percentage", 
					controllerHelper.getReadCachePercentage(),
					setPropertiesControllerDialogBean.getReadCacheRatio()};
            
			ctrlEventSourceList.put(839, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs1));
			
			storRet.add(new StorRet(0));			
		}
		
		if(setPropertiesControllerDialogBean.getWriteCacheBypassThreshold() != controllerHelper
				.getWriteCacheBypassThreshold())
		{
			// The dialog value is in KB and the adapter stores units of 16 KB, so 1040 KB becomes
			// 65. Integer division drops the remainder: 1000 KB becomes 62.
			adapterObj.setWriteCacheBypassThreshold(setPropertiesControllerDialogBean.getWriteCacheBypassThreshold()/16);
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(11100, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Write Cache Bypass Threshold", 
					controllerHelper.getWriteCacheBypassThreshold()+" KB",
					setPropertiesControllerDialogBean.getWriteCacheBypassThreshold()+" KB"};
            
			ctrlEventSourceList.put(11100, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		
		if(setPropertiesControllerDialogBean.getNoBatteryWriteCacheStr() != null
				&& controllerHelper.getNoBatteryWriteCacheStr() != null
				&& !setPropertiesControllerDialogBean.getNoBatteryWriteCacheStr()
				.equalsIgnoreCase(controllerHelper.getNoBatteryWriteCacheStr()))
		{
			if(setPropertiesControllerDialogBean.getNoBatteryWriteCacheStr().equalsIgnoreCase("Enabled"))
				adapterObj.setNoBatteryWriteCache(true);
			else
				adapterObj.setNoBatteryWriteCache(false);
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(841, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "No-Battery Write Cache", 
					controllerHelper.getNoBatteryWriteCacheStr(),
					setPropertiesControllerDialogBean.getNoBatteryWriteCacheStr()};
            
			ctrlEventSourceList.put(841, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		if(setPropertiesControllerDialogBean.getWaitForCacheRoomStr() != null
				&& controllerHelper.getWaitForCacheRoomStr() != null
				&& !setPropertiesControllerDialogBean.getWaitForCacheRoomStr()
				.equalsIgnoreCase(controllerHelper.getWaitForCacheRoomStr()))
		{
			if(setPropertiesControllerDialogBean.getWaitForCacheRoomStr().equalsIgnoreCase("Enabled"))
				adapterObj.setWaitForCacheRoom(true);
			else
				adapterObj.setWaitForCacheRoom(false);
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(838, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Wait for Cache Room", 
					controllerHelper.getWaitForCacheRoomStr(),
					setPropertiesControllerDialogBean.getWaitForCacheRoomStr()};
            
			ctrlEventSourceList.put(838, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 
		
		
		if (setPropertiesControllerDialogBean.getWriteCachePolicyForConfiguredDrives() != null
				&& controllerHelper.getWriteCachePolicyForConfiguredDrives() != null
				&& !setPropertiesControllerDialogBean.getWriteCachePolicyForConfiguredDrives()
						.equalsIgnoreCase(controllerHelper.getWriteCachePolicyForConfiguredDrives())) {
			switch (setPropertiesControllerDialogBean.getWriteCachePolicyForConfiguredDrives().toUpperCase()) {
			case "DEFAULT":
				adapterObj.setWriteCachePolicyForConfiguredDrives(0);
				break;
				
			case "ENABLED":
				adapterObj.setWriteCachePolicyForConfiguredDrives(1);
				break;
				
			case "DISABLED":
				adapterObj.setWriteCachePolicyForConfiguredDrives(2);
				break;
				
			case "UNCHANGED":
				adapterObj.setWriteCachePolicyForConfiguredDrives(3);
				break;
				
			default:
				adapterObj.setWriteCachePolicyForConfiguredDrives(-1);
			}
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(11131, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Write Cache Policy for Configured Drives", 
					controllerHelper.getWriteCachePolicyForConfiguredDrives(),
					setPropertiesControllerDialogBean.getWriteCachePolicyForConfiguredDrives()};
            
			ctrlEventSourceList.put(11131, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		} 
		
		if (setPropertiesControllerDialogBean.getWriteCachePolicyForUnconfiguredDrives() != null
				&& controllerHelper.getWriteCachePolicyForUnconfiguredDrives() != null
				&& !setPropertiesControllerDialogBean.getWriteCachePolicyForUnconfiguredDrives()
						.equalsIgnoreCase(controllerHelper.getWriteCachePolicyForUnconfiguredDrives())) {
			switch (setPropertiesControllerDialogBean.getWriteCachePolicyForUnconfiguredDrives().toUpperCase()) {
			case "DEFAULT":
				adapterObj.setWriteCachePolicyForUnconfiguredDrives(0);
				break;
				
			case "ENABLED":
				adapterObj.setWriteCachePolicyForUnconfiguredDrives(1);
				break;
				
			case "DISABLED":
				adapterObj.setWriteCachePolicyForUnconfiguredDrives(2);
				break;
				
			default:
				adapterObj.setWriteCachePolicyForUnconfiguredDrives(-1);
			}
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(11132, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Write Cache Policy for Unconfigured Drives", 
					controllerHelper.getWriteCachePolicyForUnconfiguredDrives(),
					setPropertiesControllerDialogBean.getWriteCachePolicyForUnconfiguredDrives()};
            
			ctrlEventSourceList.put(11132, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		
		if (setPropertiesControllerDialogBean.getWriteCachePolicyForHBADrives() != null
				&& controllerHelper.getWriteCachePolicyForHBADrives() != null
				&& !setPropertiesControllerDialogBean.getWriteCachePolicyForHBADrives()
						.equalsIgnoreCase(controllerHelper.getWriteCachePolicyForHBADrives())) {
			switch (setPropertiesControllerDialogBean.getWriteCachePolicyForHBADrives().toUpperCase()) {
			case "DEFAULT":
				adapterObj.setWriteCachePolicyForHBADrives(0);
				break;
				
			case "ENABLED":
				adapterObj.setWriteCachePolicyForHBADrives(1);
				break;
				
			case "DISABLED":
				adapterObj.setWriteCachePolicyForHBADrives(2);
				break;
				
			default:
				adapterObj.setWriteCachePolicyForHBADrives(-1);
			}
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(11133, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Write Cache Policy for HBA Drives", 
					controllerHelper.getWriteCachePolicyForHBADrives(),
					setPropertiesControllerDialogBean.getWriteCachePolicyForHBADrives()};
            
			ctrlEventSourceList.put(11133, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		
		if (setPropertiesControllerDialogBean.getPowerMode() != null
				&& controllerHelper.getPowerMode() != null
				&& !setPropertiesControllerDialogBean.getPowerMode()
				.equalsIgnoreCase(controllerHelper.getPowerMode())) {
			switch (setPropertiesControllerDialogBean.getPowerMode().toUpperCase()) {
			case "MINIMUM POWER":
				adapterObj.setPowerMode(1);
				break;
				
			case "MAXIMUM PERFORMANCE":
				adapterObj.setPowerMode(3);
				break;
				
			case "BALANCED":
				adapterObj.setPowerMode(2);
				break;
				
			default:
				adapterObj.setPowerMode(4);
				break;
			}
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(856, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Power Mode", 
					controllerHelper.getPowerMode(),
					setPropertiesControllerDialogBean.getPowerMode()};
            
			ctrlEventSourceList.put(856, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		
		if (setPropertiesControllerDialogBean.getSurvivalMode() != null
				&& controllerHelper.getSurvivalMode() != null
				&& !setPropertiesControllerDialogBean.getSurvivalMode()
				.equalsIgnoreCase(controllerHelper.getSurvivalMode())) {
			// Survival mode is stored as 1 or 0, not as a boolean.
			if(setPropertiesControllerDialogBean.getSurvivalMode().equalsIgnoreCase("Enabled"))
				adapterObj.setSurvivalMode(1);
			else
				adapterObj.setSurvivalMode(0);
          	RaidSystem system = ccode.getSystem();            	
    		if(system != null) {
    			systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
        		GUIDataModel.getInstance().addEventCodeListMap(857, systemIdentificationList);
            }
			
			Object[] stringLDArgs = {adapterDisplayName, "Survival Mode", 
					controllerHelper.getSurvivalMode(),
					setPropertiesControllerDialogBean.getSurvivalMode()};
            
			ctrlEventSourceList.put(857, MaxviewUtil.getMsgNls("eventControllerPropertyChange", stringLDArgs));
			storRet.add(new StorRet(0));
		}
		
		// With no extra brackets, && binds first. The test is true when a mode is selected, all
		// connectors change to one mode, and that mode either differs from the controller's or is
		// independent. Independent mode with connectors set differently goes to the else-if below.
		if (setPropertiesControllerDialogBean.getSelectedMode() != null
				&& (setPropertiesControllerDialogBean.isAllConnectorsChangedToSameMode() && !setPropertiesControllerDialogBean.getSelectedMode()
				.equalsIgnoreCase(controllerHelper.getControllerModeStr()))
				|| ((setPropertiesControllerDialogBean.getSelectedMode() != null
						&& setPropertiesControllerDialogBean.getSelectedMode().equals(MaxviewUtil.getMsgNls().getString("independent"))
								&& setPropertiesControllerDialogBean.isAllConnectorsChangedToSameMode())))
		{
			SortedSet<SASConnector> sasConnectors = adapterObj.getSASConnectors();
			// Connectors are walked in the SortedSet's order, and i indexes getConnectorModeChange
			// in step, so both must list connectors in the same order.
			Iterator itr = sasConnectors.iterator();
			int i=0;
			boolean modeChanged = false;
			while(itr != null && itr.hasNext())
			{
				int connectorMode;
				// In independent mode each connector takes its own mode from the list; otherwise
				// every connector gets the selected mode.
				if(setPropertiesControllerDialogBean.getSelectedMode().equals(MaxviewUtil.getMsgNls().getString("independent")))
				{
					connectorMode = JCRMUtil.getConnectorFunctionalModeFromString(
							setPropertiesControllerDialogBean.getConnectorModeChange().get(i));
				}
				else
				{
					connectorMode = JCRMUtil.getConnectorFunctionalModeFromString(setPropertiesControllerDialogBean.getSelectedMode());
				}
						
				SASConnector connector = (SASConnector)itr.next();
				String oldMode = MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode());
				// Only connectors whose mode differs are changed, and only moves into or out of
				// mode 1 touch the drives.
				if(connectorMode != connector.getFunctionalMode()) //check if the current mode is different than new mode
				{	
					// mode 1 = HBA
					if(!oldMode.equalsIgnoreCase("HBA") && connectorMode == 1)
					{
						// Drive event keys 1000 + n follow each drive's position in the whole
						// list, as in clearConfiguration, so drives on other connectors still
						// advance the key.
						Vector<CcodeHardDrive> hddList = adapterObj.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
						int id = 1000;
						for(CcodeHardDrive hdd : hddList)
						{
							if(hdd.getConnectorName().equalsIgnoreCase(connector.getConnectorName()))
							{
								// Drives on a connector moving into mode 1 get state 130 and type
								// HBA. Drives on a connector moving out of it get state 129 and
								// Unassigned.
								hdd.setState(130);
								hdd.setDriveConfigurationType("HBA");
								RaidSystem system = ccode.getSystem();
								if(system != null)
								{
									systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
									GUIDataModel.getInstance().addEventCodeListMap(id, systemIdentificationList);
								}
								
								// Positions 7 and 8 must stay the channel and device IDs, because
								// the drive alert loop at the end reads them by index.
								Object[] stringLDArgs = {adapterDisplayName,
										hdd.getEnclosureID(), hdd.getSlotID(), hdd.getSerialNumber(), 
										hdd.getWorldWideName(), "Ready", "Raw",
										hdd.getChannelID(), hdd.getDeviceID()};
				            
								phyDriveEventSourceList.put(id, stringLDArgs);	
							}
							id++;
		                } 
					}
					else if(oldMode.equalsIgnoreCase("HBA") && connectorMode != 1)
					{
						Vector<CcodeHardDrive> hddList = adapterObj.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
						int id = 1000;
						for(CcodeHardDrive hdd : hddList)
						{
							if(hdd.getConnectorName().equalsIgnoreCase(connector.getConnectorName()))
							{
								hdd.setState(129);
								hdd.setDriveConfigurationType("Unassigned");
								
								RaidSystem system = ccode.getSystem();
								if(system != null)
								{
									systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
									GUIDataModel.getInstance().addEventCodeListMap(id, systemIdentificationList);
								}
								
								Object[] stringLDArgs = {adapterDisplayName,
										hdd.getEnclosureID(), hdd.getSlotID(), hdd.getSerialNumber(), 
										hdd.getWorldWideName(), "Raw", "Ready",
										hdd.getChannelID(), hdd.getDeviceID()};
				            
								phyDriveEventSourceList.put(id, stringLDArgs);	
							}
							id++;
		                }
					}
					modeChanged = true;
					connector.setFunctionalMode(connectorMode); //set different mode
					
					// Set for each changed connector, so the controller mode follows the last
					// changed connector.
					if(setPropertiesControllerDialogBean.getSelectedMode().equals(MaxviewUtil.getMsgNls().getString("independent")))
						adapterObj.setFuncMode(JCRMUtil.getControllerFunctionalModeFromString(setPropertiesControllerDialogBean.getConnectorModeChange().get(i)));
					else
					adapterObj.setFuncMode(JCRMUtil.getControllerFunctionalModeFromString(setPropertiesControllerDialogBean.getSelectedMode()));
					
					RaidSystem tempraidSystem = ccode.getSystem();
					
					if(tempraidSystem != null)
					{
						systemIdentificationList = new ArrayList<String>(Arrays.asList(tempraidSystem.getServerName()));
						GUIDataModel.getInstance().addEventCodeListMap(843, systemIdentificationList);
					}
					

					Object[] stringLDArgs = {adapterDisplayName, connector.getConnectorID(),
							connector.getConnectorName(), oldMode,
							MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())};

					// Keyed by 843, so each changed connector replaces the previous message and
					// only the last one is raised; every changed connector's drives are still
					// updated.
					ctrlEventSourceList.put(843, MaxviewUtil.getMsgNls("eventConnectorFunctionalModeChanged", stringLDArgs));
				}
				
			i++;
			}
			// The controller-mode event 808 is queued only if at least one connector actually
			// changed.
			if(modeChanged)
			{
				RaidSystem tempraidSystem = ccode.getSystem();
				
				if(tempraidSystem != null)
				{
					systemIdentificationList = new ArrayList<String>(Arrays.asList(tempraidSystem.getServerName()));
					GUIDataModel.getInstance().addEventCodeListMap(808, systemIdentificationList);
				}
				
				Object[] stringLDArgs = {adapterDisplayName, setPropertiesControllerDialogBean.getSelectedMode()};

				ctrlEventSourceList.put(808, MaxviewUtil.getMsgNls("eventControllerFunctionalModeChanged", stringLDArgs));
				storRet.add(new StorRet(0));
			}
		}
		
		else if(setPropertiesControllerDialogBean.getSelectedMode() != null
				&& (setPropertiesControllerDialogBean.getSelectedMode().equals(MaxviewUtil.getMsgNls().getString("independent"))
								&& !setPropertiesControllerDialogBean.isAllConnectorsChangedToSameMode()))
		{
			// Independent mode with connectors set differently: each connector takes its own mode
			// from the list, and the controller mode is set from the text Mixed.
			SortedSet<SASConnector> sasConnectors = adapterObj.getSASConnectors();
			Iterator itr = sasConnectors.iterator();
			int i=0;
			boolean modeChanged = false;
			while(itr != null && itr.hasNext())
			{
				int connectorMode;				
				connectorMode = JCRMUtil.getConnectorFunctionalModeFromString(
						setPropertiesControllerDialogBean.getConnectorModeChange().get(i));				
						
				SASConnector connector = (SASConnector)itr.next();
				String oldMode = MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode());
				if(connectorMode != connector.getFunctionalMode()) //check if the current mode is different than new mode
				{	
					// mode 1 = HBA
					if(!oldMode.equalsIgnoreCase("HBA") && connectorMode == 1)
					{
						Vector<CcodeHardDrive> hddList = adapterObj.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
						int id = 1000;
						for(CcodeHardDrive hdd : hddList)
						{
							if(hdd.getConnectorName().equalsIgnoreCase(connector.getConnectorName()))
							{
								hdd.setState(130);
								hdd.setDriveConfigurationType("HBA");
								
								RaidSystem system = ccode.getSystem();
								if(system != null)
								{
									systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
									GUIDataModel.getInstance().addEventCodeListMap(id, systemIdentificationList);
								}
								
								Object[] stringLDArgs = {adapterDisplayName,
										hdd.getEnclosureID(), hdd.getSlotID(), hdd.getSerialNumber(), 
										hdd.getWorldWideName(), "Ready", "Raw",
										hdd.getChannelID(), hdd.getDeviceID()};
				            
								phyDriveEventSourceList.put(id, stringLDArgs);
							}
							id++;
		                }
					}
					else if(oldMode.equalsIgnoreCase("HBA") && connectorMode != 1)
					{
						Vector<CcodeHardDrive> hddList = adapterObj.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
						int id = 1000;
						for(CcodeHardDrive hdd : hddList)
						{
							if(hdd.getConnectorName().equalsIgnoreCase(connector.getConnectorName()))
							{
								hdd.setState(129);
								hdd.setDriveConfigurationType("Unassigned");
								
								RaidSystem system = ccode.getSystem();
								if(system != null)
								{
									systemIdentificationList = new ArrayList<String>(Arrays.asList(system.getServerName()));
									GUIDataModel.getInstance().addEventCodeListMap(id, systemIdentificationList);
								}
								
								Object[] stringDriveLDArgs = {adapterDisplayName,
										hdd.getEnclosureID(), hdd.getSlotID(), hdd.getSerialNumber(), 
										hdd.getWorldWideName(), "Raw", "Ready",
										hdd.getChannelID(), hdd.getDeviceID()};
				            
								phyDriveEventSourceList.put(id, stringDriveLDArgs);
							}
							id++;
		                }
					}
					modeChanged = true;
					connector.setFunctionalMode(connectorMode); //set different mode					
					adapterObj.setFuncMode(JCRMUtil.getConnectorFunctionalModeFromString("Mixed"));
					
					RaidSystem tempraidSystem = ccode.getSystem();
					
					if(tempraidSystem != null)
					{
						systemIdentificationList = new ArrayList<String>(Arrays.asList(tempraidSystem.getServerName()));
						GUIDataModel.getInstance().addEventCodeListMap(843, systemIdentificationList);
					}
							

					Object[] stringLDArgs = {adapterDisplayName, connector.getConnectorID(),
							connector.getConnectorName(), oldMode,
							MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())};

					ctrlEventSourceList.put(843, MaxviewUtil.getMsgNls("eventConnectorFunctionalModeChanged", stringLDArgs));
				}
				
			i++;
			}
			if(modeChanged)
			{
				RaidSystem tempraidSystem = ccode.getSystem();
				
				if(tempraidSystem != null)
				{
					systemIdentificationList = new ArrayList<String>(Arrays.asList(tempraidSystem.getServerName()));
					GUIDataModel.getInstance().addEventCodeListMap(808, systemIdentificationList);
				}
				
				Object[] stringLDArgs = {adapterDisplayName, "Mixed"};

				ctrlEventSourceList.put(808, MaxviewUtil.getMsgNls("eventControllerFunctionalModeChanged", stringLDArgs));
				storRet.add(new StorRet(0));
			}
		}

	      try {
          	// Three-second pause before any queued alert is raised.
          	TimeUnit.SECONDS.sleep(3);
      	} catch (InterruptedException e) {
      		LOGGER.error(new Object[]{"An exception occured."+e.getMessage()});
		}
	      
	      
	      int ctrlID = adapterObj.getAdjustedID();
	      
	     
	      // Controller alerts are raised before drive alerts; within each map the order is HashMap
	      // order.
	      for(Map.Entry<Integer, String> entry : ctrlEventSourceList.entrySet()){
				Integer id1 = entry.getKey();
			    String value = entry.getValue();	
			    ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			    if(system1 != null)
			    {
			    ClientRaidEvent event = new ClientRaidEvent(adapterObj.getRaidSystem().getServerName(), 1,
			    		"ALERT_EVENT", null,
		 	        		value, ctrlID, false,
		     	    		adapterObj.getDisplayName(),adapterObj.getDisplayName(), "No action required.",id1);
			    system1.clientGeneratedAlert(event);
			    }
	      }
	      
	      for(Map.Entry<Integer, Object[]> entry : phyDriveEventSourceList.entrySet()){
				Integer id1 = entry.getKey();
			    Object[] value = entry.getValue();	
			    ManagedSystem system1 = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			    if(system1 != null)
			    {
			    	// Uses the state-change message, with the device text built from argument
			    	// positions 7 and 8.
			    	ClientRaidEvent event = new ClientRaidEvent(adapterObj.getRaidSystem().getServerName(), 1,
			    			"ALERT_EVENT", null,
					 MaxviewUtil.getMsgNls("eventPhysicalDriveStateChanged", value), ctrlID, false,
			     	    		adapterObj.getDisplayName(), "Physical Device: Channel ID: "+value[7]+": Device ID: "+value[8], 
			     	    		"No action required.", id1);
			    system1.clientGeneratedAlert(event);
			    }
	      }
	      
		return storRet;
	}
	
	
}
