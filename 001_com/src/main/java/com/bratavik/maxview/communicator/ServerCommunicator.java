package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.ManagedSystemPersistentHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.SparedDisks;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class ServerCommunicator {
    private static final Logger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();
	
    private static ServerCommunicator communicator = null;
	private static SetProperiesServerCommunicator setProperiesServerCommunicator = null;
	private static ControllerServerCommunicator controllerServerCommunicator = null;
	private static ArrayDeviceServerCommunicator arrayDeviceServerCommunicator = null;
	private static LogicalDeviceServerCommunicator logicalDeviceServerCommunicator = null;
	private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator = null;
	public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }
    
    public static Logger getRaidEventLogger() {
        return JCRMLogger.getRaidEventALogger();
    }
    
    private ManagedSystems managedSystems = null;
    private boolean refresh = false;
    private Properties agentProperties;
    // List of event description
    private java.util.List<String> enterpriseLevelEventDescriptionsList = new ArrayList<String>();
    
    private java.util.List<String> enterpriseLevelEventRecommendedActionsList = new ArrayList<String>();
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();
	
    public static synchronized ServerCommunicator getInstance() {
        if (communicator == null) {
            communicator = new ServerCommunicator();
			
			setProperiesServerCommunicator = new SetProperiesServerCommunicator(communicator) ;
			controllerServerCommunicator = new ControllerServerCommunicator(communicator) ;
			arrayDeviceServerCommunicator = new ArrayDeviceServerCommunicator(communicator);
			logicalDeviceServerCommunicator = new LogicalDeviceServerCommunicator(communicator);
			physicalDeviceServerCommunicator = new PhysicalDeviceServerCommunicator(communicator);
			
        }

        return communicator;
    }
	
	public ServerCommunicator() {

    }
	
	public ServerCommunicator(ServerCommunicator serverCommunicator){
        this.managedSystems = serverCommunicator.managedSystems;
        this.refresh = serverCommunicator.refresh;
        this.agentProperties = serverCommunicator.agentProperties;
        this.enterpriseLevelEventDescriptionsList = serverCommunicator.enterpriseLevelEventDescriptionsList;
        this.enterpriseLevelEventRecommendedActionsList = serverCommunicator.enterpriseLevelEventRecommendedActionsList;
        this.loggerPropertyMap = serverCommunicator.loggerPropertyMap;
    }
	
    public StorRet abortTask(String source, int taskId) {
    	final String methodName="abortTask";
        StorRet ret = new StorRet(-9);
        ManagedSystem managedSystem=null;
		
  
        managedSystem = managedSystems.findManagedSystemByAddress(source);
        RaidSystem system = null;
        if (managedSystem != null) {
            system = managedSystem.getRaidSystemForTree();
        } else {
            managedSystem = managedSystems.findManagedSystemByName(source);
            if (managedSystem == null) {
            	MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, source, Thread.currentThread().getName(), null);
                return ret; 
            }
            system = managedSystem.getRaidSystemForTree();
        }

        if (system != null) {
            Enumeration enumAdapters = system.enumerateChildren();
            while (enumAdapters.hasMoreElements()) {
                Adapter adapter = (Adapter) enumAdapters.nextElement();

                Enumeration enumLogicals = adapter.getLogicalDriveCollection(null).elements();
                while (enumLogicals.hasMoreElements()) {
                    LogicalDrive logicalDrive = (LogicalDrive) enumLogicals.nextElement();
                    if (logicalDrive.hasProgress()) {
                        if (taskId == logicalDrive.getProgress().getTaskID()) {
                            LogicalDriveParms parms = new LogicalDriveParms(logicalDrive.getAdapterID(),
                                    Integer.MAX_VALUE, logicalDrive.getID());
                            GUIDataProc dp = (GUIDataProc) adapter.getRaidSystem().getGUIfield("dp");
                            if (dp == null) {
                            	if(ServerCommunicator.getLogger() != null) {
                    				ServerCommunicator.getLogger().error("dataProcessor is null");
                    			}
                                return new StorRet(-9);
                            }
                            
                            loggerPropertyMap.put("LogicalDriveParms", parms );
                            loggerPropertyMap.put("TaskID", taskId);
                            
                            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, source, Thread.currentThread().getName());
                            
                            ret = dp.abortTask(parms, logicalDrive.getProgress().getTaskID());
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, source, Thread.currentThread().getName(), null);
                            return ret;
                        }
                    }
                }

                Enumeration<?> enumPhysicals = adapter.getPhysicalDeviceCollection(null).elements();
                while (enumPhysicals.hasMoreElements()) {
                    PhysicalDevice physicalDevice = (PhysicalDevice) enumPhysicals.nextElement();
                    if (physicalDevice.hasProgress()) {
                        if (taskId == physicalDevice.getProgress().getTaskID()) {
                            DeviceParms parms = new DeviceParms(physicalDevice.getAdapterID(), physicalDevice.getChannelID(), physicalDevice.getDeviceID(), Integer.MAX_VALUE);
                            GUIDataProc dp = (GUIDataProc) adapter.getRaidSystem().getGUIfield("dp");
                            loggerPropertyMap.put("DeviceParms", parms);
                            loggerPropertyMap.put("TaskID", taskId);
                                    
                            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, source, Thread.currentThread().getName());
                            if (dp != null) {
                                ret = dp.abortTask(parms, physicalDevice.getProgress().getTaskID());
                            }
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, source, Thread.currentThread().getName(), null);
                            return ret;
                        }
                    }
                }
            }
        }
        MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, source, Thread.currentThread().getName(), null);
        return ret;

    }
    
    public StorRet addFeatureKey(RaidObject raidObject,String featureLicenseKey){
    CcodeAdapter adapter = (CcodeAdapter) raidObject;
    AbstractDataProc dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
    if(dataProcessor == null) {
		if(ServerCommunicator.getLogger() != null) {
			ServerCommunicator.getLogger().error("dataProcessor is null");
        }
		return new StorRet(-9);
    }
	
    AdapterParms params= new AdapterParms(adapter.getID());
	if(! (dataProcessor instanceof RedfishAdapterDataProc)){
	  dataProcessor.addFeatureKey(params ,featureLicenseKey );
    }
    return new StorRet(-9);
}
	
	public StorRet addMaxCache(RaidObject raidObject, ArrayList<CcodeHardDrive> objectsAdded, ArrayList<CcodeHardDrive> objectsRemoved, int flushAndFetchRate) {
		return logicalDeviceServerCommunicator.addMaxCache(raidObject, objectsAdded, objectsRemoved, flushAndFetchRate);
	}
	
	public StorRet addSimulatorController(ManagedSystem managedSystem, int type, Object description) {
		StorRet ret = null;
		RaidSystem raidSystem=managedSystem.getRaidSystemForTree() ;
		if(raidSystem == null) {
			if(ServerCommunicator.getLogger() != null) {
				ServerCommunicator.getLogger().error("raidSystem is null");
			}
			return new StorRet(-9);
		}
		AbstractDataProc dataProcessor = (AbstractDataProc)raidSystem.getGUIfield("dp");
		if(dataProcessor == null) {
			if(ServerCommunicator.getLogger() != null) {
				ServerCommunicator.getLogger().error("dataProcessor is null");
			}
			return new StorRet(-9);
        }
		if(dataProcessor instanceof GUIDataProc) {
			ret = dataProcessor.addSimulatedAdapter(type, description);
        }
        // Firing raid event
        RaidSystem dataProcRaidSystem = dataProcessor.getCachedConfig();
        if(dataProcRaidSystem != null){
        	RaidEvent raidEvent  = new ClientRaidEvent(dataProcRaidSystem.getServerName(), 1, "ALERT_EVENT", 
        			null, "Simulator controller(s) added", -1, 
        			EventHandler.createId(dataProcRaidSystem.getServerName(), null, "HOST"));
        	
        	RedfishEventProcessor.getInstance().firePropertyChange(
                    "RaidEvent", "dummyOldEvent", raidEvent);
        }else {
        	if(ServerCommunicator.getLogger() != null) {
        		ServerCommunicator.getLogger().error("raidSystem is null");
        	}
        }
		
		init();
		EnterPriseTreeBean treeBean=(EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		if(treeBean != null) {
			treeBean.updateTree();
        } else {
			if(ServerCommunicator.getLogger() != null) {
				ServerCommunicator.getLogger().error("treeBean is null");
			}
        }
       return ret;
    }
	
	/**
	 * Adds the system given the ip, the userID and the password
	 */
	public StorRet addSystem(List<SystemTable> selectedSystems, boolean auto , boolean ldapEnabled) throws MaxviewException {

		final String methodName ="addSystem";
        loggerPropertyMap.put("OperationName", "AddSystem");
		StorRet ret = new StorRet(-9);

		if(selectedSystems == null){
			return ret;
		}
		SystemTable system = null;
		for(int systemCount =0 ; systemCount < selectedSystems.size() ; systemCount++) {
			
			system = selectedSystems.get(systemCount);
			
			if(system == null) {
				continue ;
			}
			 
            if(!exists(system))
            {
				String domainUsername = system.getUserName();
				String domain = "localhost";
				if (domainUsername.contains("\\")) {
					String split[] = domainUsername.split("\\\\");
					domain = split[0];
					domainUsername = split[1];
				}

				LoginInfo loginInfo = new LoginInfo();
				loginInfo.setHostname(system.getIpAddress());
				loginInfo.setUserID(domainUsername);
				loginInfo.setPassword(system.getPassword());
				loginInfo.setTheDomain(domain);
				loginInfo.setSaveUIDandPW(true);
				loginInfo.setPort(system.getPort());
				loginInfo.setAddRemoteSystem(true);
				loginInfo.setTransportProtocol(system.getTransportProtocol());
				int communicationProtocol = system.getCommunicationProtocol();
				if(communicationProtocol >= 0) {
					loginInfo.setCommunicationProtocol(communicationProtocol);
				} else {
					// Redfish by default
					loginInfo.setCommunicationProtocol(2);
				}

                loggerPropertyMap.put("IPAddress", system.getIpAddress());
                loggerPropertyMap.put("Username", domainUsername);
                loggerPropertyMap.put("Password", system.getIpAddress());
                loggerPropertyMap.put("Port", system.getPort());
                loggerPropertyMap.put("TransportProtocol", system.getTransportProtocol());
                if(loginInfo.getCommunicationProtocol() == 2){
                    loggerPropertyMap.put("CommunicationProtocol", "Redfish");
                }else if(loginInfo.getCommunicationProtocol() == 4){
                    loggerPropertyMap.put("CommunicationProtocol", "ESXi");
                }else{
                    loggerPropertyMap.put("CommunicationProtocol", "CIM");
                }
                
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, system.getIpAddress(), Thread.currentThread().getName(),"Password");
				
                ret = doLogin(loginInfo, system.getIpAddress(), auto, ldapEnabled);
                
				if('\u0001' == loginInfo.getOperatingSystem()) {
					system.setOperatingSystem("WINDOWS");
				} else if('\u0006' == loginInfo.getOperatingSystem()) {
					system.setOperatingSystem("LINUX");
				} else if('\u0002' == loginInfo.getOperatingSystem()) {
					system.setOperatingSystem("UNIX");
				} else if(loginInfo.getCommunicationProtocol() == 4) {
					system.setOperatingSystem("ESXI");
				}

                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, system.getIpAddress(), Thread.currentThread().getName(), null);
                
				if(ret.isSuccessful()) {
					ret.SetValues(0);
					ManagedSystemPersistentHelper.add(system);
				}
			}
            
		}
		return ret;
	}
	
	public Map<SystemTable, StorRet> addSystem(List<SystemTable> selectedSystems, final boolean auto, String userName, String password)  throws MaxviewException {
		final Map<SystemTable, StorRet> result = new ConcurrentHashMap<SystemTable, StorRet>();		
		if( selectedSystems == null){
			return result;
		}
		
	    for(final SystemTable sys : selectedSystems ) {
		   if( userName != null && password != null) {
			   sys.setUserName(userName);
			   sys.setPassword(password);
		   }
	    }	
		
		final CountDownLatch countDownLatch = new CountDownLatch(selectedSystems.size());
		
		for (final SystemTable sys : selectedSystems) {
        	
			 Runnable worker = new Runnable() {

             	@Override
             	public void run() {
             	
             		try {
             			List<SystemTable> list = new LinkedList<SystemTable>();
             			list.add(sys);
             			StorRet status = addSystem(list, auto ,false);
             			result.putIfAbsent(sys, status); 
                
             		} catch (MaxviewException ex) {
                     result.putIfAbsent(sys, new StorRet(-9));
             		} finally {
                     countDownLatch.countDown();
                 }
             	}
             };
             Thread workerThread = new Thread(worker);
             workerThread.start();
     	}
	     
		try {
			countDownLatch.await();
		} catch (InterruptedException e) {
			if(ServerCommunicator.getLogger() != null) {
				ServerCommunicator.getLogger().error(e);
			}
		}
		
		return result;
	}
	
	public StorRet assignDedicatedSpare(RaidObject raidObject,  SparedDisks selectedDisk, String spareType){
		return physicalDeviceServerCommunicator.assignDedicatedSpare(raidObject, selectedDisk, spareType);
	}

	public StorRet assignGlobalSpare(RaidObject raidObject) {
		final String methodName = "assignGlobalSpare";
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null ){
			if(ServerCommunicator.getLogger() != null) {
				ServerCommunicator.getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			} 
			return new StorRet(-9);
		}
		String selectedNodeName = ( (Node)treeBean.getSelectedNode().getData()).getDisplayName() ;
		
		AbstractDataProc dataProcessor = null;
		
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		loggerPropertyMap.put("RaidObject", raidObject);
		
		loggerPropertyMap.put("OperationName", "AssignHotSpare");
		Adapter adapter = raidObject.getAdapter();
		if(adapter == null) {
			if(ServerCommunicator.getLogger() != null) {
				ServerCommunicator.getLogger().error("adapter is null");
			}
			return new StorRet(-9);
		}
		dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
		if(dataProcessor == null){	
			if(ServerCommunicator.getLogger() != null) {				
				ServerCommunicator.getLogger().error("dataProcessor is null");
			}
			return new StorRet(-9);
		}
		
		List<String> systemIdentificationList = new ArrayList<String>();
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if(dataProcessor.getManagedSystem() != null) {
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if(dataProcessor.getCachedConfig() != null) {
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		}
		GUIDataModel.getInstance().addEventCodeListMap(942, systemIdentificationList);    
		GUIDataModel.getInstance().addEventCodeListMap(428, systemIdentificationList);    
		GUIDataModel.getInstance().addEventCodeListMap(934, systemIdentificationList); 
		
		  if(raidObject instanceof HardDrive) {
			HardDrive drive = (HardDrive)raidObject;
			StorRet ret = null;
			  if(dataProcessor instanceof RedfishAdapterDataProc){
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc)dataProcessor;
				Map<String, Object> paramMap = new HashMap<String, Object>();
			
				paramMap.put("spareType", 1);
				loggerPropertyMap.put("spareType", 1);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject,"AssignHotSpare",paramMap);
				
				MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				
				ret = retValues.get(0);
              } else {
				loggerPropertyMap.put("spareType", 1);
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                    
                // 133: hot spare device state
                ret = dataProcessor.setPhysDevState(drive.toDeviceID(), (short) 133);
                    MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			  }
            return ret;
        }
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return new StorRet(-9);
    }
	
	public StorRet assignMultipleSparesForArray(RaidObject raidObject, List<CcodeHardDrive> selectedDrives, int spareType) {
		return arrayDeviceServerCommunicator.assignMultipleSparesForArray(raidObject, selectedDrives, spareType);
	}
	
	public StorRet assignSpareForArray(RaidObject raidObject, Vector<Integer> arrayIDs, int spareType){
		return arrayDeviceServerCommunicator.assignSpareForArray(raidObject, arrayIDs, spareType);
	}
	
	public StorRet ataSecureErasePD(RaidObject raidObject,String ataPassword, int erasePattern) {
		return physicalDeviceServerCommunicator.ataSecureErasePD(raidObject, ataPassword, erasePattern);
	}
	
	public StorRet changeControllerPassword(Adapter adapter) {
		return controllerServerCommunicator.changeControllerPassword(adapter);
	}
}
