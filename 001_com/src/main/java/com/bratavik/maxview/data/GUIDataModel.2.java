package com.bratavik.maxview.data;

import com.google.gson.Gson;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Channel;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.Progress;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.util.persona.ControllerPersonaData;
import com.bratavik.maxview.util.persona.EnclosurePersonaData;
import com.bratavik.maxview.util.persona.LogicalDevicePersonaData;
import com.bratavik.maxview.util.persona.PhysicalDevicePersonaData;
import com.bratavik.maxview.util.persona.SystemPersonaData;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Holds the data behind the GUI views: the managed systems, the list of running progress jobs and
 * an enterprise summary JSON object that is rebuilt on demand.
 */
public class GUIDataModel {
    /** Logger for this class. */
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /** The managed systems. */
    private ManagedSystems managedSystems = null;
    /** Progress jobs. */
    private volatile List<Job> jobs = new ArrayList<>();
    /** enterprise details. */
    private JSONObject enterPriseDetails = new JSONObject();
    
    /**
     * Rebuilds the enterprise summary on a new background thread, so callers return at once. The
     * summary is cleared first, and until the thread finishes it has no "systems" entry.
     */
    private void createInventoryData() {
        enterPriseDetails.clear();
        new Thread(new Runnable() {
            public void run() {
                List<SystemPersonaData> systemDatas = new ArrayList<>();
                try {
                    // A system with no RaidSystem is logged and skipped, so it never appears in
                    // the output.
                    for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
                        RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
                        if (raidSystem == null) {
                            LOGGER.error(new Object[] { "raid system is null for Hostname : " + managedSystem.getHostname() });
                            continue;
                        }
                        SystemPersonaData systemPersonaData = new SystemPersonaData(raidSystem.getOverallStatus(),
                                raidSystem.getServerName(), raidSystem.getAdapterCount());
                        systemPersonaData.setTreeIcon(getDeviceStatusIcon(5, managedSystem.getHighestSeverity(), false));
                        Enumeration<CcodeAdapter> adapters = raidSystem.enumerateChildren();
                        for (CcodeAdapter ccodeAdapter : Collections.synchronizedList(Collections.list(adapters))) {
                            ControllerPersonaData controllerPersonaData = new ControllerPersonaData(
                                    ccodeAdapter.getHighestSeverity(), ccodeAdapter.getModel(),
                                    ccodeAdapter.getSerialNumber(), ccodeAdapter.getControllerWWN(),
                                    ccodeAdapter.getFirmwareVersion());
                            controllerPersonaData.setTreeNodeName(
                                    (ccodeAdapter.getDisplayName()));
                            // The icon type depends on whether the adapter supports 203 alone or
                            // both 203 and 222. The third argument to getDeviceStatusIcon is the
                            // 222 flag in all three branches.
                            if (ccodeAdapter.supports(203) && ccodeAdapter.supports(222)) {
                                controllerPersonaData.setTreeIcon(
                                		getDeviceStatusIcon(25, ccodeAdapter.getHighestSeverity(), ccodeAdapter.supports(222)));
                            } else if (ccodeAdapter.supports(203)) {
                                controllerPersonaData.setTreeIcon(
                                		getDeviceStatusIcon(20, ccodeAdapter.getHighestSeverity(), ccodeAdapter.supports(222)));
                            } else {
                                controllerPersonaData.setTreeIcon(
                                		getDeviceStatusIcon(3, ccodeAdapter.getHighestSeverity(), ccodeAdapter.supports(222)));
                            }
                            // This catch also covers the block-size substring below. An empty size
                            // string makes substring throw StringIndexOutOfBoundsException, a
                            // subclass of IndexOutOfBoundsException. That skips the remaining
                            // logical drives of this adapter, but the physical drives and
                            // enclosures are still processed.
                            try {
                                Enumeration<CcodeLogicalDrive> ccodeLogicalDrives = ccodeAdapter
                                        .getLogicalDriveCollection(null).elements();
                                List<CcodeLogicalDrive> ccodeLogicalDriveList = Collections.list(ccodeLogicalDrives);
                                systemPersonaData.setTotalLogicalDeviceCount("" + ccodeLogicalDriveList.size());
                                controllerPersonaData.setLogicalDeviceCount("" + ccodeLogicalDriveList.size());
                                for (CcodeLogicalDrive ccodeLogicalDrive : Collections
                                        .synchronizedList(ccodeLogicalDriveList)) {
                                    LogicalDevicePersonaData logicalDevicePersonaData = null;
                                    if (ccodeAdapter.supports(203)) {
                                        // The array is looked up by the drive's consumer array ID
                                        // and may be null. When it is null, the interface type,
                                        // member counts and tree icon are left unset for this
                                        // drive.
                                        CcodeArray ccodeArray = (CcodeArray) ccodeLogicalDrive.getAdapter()
                                                .getArray(ccodeLogicalDrive.getConsumerArrayID());
                                        logicalDevicePersonaData = new LogicalDevicePersonaData(
                                                ccodeLogicalDrive.getOverallStatus(), ccodeLogicalDrive.getID(),
                                                ccodeLogicalDrive.getSmartArrayLDStatus());
                                        // "512" is shown as bytes. Any other value has its last
                                        // character dropped and " KB" appended; for example "4K"
                                        // becomes "4 KB".
                                        if (ccodeLogicalDrive.getMemberBlockSize().equals("512")) {
                                            logicalDevicePersonaData
                                                    .setBlockSize(ccodeLogicalDrive.getMemberBlockSize() + " Bytes");
                                        } else {
                                            logicalDevicePersonaData.setBlockSize(
                                                    ccodeLogicalDrive
                                                            .getMemberBlockSize().substring(0,
                                                                    ccodeLogicalDrive.getMemberBlockSize().length() - 1)
                                                            + " KB");
                                        }
                                        logicalDevicePersonaData.setDeviceType(ccodeLogicalDrive.getDriveType());
                                        logicalDevicePersonaData
                                                .setDiskName(ccodeLogicalDrive.getOperatingSystemDiskName());
                                        if (ccodeArray != null) {
                                            logicalDevicePersonaData.setInterfaceType(ccodeArray.getArrayInterfaceType());
                                            logicalDevicePersonaData.setPhysicalDeviceMemberCount(ccodeArray.getChildCount());
                                            // Spares start at 0, so a zero count from the array
                                            // needs no second set.
                                            logicalDevicePersonaData.setSparePhysicalDeviceMemberCount(0);
                                            int assignedSpareCount=ccodeArray.getAssignedSpareCount();
                                            if (assignedSpareCount!=0) {
                                                logicalDevicePersonaData.setSparePhysicalDeviceMemberCount(
                                                assignedSpareCount);
                                            }
                                        }
                                        logicalDevicePersonaData.setRaidLevel(ccodeLogicalDrive.getDisplayRaidLevel());
                                        logicalDevicePersonaData
                                                .setStripeSize(ccodeLogicalDrive.getStripeSize() + " KB");
                                        logicalDevicePersonaData
                                                .setLogicalDeviceName(ccodeLogicalDrive.getDisplayName());
                                        {
                                            if (ccodeArray != null) {
                                                // A "Cache" array type (case ignored) selects icon
                                                // type 12. Every other array type uses 2.
                                                if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
                                                    logicalDevicePersonaData.setTreeIcon(
                                                            getDeviceStatusIcon(12, ccodeLogicalDrive.getOverallStatus(),
                                                                    ccodeLogicalDrive.isPlainTextVolume()));
                                                } else {
                                                    logicalDevicePersonaData.setTreeIcon(
                                                            getDeviceStatusIcon(2, ccodeLogicalDrive.getOverallStatus(),
                                                                    ccodeLogicalDrive.isPlainTextVolume()));
                                                }
                                            }
                                        }

                                    } else {
                                        // Without 203 support, interface type, member count and
                                        // spare count come from the logical drive itself rather
                                        // than from an array.
                                        logicalDevicePersonaData = new LogicalDevicePersonaData(
                                                ccodeLogicalDrive.getOverallStatus(), ccodeLogicalDrive.getID(),
                                                ccodeLogicalDrive.getSmartArrayLDStatus());
                                        if (ccodeLogicalDrive.getMemberBlockSize().equals("512")) {
                                            logicalDevicePersonaData
                                                    .setBlockSize(ccodeLogicalDrive.getMemberBlockSize() + " Bytes");
                                        } else {
                                            logicalDevicePersonaData.setBlockSize(
                                                    ccodeLogicalDrive
                                                            .getMemberBlockSize().substring(0,
                                                                    ccodeLogicalDrive.getMemberBlockSize().length() - 1)
                                                            + " KB");
                                        }
                                        logicalDevicePersonaData.setDeviceType(ccodeLogicalDrive.getDriveType());
                                        logicalDevicePersonaData
                                                .setDiskName(ccodeLogicalDrive.getOperatingSystemDiskName());
                                        logicalDevicePersonaData.setInterfaceType(
                                                Channel.getDisplayType(ccodeLogicalDrive.getInterfaceType()));
                                        logicalDevicePersonaData.setPhysicalDeviceMemberCount(
                                                ccodeLogicalDrive.getPhysicalDeviceCollection(null).size());
                                        logicalDevicePersonaData.setRaidLevel(ccodeLogicalDrive.getDisplayRaidLevel());
                                        logicalDevicePersonaData.setStripeSize(ccodeLogicalDrive.getStripeSize() + " KB");
                                        logicalDevicePersonaData.setSparePhysicalDeviceMemberCount(ccodeLogicalDrive.getAssignedSpareCount());
                                        logicalDevicePersonaData
                                                .setLogicalDeviceName(ccodeLogicalDrive.getDisplayName());
                                        logicalDevicePersonaData.setTreeIcon(
                                                getDeviceStatusIcon(2, ccodeLogicalDrive.getOverallStatus(),
                                                        ccodeLogicalDrive.isPlainTextVolume()));
                                    }
                                    controllerPersonaData.addLogicalDevicePersonaData(logicalDevicePersonaData);

                                }
                            } catch (IndexOutOfBoundsException e) {
                                LOGGER.error(new Object[] {
                                        "Exception occured while getting the details for the logical device due to ",e });
                            }
                            // Same as the logical-drive catch: an empty block-size string ends
                            // this loop for the adapter's remaining physical drives.
                            try {
                                Enumeration<CcodeHardDrive> ccodeHardDrives = ccodeAdapter
                                        .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).elements();
                                List<CcodeHardDrive> ccodeHardDriveList = Collections.list(ccodeHardDrives);
                                systemPersonaData.setTotalPhysicalDeviceCount("" + ccodeHardDriveList.size());
                                controllerPersonaData.setPhysicalDeviceCount("" + ccodeHardDriveList.size());
                                for (CcodeHardDrive ccodeHardDrive : Collections
                                        .synchronizedList(ccodeHardDriveList)) {
                                    PhysicalDevicePersonaData physicalDevicePersonaData = null;
                
                                    if (ccodeAdapter.supports(203)) {
                                        physicalDevicePersonaData = new PhysicalDevicePersonaData(
                                                ccodeHardDrive.getOverallStatus(), ccodeHardDrive.getSlotID(),
                                                ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID());
                                    } else {
                                        // A drive whose enclosure ID is Integer.MAX_VALUE passes
                                        // its device ID where the slot ID would go.
                                        if (ccodeHardDrive.getEnclosureID() == Integer.MAX_VALUE) {
                                            physicalDevicePersonaData = new PhysicalDevicePersonaData(
                                                    ccodeHardDrive.getOverallStatus(), ccodeHardDrive.getDeviceID(),
                                                    ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID());
                                        } else {
                                            physicalDevicePersonaData = new PhysicalDevicePersonaData(
                                                    ccodeHardDrive.getOverallStatus(), ccodeHardDrive.getSlotID(),
                                                    ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID());
                
                                        }
                                    }
                                    // Same rule as for logical drives: "512" is shown in bytes,
                                    // and otherwise the last character is dropped and " KB"
                                    // appended.
                                    if (ccodeHardDrive.getBlockSizeAsString().equals("512")) {
                                        physicalDevicePersonaData
                                                .setBlockSize(ccodeHardDrive.getBlockSizeAsString() + " Bytes");
                                    } else {
                                        physicalDevicePersonaData.setBlockSize(
                                                ccodeHardDrive.getBlockSizeAsString().substring(0,
                                                        ccodeHardDrive.getBlockSizeAsString().length() - 1) + " KB");
                                    }
                                    physicalDevicePersonaData.setDiskName((ccodeHardDrive.getOperatingSystemDiskName()));
                                    int interfaceType = ccodeHardDrive.getInterfaceType();
                                    // Interface types below 1 are logged and shown as "Not
                                    // Available" instead of being passed to
                                    // Channel.getDisplayType.
                                    if (interfaceType>=1){
                                        physicalDevicePersonaData.setInterfaceType(
                                                Channel.getDisplayType(interfaceType));       
                                        }
                                        else {
                                            LOGGER.error(new Object[] { "The value of interfaceType is Not Available. Current interfaceType value is "+interfaceType });
                                            physicalDevicePersonaData.setInterfaceType("Not Available");    
                                        }   
                                    physicalDevicePersonaData.setEnclosureID(ccodeHardDrive.getEnclosureID());
                                    physicalDevicePersonaData.setModel(ccodeHardDrive.getModel());
                                    physicalDevicePersonaData.setSerialNumber(ccodeHardDrive.getSerialNumber());
                                    physicalDevicePersonaData.setVendor(ccodeHardDrive.getVendor());
                                    physicalDevicePersonaData.setWorldWideName(ccodeHardDrive.getWorldWideName());
                                    
                                    int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();    

                                    // Non-spinning is checked first, so the SMR icon (23) applies
                                    // only to spinning drives of SMR type 1 to 3. The third
                                    // argument is true for drives that are not encrypted.
                                    if (ccodeHardDrive.isNonSpinning()) {
                                        physicalDevicePersonaData.setTreeIcon(
                                                getDeviceStatusIcon(14, ccodeHardDrive.getOverallStatus(), !ccodeHardDrive.isEncryptedDrive()));
                                    } else {
                                        if (smrDriveZonedType > 0 && smrDriveZonedType < 4) { 
                                            physicalDevicePersonaData.setTreeIcon(
                                                    getDeviceStatusIcon(23, ccodeHardDrive.getOverallStatus(), !ccodeHardDrive.isEncryptedDrive()));
                                        } else {
                                            physicalDevicePersonaData.setTreeIcon(
                                                    getDeviceStatusIcon(1, ccodeHardDrive.getOverallStatus(), !ccodeHardDrive.isEncryptedDrive()));
                                        }
                                    }
                                    // A connector name is set only for adapters that support 203.
                                    // Otherwise it stays unset.
                                    if (ccodeAdapter.supports(203)) {
                                        physicalDevicePersonaData.setConnectorName(ccodeHardDrive.getConnectorName());
                                    }
                                    controllerPersonaData.addPhysicalDevicePersonaData(physicalDevicePersonaData);
                                }
                            } catch (IndexOutOfBoundsException e) {
                                LOGGER.error(new Object[] {
                                        "Exception occured while getting the details for the physical device due to ",e });
                            }
                
                          // This lookup is outside both catch blocks. An IndexOutOfBoundsException
                          // here is not handled in this method and ends the whole rebuild thread.
                          Enumeration<SESEnclosureDevice> sesEnclosureDevices = ccodeAdapter
                                    .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3)).elements();
                            List<SESEnclosureDevice> sesEnclosureDeviceList = Collections.list(sesEnclosureDevices);
                            systemPersonaData.setTotalEnclosureCount("" + sesEnclosureDeviceList.size());
                            controllerPersonaData.setEnclosureCount("" + sesEnclosureDeviceList.size());
                            for (SESEnclosureDevice sesEnclosureDevice : Collections
                                    .synchronizedList(sesEnclosureDeviceList)) {
                               EnclosurePersonaData enclosurePersonaData = new EnclosurePersonaData(
                                        sesEnclosureDevice.getOverallStatus(), sesEnclosureDevice.getEnclosureID());
                                enclosurePersonaData.setModel(sesEnclosureDevice.getModel());
                                enclosurePersonaData.setSerialNumber(sesEnclosureDevice.getSerialNumber());
                                enclosurePersonaData.setVendor(sesEnclosureDevice.getVendor());
                                enclosurePersonaData.setWorldWideName(sesEnclosureDevice.getWorldWideName());
                                enclosurePersonaData.setTotalSlots(sesEnclosureDevice.getSlotCount());
                                // The drive count comes from the Smart Array drive map when 203 is
                                // supported, and from the plain drive map otherwise. A map size is
                                // never negative, so the result is the size either way.
                                if (ccodeAdapter.supports(203)) {
                                    int size = sesEnclosureDevice.getSmartArrayAdapterDriveMap().size();
                                    if (size > 0) {
                                        enclosurePersonaData.setDrivesConnected(size);
                                    } else {
                                        enclosurePersonaData.setDrivesConnected(0);
                                    }
                                    enclosurePersonaData.setConnectorName(sesEnclosureDevice.getConnectorName());
                                } else {
                                    int size = sesEnclosureDevice.getDriveMap().size();
                                    if (size > 0) {
                                        enclosurePersonaData.setDrivesConnected(size);
                                    } else {
                                        enclosurePersonaData.setDrivesConnected(0);
                                    }
                                }
                                enclosurePersonaData
                                        .setTreeIcon(getDeviceStatusIcon(4,  getHighestSeverityForEnclosure(ccodeAdapter,
                                                sesEnclosureDevice,ccodeAdapter.getPhysicalDrivesContainer()),false));
                controllerPersonaData.addEnclosurePersonaData(enclosurePersonaData);
                            }
                            systemPersonaData.addControllerPersonaData(controllerPersonaData);
                        }
                        systemDatas.add(systemPersonaData);
                    }
                    // The persona objects go through Gson and are parsed back into a JSONArray, so
                    // the JSON keys follow the field names of the persona classes.
                    enterPriseDetails.put("systems", new JSONArray(new Gson().toJson(systemDatas)));

                } catch (JSONException e) {
                    LOGGER.error(new Object[] {
                            "Exception occured while getting the details for the system due to ", e });
                }
            }
        }).start();
    }
    
/**
 * Builds a Job from a progress event and registers it. param[2] must be a String key and param[3]
 * a Progress. Returns null, with nothing registered, when fewer than 4 entries are given or when
 * the local managed system cannot be found.
 */
public Job createJob(Object[] param) {
        
        if(param.length < 4) {      
            LOGGER.info(new Object[] { "Returning null as the progress event key value is found invalid " + param.length });
            return null;    
        }       
        String jobKey = (String ) param[2];
        Progress progress = (Progress ) param[3];
        
        Job job = new Job();
    job.setJobKey(jobKey);              
        job.setPriority(getTaskPriorityString(progress.getTaskPriority()));
    job.setProgress(getPercentCompleteString(progress.getPercentComplete()));
    job.setTaskId(new Integer(progress.getTaskID()).toString());                
    // The source is the part of the key before the first "_"; for example "host_17" gives "host".
    // A key with no "_" makes indexOf return -1, and substring then throws
    // StringIndexOutOfBoundsException.
    job.setSource(jobKey.substring(0, jobKey.indexOf("_")));
    job.setTaskType(progress.getOpcode());
        
    // A source equal to the local IP is replaced by the local managed system's address.
    if (job.getSource().equals(JCRMUtil.getLocalIpAddress())) {          
        ManagedSystem localManagedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
        if (localManagedSystem == null) {
            LOGGER.error(new Object [] {"local managed system is null"});
            return null;
        }
        job.setSource(localManagedSystem.getManagedSystemID().getHostAddress());
    }
    
    // Local IP mode runs after that replacement and overrides any source with the loopback host
    // name.
    if (ServerFacade.getInstance().isLocalIPMode()) {
        job.setSource(InetAddress.getLoopbackAddress().getHostName());
    }
    
    
    // A logical drive ID of Integer.MAX_VALUE or -1 marks a physical-device task, named from the
    // opcode, adapter, channel and target.
    if (progress.getLogicalDriveID() != Integer.MAX_VALUE && progress.getLogicalDriveID() != -1) {
               // Logical drive ID 100 uses the cache task string. All other IDs use the
               // logical-device string with the same arguments.
               if(progress.getLogicalDriveID() == 100) {
                    Object args []={progress.getActivityKeyString(),progress.getAdapterID(),progress.getLogicalDriveID()};
                    job.setTaskName(JCRMUtil.nls("guiInfoMaxCacheTaskString", args));
		} else {
			Object args[] = {progress.getActivityKeyString(), progress.getAdapterID(), progress.getLogicalDriveID()};
			job.setTaskName(JCRMUtil.nls("guiInfoLogicalDeviceTaskString", args));
		}
    }
	else {
            Object args[] = {getTaskNameString(progress.getOpcode()), progress.getAdapterID(), progress.getChannelID(), progress.getTargetID()};
	    job.setTaskName(JCRMUtil.nls("guiInfoPhysicalDeviceTaskString", args));
	}
               
	job.setRecurring(JCRMUtil.nls("notEventNever"));
	job.setState(JCRMUtil.nls("sanJobStateRunning"));
	Date progressStartTime = progress.getStartTime();
	// Without a start time, the current time is used. The two new Date() calls are separate, so
	// the time string and the date can differ slightly.
	if (progressStartTime != null) {
            job.setStartTime(progressStartTime.toString());  
            job.setStartDate(progressStartTime);  
        } else {
            job.setStartTime(new Date().toString());
            job.setStartDate(new Date());
        }       
        getInstance().addJob(job);
    return job;
}
    
  /**
   * Removes only the first job whose key equals jobKey. If no job matches, or jobKey is null,
   * nothing changes.
   */
  public void deleteJob(String jobKey) {
  	Iterator itr=jobs.iterator();
  	Job job = null;
  	while(itr.hasNext()) {
  		job=(Job)itr.next();
  		if(job.getJobKey().equals(jobKey)){
  			// The job is removed through the list rather than the iterator. The break right after
  			// it is what keeps the iterator from being advanced again, which would throw
  			// ConcurrentModificationException.
  			jobs.remove(job);
  			LOGGER.info(new Object[] { "The job"+job+"has been removed"});
  			break;
  		}
  	}   	
  }
}
