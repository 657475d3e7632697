package com.bratavik.maxview.communicator;

import com.bratavik.maxview.controller.ControllerAdvancedPropertiesBean;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerPropBean;
import com.bratavik.maxview.controller.setpropertiescontroller.SetPropertiesControllerDialogBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprise.addsystem.AddSystemDialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.ManagedSystemPersistentHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.SSDList;
import com.bratavik.maxview.helper.SparedDisks;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.system.fwupdate.AttributesBean;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import com.bratavik.maxview.system.notification.NotificationDialogBean;
import com.bratavik.maxview.util.InstallServerCertificate;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.WebServerProperties;
import com.bratavik.maxview.virtualpool.setpropertiesvirtualpool.SetVirtualPoolDialogBean;
import com.bratavik.maxview.virtualvolume.setpropertiesvirtualvolume.SetVirtualVolumeDialogBean;
import com.ibm.sysmgt.raidmgr.agent.AgentGUIManagerRMI;
import com.ibm.sysmgt.raidmgr.agent.scheduler.VerifyJob;
import com.ibm.sysmgt.raidmgr.cimadapter.common.IntValue;
import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.common.AgentGUIManagerIntf;
import com.ibm.sysmgt.raidmgr.common.EmailRecipientIntf;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.common.NotificationManagerIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPServerInfoIntf;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.jni.CcodeRet;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeCallHomeParser;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceListParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.JBODParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.RescanParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDevice_DeviceIDFilter;
import com.ibm.sysmgt.raidmgr.log.cleaner.FirmwareLogCleaner;
import com.ibm.sysmgt.raidmgr.log.cleaner.GUILogCleaner;
import com.ibm.sysmgt.raidmgr.log.cleaner.LogCleaner;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUICIMAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentLocal;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentRemote;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.ControllerLogEnum;
import com.ibm.sysmgt.raidmgr.util.FirewallUtility;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMRemoteIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxCryptoSessionManagement;
import com.ibm.sysmgt.raidmgr.util.NotFoundException;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.ibm.sysmgt.storage.api.AddrCollectionRet;
import com.ibm.sysmgt.storage.api.ByteBlk;
import com.ibm.sysmgt.storage.api.StorRet;
import org.apache.commons.codec.binary.Base64;
import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;
import org.xml.sax.SAXException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.zip.GZIPOutputStream;
import javax.cim.UnsignedInteger32;
import javax.naming.Context;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Entry point for management operations on managed systems. Controller, logical-device and
 * physical-device requests are forwarded to static delegates. Task priority, log clearing, email
 * notification and JBOD creation are handled here, using either the Redfish processor or the GUI
 * data processor of the system. Each operation logs its request before the call and its response
 * afterwards, with endpoint and thread name.
 */
public class ServerCommunicator {
    private static final Logger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();
	
    private static ServerCommunicator communicator = null;
	/**
	 * Shared by every instance. The delegating methods below throw NullPointerException if their
	 * communicator has not been assigned.
	 */
	private static SetProperiesServerCommunicator setProperiesServerCommunicator = null;
    /**
     * The delegate communicators are static and shared by all instances. The methods that only
     * forward rely on them being set before use.
     */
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
    /**
     * Paired with the recommended actions list by index: every change branch below adds exactly
     * one entry to each list, so both lists always grow together.
     */
    private java.util.List<String> enterpriseLevelEventDescriptionsList = new ArrayList<String>();
    
    /**
     * Entry i is the action for the description at index i of the descriptions list; an empty
     * string still fills its slot.
     */
    private java.util.List<String> enterpriseLevelEventRecommendedActionsList = new ArrayList<String>();
    /**
     * Insertion-ordered map shared by every method of this instance. Keys are never removed, so
     * values put by an earlier call stay in later log entries unless overwritten.
     */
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
            Enumeration enumAdapters = system.enumerateAdapters();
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
	  return dataProcessor.addFeatureKey(params ,featureLicenseKey );
    }
    return ((RedfishAdapterDataProc) dataProcessor).addFeatureKey(adapter, featureLicenseKey);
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
		Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();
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

    public StorRet changeTaskPriority(Job selectedTask, int priorityLevel) {
        String methodName = "changeTaskPriority";
        AbstractDataProc dataProcessor = null;
        try {
            String source = selectedTask.getSource();
            String jobKey = selectedTask.getJobKey();
            Object cimObjectPath = selectedTask.getCimObjectPath();
            StorRet ret = new StorRet(-9);
            // The task source may be a full URL or a bare host or system name, as in deleteTask;
            // only a URL's host is used for the lookup.
            try {
                source = new URL(source).getHost();
            } catch (MalformedURLException e) {
                // a bare host or system name
            }
            ManagedSystem managedSystem = this.managedSystems.findManagedSystemByAddress(source);
            RaidSystem system = null;
            // If we have a managed system, get the system from there
            if (managedSystem != null) {
                system = managedSystem.getRaidSystemForTree();
            }
                // Else, check for the host name
            else {
                managedSystem = this.managedSystems.findManagedSystemByName(source);
                // If there is no managed system, exit
                if (managedSystem == null) {
                    return ret;
                } else {
                    system = managedSystem.getRaidSystemForTree();
                }
            }
            if (system != null) {
                loggerPropertyMap.put("ManagedSystem", system.getServerName());
                loggerPropertyMap.put("Properties", "ChangeTaskPriority");
                // The job key is split on "_" and the token just before "JOB" is read as the
                // adapter ID. For "2_JOB_5" the parts are ["2", "JOB", "5"], jobIndex is 1, and
                // adapter 2 is used.
                String[] jobKeyArguments = jobKey.split("_");
                int jobIndex = 0;
                for (int itr = 0; itr < jobKeyArguments.length; itr++) {
                    if (jobKeyArguments[itr].equals("JOB")) {
                        jobIndex = itr;
                        break;
                    }
                }
                // If no "JOB" token exists, or it is the first token, jobIndex - 1 is -1. The
                // ArrayIndexOutOfBoundsException is caught below and yields -9. A non-numeric
                // token ends the same way, as a NumberFormatException.
                Adapter adapter = system.getAdapter(Integer.parseInt(jobKeyArguments[jobIndex - 1]));
                if (adapter != null) {
                    dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");

                    if (dataProcessor == null) {
                        if (getLogger() != null)
                            getLogger().error(new Object[] { "dataProcessor is null" });
                        return new StorRet(-9);
                    }
                    if (dataProcessor instanceof RedfishAdapterDataProc) {
                        RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                        Map<String, Object> propertiesMap = new HashMap<>();
                        propertiesMap.put("TaskPriority", priorityLevel);
                        loggerPropertyMap.put("TaskPriority", priorityLevel);
                        MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                       // For Redfish the priority is written as the TaskPriority property on the
                       // task's own URI, and only the first returned result is kept.
                       ArrayList<StorRet>  retList = redfishDataProc.setProperties(selectedTask.getTaskURI(), null, propertiesMap);
                       ret = retList.get(0);
                    } else {
                        loggerPropertyMap.put("TaskPriority", priorityLevel);
                        MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                        // Other processors receive the adapter ID, the whole job key and the CIM
                        // object path of the task.
                        ret = dataProcessor.changeTaskPriority(adapter.getID(), jobKey, cimObjectPath, priorityLevel);
                    }
                    MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                    return ret;
                }
            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException e) {
            if (getLogger() != null)
                getLogger().error(new Object[] { e });
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),e.getMessage());
        }
        // Reached when no system or adapter is found, and also after a caught exception. In the
        // exception case the -9 response is logged a second time.
        MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
        return new StorRet(-9);
    }

    public StorRet checkCoherency(RaidObject raidObject, int option) {
        return logicalDeviceServerCommunicator.checkCoherency(raidObject, option);
    }

    public StorRet clearAllLogs(ManagedSystem managedSystem, List<String> selectedLogModuleNames) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
            return new StorRet(-9);
        }
        // The selected tree node is read only to name it in the log properties.
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        String methodName = "clearAllLogs";
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("ManagedSystem", managedSystem.getHostname());
        loggerPropertyMap.put("OperationName", "ClearControllerLog");

        StorRet ret = new StorRet(0);
        StorRet errRet = null;
        RaidSystem system = managedSystem.getRaidSystemForTree();
        if (system == null) {
            if (getLogger() != null)
                getLogger().error(new Object[] { "system is null" });
            return new StorRet(-9);
        }

        // The processor type is decided once per system, and the Redfish cast below is made only
        // when that check passed.
        AbstractDataProc dataProcessor = (AbstractDataProc) system.getGUIfield("dp");
        boolean isRedfish = dataProcessor instanceof RedfishAdapterDataProc;
        try {
            if (selectedLogModuleNames != null && selectedLogModuleNames.size() > 0) {

                loggerPropertyMap.put("SelectedLogModuleNames", selectedLogModuleNames.toString());
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                // The modules named in the list are cleaned first. If that fails, the method
                // returns before any adapter is touched. With a null or empty list, ret stays 0
                // and only the per-adapter step runs.
                ret = internalCleanLogs(managedSystem, selectedLogModuleNames, isRedfish);
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
            }
            if (!ret.isSuccessful()) {
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                return ret;
            }

            Enumeration controllers = system.enumerateAdapters();
            while (controllers.hasMoreElements()) {
                Adapter adapter = (Adapter) controllers.nextElement();

                // Adapters that report support for 203 are left out of this step.
                if (!adapter.supports(203)) {
                    // Only online ccode adapters are cleared here
                    if (adapter instanceof CcodeAdapter && adapter.getStatus() == 0) {
                        if (isRedfish) {
                            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

                            // Each log type whose isClear is true gets its own ClearControllerLog
                            // request, once per qualifying adapter.
                            ControllerLogEnum[] logs = ControllerLogEnum.values();
                            for (ControllerLogEnum log : logs) {

                                if (log.isClear()) {
                                    Map<String, Object> propertiesMap = new HashMap<String, Object>();
                                    propertiesMap.put("logType", log.getCode());
                                    loggerPropertyMap.put("logType", log.getCode());
                                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                                    ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter,
                                            "ClearControllerLog", propertiesMap);
                                    MaxviewUtil.methodResponseCallLogger(retValues, methodName,
                                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                                    // ret always holds the latest result, while errRet keeps the
                                    // most recent failure. A later success therefore cannot hide
                                    // an earlier failure.
                                    ret = retValues.get(0);
                                    if (ret != null && !ret.isSuccessful()) {
                                        errRet = ret;
                                    }

                                }
                            }

                        } else {
                            // Without Redfish, only the firmware log is cleared here, and only
                            // when "Firmware" was selected.
                            if (selectedLogModuleNames != null && selectedLogModuleNames.contains("Firmware")) {
                                LogCleaner cleaner = new FirmwareLogCleaner("Firmware", new HashSet<String>());
                                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                                ret = cleaner.cleanLogs();
                                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                            }
                        }
                    }
                }
            }
            // With no failure the last result is returned. If no adapter qualified, that is the
            // result of the module step or the initial 0.
            if (errRet == null) {
                return ret;
            } else {
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(errRet)), methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                return errRet;

            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException | NoSuchElementException | RemoteException ex) {
            if (getLogger() != null)
                getLogger().error(new Object[] { ex });
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),ex.getMessage());
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-3))), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
            // Every caught exception maps to -3, although a -9 response is logged first.
            return new StorRet(-3);
        }

    }

    public StorRet clearConfiguration(RaidObject raidObject) {
        return controllerServerCommunicator.clearConfiguration(raidObject);
    }

    public StorRet clearDeviceErrorCounters(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.clearDeviceErrorCounters(raidObject);
    }

    public StorRet configureMaxCache(RaidObject raidObject, String flushAndFetchRate, int cachingWritePolicy,
            LogicalDrive logicalDrive) {
        return logicalDeviceServerCommunicator.configureMaxCache(raidObject, flushAndFetchRate, cachingWritePolicy,
                logicalDrive);
    }

    public boolean configureNotification(ManagedSystem managedSystem, SMTPServerInfoIntf serverInfo,
            Vector<EmailRecipientIntf> hostList, String smtpServerPort, boolean enableEmailNotification) {

        // The event lists are replaced at the start, so afterwards they hold only events raised by
        // this call.
        enterpriseLevelEventDescriptionsList = new ArrayList<String>();
        enterpriseLevelEventRecommendedActionsList = new ArrayList<String>();

        try {
            GUIManagementAgent agent = managedSystem.getGUIManagementAgent();
            // Agent properties are read before any change, so the old smtpmessages value can later
            // be compared with the requested one.
            Properties oldSMTPProperties = JCRMUtil.getAgentParameters().getProperties();
            if (agent instanceof GUIManagementAgentRemote) {
                SMTPManagerIntf manager = ((GUIManagementAgentRemote) agent).getSMTPManager();
                AgentGUIManagerIntf guiManager = ((GUIManagementAgentRemote) agent).getAgentGUIManager();
                Object[] smtpServerPortArgs = new Object[] { "agent.enable.smtpServerPort", smtpServerPort };
                // The remote branch tolerates missing managers. Without a GUI manager the port is
                // not set.
                if (guiManager != null)
                guiManager.invokeMethod("setAgentProperty", smtpServerPortArgs);
                boolean valid = false;
                // Without an SMTP manager nothing else is applied, and valid stays false.
                if (manager != null) {
                manager.setSMTPMessagesEnabled(enableEmailNotification);
                createOrDeleteEmailNotificationFile(enableEmailNotification);
                manager.setSMTPServerInfo(serverInfo);
                valid = manager.setEmailRecipientList(hostList);
                // An event is recorded only if the recipient list was accepted and the enabled
                // flag actually changes. "" + boolean gives "true" or "false", which is compared,
                // ignoring case, with the stored property.
                if (valid &&  !oldSMTPProperties.getProperty("agent.enable.smtpmessages").equalsIgnoreCase("" + enableEmailNotification)) {
					String oldSMTPPropertyEnabledDisabled = "";
					String newSMTPPropertyEnabledDisabled = "";
					if (oldSMTPProperties.getProperty("agent.enable.smtpmessages")
							.equalsIgnoreCase("True")) {
						oldSMTPPropertyEnabledDisabled = "Enabled".toLowerCase();
					} else {
						oldSMTPPropertyEnabledDisabled = "Disabled".toLowerCase();
					}
					if (enableEmailNotification) {
						newSMTPPropertyEnabledDisabled = "Enabled".toLowerCase();
					} else {
						newSMTPPropertyEnabledDisabled = "Disabled".toLowerCase();
					}
					Object smtpEmailEnabledOrDisabledArgs[] = new Object[] {
							MaxviewUtil.getMsgNls().getString("enableDisableEmailNotification"),
							oldSMTPPropertyEnabledDisabled, newSMTPPropertyEnabledDisabled };
					enterpriseLevelEventDescriptionsList
							.add(JCRMUtil.nls("agentPropertyEventString", smtpEmailEnabledOrDisabledArgs));
					enterpriseLevelEventRecommendedActionsList.add(JCRMUtil.nls("noActionRequired"));
				}
                }
                return valid;

            } else if (agent instanceof GUIManagementAgentLocal) {
                SMTPManagerIntf manager = ((GUIManagementAgentLocal) agent).getSMTPManager();
                AgentGUIManagerRMI guiManager = ((GUIManagementAgentLocal) agent).getAgentGUIManager();
                // Unlike the remote branch, the local branch uses both managers without null
                // checks.
                guiManager.setAgentProperty("agent.enable.smtpServerPort", smtpServerPort);
                manager.setSMTPMessagesEnabled(enableEmailNotification);
                manager.setSMTPServerInfo(serverInfo);
                getLogger().info(new Object[] { "Setting the email recipient to the host list and has size " + hostList.size() });
                boolean valid = manager.setEmailRecipientList(hostList);
                getLogger().info(new Object[] { "Done with setting the email recipient to the host list and has size " + hostList.size() });
                if (valid &&  !oldSMTPProperties.getProperty("agent.enable.smtpmessages").equalsIgnoreCase("" + enableEmailNotification)) {
					String oldSMTPPropertyEnabledDisabled = "";
					String newSMTPPropertyEnabledDisabled = "";
					if (oldSMTPProperties.getProperty("agent.enable.smtpmessages")
							.equalsIgnoreCase("True")) {
						oldSMTPPropertyEnabledDisabled = "Enabled".toLowerCase();
					} else {
						oldSMTPPropertyEnabledDisabled = "Disabled".toLowerCase();
					}
					if (enableEmailNotification) {
						newSMTPPropertyEnabledDisabled = "Enabled".toLowerCase();
					} else {
						newSMTPPropertyEnabledDisabled = "Disabled".toLowerCase();
					}
					Object smtpEmailEnabledOrDisabledArgs[] = new Object[] {
							MaxviewUtil.getMsgNls().getString("enableDisableEmailNotification"),
							oldSMTPPropertyEnabledDisabled, newSMTPPropertyEnabledDisabled };
					enterpriseLevelEventDescriptionsList
							.add(JCRMUtil.nls("agentPropertyEventString", smtpEmailEnabledOrDisabledArgs));
					enterpriseLevelEventRecommendedActionsList.add(JCRMUtil.nls("noActionRequired"));
				}
                return valid;
            } else {
                // Agents of any other type are not configured and give false.
                return false;
            }
        } catch (UnsupportedOperationException | IllegalArgumentException | NotFoundException | RemoteException
                | MissingResourceException | ClassCastException e) {

            if (getLogger() != null)
                getLogger().error(new Object[] { e });
            return false;
        }
    }

    public StorRet createJBOD(CcodeAdapter adapter, ArrayList<CcodeHardDrive> drives) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
            return new StorRet(-9);
        }
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        String methodName = "createJBOD";
        AbstractDataProc dataProcessor = null;
        StorRet ret = null;
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("Adapter", adapter.getDisplayName());
        loggerPropertyMap.put("OperationName", "CreateJBOD");
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        // With an empty drive list nothing is sent, and null is logged and returned.
        if (drives.size() > 0) {
            for (int driveCount = 0; driveCount < drives.size(); driveCount++) {
                loggerPropertyMap.put("HardDrive", drives.get(driveCount).getDisplayName());
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                    ArrayList<StorRet> retValues = redfishDataProc.doOperation(drives.get(driveCount), "CreateJBOD",
                            null);
                    MaxviewUtil.methodResponseCallLogger(retValues, methodName,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                    ret = retValues.get(0);
                } else {
                    // Reads the same "dp" field as dataProcessor, and returns -9 when it is
                    // absent.
                    Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
                    if (dataProc != null) {
                        // Each drive gets its own JBOD request. ret keeps only the result for the
                        // last drive, so earlier results are overwritten.
                        ret = ((GUIDataProc) dataProc).jbodAction(
                                new JBODParms(adapter.getID(), 1, drives.get(driveCount).toDeviceID()));
                    } else {
                        if (getLogger() != null)
                            getLogger().error(new Object[] { "dataProc is null" });
                        return new StorRet(-9);
                    }
                }
            }
        }
        MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
        return ret;
    }


	/**
	 * When a script path is known, enabling creates the file only if it is missing, and disabling
	 * deletes it, logging only on success. When no path is known, enabling creates the file and
	 * disabling does nothing. OS code 1 takes the Windows path and every other value the Linux
	 * path.
	 */
	public void createOrDeleteEmailNotificationFile(boolean aIsAlertNotificationSMTPEnabled)
	{
		File fileLocation = null;

		// Windows
		if (JCRMOS.getOS() == 1)
		{
			if (JCRMUtil.getWindowsEmailNotificationScriptPath() != null)
			{
				fileLocation = new File(JCRMUtil.getWindowsEmailNotificationScriptPath());
				// The permission check comes before any create or delete, so a refusal throws
				// SecurityException with the file untouched.
				FilePermission permission = new FilePermission(fileLocation.getAbsolutePath(), "read,write,delete");
				SecurityManager sm = System.getSecurityManager();
				if (sm != null)
				{
					sm.checkPermission(permission);
				}
				// E mail notification enabled: create the file if missing, else delete it
				if (fileLocation != null)
				{
					if (aIsAlertNotificationSMTPEnabled)
					{
						if (!fileLocation.exists())
						{
							JCRMUtil.createWindowsSMTPEmailNotificationFile();
						}
					}
					else if (fileLocation.delete())
					{
						if (getLogger() != null)
						{
							getLogger().info(new Object[] { "Successfully deleted file" });
						}

					}
				}
			}
			else
			{
				if (aIsAlertNotificationSMTPEnabled)
				{
					JCRMUtil.createWindowsSMTPEmailNotificationFile();
				}
			}

		}
		else
		{
			if (JCRMUtil.getLinuxEmailNotificationScriptPath() != null)
			{
				fileLocation = new File(JCRMUtil.getLinuxEmailNotificationScriptPath());
				FilePermission permission = new FilePermission(fileLocation.getAbsolutePath(), "read,write,delete");
				SecurityManager sm = System.getSecurityManager();
				if (sm != null)
				{
					sm.checkPermission(permission);
				}

				// E mail notification enabled: create the file if missing, else delete it
				if (fileLocation != null)
				{
					if (aIsAlertNotificationSMTPEnabled)
					{
						if (!fileLocation.exists())
						{
							JCRMUtil.createLinuxSMTPEmailNotificationFile();
						}
					}
					else
					{
						if (fileLocation.delete())
						{
							if (getLogger() != null)
							{
								getLogger().info(new Object[] { "Successfully deleted file" });
							}

						}
					}
				}
			}
			else
			{
				// no script path known: create the file when notification is enabled
				if (aIsAlertNotificationSMTPEnabled)
				{
					JCRMUtil.createLinuxSMTPEmailNotificationFile();

				}

			}

		}
	}


	/**
	 * Delegates to the shared static array communicator, which must be set before this is called.
	 */
	public StorRet createSplitMirrorBackup(CcodeArray aCcodeArray, ContainerParms aContainerParms)
	{
		return arrayDeviceServerCommunicator.createSplitMirrorBackup(aCcodeArray, aContainerParms);
	}


	/**
	 * EVENT item 346
	 *
	 * create a virtual drive
	 *
	 */
	public StorRet createVD(Adapter aCcodeAdapter, ContainerParms aContainerParms, boolean aVerifyWithOS)
	{
		// The simulator returns before the tree-bean lookup, so no logging or event registration
		// happens for it.
		if (JCRMAgentParameters.isSimulator())
		{
			return ServerCommunicatorSimulator.getInstance().createVD(aCcodeAdapter, aContainerParms, aVerifyWithOS);
		}
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null)
		{
			if (getLogger() != null)
			{
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			// Each early exit in these methods returns -9 without logging a request or a response.
			return new StorRet(-9);
		}
		// This assumes a node is selected in the tree; a null selection throws here.
		String selectedNode = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		String methodName = "createVD";
		String maskedPropertyName = "accountPassword";
		AbstractDataProc dataProcessor = null;
		StorRet retValue = null;

		loggerPropertyMap.put("SelectedNode", selectedNode);
		loggerPropertyMap.put("RaidObject", aCcodeAdapter.getDisplayName());
		loggerPropertyMap.put("OperationName", "CreateLogicalDevice");
		
		dataProcessor = (AbstractDataProc) aCcodeAdapter.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null)
		{
			if (getLogger() != null)
			{
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}

		// Create a property map for the operation
		Map<String, Object> propertyMap = new HashMap<String, Object>();
		// One map per chunk, kept in the same order as the parms' chunk specs.
		Vector aChunks = aContainerParms.getChunkSpecs();
		List<Map> chunkPropertyMap = new ArrayList<Map>();
		for (int chunkIndex = 0; chunkIndex < aChunks.size(); chunkIndex++)
		{
			ChunkSpec chunkSpec = (ChunkSpec) aChunks.get(chunkIndex);
			Map<String, Object> chunkPropertyMap1 = new HashMap<String, Object>();
			chunkPropertyMap1.put("channelId", chunkSpec.getDeviceID().getChannelID());
			chunkPropertyMap1.put("deviceId", chunkSpec.getDeviceID().getDeviceID());
			chunkPropertyMap1.put("arrayId", chunkSpec.getArrayID());
			chunkPropertyMap1.put("logicalDeviceId", (int) chunkSpec.getLogicalDriveID());
			chunkPropertyMap1.put("chunkType", chunkSpec.getType());
			chunkPropertyMap1.put("groupNumber", chunkSpec.getGroup());
			chunkPropertyMap1.put("numberOfBlocks", chunkSpec.getLongSectorCount());
			chunkPropertyMap1.put("startBlock", chunkSpec.getLongStartSector());
			chunkPropertyMap.add(chunkPropertyMap1);
		}
		propertyMap.put("Chunk", chunkPropertyMap);
		propertyMap.put("verifyWithOs", aVerifyWithOS);

		propertyMap.put("raidLevel", DataProcConstants.raidLevel_JCRMToRaidLib(aContainerParms.getRaidLevel()));
		propertyMap.put("stripeSize", DataProcConstants.stripeSize_JCRMToRaidLib(aContainerParms.getStripeUnitSize()));
		propertyMap.put("maxCache", aContainerParms.isMaxCache());
		propertyMap.put("initializationMethod", aContainerParms.getInitMethod());
		propertyMap.put("taskPriority",
				DataProcConstants.taskPriority_JCRMToRaidLib(aContainerParms.getInitPriority()));
		propertyMap.put("ssdIoBypass", aContainerParms.isSSDIOBypass());
		propertyMap.put("ssdOverProvisioningOptimization", aContainerParms.isSSDOverProvisioningOptimization());
		propertyMap.put("dataLogicalDevice", aContainerParms.getLogicalDriveID());
		propertyMap.put("sectors", aContainerParms.getSectorsPerTrack()); 
		propertyMap.put("size", aContainerParms.getSize());
		propertyMap.put("blockSize", aContainerParms.getBlockSize());
		propertyMap.put("encode", aContainerParms.isAllowPlainTextVolumes());
		propertyMap.put("name", aContainerParms.getLogicalDriveName());
		propertyMap.put("readCacheSetting",
				DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(aContainerParms.getReadCacheMode()));
		propertyMap.put("writeCacheSetting",
				DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(aContainerParms.getWriteCacheMode()));
		propertyMap.put("maxCachePreferredSetting", DataProcConstants
				.logicalDriveMaxCacheWriteCacheMode_JCRMToRaidLib(aContainerParms.getITPCachePreferredSetting()));
		propertyMap.put("logicalType", aContainerParms.getLogicalType());
		propertyMap.put("controllerCaching", aContainerParms.getControllerCachingEnabled());
		propertyMap.put("spannedSegments", aContainerParms.getSubArrayCount());
		// CacheLineSize is sent only when the adapter supports 237; otherwise the key is absent,
		// not null.
		if(aCcodeAdapter.supports(237))
		propertyMap.put("CacheLineSize", aContainerParms.getCacheLineSize());

		// For encrypted volumes, pass the maxCrypto role and password
		if ((aCcodeAdapter.supports(203)))
		{
			if (!aContainerParms.isAllowPlainTextVolumes())
			{
				// Role and password are added only when plain-text volumes are not allowed and the
				// login status is Crypto or User, compared ignoring case.
				if (((CcodeAdapter) aCcodeAdapter).getEncryptionLoginStatus().equalsIgnoreCase("Crypto")
						|| ((CcodeAdapter) aCcodeAdapter).getEncryptionLoginStatus().equalsIgnoreCase("User"))
				{

					Map<String, Object> secureEraseSettingsMap = getMaxCryptoRoleAndPassword(dataProcessor,
							(CcodeAdapter) aCcodeAdapter);
					for (Map.Entry<String, Object> entry : secureEraseSettingsMap.entrySet())
					{
						if (entry.getKey().equalsIgnoreCase("role"))
						{
							propertyMap.put("role", entry.getValue());
						
							// The role value must be an Integer, or this cast throws
							// ClassCastException.
							aContainerParms.setMaxCryptoRole((Integer) entry.getValue());
						}

						if (entry.getKey().equalsIgnoreCase("accountPassword"))
						{
							propertyMap.put("accountPassword", entry.getValue());
							aContainerParms.setMaxCryptoPassword((String) entry.getValue());
							
						}
					}
				}
			}
		}
		
		// Everything in propertyMap is copied into the logger map, including accountPassword; that
		// is why maskedPropertyName is passed to both request loggers below.
		for (Map.Entry<String, Object> entry : propertyMap.entrySet())
		{
			loggerPropertyMap.put(entry.getKey(), entry.getValue());
			
		}
		// Endpoint first, then the unique ID and the host IP when each is available, so the list
		// holds one to three entries.
		List<String> hostAddressList = new ArrayList<String>();
		hostAddressList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null)
		{
			hostAddressList.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if (dataProcessor.getCachedConfig() != null)
		{
			hostAddressList.add(dataProcessor.getCachedConfig().getHostIP());
		}

		// Codes 346 and 937 are registered for this host before the create request is sent.
		GUIDataModel.getInstance().addEventCodeListMap(346, hostAddressList);
		GUIDataModel.getInstance().addEventCodeListMap(937, hostAddressList);
		if (dataProcessor instanceof RedfishAdapterDataProc)
		{
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), maskedPropertyName);
			ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(aCcodeAdapter,
					"CreateLogicalDevice", propertyMap);
			MaxviewUtil.methodResponseCallLogger(retValues, methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			// Only the first result is returned. An empty list would throw
			// IndexOutOfBoundsException.
			retValue = retValues.get(0);
		} else
		{
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), maskedPropertyName);
			retValue = dataProcessor.createLogDrv(aContainerParms, aVerifyWithOS);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValue)), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		}

		return retValue;


	}


	// *************************************
	// LOGICAL DEVICE METHODS
	// *************************************

	public StorRet cryptoEraseVD(RaidObject aRaidObject)
	{
		return logicalDeviceServerCommunicator.cryptoEraseVD(aRaidObject);
	}


	// *************************************
	// ARRAY DEVICE METHODS
	// *************************************

	/**
	 * delete the array
	 * 
	 */
	public StorRet deleteArray(Vector<Integer> arrays, RaidObject namingObject)
	{
		return arrayDeviceServerCommunicator.deleteArray(arrays, namingObject);
	}


	// *************************************
	// ADAPTER & HARD DRIVE METHODS
	// *************************************


	public StorRet deletejbod(CcodeAdapter nccodeAdapter, CcodeHardDrive drive)
	{
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null)
		{
			if (getLogger() != null)
			{
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		String selectedNode = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		String methodName = "deletejbod";
		StorRet retValue = null;
		AbstractDataProc ccodeDataProc = null;

		try
		{
			loggerPropertyMap.put("SelectedNode", selectedNode);
			loggerPropertyMap.put("Adapter", nccodeAdapter.getDisplayName());
			loggerPropertyMap.put("HardDrive", drive.getDisplayName());
			loggerPropertyMap.put("OperationName", "DeleteJBOD");
			ccodeDataProc = (AbstractDataProc) nccodeAdapter.getRaidSystem().getGUIfield("dp");
			if (ccodeDataProc == null)
			{
				if (getLogger() != null)
				{
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return new StorRet(-9);
			}
			if (ccodeDataProc instanceof RedfishAdapterDataProc)
			{
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName());
				// The Redfish path targets the drive itself and sends no properties.
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) ccodeDataProc).doOperation(drive,
						"DeleteJBOD", null);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName(), null);
				return retValues.get(0);
			} else
			{
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName());
				// Non-Redfish deletion goes through a JBOD action built from the adapter ID and
				// the drive's device ID.
				retValue = ccodeDataProc.jbodAction(new JBODParms(nccodeAdapter.getID(), 2, drive.toDeviceID()));
				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValue)), methodName,
						MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName(), null);
				return retValue;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e)
		{
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName(), e.getMessage());
			if (getLogger() != null)
			{
				// These exceptions are logged and turned into a -9 result rather than propagated.
				getLogger().error(new Object[] { e });
			}

		}
		// Reached only after one of the caught exceptions, since every other path through the try
		// returns. The response is then logged a second time, without the message.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
				MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName(), null);
		return new StorRet(-9);

	}


	// *************************************
	// SYSTEM METHODS
	// *************************************

	public boolean deleteSystem(SystemTable[] systemIDs)
	{
		// Null or empty input returns false without doing any work.
		if (systemIDs == null || systemIDs.length < 1)
		{
			return false;
		}
		boolean failedToRemoveAtLeastOneSystem = false;
		for (SystemTable curID : systemIDs)
		{
			if (curID == null)
			{
				// Null entries are skipped without counting as a failure.
				continue;
			}
			ManagedSystem systemToRemove = Launch.getLaunch().getManagedSystems()
					.findManagedSystemByName(curID.getSysName());

			if (systemToRemove == null)
			{
				if (getLogger() != null)
				{
					getLogger().info(new Object[] { "systemToRemove is null" });
				}
				// A missing system counts as a failure, but the remaining entries are still
				// processed.
				failedToRemoveAtLeastOneSystem = true;
				continue;
			}
			RaidSystem raidSystem = systemToRemove.getRaidSystemForTree();
			if (raidSystem == null)
			{
				if (getLogger() != null)
				{
					getLogger().info(new Object[] { "Unable to delete the managed system as systemToRemove or raidSystem is null" });
				}
				failedToRemoveAtLeastOneSystem = true;
				continue;
			}
			// The server name is read before the system is removed, because it is needed
			// afterwards to clear the disconnected-host entry.
			String ip_Address = raidSystem.getServerName();
			// Removal happens before the event-ID file cleanup, so a read, parse or write error
			// there does not undo it. Such errors are only logged.
			Launch.getLaunch().getManagedSystems().removeManagedSystem(systemToRemove);

			String managedSystemEventIDMapJsonFileName = JCRMUtil.getVarLogDirectory() + File.separator
					+ "ManagedSystemEventIDMapping.json";
			FilePermission managedSystemEventIDMapJsonFilePermission = new FilePermission(
					managedSystemEventIDMapJsonFileName, "read");
			SecurityManager managedSystemEventIDMapJsonFileSecMan = System.getSecurityManager();
			if (managedSystemEventIDMapJsonFileSecMan != null)
			{
				managedSystemEventIDMapJsonFileSecMan.checkPermission(managedSystemEventIDMapJsonFilePermission);
			}
			try (FileInputStream managedSystemEventIDMapJsonFileInputStream = new FileInputStream(
					managedSystemEventIDMapJsonFileName);
					InputStreamReader managedSystemEventIDMapJsonFileInputStreamReader = new InputStreamReader(
							managedSystemEventIDMapJsonFileInputStream, StandardCharsets.UTF_8);
					BufferedReader managedSystemEventIDMapJsonFileBufferedReader = new BufferedReader(
							managedSystemEventIDMapJsonFileInputStreamReader);)
			{
				StringBuilder managedSystemEventIDMapJsonFileData = new StringBuilder();
				String managedSystemEventIDMapJsonLine = null;
				while ((managedSystemEventIDMapJsonLine = managedSystemEventIDMapJsonFileBufferedReader
						.readLine()) != null)
				{
					// Lines are joined without separators. This is enough for JSON parsing, but
					// the rewritten file is a single line.
					managedSystemEventIDMapJsonFileData.append(managedSystemEventIDMapJsonLine);
				}

				JSONObject managedSystemsLastEventIDJsonObject = new JSONObject(
						managedSystemEventIDMapJsonFileData.toString());
				if (managedSystemsLastEventIDJsonObject
						.has(systemToRemove.getManagedSystemID().getHostAddress()))
				{
					managedSystemsLastEventIDJsonObject.remove(systemToRemove.getManagedSystemID().getHostAddress());
				}
				// The whole file was already read into memory, so it can be overwritten while the
				// reader is still open. The result is the same object minus this host's entry.
				try (FileOutputStream logmanagedSystemsLastEventIdInfoFileOutputStream = new FileOutputStream(
						JCRMUtil.getVarLogDirectory() + File.separator + "ManagedSystemEventIDMapping.json");
						OutputStreamWriter logmanagedSystemsLastEventIdInfoFileOutputStreamWriter = new OutputStreamWriter(
								logmanagedSystemsLastEventIdInfoFileOutputStream, StandardCharsets.UTF_8);
						BufferedWriter logmanagedSystemsLastEventIdInfoFileBufferedWriter = new BufferedWriter(
								logmanagedSystemsLastEventIdInfoFileOutputStreamWriter);)
				{
					logmanagedSystemsLastEventIdInfoFileBufferedWriter
							.write(managedSystemsLastEventIDJsonObject.toString());
				}
				catch (IOException ioe)
				{
					if (getLogger() != null)
					{
						getLogger().error(
								new Object[] { "Exception occurred " + ioe.getMessage() });
					}
				}
			}
			catch (JSONException | IOException e)
			{
				if (getLogger() != null)
				{
					getLogger().error(new Object[] { "Exception occurred: " + e.getMessage() });
				}
			}

			// Path 2 only needs the Redfish processor cleaned. Every other path unregisters
			// notifications, event handling and the firewall rule.
			if (systemToRemove.getCommunicationPath() == ManagedSystem.REMOTE)
			{
				AbstractDataProc dp = systemToRemove.getDataProc();
				if (dp instanceof RedfishAdapterDataProc)
					((RedfishAdapterDataProc) dp).clean();
			}
			else
			{
				systemToRemove.removeFromNotificationList();
				EventHandler.clear(systemToRemove.getLoginInfo().getHostname());
				FirewallUtility fu = new FirewallUtility();
				if (JCRMOS.getOsName().equalsIgnoreCase("Windows"))
				{
					RaidSystem maxConfig = systemToRemove.getGUIDataProc().getCachedConfig();
					if (maxConfig != null)
					{
						String displayName = raidSystem.getServerName();
						// The Windows rule name has a space before "(", while the Linux names
						// below use "-(". Each must match the name the rule was created with.
						fu.unInitializeFirewall("maxView_Event_Listener_Port (" + displayName + ")");
					}
					else
					{
						if (getLogger() != null)
						{
							getLogger().error(new Object[] { "raidSystem is null" });
						}
					}
				}
				else if (JCRMOS.getOsName().equalsIgnoreCase("Linux"))
				{
					RaidSystem maxConfig = systemToRemove.getGUIDataProc().getCachedConfig();
					if (maxConfig != null)
					{
						String displayName = maxConfig.getServerName();
						// On Linux the port is looked up by rule name and set before
						// uninitializing.
						fu.setPort(fu.getEventPortByDisplayName("maxView_Event_Listener_Port-(" + displayName + ")"));
						fu.unInitializeFirewall("maxView_Event_Listener_Port-(" + displayName + ")");
					}
					else
					{
						if (getLogger() != null)
						{
							getLogger().error(new Object[] { "raidSystem is null" });
						}
						// without a cached config, fall back to the login host name
						fu.setPort(fu.getEventPortByDisplayName(
								"maxView_Event_Listener_Port-(" + systemToRemove.getLoginInfo().getHostname() + ")"));
						fu.unInitializeFirewall(
								"maxView_Event_Listener_Port-(" + systemToRemove.getLoginInfo().getHostname() + ")");
					}
				}
			}
			Object[] arguments = new Object[2];
			arguments[0] = systemToRemove.getManagedSystemName();
			arguments[1] = new Integer(systemToRemove.getLoginInfo().getPort());


			RaidEvent event = new ClientRaidEvent(curID.getSysName(), 1, "eventLoggedOut",
					arguments, null, 0, curID.getSysName(), curID.getSysName(),
					JCRMUtil.nls("noActionRequired"));
			event.setEventCodeFromServer(11);
			event.setEventCode(11);
			// The old value is a fixed string that never equals the event.
			RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", event);
			// Persistent data is deleted only after the logged-out event has been fired.
			ManagedSystemPersistentHelper.delete(curID);
			if (GUIDataModel.getDisconnectedHosts().contains(ip_Address))
			{
				GUIDataModel.removeDisconnectedHost(ip_Address);
			}
		}
		// Returns true only if every non-null entry was found with a raid system.
		if (failedToRemoveAtLeastOneSystem)
		{
			return false;
		}
		return true;
	}

    /**
     * Requires managedSystems to be set before the call. Also requires the job key to hold the
     * adapter ID as the token just before "JOB".
     */
    public StorRet deleteTask(Job selectedTask) {
        final String methodName = "deleteTask";

        AbstractDataProc dataProcessor = null;
        try {
            String source = selectedTask.getSource();
            try {
                // The task source may be a full URL or a bare host or system name. Reducing a URL
                // to its host lets the address lookup below match. A non-URL source is used
                // unchanged.
                URL aURL = new URL(source);
                source = aURL.getHost();
            } catch (MalformedURLException e) {
                // ignore, this is expected if it isn't an URL.
            }

            // The source is looked up by address first, then by name. If neither matches, the
            // method returns -9 before any request or response is logged.
            ManagedSystem managedSystem = managedSystems.findManagedSystemByAddress(source);

            RaidSystem system = null;
            if (managedSystem != null) {
                system = managedSystem.getRaidSystemForTree();
            } else {
                managedSystem = managedSystems.findManagedSystemByName(source);

                if (managedSystem == null) {

                    return new StorRet(-9);
                }
                system = managedSystem.getRaidSystemForTree();
            }

            String jobKey = selectedTask.getJobKey();
            Object cimObjectPath = selectedTask.getCimObjectPath();

            StorRet ret = new StorRet(0);

            // When the system has no tree RaidSystem, or the adapter ID is unknown, nothing is
            // deleted and the initial StorRet(0) is returned.
            if (system != null) {
                loggerPropertyMap.put("ManagedSystem",system.getServerName());
                loggerPropertyMap.put("OperationName","DeleteTask");
                // the adapter ID is the token just before "JOB" in the job key
                String jobKeyArguments[] = jobKey.split("_");
                // Example: job key "x_3_JOB_7" splits into [x, 3, JOB, 7]. "JOB" is at index 2, so
                // the adapter ID is parseInt("3") = 3. A non-numeric token throws
                // NumberFormatException, which the IllegalArgumentException catch turns into -9.
                int jobIndex = 0;
                for (int itr = 0; itr < jobKeyArguments.length; itr++) {
                    if (jobKeyArguments[itr].equals("JOB")) {
                        jobIndex = itr;
                        break;
                    }
                }
                Adapter adapter = system.getAdapter(Integer.parseInt(jobKeyArguments[jobIndex - 1]));

                if (adapter != null) {
                    dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
                    if (dataProcessor == null) {
                        if(getLogger() != null)
                        getLogger().error("dataProcessor is null");

                        return new StorRet(-9);
                    }
                    // The list holds the request endpoint, plus the managed system's unique ID and
                    // the cached host IP when they exist. It is registered under event code 420
                    // before the delete request is sent.
                    List<String> systemIdentificationList = new ArrayList<String>();
                    systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
                    if (dataProcessor.getManagedSystem() != null)
                        systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
                    if (dataProcessor.getCachedConfig() != null)
                        systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
                    GUIDataModel.getInstance().addEventCodeListMap(420, systemIdentificationList);

                    // Redfish data processors delete the task by its URI. The others need the
                    // adapter ID, the full job key and the CIM object path.
                    if (dataProcessor instanceof RedfishAdapterDataProc) {
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                        ret = ((RedfishAdapterDataProc) dataProcessor).deleteResource(selectedTask.getTaskURI(), null, "DeleteTask");
                    } else {
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                        ret = dataProcessor.deleteTask(adapter.getID(), jobKey, cimObjectPath);
                    }

                }
            }
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);

            return ret;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),e.getMessage());
            if (getLogger() != null)
                getLogger().error(e);
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);

            return new StorRet(-9);
        }
    }

    public StorRet deleteVD(RaidObject raidObject) {
        // Simulator mode skips the tree bean and data processor entirely.
        if (JCRMAgentParameters.isSimulator()) {
            return ServerCommunicatorSimulator.getInstance().deleteVD(raidObject);
        }
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");

            return new StorRet(-9);
        }

        // A node must be selected in the tree. Its display name is logged with the operation.
        final String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

        final String methodName = "deleteVD";
        AbstractDataProc dataProcessor = null;
        StorRet ret = null;
        Adapter adapter = raidObject.getAdapter();
        if (adapter == null) {
            if (getLogger() != null)
                getLogger().error("adapter is null");

            return new StorRet(-9);
        }
        // The data processor is stored on the RaidSystem under the GUI field "dp". Without it
        // nothing is sent and -9 is returned.
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null)
                getLogger().error("dataProcessor is null");

            return new StorRet(-9);
        } else {
            loggerPropertyMap.put("SelectedNode",selectedNodeName);
            loggerPropertyMap.put("RaidObject",raidObject);
            loggerPropertyMap.put("OperationName","DeleteLogicalDevice");
            // Redfish processors delete by RaidObject. Others delete by adapter ID and the logical
            // drive number from the object's address.
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                ret = ((RedfishAdapterDataProc) dataProcessor).deleteResource(null, raidObject, "DeleteLogicalDevice");
            }
            else {
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                ret = dataProcessor.deleteLogDrv(
                        raidObject.getAdapter().getID(),
                        raidObject.getAddr().getLogicalDrive());
            }
            // Here the identification list is registered after the delete call has returned, under
            // codes 936 and 347.
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            if (dataProcessor.getCachedConfig() != null)
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            GUIDataModel.getInstance().addEventCodeListMap(936, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(347, systemIdentificationList);
        }

        MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);

        // Only a failure whose text equals "Cannot delete a partitioned logical device", ignoring
        // case, raises a client event. Any other failure is just returned to the caller.
        if (!ret.isSuccessful()) {
            if (ret.getCcodeReturnCodeString().equalsIgnoreCase("Cannot delete a partitioned logical device")) {
                String component = "";
                String id = "";
                Node selectedNode = (Node) (treeBean).getSelectedNode().getData();
                if (selectedNode != null) {
                    component = selectedNode.getDisplayName();
                    id = selectedNode.getId();
                }
                // The RaidObject is cast to LogicalDrive here. The drive's event ID and the
                // failure text fill both the localized message and the Redfish event description.
                Object[] argDescription = {
                        (((LogicalDrive) raidObject).getEventID()),
                        ret.getCcodeReturnCodeString()
                };
                RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 4, "guiEventErrDeleteLogDrive", argDescription, JCRMUtil.nls("guiEventErrDeleteLogDrive", argDescription), adapter.getID(), false, id);
                raidEvent.setEventCode(12134);
                raidEvent.setEventCodeFromServer(12134);
                raidEvent.setSource((((LogicalDrive) raidObject).getAdapter().getDisplayName()));
                raidEvent.setComponent(component);
                // The event is fired to listeners and logged whatever the protocol. Only Redfish
                // processors also forward it with SendEventToOS.
                RedfishEventProcessor.getInstance().
                        firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
                if (getRaidEventLogger() != null)
                    getRaidEventLogger().info(raidEvent);
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    StorRet retValues;
                    Map<String, Object> propertiesMap = new HashMap<>();

                    propertiesMap.put("eventCode", 12134);
                    propertiesMap.put("eventType", 1);
                    propertiesMap.put("eventDescription", JCRMUtil.nls("guiEventErrDeleteLogDrive", argDescription));

                    loggerPropertyMap.put("eventCode",12134);
                    loggerPropertyMap.put("eventType",1);
                    loggerPropertyMap.put("eventDescription",JCRMUtil.nls("guiEventErrDeleteLogDrive", argDescription));
                    MaxviewUtil.methodRequestCallLogger("SendEventToOS",loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());

                    // doOperation returns a list, and only its first StorRet is used. Its outcome
                    // is only logged; the delete result is returned unchanged.
                    retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(adapter.getRaidSystem(), "SendEventToOS", propertiesMap).get(0);

                    MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValues)),"SendEventToOS",MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);

                    if (retValues.isSuccessful()) {
                        if (getLogger() != null)
                            getLogger().info("Sent events to OS Log");
                    } else {
                        if (getLogger() != null)
                            getLogger().info("Unable to Send event to OS Log");
                    }
                }
            }
        }
        return ret;
    }

    public StorRet disableMaxCache(final RaidObject raidObject) {
        return logicalDeviceServerCommunicator.disableMaxCache(raidObject);
    }

    public StorRet disableWriteCache(final RaidObject raidObject) {
        return logicalDeviceServerCommunicator.disableWriteCache(raidObject);
    }

    /**
     * Chooses the login path by communication protocol: 2 goes to Redfish only, 4 tries Redfish
     * and then CIM, and any other value goes straight to CIM. With ldapEnabled, protocols 2 and 4
     * replace the user ID and password in loginInfo before logging in. After each login the
     * managed system's last event ID is loaded from file.
     */
    private StorRet doLogin(LoginInfo loginInfo, String ipAddress, boolean auto, boolean ldapEnabled) throws MaxviewException {
        StorRet ret;
        if(ldapEnabled){
            final AddSystemDialogBean addSystemDialogBean = (AddSystemDialogBean)BackingBean.getBackingBean("addSystemDialogBean");
            if (addSystemDialogBean != null) {
                String distinguishedName = "uid="+loginInfo.getUserID()+","+addSystemDialogBean.getLdapDistinguishedName();
                String ldapURL = "ldap://"+addSystemDialogBean.getLdapIPAddress()+":"+addSystemDialogBean.getLdapPort();

                Properties ldapUserDetails = new Properties();
                ldapUserDetails.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
                ldapUserDetails.put(Context.PROVIDER_URL, ldapURL);
                ldapUserDetails.put(Context.SECURITY_PRINCIPAL, distinguishedName);
                ldapUserDetails.put(Context.SECURITY_CREDENTIALS, loginInfo.getPassword());
            }
        }

        // protocol 2: Redfish
        if (loginInfo.getCommunicationProtocol() == 2) {
            if(ldapEnabled){
                loginInfo.setUserID("Administrator");
                loginInfo.setPassword("<PASSWORD>");
            }

            ret = RedfishAdapterModel.getInstance().doLoginToRedfishServer(loginInfo, 2, auto);
            setManagedSystemLastEventIDFromFile(ipAddress);
            return ret;
        } else if (loginInfo.getCommunicationProtocol() == 4) {
            if(ldapEnabled){
                loginInfo.setUserID("root");
                loginInfo.setPassword("<PASSWORD>");
            }

            // try Redfish first, fall back to CIM (protocol 1)
            loginInfo.setCommunicationProtocol(2);
            loginInfo.setOperatingSystem('\n');
            loginInfo.setRedfishESXI(true);
            loginInfo.setTransportProtocol("https");
            try {
                // The server certificate for the host on port 443 is checked before the Redfish
                // attempt. An unsuccessful Redfish result falls back to CIM without an exception.
                InstallServerCertificate.generateCertificate(loginInfo.getHostname(), 443);
                ret = RedfishAdapterModel.getInstance().doLoginToRedfishServer(loginInfo, 2, auto);
                if (!ret.isSuccessful()) {
                    loginInfo.setRedfishESXI(false);
                    loginInfo.setCommunicationProtocol(1);
                    loginInfo.setOperatingSystem('\n');
                    loginInfo.setTransportProtocol("https");
                    ret = GUICIMAdapter.doLogin(loginInfo, GUIDataModel.getInstance().getGuiEventListener(), auto);
                    setManagedSystemLastEventIDFromFile(ipAddress);
                }
            } catch (MaxviewException e) {
                // A MaxviewException from the certificate step or the Redfish login first removes
                // any managed system registered at this address, then retries over CIM. An
                // exception from that CIM login propagates to the caller.
                ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
                if (managedSystem != null)
                    Launch.getLaunch().getManagedSystems().removeManagedSystem(managedSystem);
                loginInfo.setRedfishESXI(false);
                loginInfo.setCommunicationProtocol(1);
                loginInfo.setOperatingSystem('\n');
                loginInfo.setTransportProtocol("https");
                ret = GUICIMAdapter.doLogin(loginInfo, GUIDataModel.getInstance().getGuiEventListener(), auto);
            }
            setManagedSystemLastEventIDFromFile(ipAddress);
            return ret;
        } else {
            ret = GUICIMAdapter.doLogin(loginInfo, GUIDataModel.getInstance().getGuiEventListener(), auto);
            setManagedSystemLastEventIDFromFile(ipAddress);
            return ret;
        }
    }

    public StorRet enableEraseDrive(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.enableEraseDrive(raidObject);
    }

    public StorRet encryptionAccountReset(RaidObject raidObject, String userRole, String password)
    {
        return controllerServerCommunicator.encryptionAccountReset(raidObject,userRole,password);
    }

    public StorRet encryptionEncodeArray(Adapter adapter, int adapterID, int arrayID, Object... maxCryptoCredentialsAsArguments) {
        return arrayDeviceServerCommunicator.encryptionEncodeArray(adapter,adapterID,arrayID,maxCryptoCredentialsAsArguments);
    }

    public StorRet encryptionEncodeLogicalDrive(RaidObject raidObject, Object... maxCryptCredentialsAsArguments) {
        return logicalDeviceServerCommunicator.encryptionEncodeLogicalDrive(raidObject,maxCryptCredentialsAsArguments);
    }

    public StorRet encryptionLogin(Adapter adapter, int userRole, String password){
        return controllerServerCommunicator.encryptionLogin(adapter,userRole,password);
    }

    public StorRet encryptionLogout(Adapter adapter){
        return controllerServerCommunicator.encryptionLogout(adapter);
    }

    public StorRet encryptionOperations(Adapter adapter) {
        return controllerServerCommunicator.encryptionOperations(adapter);
    }

    public StorRet encryptionRekeyArray(Adapter adapter, int adapterID, int arrayID, Object... maxCryptCredentialsAsArguments) {
        return arrayDeviceServerCommunicator.encryptionRekeyArray(adapter,adapterID,arrayID,maxCryptCredentialsAsArguments);
    }

    public StorRet encryptionRekeyLogicalDrive(Adapter adapter, int adapterID, int arrayID, int logicalID, Object... maxCryptCredentialsAsArguments) {
        return logicalDeviceServerCommunicator.encryptionRekeyLogicalDrive(adapter,adapterID,arrayID,logicalID,maxCryptCredentialsAsArguments);
    }

    public StorRet encryptionSetRecoverQuestion(RaidObject raidObject,int operationType, String recoveryQuestion, String recoveryAnswer, String userPassword)
    {
        return controllerServerCommunicator.encryptionSetRecoverQuestion(raidObject,operationType,recoveryQuestion,recoveryAnswer,userPassword);
    }

    public StorRet eraseVD(RaidObject raidObject) {
        return logicalDeviceServerCommunicator.eraseVD(raidObject);
    }

    /**
     * A system counts as existing when its IP equals a managed system's host address, or its host
     * name equals a managed system's name. A null system, or no managed systems, gives false.
     */
    private boolean exists(SystemTable system) {

        if (system == null)
            return false;

        if (managedSystems != null) {
            Vector<ManagedSystem> list = managedSystems.getManagedSystems();

            if ((list != null) && (list.size() > 0)) {

                for (ManagedSystem managedSystem : list) {
                    if (managedSystem.getManagedSystemID() != null) {
                        String hostAddress = managedSystem.getManagedSystemID().getHostAddress();

                        if ((hostAddress != null) &&
                                hostAddress.equals(system.getIpAddress())) {
                            return true;
                        }
                    }
                    if (managedSystem.getManagedSystemName() != null)
                        if (managedSystem.getManagedSystemName().equals(system.getHostName())) {
                            return true;
                        }
                }
            }
        }

        return false;
    }

    /**
     * Returns whatever writeToJSON produces for the selected systems.
     */
    public String exportSystems(final List<SystemTable> selectedSystems) {

        String ret = null;
        ret = ManagedSystemPersistentHelper.writeToJSON(selectedSystems);
        return ret;
    }

    public StorRet failPD(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.failPD(raidObject);
    }

    public StorRet forceOnlineLogicalDevice(RaidObject raidObject,
                                            LogicalDriveParms parms) {
        return logicalDeviceServerCommunicator.forceOnlineLogicalDevice(raidObject,parms);
    }

    /**
     * Turns a count of minutes into HHMM with no separator. For example, 125 becomes "0205" and 0
     * becomes "0000". Hours do not wrap: 1500 minutes gives "2500". Non-numeric input throws
     * NumberFormatException.
     */
    private String formatTime(String minute) {
        StringBuffer fmtTime = new StringBuffer();
        int totalMin = Integer.parseInt(minute);
        int hour = totalMin / 60;
        int min = totalMin % 60;
        fmtTime.append(hour == 0 ? "00" : (hour < 10 ? ("0" + hour) : hour));
        fmtTime.append(min == 0 ? "00" : (min < 10 ? ("0" + min) : min));

        return fmtTime.toString();
    }

	public int getAccessLevel(RaidSystem raidSystem) {

		// The simulator always gets access level 1.
		if (JCRMAgentParameters.isSimulator()) {
			return 1;
		}
		// Access level 2 is kept when the data processor is neither a GUIDataProc nor a
		// RedfishAdapterDataProc.
		int accessLevel = 2;

		try {

			AbstractDataProc dataProcessor = (AbstractDataProc) (raidSystem.getGUIfield("dp"));

			if (dataProcessor instanceof GUIDataProc) {
				// Local Machine

				accessLevel = ((GUIDataProc) dataProcessor).getAccessLevel();
			} else if (dataProcessor instanceof RedfishAdapterDataProc) {
				// Redfish machine
				accessLevel = ((RedfishAdapterDataProc) dataProcessor).getAccessLevel();

			}

			// Only the local managed system's agent is asked whether standard users may act as
			// admin.
			if (accessLevel != 1) {
				// get the local managed system
				ManagedSystem managedSystem = managedSystems.findLocalManagedSystem();

				if (managedSystem != null) {

					GUIManagementAgent agent = managedSystem.getGUIManagementAgent();

					AgentGUIManagerIntf agentGUIManagerIntf = ((GUIManagementAgentRemote) agent).getAgentGUIManager();

					boolean allowStandardUserAsAdmin = false;
					if (agentGUIManagerIntf != null) {
						Properties agentProperties = (Properties) agentGUIManagerIntf.invokeMethod("getAgentProperties",
								null);
						// A missing property gives false, so standard users stay at level 2 unless
						// the agent sets it to true.
						allowStandardUserAsAdmin = new Boolean(
								agentProperties.getProperty("agent.allow.standardUserAsAdmin")).booleanValue();
					}

					// Any level other than 1 or 2 is forced to 2 when a standard user is logged in
					// to the local system.
					if ((accessLevel == 2) && (allowStandardUserAsAdmin)) {
						// standard users are allowed admin rights by the agent, hence map it to be an admin
						accessLevel = 1;
					} else if (GUIDataModel.getInstance().isStandardUserLoggedInToLocalSystem()) {
						// standard user logged in to the local system keeps standard access
						accessLevel = 2;
					}
				} else {
					if (getLogger() != null) {
						getLogger().error(new Object[] { "managedSystem is null" });
					}
				}
			}
		} catch (RemoteException re) {
			// On a RemoteException the level found so far is returned.
			if (getLogger() != null) {
				getLogger().error(new Object[] { "Error in fetching JCRM agent parameters", re });
			}
		}
		return accessLevel;
	}

	public Properties getAgentProperties() {
		if (agentProperties == null) {
			return new Properties();
		} else {
			// The copy uses the stored properties as defaults. getProperty sees their values, but
			// changes made to the copy never reach the stored set.
			return new Properties(agentProperties);
		}
	}

	// Loads the object for the specified file name of the upload folder
	private ByteBlk getByteBlk(String filePath, String fileName) {
		File file = new File(filePath, fileName);

		FilePermission filePermission = new FilePermission(file.getAbsolutePath(), "read,write");
		SecurityManager manager = System.getSecurityManager();
		if (manager != null) {
			// This check runs outside the try below, so a denied permission throws
			// SecurityException to the caller before the file is opened.
			manager.checkPermission(filePermission);
		}

		FileInputStream fis = null;
		// The buffer is sized from the file length cast to int. A missing file gives length 0, and
		// its open below fails, so null is returned.
		byte[] bytes = new byte[(int) file.length()];
		ByteBlk byteBlock;
		try {
			fis = new FileInputStream(file);
			int position = 0;
			int bytesRead = 0;
			// read may return fewer bytes than asked for, so the loop keeps reading until the
			// array is full or read returns -1.
			while ((position < bytes.length)
					&& ((bytesRead = fis.read(bytes, position, bytes.length - position)) >= 0)) {
				position = position + bytesRead;
			}
			fis.close();
		} catch (IOException | SecurityException ioex) {
			// A file that could not be read whole is not sent as the image.
			return null;
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (java.io.IOException ioex) {
			}
		}

		// Compress the file contents; fall back to the uncompressed bytes on failure.
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream(); // ByteArrayOutputStream
			GZIPOutputStream gzos = new GZIPOutputStream(bos); // GZIPOutputStream
			gzos.write(bytes); // Bytes to be zipped
			gzos.finish(); // Completes writing the compressed data
			// toByteArray is called only after gzos is closed, so the array holds the complete
			// GZIP stream. Closing a ByteArrayOutputStream has no effect, so reading it afterwards
			// is valid.
			gzos.flush(); // Flushing message before our outputstream closes
			gzos.close(); // Closing our outputstream
			bos.close(); // Closing bytearrayoutputstream
			byte[] zipBytes = bos.toByteArray(); // These bytes are zipped

			byteBlock = new ByteBlk(zipBytes.length);
			byteBlock.setBytesXferred(zipBytes.length, zipBytes);
			byteBlock.setCompressed(true);
		}

		catch (IOException ex) {
			// If compression fails, the raw bytes are sent and the compressed flag is left unset.
			byteBlock = new ByteBlk(bytes.length);
			byteBlock.setBytesXferred(bytes.length, bytes);

		}

		return byteBlock;

	}

	public List<String> getEnterpriseLevelEventDescriptionsList() {
		// Returns a read-only view, so later changes to the field's list still show through it.
		if (this.enterpriseLevelEventDescriptionsList != null)
			return Collections.unmodifiableList(this.enterpriseLevelEventDescriptionsList);
		else
			return new ArrayList<String>();
	}

	public List<String> getEnterpriseLevelEventRecommendedActionsList() {
		if (this.enterpriseLevelEventRecommendedActionsList != null)
			return Collections.unmodifiableList(this.enterpriseLevelEventRecommendedActionsList);
		else
			return new ArrayList<String>();
	}

	private String getFileName(String str) {
		File file = new File(str);

		// Strips any directory part and keeps only the last path element.
		return file.getName();

	}

	public ManagedSystems getManagedSystems() {
		if (managedSystems == null) {
			return new ManagedSystems();
		} else {
			// Callers get a copy, or an empty ManagedSystems if none is set, so changes they make
			// never reach the field.
			return new ManagedSystems(managedSystems);
		}
	}

	public Map<String, Object> getMaxCryptoRoleAndPassword(AbstractDataProc abstractDataProc, CcodeAdapter ccodeAdapter) {
		Map<String, Object> roleAndPassword = new HashMap<String, Object>();
		String hostName = MaxviewUtil.getRequestEndPoint(abstractDataProc);
		String role = "";
		String maxCryptoPassword = "";
		// The loop never breaks, so the last matching session wins. A session matches when the
		// host name or host address agrees (ignoring case) and the controller ID and WWN also
		// agree.
		for (MaxCryptoSessionManagement maxCryptoSessionManagement : Launch.getLaunch()
				.getMaxCryptoSessionManagementList()) {
			if ((maxCryptoSessionManagement.getHostname().equalsIgnoreCase(hostName)
					|| maxCryptoSessionManagement.getHostAddress()
							.equalsIgnoreCase(ccodeAdapter.getRaidSystem().getHostIP()))
					&& ccodeAdapter.getID() == maxCryptoSessionManagement.getControllerID()
					&& ccodeAdapter.getControllerWWN()
							.equalsIgnoreCase(maxCryptoSessionManagement.getControllerWWN())) {
				// The role is read from getControllerVendorID and the password from
				// getControllerSubVendorID.
				role = maxCryptoSessionManagement.getControllerVendorID();
				maxCryptoPassword = maxCryptoSessionManagement.getControllerSubVendorID();
			}
		}
		int maxCryptoRole = 0;
		// "Crypto" maps to 0 and "User" maps to 1. Anything else, including null or no matching
		// session, maps to 2.
		if (null != role && role.equalsIgnoreCase("Crypto")) {
			maxCryptoRole = 0;
		} else if (null != role && role.equalsIgnoreCase("User")) {
			maxCryptoRole = 1;
		} else {
			maxCryptoRole = 2;
		}
		roleAndPassword.put("role", maxCryptoRole);
		roleAndPassword.put("accountPassword", maxCryptoPassword);
		return roleAndPassword;
	}

	public Properties getServerConfiguration(ManagedSystem managedSystem) throws MaxviewException {
		AbstractDataProc dataProcessor = managedSystem.getDataProc();
		Properties serverConfig = dataProcessor.getServerConfiguration(managedSystem);
		return serverConfig;
	}

	public void getSmartStats(RaidObject raidObject) {

		controllerServerCommunicator.getSmartStats(raidObject);

	}

	public CcodeHardDrive getSmartStatsForSingleDrive(RaidObject raidObject) {

		return physicalDeviceServerCommunicator.getSmartStatsForSingleDrive(raidObject);
	}

	public StorRet getStatisticsData(RaidObject raidObject) {
		String methodName;
		AbstractDataProc dataProcessor;
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// The display name of the selected tree node is required for logging. Without the tree
		// bean, the method returns StorRet(-9) before touching the adapter.
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		methodName = "getStatisticsData";
		dataProcessor = null;
		Adapter adapter = raidObject.getAdapter();
		if (adapter == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "Adapter is null" });
			}
			return new StorRet(-9);
		}
		dataProcessor = (AbstractDataProc) ((adapter.getRaidSystem()).getGUIfield("dp"));

		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}
		if (dataProcessor instanceof RedfishAdapterDataProc) {

			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("logType", 9);
			// loggerPropertyMap is an instance field shared across calls. Each call overwrites
			// these same keys rather than starting from an empty map.
			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "GetControllerLog");
			loggerPropertyMap.put("logType", 9);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter, "GetControllerLog", propertiesMap);
			if (retValues.get(0).isSuccessful() && retValues.get(0).hasLookupString()) {
				StringBuffer returnXMLStringBuffer = new StringBuffer(retValues.get(0).getLookupString());
				// Keeps the text up to and including the last closing tag and drops anything after
				// it. For example, a tag found at 100 gives an index of 116, so characters 0 to
				// 115 are kept.
				int index = returnXMLStringBuffer.lastIndexOf("</ControllerLog>");
				index = index + "</ControllerLog>".length();
				StringBuffer xmlLogBuffer = new StringBuffer(returnXMLStringBuffer.substring(0, index));
				java.util.Vector logObjects = new Vector();
				StringBuffer buffer = new StringBuffer();

				// A parse failure is only logged. The event below still fires, and the method
				// still ends by logging and returning StorRet(0).
				try {
					CcodeCallHomeParser.parse((CcodeAdapter) adapter, xmlLogBuffer.toString(), buffer, logObjects);
				} catch (java.io.IOException ioex) {
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							ioex.getMessage());
					if (getLogger() != null) {
						getLogger().error(new Object[] {
								"Error in calling CallHomeParser - Could not parse controller log", ioex });
					}
				} catch (ParserConfigurationException pce) {
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							pce.getMessage());
					if (getLogger() != null) {
						getLogger().error(new Object[] {
								"Error in calling CallHomeParser - Could not parse controller log", pce });
					}
				} catch (SAXException saxe) {
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							saxe.getMessage());
					if (getLogger() != null) {
						getLogger().error(new Object[] {
								"Error in calling CallHomeParser - Could not parse controller log", saxe });
					}
				}

				Object[] args = { adapter.getRaidSystem().getEventID(), raidObject.getEventID(), adapter };

				RaidEvent raidEvent = new ClientRaidEvent(redfishDataProc.getCachedConfig().getServerName(), 10,
						"ADV_STAT_EVENT", args, null, adapter.getID(), false);
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
			}
		} else {
			int RESERVED_SIZE = 100;
			int MAX_BUFFER_SIZE = 4096;
			int ENTRY_SIZE = 4;

			// Asks for 4096 - 100 - 4 = 3992 bytes, which leaves room for the reserved area and
			// one entry inside the buffer.
			dataProcessor.getAdapterEventLog(adapter.getID(), MAX_BUFFER_SIZE - RESERVED_SIZE - ENTRY_SIZE,
					(short) 195);
		}
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return new StorRet(0);
	}

	public String getUARTData(Object raidObject) {

		String uartData = "";
		Map<String, Object> propertiesMap = new HashMap<>();
		propertiesMap.put("logType", ControllerLogEnum.LOG_UART.getCode());
		CcodeAdapter adapter = null;
		// Anything that is not a CcodeAdapter, or an adapter without a data processor, yields an
		// empty string.
		if (raidObject instanceof CcodeAdapter) {
			adapter = (CcodeAdapter) raidObject;
			char[] data = null;
			AbstractDataProc dataProcessor = (AbstractDataProc) ((adapter.getRaidSystem())
					.getGUIfield("dp"));

			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return uartData;
			}
			RedfishAdapterDataProc redfishDataProc = null;
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				data = redfishDataProc.getLogs(adapter, "GetControllerLog", propertiesMap);
				if (data != null && data.length > 0) {

					String response = new String(data);
					// Redfish returns a ';'-separated list of file names, and each name is fetched
					// with a separate GetFile call.
					String str[] = response.split(";");
					char[] bufferData = null;
					if (str.length > 0) {

						for (String fileName : str) {
							Map<String, Object> newPropertiesMap = new HashMap<>();
							newPropertiesMap.put("fileName", fileName);
							bufferData = redfishDataProc.getLogs(adapter.getRaidSystem(), "GetFile",
									newPropertiesMap);
							String byteData = String.valueOf(bufferData);
							// Tabs and carriage returns become spaces and newlines become <br> so
							// the text can be shown as HTML.
							uartData = uartData + byteData.replaceAll("[\\t\\r]+", " ").replaceAll("[\\n]+", "<br>");
						}
					}
				}
			} else {
				// Get the controller log file names and read each file
				Object controllerLogFiles = dataProcessor.getSmartControllerLog(adapter.getID(),
						(short) 192);
				if (controllerLogFiles != null && controllerLogFiles instanceof String) {

					String[] controllerLogFileList = ((String) controllerLogFiles).split(";");
					if (controllerLogFileList != null && controllerLogFileList.length > 0) {

						for (String fileName : controllerLogFileList) {
							ArrayList<Object> controllerLogData = (ArrayList) dataProcessor.getFileGeneric(
									adapter.getID(), fileName);
							if (controllerLogData != null && !controllerLogData.isEmpty()) {
								// Non-Redfish file data arrives Base64-encoded in the first list
								// element and is decoded as UTF-8.
								byte[] controllerLogBytes = Base64.decodeBase64((String) controllerLogData.get(0));
								uartData = uartData + new String(controllerLogBytes, StandardCharsets.UTF_8)
										.replaceAll("[\\t\\r]+", " ").replaceAll("[\\n]+", "<br>");
							}
						}
					}

				}


			}
		}

		return uartData;
	}

	/**
	 * Applies the given controller properties immediately, skipping the ones listed in failedProps.
	 * 
	 * @param setPropertiesControllerDialogBean
	 * @param ccodeAdapter
	 * @param propertiesMap
	 * @param failedProps
	 */
	public void immediateUpdateControllerProperties(SetPropertiesControllerDialogBean setPropertiesControllerDialogBean, CcodeAdapter ccodeAdapter, Map<String, Object> propertiesMap, ArrayList<String> failedProps) {
	
		// Without the tree bean there is no selected controller to update, so nothing from
		// propertiesMap is applied at all.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if(treeBean == null){
			if(getLogger() != null) getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return;
		}
		// Assumes a node is selected and that its helper is a ControllerHelper; the pending
		// out-of-band and stay-awake values are recorded on this helper.
		ControllerHelper controllerHelper = (ControllerHelper) ((Node)treeBean.getSelectedNode().getData()).getHelper();
		// May be null; it is checked only in the stay-awake branch, so every other property is
		// still applied without it.
		ControllerPropBean controllerPropBean = (ControllerPropBean)BackingBean.getBackingBean("controllerPropBean");
		

		// Each entry goes through two independent if/else chains: first the out-of-band display
		// update, then the adapter update. Keys that match neither chain are ignored. Keys are
		// cast to String, so propertiesMap must be keyed by strings.
		for (@SuppressWarnings("rawtypes") Map.Entry propertiesMapEntry : propertiesMap.entrySet()) {

			// Properties listed in failedProps are skipped entirely, in both the display update
			// and the adapter update.
			if(failedProps.contains(propertiesMapEntry.getKey()))
				continue;

			// Looked up again for every entry. When it is missing, only the out-of-band display
			// update is skipped; the adapter chain below still runs for this entry.
			ControllerAdvancedPropertiesBean controllerAdvancedPropertiesBean = (ControllerAdvancedPropertiesBean)BackingBean.getBackingBean("controllerAdvancedPropertiesBean");
			if(controllerAdvancedPropertiesBean == null){
				if(getLogger() != null) getLogger().error("BackingBean.getBackingBean(\"controllerAdvancedPropertiesBean\") is null");
			}
			else{

				// The out-of-band keys only change rows in the advanced properties list and the
				// helper's pending values; none of them reaches ccodeAdapter in this method.
				if(((String)propertiesMapEntry.getKey()).equals("OOBInterface")){

					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						// Rows are matched by their localized display name, so a row is found only
						// if its name was built from the same message key.
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("pendingOutOfBandInterface"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getOutOfBandInterfaceValue());
							controllerHelper.setPendingOOBInterface(setPropertiesControllerDialogBean.getOutOfBandInterfaceValue());
						}
					}

					// The OOBInterface value must be an IntValue, or the cast fails. Rows for the
					// interface that is not in use are shown as "Not Applicable": 0 blanks the
					// SMBus, VDM and static EID rows, 1 blanks the two I2C rows, and any other
					// value blanks all six.
					if(((IntValue)propertiesMap.get("OOBInterface")).getIntData() == 0){
						for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
							if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusChannelPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("vdmNotificationPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("staticEidPending"))	
									){
								controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue("Not Applicable");
							}
						}
					}
					else if(((IntValue)propertiesMap.get("OOBInterface")).getIntData() == 1){
						for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
							if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"))
									){
								controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue("Not Applicable");
							}
						}

					}
					else{
						for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
							if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusChannelPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("vdmNotificationPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("staticEidPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"))
									){
								controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue("Not Applicable");
							}
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("i2cAddress")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cAddressPending"))){

							// The dialog value has no "0x" prefix, and the comparison ignores
							// case. With a current address of "0x1a", a dialog value of "1A"
							// changes nothing, while "2b" sets the row and the helper to "0x2B".
							if(!controllerHelper.getI2CAddress().equalsIgnoreCase("0x" + setPropertiesControllerDialogBean.getI2cAddressValue())){
								controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue("0x" + setPropertiesControllerDialogBean.getI2cAddressValue().toUpperCase());
								controllerHelper.setPendingI2CAddress("0x" + setPropertiesControllerDialogBean.getI2cAddressValue().toUpperCase());
							}
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("I2CClockSpeed")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getI2cClockSpeedValue());
							controllerHelper.setPendingI2CClockSpeed(setPropertiesControllerDialogBean.getI2cClockSpeedValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("I2CClockStretch")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getI2cClockStretchingValue());
							controllerHelper.setPendingI2CClockStretching(setPropertiesControllerDialogBean.getI2cClockStretchingValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("SMBusDeviceType")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getSmBusDeviceTypeValue());
							controllerHelper.setPendingSMBusDeviceType(setPropertiesControllerDialogBean.getSmBusDeviceTypeValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("SMBusChannel")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusChannelPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getSmBusChannelValue());
							controllerHelper.setPendingSMBusChannel(setPropertiesControllerDialogBean.getSmBusChannelValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("VDMNotification")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("vdmNotificationPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getVdmDiscoveryValue());
							controllerHelper.setPendingVDMDiscovery(setPropertiesControllerDialogBean.getVdmDiscoveryValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("staticEIDUsage")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("staticEidPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getStaticEIDValue());
							controllerHelper.setPendingStaticEID(setPropertiesControllerDialogBean.getStaticEIDValue());
						}
					}
				}
			}

			// This second chain always runs, whether or not the out-of-band update above matched,
			// and applies at most one adapter call per entry.
			if(((String)propertiesMapEntry.getKey()).equals("alarmState") || ((String)propertiesMapEntry.getKey()).equals("CSAlarmState")){
				try{
					// Only an Integer value of 1 or 2 has an effect: 1 turns the alarm on and
					// marks it supported, 2 turns both off. Any other value, or any other type,
					// leaves the alarm unchanged.
					if(propertiesMapEntry.getValue() instanceof Integer){
						if((int)propertiesMapEntry.getValue() == 1){
							ccodeAdapter.setAlarmSupported(true);
							ccodeAdapter.setAlarmEnabled(true);
						}
						else if((int)propertiesMapEntry.getValue() == 2){
							ccodeAdapter.setAlarmSupported(false);
							ccodeAdapter.setAlarmEnabled(false);
						}
					}

				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}

			}
			else if(((String)propertiesMapEntry.getKey()).equals("performanceMode") || ((String)propertiesMapEntry.getKey()).equals("CSPerfMode")){
				try{
					// Only IllegalStateException is caught here. A conversion result that cannot
					// be cast to the expected primitive throws out of the method and stops the
					// remaining entries.
					ccodeAdapter.setPerformanceMode((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}
			else if(((String)propertiesMapEntry.getKey()).equals("copyBackEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSCopyBack")){
				try{
					ccodeAdapter.setEnabled(59, (boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("ddrCachePreservationEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSDDRPreservedCacheStatus")){
				try{
					ccodeAdapter.setEnabled(199, (boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("sataNCQEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSNCQStatus")){
				try{
					ccodeAdapter.setSataNCQStatus((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
				
			}
			else if(!ccodeAdapter.supports(203) && (((String)propertiesMapEntry.getKey()).equals("consistencyCheckMode") || ((String)propertiesMapEntry.getKey()).equals("CSBackgroundConsistencyCheck"))){
				try{
					// 1 enables feature 2 and 0 disables it; any other value leaves it as it is.
					// The scrub period comes from the dialog bean, not from propertiesMap, and is
					// set only while feature 2 ends up enabled.
					if(((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)) == 1){
						ccodeAdapter.setEnabled(2, true);
					}
					if(((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)) == 0){
						ccodeAdapter.setEnabled(2, false);
					}
					if(ccodeAdapter.hasEnabled(2)){
						ccodeAdapter.setScrubPeriod(setPropertiesControllerDialogBean.getConsistencyCheckPeriod());
					}	

				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(!ccodeAdapter.supports(203) && (((String)propertiesMapEntry.getKey()).equals("consistencyCheckDelay") || ((String)propertiesMapEntry.getKey()).equals("CSBackgroundConsistencyCheckPeriod"))){
				try{
					ccodeAdapter.setScrubPeriod((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("pmStayAwakeMainEnabled") || ((String)propertiesMapEntry.getKey()).equals("pmStayAwakeStart")
					|| ((String)propertiesMapEntry.getKey()).equals("pmStayAwakeStop") || ((String)propertiesMapEntry.getKey()).equals("pmStayAwakeDays")
					|| ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeMainEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeStart")
					|| ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeStop") || ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeEnabledDays")){
				
				if(controllerPropBean == null){
					if(getLogger() != null) getLogger().error("BackingBean.getBackingBean(\"controllerPropBean\") is null");
				}else{
					// All eight stay-awake keys are matched by the branch above so that they go no
					// further down the chain, but only the main-enabled key rebuilds the
					// stay-awake rows. Start, stop and days are read from the dialog bean.
					if(((String)propertiesMapEntry.getKey()).equals("pmStayAwakeMainEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeMainEnabled")){
						// A value of 1 rebuilds four rows in this order: status, start, stop and
						// days. A value of 0 leaves only the status row. Any other value leaves
						// the list untouched.
						if((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == 1){
							controllerPropBean.getStayAwake().clear();
							Property prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("status"));
							prop1.setValue(setPropertiesControllerDialogBean.getEnableStayAwakePeriodStr());
							controllerPropBean.getStayAwake().add(prop1);
							controllerHelper.setEnableStayAwakePeriodStr(setPropertiesControllerDialogBean.getEnableStayAwakePeriodStr());
							prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("start"));
							// Start and stop are passed as minute counts turned into strings; the
							// helper stores the raw minutes and the row shows the formatted value.
							prop1.setValue(formatTime(""+setPropertiesControllerDialogBean.getStayAwakePeriodStartInMinutes()));
							controllerPropBean.getStayAwake().add(prop1);
							controllerHelper.setStayAwakePeriodStart(""+setPropertiesControllerDialogBean.getStayAwakePeriodStartInMinutes());
							prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("stop"));
							prop1.setValue(formatTime(""+setPropertiesControllerDialogBean.getStayAwakePeriodStopInMinutes()));
							controllerPropBean.getStayAwake().add(prop1);
							controllerHelper.setStayAwakePeriodStop(""+setPropertiesControllerDialogBean.getStayAwakePeriodStopInMinutes());
							prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("days"));
							String stayAwakeDaysInShortForm = "";
							// Days are always listed Monday to Sunday, whatever the order of the
							// selection. Mon, Wed and Sun give "M, W, Su". An empty selection
							// gives "None".
							if(!setPropertiesControllerDialogBean.getWeekDaysSelected().isEmpty()){
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Mon")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "M, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Tue")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Tu, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Wed")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "W, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Thu")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Th, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Fri")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "F, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Sat")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Sa, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Sun")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Su, ";
								}
							}
							else{
								stayAwakeDaysInShortForm = "None";
							}
							// Strips the trailing ", " left by the last appended day. This needs
							// at least one recognised day name to have been appended; otherwise
							// the string is empty and substring gets a negative end index.
							if(!stayAwakeDaysInShortForm.equals("None")){
								stayAwakeDaysInShortForm = stayAwakeDaysInShortForm.substring(0, stayAwakeDaysInShortForm.length()-2);
							}
							prop1.setValue(stayAwakeDaysInShortForm);
							controllerPropBean.getStayAwake().add(prop1);
						}
						else if((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == 0){
							// A value of 0 does not touch the helper's start and stop values; it
							// only replaces the status.
							controllerPropBean.getStayAwake().clear();
							Property prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("status"));
							prop1.setValue(setPropertiesControllerDialogBean.getEnableStayAwakePeriodStr());
							controllerHelper.setEnableStayAwakePeriodStr(setPropertiesControllerDialogBean.getEnableStayAwakePeriodStr());
							controllerPropBean.getStayAwake().add(prop1);
						}
					}
				}				
			}

			else if(((String)propertiesMapEntry.getKey()).equals("defaultLDTaskPriority")){
				try{
					// The dialog priority is converted with taskPriority_JCRMToRaidLib before it
					// is passed to the adapter, and the same applies to rebuild and expand
					// priority.
					ccodeAdapter.setDefaultLDTaskPriority(DataProcConstants.taskPriority_JCRMToRaidLib((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("StatisticDataCollectionEnabled")){
				try{
					ccodeAdapter.setAdvancedIOMonitoringStatus((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("autoFailoverEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSAutomaticFailOver")){
				try{
					ccodeAdapter.setAutomaticFailover((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("pmSpinupLimitInternal") || ((String)propertiesMapEntry.getKey()).equals("pmSpinupLimitExternal")
					|| ((String)propertiesMapEntry.getKey()).equals("CSInternalSpinUpLimit") || ((String)propertiesMapEntry.getKey()).equals("CSExtSpinUpLimit")){
				try{
					if(((String)propertiesMapEntry.getKey()).equals("pmSpinupLimitInternal") || ((String)propertiesMapEntry.getKey()).equals("CSInternalSpinUpLimit")){
						ccodeAdapter.setPowerMgtSpinupInternal((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					}
					if(((String)propertiesMapEntry.getKey()).equals("pmSpinupLimitExternal") || ((String)propertiesMapEntry.getKey()).equals("CSExtSpinUpLimit")){
						ccodeAdapter.setPowerMgtSpinupExternal((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					}
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}

			}

			else if(((String)propertiesMapEntry.getKey()).equals("globalPhysicalDevicesWriteCachePolicy") || ((String)propertiesMapEntry.getKey()).equals("CSGlobalPhysicalDevicesWriteCachePolicy")){
				try{
					ccodeAdapter.setGlobalPhysicalDevicesWriteCachePolicy((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}


			else if(((String)propertiesMapEntry.getKey()).equals("globalMaxSASPhyLinkRate") || ((String)propertiesMapEntry.getKey()).equals("CSGlobalMaxSASPhyLinkRate")){
				try{
					ccodeAdapter.setGlobalMaxSASPhyLinkRate((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}
			else if(((String)propertiesMapEntry.getKey()).equals("verifyWriteSetting") || ((String)propertiesMapEntry.getKey()).equals("CSVerifyWriteSetting")){
				try{
					ccodeAdapter.setVerifyWriteSetting((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("bootController") || ((String)propertiesMapEntry.getKey()).equals("CSBootController")){
				try{

					ccodeAdapter.setBootController((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("postPromptTimeout") || ((String)propertiesMapEntry.getKey()).equals("CSPostPromptTimeout")){
				try{

					ccodeAdapter.setPostPromptTimeout((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("rebuildPriority") || ((String)propertiesMapEntry.getKey()).equals("CSRebuildPriority")){
				try{

					ccodeAdapter.setRebuildPriority(DataProcConstants.taskPriority_JCRMToRaidLib((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("expandPriority") || ((String)propertiesMapEntry.getKey()).equals("CSExpandPriority")){
				// This call has no try/catch, so any exception it throws leaves the method and the
				// remaining entries are not applied. The same is true of the survival mode, repair
				// policy, notification and drive write cache policy branches below.
				ccodeAdapter.setExpandPriority(DataProcConstants.taskPriority_JCRMToRaidLib((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("queueDepth") || ((String)propertiesMapEntry.getKey()).equals("CSQueueDepth")){
				try{

					ccodeAdapter.setQueueDepth((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("monitorAndPerformanceDelay") || ((String)propertiesMapEntry.getKey()).equals("CSMonitorAndPerformanceDelay")){
				try{
					// Even when int.class is requested, the conversion can return a Long, so both
					// boxed types are handled before the value is narrowed to int.
					Object value = MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class);
					if(value instanceof Long){
						ccodeAdapter.setMonitorAndPerformanceDelay(((Long)value).intValue());
					}
					else{
						ccodeAdapter.setMonitorAndPerformanceDelay((int) value);
					}
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
					try{
						// After an IllegalStateException, the value is applied once more by
						// unboxing it as a long. A second failure is logged and the entry is given
						// up.
						ccodeAdapter.setMonitorAndPerformanceDelay((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
					}
					catch(IllegalStateException ise2){
						if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise2);
					}
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("elevatorSort") || ((String)propertiesMapEntry.getKey()).equals("CSElevatorSort")){
				try{
					ccodeAdapter.setElevatorSort((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}

			else if(((String)propertiesMapEntry.getKey()).equals("degradedPerformanceOptimization") || ((String)propertiesMapEntry.getKey()).equals("CSDegradedPerformanceOptimization")){
				try{

					ccodeAdapter.setDegradedPerformanceOptimization((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			else if(ccodeAdapter.supports(203) && (((String)propertiesMapEntry.getKey()).equals("consistencyCheckMode") || ((String)propertiesMapEntry.getKey()).equals("CSConsistencyCheckMode"))){
				try{

					ccodeAdapter.setConsistencyCheckMode((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					if((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == 0){
						ccodeAdapter.setConsistencyCheckDelay(0);
					}
					if(propertiesMap.containsKey("consistencyCheckDelay")){
						if((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == 1){
							// The stored delay is unboxed as a long, so it must convert to a Long.
							// A ClassCastException from this is caught and logged below.
							ccodeAdapter.setConsistencyCheckDelay((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMap.get("consistencyCheckDelay"), int.class)));
						}
					}
				}
				catch(IllegalStateException | ClassCastException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}			
			}
			
			else if(ccodeAdapter.supports(203) && (((String)propertiesMapEntry.getKey()).equals("consistencyCheckDelay") || ((String)propertiesMapEntry.getKey()).equals("CSConsistencyCheckDelay"))){
				try{
					// The value is unboxed as a long; a conversion result of any other boxed type
					// throws a ClassCastException, which is not caught here.
					ccodeAdapter.setConsistencyCheckDelay((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}			
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("parallelConsistencyCheckCount") || ((String)propertiesMapEntry.getKey()).equals("CSParallelConsistencyCheckCount")){
				try{
					ccodeAdapter.setParallelConsistencyCheckCount((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("spareActivationMode") || ((String)propertiesMapEntry.getKey()).equals("CSSpareActivationMode")){
				try{
					ccodeAdapter.setSpareActivationMode((boolean)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("waitForCacheRoom") || ((String)propertiesMapEntry.getKey()).equals("CSWaitForCacheRoom")){
				try{

					ccodeAdapter.setWaitForCacheRoom((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(UnsupportedOperationException | ClassCastException | IllegalArgumentException ex ){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ex);
				}				
			}

			else if(((String)propertiesMapEntry.getKey()).equals("noBatteryWriteCache") || ((String)propertiesMapEntry.getKey()).equals("CSNoBatteryWriteCache")){
				try{

					ccodeAdapter.setNoBatteryWriteCache((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("readCachePercentage") || ((String)propertiesMapEntry.getKey()).equals("CSReadCachePercentage")){
				try{
					// The write share is always set to the rest of 100: a read percentage of 30
					// gives a write percentage of 70.
					ccodeAdapter.setReadCachePercentage((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					ccodeAdapter.setWriteCachePercentage(100-(int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
					try{
					// The retry unboxes the value as a long and applies both percentages again,
					// keeping their sum at 100.
					ccodeAdapter.setReadCachePercentage((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
					ccodeAdapter.setWriteCachePercentage(100-((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class))));
					}
					catch(IllegalStateException ise2){
						getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise2);
					}
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("writeCacheBypassThreshold") || ((String)propertiesMapEntry.getKey()).equals("CSWriteCacheBypassThreshold")){
				try{
					// Same Long-or-Integer handling as the monitor delay; any other boxed type
					// fails the Integer cast, which is not caught here.
					Object value = MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class);
					if(value instanceof Long){
						ccodeAdapter.setWriteCacheBypassThreshold(((Long) value).intValue());
					}
					else{
						ccodeAdapter.setWriteCacheBypassThreshold(((Integer) value).intValue());
					}
					
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
					try{
						ccodeAdapter.setWriteCacheBypassThreshold((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
						}
					catch(IllegalStateException ise2){
						getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise2);
					}
						
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("latency") || ((String)propertiesMapEntry.getKey()).equals("CSLatency")){
				try{

					ccodeAdapter.setLatency((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}			
			
			else if(((String)propertiesMapEntry.getKey()).equals("sanitizeLockSetting") || ((String)propertiesMapEntry.getKey()).equals("CSSanitizeLockSetting")){
				// Both branches leave the pending sanitize lock setting equal to the requested
				// value. This branch has no try/catch.
				if((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == ccodeAdapter.getSanitizeLockSetting()){
					ccodeAdapter.setPendingSanitizeLockSetting(ccodeAdapter.getSanitizeLockSetting());
				}
				else{
					ccodeAdapter.setPendingSanitizeLockSetting((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("powerMode") || ((String)propertiesMapEntry.getKey()).equals("CSPowerMode")){
				try{
					// As with the sanitize lock, the operational power mode ends up equal to the
					// requested value on either path.
					if(ccodeAdapter.getPowerMode() == (int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)){
						ccodeAdapter.setPowerModeOperational(ccodeAdapter.getPowerMode());
					}
					else{
						ccodeAdapter.setPowerModeOperational((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					}
				}
				catch(UnsupportedOperationException | ClassCastException | IllegalArgumentException exe ){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+exe);
				}				
			}

			else if(((String)propertiesMapEntry.getKey()).equals("survivalMode") || ((String)propertiesMapEntry.getKey()).equals("CSSurvivalMode")){
				ccodeAdapter.setSurvivalMode((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("inconsistencyRepairPolicy") || ((String)propertiesMapEntry.getKey()).equals("CSInconsistencyRepairPolicy")){
				ccodeAdapter.setInconsistencyRepairPolicy((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
			}
			else if(((String)propertiesMapEntry.getKey()).equals("consistencyCheckInconsistencyNotification") || ((String)propertiesMapEntry.getKey()).equals("CSConsistencyCheckInconsistencyNotification")){
				ccodeAdapter.setConsistencyCheckInconsistencyNotification((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("configuredDriveWCPolicy") || ((String)propertiesMapEntry.getKey()).equals("CSConfiguredDriveWCPolicy")){
				ccodeAdapter.setWriteCachePolicyForConfiguredDrives((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("unconfiguredDriveWCPolicy") || ((String)propertiesMapEntry.getKey()).equals("CSUnconfiguredDriveWCPolicy")){
				ccodeAdapter.setWriteCachePolicyForUnconfiguredDrives((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("hbaDriveWCPolicy") || ((String)propertiesMapEntry.getKey()).equals("CSHBADriveWCPolicy")){
				ccodeAdapter.setWriteCachePolicyForHBADrives((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("expanderMinimumScanDuration") || ((String)propertiesMapEntry.getKey()).equals("CSExpanderMinimumScanDuration")){
				try{
					// The scan duration is converted to and passed as a long rather than an int.
					ccodeAdapter.setExpanderMinimumScanDuration((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), long.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
		}	
	}

	/* Menu - Intiate import secured drives */
	public StorRet importALLForeignSEDDrives(RaidObject raidObject, List<Integer> deviceIds, String foreignKey, String foreignResetKey) {
		return controllerServerCommunicator.importALLForeignSEDDrives(raidObject, deviceIds, foreignKey, foreignResetKey);
	}

	/* Array - Intiate import secured drives */
	public StorRet importForeignSEDArray(Adapter adapter, int adapterID, int arrayID, Object... foreignKeyAsArguments) {
		// The varargs array is passed on as it is. Java does not wrap an Object[] handed to an
		// Object... parameter, so the callee sees the same keys in the same positions.
		return arrayDeviceServerCommunicator.importForeignSEDArray(adapter, adapterID, arrayID, foreignKeyAsArguments);
	}

	/* Physical drive - Intiate import secured drives */
	public StorRet importForeignSEDDrive(RaidObject raidObject) {
		return physicalDeviceServerCommunicator.importForeignSEDDrive(raidObject);
	}

	public StorRet importMasterKey(RaidObject raidObject, String masterKey) {
		return controllerServerCommunicator.importMasterKey(raidObject, masterKey);
	}

	/**
	 * With no managed systems only a log line is written, and the data model is not initialised.
	 */
	public void init() {

		managedSystems = Launch.getLaunch().getManagedSystems();
		
		if(managedSystems == null) {
			
			if(getLogger()!=null){
                getLogger().info("*****  No management system found ******");
            }
		} else {
			GUIDataModel dataModelBean = GUIDataModel.getInstance();
			dataModelBean.init(this);
		}
	}
	

	public StorRet initializePD(RaidObject raidObject) {
		return physicalDeviceServerCommunicator.initializePD(raidObject);
	}

	/**
	 * Cleans the GUI log locally first, then asks the server through the notification manager to
	 * clean all named logs. Returns -9 when the tree has no RAID system or that system has no "dp"
	 * data processor.
	 */
	private StorRet internalCleanLogs(ManagedSystem managedSystem, List<String> checkedLogNamesList, boolean isRedfish)
			throws RemoteException {

		RaidSystem system = managedSystem.getRaidSystemForTree();

		if (system == null) {
			if(getLogger()!=null){
                getLogger().error("dataProcessor is null");
            }
			// -9 is the status every failed precondition in this class returns.
			return new StorRet(-9);
		}

		StorRet status = new StorRet(0);

		AbstractDataProc dataProcessor = (AbstractDataProc) system.getGUIfield("dp");
		
		if (dataProcessor == null) {
			if(getLogger()!=null){
                getLogger().error("dataProcessor is null");
            }
			return new StorRet(-9);

		}

		GUIManagementAgent agent = dataProcessor.getManagedSystem().getGUIManagementAgent();

		NotificationManagerIntf notifManager = agent.getNotificationManagerLocal();

		// The list is wrapped as the sole element, so invokeMethod receives the whole list as one
		// argument instead of one argument per log name.
		Object[] args = { checkedLogNamesList };

		LogCleaner guiLogCleaner = null;

		if (checkedLogNamesList.contains("GUI")) {

			guiLogCleaner = new GUILogCleaner("GUI");
			
			status = guiLogCleaner.cleanLogs();
			
			// Alerts are cleared right after the local clean, before its result is checked.
			GUIDataModel.getInstance().clearAlerts(managedSystem);

		}

		// This check comes before the server call, so a failed GUI clean rolls back and leaves the
		// server logs untouched. When "GUI" is not in the list, the status is still the initial 0
		// and the server call goes ahead.
		if (!status.isSuccessful()) {

			if (guiLogCleaner != null) {
				// cleaning failed for a gui log and may have to rollback

				guiLogCleaner.rollback();

			}

			return status;

		}

		// Without a notification manager the result is the GUI step's status, or success when
		// "GUI" was not requested.
		if (notifManager != null) {

			status = (StorRet) notifManager.invokeMethod("cleanAllLogFiles", args);

		}

		return status;
	}

	public boolean isRefresh() {
		return refresh;
	}

	/**
	 * Starts blinking every drive on a controller. Only CcodeAdapter objects are handled; anything
	 * else gets a logged -9. A selected tree node with data is required, because its display name
	 * is read without a check.
	 */
	public StorRet locateAllPhysicalDevices(RaidObject raidObject, int duration) {

		EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));
		if (treeBean == null) {
			if(getLogger()!=null){
                getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
            }
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		String methodName = "locateAllPhysicalDevices";
		AbstractDataProc dataProcessor = null;
		Adapter adapter = raidObject.getAdapter();
		
		ArrayList<StorRet> retValues = null;
		
		if (adapter == null) {
			if(getLogger()!=null){
                getLogger().error("adapter is null");
            }
			return new StorRet(-9);
		} else {
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			if (dataProcessor == null) {
				if(getLogger()!=null){
                    getLogger().error("dataProcessor is null");
                }
				return new StorRet(-9);
			}			
		}
		
		// identifiers under which event code 851 is registered for this system
		List<String> systemIdentificationList = new ArrayList<String>();
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		
		if(dataProcessor.getManagedSystem() != null) {
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if(dataProcessor.getCachedConfig() != null) {
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		}
		
		// This is registered before the request is sent. It stays registered even when the locate
		// fails or the object type is unsupported.
		GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);

		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		loggerPropertyMap.put("RaidObject", raidObject);
		loggerPropertyMap.put("OperationName", "Locate");

		// Redfish processors take an operation name and a property map. Other processors take the
		// same values as direct method arguments.
		if (dataProcessor instanceof RedfishAdapterDataProc) {

			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

			Map<String, Object> propertiesMap = new HashMap<String, Object>();

			propertiesMap.put("locateOption", (short) 0);
			propertiesMap.put("locateBlinkTimeSecs", duration);

			// Copied so the request log shows the same locateOption and locateBlinkTimeSecs keys
			// that the direct path logs.
			for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
				loggerPropertyMap.put(entry.getKey(), entry.getValue());
			}

			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

			if (raidObject instanceof CcodeAdapter) {
				CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

				retValues = redfishDataProc.doOperation(raidObject, "LocateAllPhysicalDevices", propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

				// Assumes doOperation returns at least one result; only the first one is used.
				StorRet returnObject = retValues.get(0);

				if (returnObject.isSuccessful()) {
					
					// The blinking flag is set only after success and is not touched on failure.
					ccodeAdapter.setBlinking(true);
													
					// Without capability 203, the whole managed system is refreshed after a
					// successful locate.
					if(!ccodeAdapter.supports(203)) {
						systemRefreshConfiguration(dataProcessor.getManagedSystem());
					}

					// The cached config is read without a null check, so a successful locate needs
					// it to be present. Only the identifier list above tolerates null.
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
							1, "ALERT_EVENT_NO_SHOW", null,
							"Locate operation on controller", -1, false, MaxviewUtil.getRequestEndPoint(dataProcessor),
							MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");	
					
					// Fired on both the Redfish and the direct path once the locate succeeds.
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				}
				
				return returnObject;
																
			}

		} else {

			if (raidObject instanceof CcodeAdapter) {
				CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

				loggerPropertyMap.put("locateOption", (short) 0);
				loggerPropertyMap.put("locateBlinkTimeSecs", duration);

				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

				StorRet ret = dataProcessor.locateAllPhysicalDevices(ccodeAdapter.getID(), (short) 0, duration);

				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

				if (ret.isSuccessful()) {
					
					ccodeAdapter.setBlinking(true);
					
						
					if(!ccodeAdapter.supports(203)) {
						systemRefreshConfiguration(dataProcessor.getManagedSystem());
					}

					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
							1, "ALERT_EVENT_NO_SHOW",
							null, "Locate operation on controller", -1, false,
							MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
							"Not Applicable");

					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					
				}

				return ret;
			}

		}
		
		// Reached for any object that is not a CcodeAdapter. The -9 is logged as a response even
		// though no request log was written.
		retValues = new ArrayList<StorRet>(Arrays.asList(new StorRet(-9)));
		MaxviewUtil.methodResponseCallLogger(retValues, methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		
		return new StorRet(-9);
	}
	
	public StorRet locateArray(RaidObject raidObject, int duration) {

		return arrayDeviceServerCommunicator.locateArray(raidObject, duration);
	}
	
	public StorRet locatePD(RaidObject raidObject, int duration) {
		return physicalDeviceServerCommunicator.locatePD(raidObject, duration);
	}

	/**
	 * Starts blinking one logical drive or one physical drive. The object must be a RaidObject, or
	 * the cast throws. Types other than CcodeLogicalDrive and CcodeHardDrive get a logged -9.
	 */
	public StorRet locatePhysicalDevice(Object object, int duration) {
		
		EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));
		
		if (treeBean == null) {
			if(getLogger()!=null){
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
            }
			
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		
		loggerPropertyMap.put("SelectedNode", selectedNodeName);

		String methodName = "locatePhysicalDevice";
		ArrayList<StorRet> retValues = null;

		AbstractDataProc dataProcessor = null;
		
		RaidObject raidObject = (RaidObject)object;
		
		Adapter adapter = raidObject.getAdapter();
		
		if (adapter == null) {
			if(getLogger()!=null){
				getLogger().error("adapter is null");
            }
			
			return new StorRet(-9);
		} else {
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			
			if (dataProcessor == null) {
				getLogger().error("dataProcessor is null");
				
				return new StorRet(-9);
			}
		}
		
		// identifiers under which event code 851 is registered for this system
		List<String> systemIdentificationList = new ArrayList<String>();
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		
		if(dataProcessor.getManagedSystem() != null) {
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if(dataProcessor.getCachedConfig() != null) {
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		}
		
		GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);

		if (raidObject instanceof CcodeLogicalDrive) {
			
			CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			
			loggerPropertyMap.put("RaidObject", raidObject);
			
			loggerPropertyMap.put("OperationName", "Locate");

			if (dataProcessor instanceof RedfishAdapterDataProc) {

				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				Map<String, Object> propertiesMap = new HashMap<String, Object>();

				propertiesMap.put("locateOption", (short) 0);
				propertiesMap.put("locateBlinkTimeSecs", duration);
				
				for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
					loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

				retValues= redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);

				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

						if (retValues.get(0).isSuccessful()) {

							if (!ccodeLogicalDrive.getAdapter().supports(203)) {
								systemRefreshConfiguration(dataProcessor.getManagedSystem());
							}
									
							RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
									1, "ALERT_EVENT_NO_SHOW",
									null, "Locate operation on logical device", -1, false,
									MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
									"Not Applicable");

							RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

						}

				return retValues.get(0);
			}

			StorRet ret = null;

			loggerPropertyMap.put("locateOption", (short) 0);
			loggerPropertyMap.put("locateBlinkTimeSecs", duration);

			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

			// Uses the same option 0 and duration as the Redfish branch, addressed by adapter ID
			// and logical drive ID.
			ret = dataProcessor.identifyLogicalDrive(ccodeLogicalDrive.getAdapterID(), ccodeLogicalDrive.getID(),
					(short) 0, duration);

			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

			if (ret.isSuccessful()) {
				
				if (!ccodeLogicalDrive.getAdapter().supports(203)) {
					systemRefreshConfiguration(dataProcessor.getManagedSystem());
					
				}

				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
						1, "ALERT_EVENT_NO_SHOW",
						null, "Locate operation on logical device", -1, false,
						MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
						"Not Applicable");

				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				
			}
			return ret;
		} else if (raidObject instanceof CcodeHardDrive) {
			
			CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
			
			DeviceID deviceId = new DeviceID(ccodeHardDrive.getAdapter().getID(),
					ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID());
			
			// The locate only goes ahead when the adapter's collection holds a device with this
			// adapter, channel and device ID that passes type filter 0.
			Vector pdv  = ccodeHardDrive.getAdapter().getPhysicalDeviceCollection
					(new PhysicalDevice_DeviceIDFilter(deviceId, new PhysicalDeviceTypeFilter(0)));

			// Returns before any request log or RaidObject entry is written, so only a -9 response
			// is logged.
			if(pdv == null || pdv.isEmpty()) {
				retValues = new ArrayList<StorRet>(Arrays.asList(new StorRet(-9)));
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return new StorRet(-9);
			}

			// This branch logs the object's string form, while the logical-drive branch logs the
			// object itself.
			loggerPropertyMap.put("RaidObject", raidObject.toString());
			loggerPropertyMap.put("OperationName", "Locate");

			if (dataProcessor instanceof RedfishAdapterDataProc) {

				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				Map<String, Object> propertiesMap = new HashMap<String, Object>();

				propertiesMap.put("locateOption", (short) 0);
				propertiesMap.put("locateBlinkTimeSecs", duration);

				for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
					loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

				retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);

				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

						if (retValues.get(0).isSuccessful()) {

							if (!ccodeHardDrive.getAdapter().supports(203)) {
								systemRefreshConfiguration(dataProcessor.getManagedSystem());
							}

							RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
									1, "ALERT_EVENT_NO_SHOW",
									null, "Locate operation on spare drives", -1, false,
									MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
									"Not Applicable");

							RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

						}

				return retValues.get(0);
			}
			
			
			StorRet ret = null;

			loggerPropertyMap.put("locateOption", (short) 0);
			loggerPropertyMap.put("locateBlinkTimeSecs", duration);

			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

			// Addressed by the DeviceID built above, the same one used to look the device up.
			ret = dataProcessor.identifyPhysicalDrive(deviceId, (short) 0, duration);

			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

			if (ret.isSuccessful()) {
				
				if (!ccodeHardDrive.getAdapter().supports(203)) {
					
					systemRefreshConfiguration(dataProcessor.getManagedSystem());
					
				}

				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
						1, "ALERT_EVENT_NO_SHOW",
						null, "Locate operation on spare drives", -1, false,
						MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
						"Not Applicable");

				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				
			}

			return ret;
		}
		
		retValues = new ArrayList<StorRet>(Arrays.asList(new StorRet(-9)));
		MaxviewUtil.methodResponseCallLogger(retValues, methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

		
		return new StorRet(-9);
	}

	public StorRet locateVD(RaidObject raidObject, int duration) {
		return logicalDeviceServerCommunicator.locateVD(raidObject, duration);
	}

	public StorRet migrateVD(RaidObject raidObject, ContainerParms parms, int modifyType, 
			boolean parityGroup) {
		
		return logicalDeviceServerCommunicator.migrateVD(raidObject, parms, modifyType, parityGroup);
	}

	public StorRet performFlashOperation(List<List<DeviceList>> selectedAdapters, ArrayList<String> imagesName,
			final String saveDirectory, final int flashMode, final int OFACommand, final int OFADelay) {
		final AttributesBean attributesBean = (AttributesBean) BackingBean
				.getBackingBean("attributesBean");
		// Workers write to this map concurrently, so it must be thread-safe. putIfAbsent keeps the
		// first result if an adapter appears twice.
		final Map<CcodeAdapter, StorRet> result = new ConcurrentHashMap<>();
		Thread workerThread;
		// There is one worker thread per inner list: lists run in parallel, and adapters inside a
		// list run one after another. An empty outer list gives a zero count and StorRet(0) at
		// once.
		final CountDownLatch countDownLatch = new CountDownLatch(selectedAdapters.size());
		boolean retFailed = false;
		final EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		final SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");

		for (final List<DeviceList> adapterslist : selectedAdapters) {

			Runnable worker = new Runnable() {
				@Override
				public void run() {

					try {

						for (DeviceList list : adapterslist) {
							CcodeAdapter adapter = (CcodeAdapter) list.getRaidObject();
							RaidSystem system = adapter.getRaidSystem();
							AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
							if (dp == null) {
								if (getLogger() != null) {
									getLogger().error(new Object[] { "raidSystem is null" });
								}
								continue;
							}
							int imageCount = 0;
							if (dp instanceof RedfishAdapterDataProc) {
								RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dp;
								boolean toggleImage = false;
								boolean flashTwice = false;
								// Mode 0 toggles the image with no file, and mode 2 flashes twice.
								// Modes 1 and 3, and any other value, leave both flags false.
								if (flashMode == 0) {
									toggleImage = true;
								} else if (flashMode == 1) {
									flashTwice = false;
								} else if (flashMode == 2) {
									flashTwice = true;
								} else if (flashMode == 3) {
									toggleImage = false;
									flashTwice = false;
								}
								Map<String, Object> propertiesMap = new HashMap<>();
								propertiesMap.put("skipOEMCheck", false);
								propertiesMap.put("oneShot", false);
								propertiesMap.put("Toggle", toggleImage);
								propertiesMap.put("FlashTwice", flashTwice);
								propertiesMap.put("ofaCommand", OFACommand);
								propertiesMap.put("delay", OFADelay);
								String filePath;
								// An empty path is sent when toggling, on an OFA soft reset, or
								// when no image was chosen.
								if (toggleImage || attributesBean.isOFASoftReset() || imagesName.size() <= 0) {
									filePath = "";
								} else {
									filePath = selectFilesBean.getFilePath() + File.separator + File.separator
											+ imagesName.get(imageCount);
								}
								StorRet ret = redfishDataProc.updateFirmware(adapter, filePath, propertiesMap);
								result.putIfAbsent(adapter, ret);
								// The firmware-complete event with the reboot prompt goes out only
								// after a successful flash under these conditions. Both the
								// Redfish and the other branch raise the same event.
								if (ret.isSuccessful() && OFACommand == 255
										&& adapter.supports(203)) {
									String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode()
											.getData()).getDisplayName();
									Object[] stringArgs = { adapter.getDisplayID(), adapter.getAdapterTypeName(),
											adapter.getSerialNumber(), adapter.getPhysicalSlot() };
									RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(),
											1, "ALERT_EVENT",
											null, JCRMUtil.nls("eventControllerFirmwareUpgradeComplete", stringArgs),
											-1, false, selectedNodeDisplayName, adapter.getDisplayName(),
											MaxviewUtil.getMsgNls().getString("rebootSystem"));
									raidEvent.setEventCode(13);
									raidEvent.setEventCodeFromServer(13);
									RedfishEventProcessor.getInstance().firePropertyChange(
											"RaidEvent", "dummyOldEvent", raidEvent);
								}
								imageCount++;
								continue;
							}
							DeviceParms parms = new DeviceParms(adapter.getID(), Integer.MAX_VALUE, Integer.MAX_VALUE,
									Integer.MAX_VALUE);
							String imageNames;
							// An empty image list sends a single space as the name, not an empty
							// string.
							if (imagesName.isEmpty())
								imageNames = " ";
							else
								imageNames = imagesName.get(0);
							boolean vmware = false;
							if (dp.getManagedSystem().getLoginInfo()
									.getOperatingSystem() == '\n')
								vmware = true;
							StorRet ret = dp.flashImage(parms, adapter.getSerialNumber(), saveDirectory, imageNames,
									vmware, flashMode, OFACommand, OFADelay);
							result.putIfAbsent(adapter, ret);
							if (ret.isSuccessful() && OFACommand == 255
									&& adapter.supports(203)) {
								String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode().getData())
										.getDisplayName();
								Object[] stringArgs = { adapter.getDisplayID(), adapter.getAdapterTypeName(),
										adapter.getSerialNumber(), adapter.getPhysicalSlot() };
								RaidSystem raidSystem = dp.getCachedConfig();
								if (raidSystem != null) {
									RaidEvent raidEvent = new ClientRaidEvent(raidSystem.getServerName(),
											1, "ALERT_EVENT",
											null, JCRMUtil.nls("eventControllerFirmwareUpgradeComplete", stringArgs),
											-1, false, selectedNodeDisplayName, adapter.getDisplayName(),
											MaxviewUtil.getMsgNls().getString("rebootSystem"));
									raidEvent.setEventCode(13);
									raidEvent.setEventCodeFromServer(13);
									RedfishEventProcessor.getInstance().firePropertyChange(
											"RaidEvent", "dummyOldEvent", raidEvent);
								} else {
									if (getLogger() != null) {
										getLogger().error(new Object[] { "raidSystem is null" });
									}
								}
							}
						}
					}
					catch (MissingResourceException | ClassCastException ex) {
						if (getLogger() != null) {
							getLogger().error(new Object[] { ex });
						}
					} finally {
						// Counting down in finally releases the latch even when run() ends on an
						// uncaught exception, so the await below never waits on a finished worker.
						countDownLatch.countDown();
					}
				}
			};
			workerThread = new Thread(worker);
			workerThread.start();
		}
		try {
			// If interrupted, the check below runs on whatever results have been stored so far,
			// while the workers keep running.
			countDownLatch.await();
		} catch (InterruptedException e) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
		}

		// Only a -9 code marks the batch as failed. Any other code, and adapters skipped for a
		// missing data processor (they have no entry), still yield StorRet(0). The break keeps a
		// found -9 from being cleared by later entries.
		for (Map.Entry<CcodeAdapter, StorRet> retValue : result.entrySet()) {
			if (retValue.getValue().getiReturnCode() == -9) {
				retFailed = true;
				break;
			} else {
				retFailed = false;
			}
		}
		if (!retFailed) {
			return new StorRet(0);
		} else {
			return new StorRet(-9);
		}
	}

	/**
	 * Flashes one adapter on the calling thread. A missing system or data processor gives -9
	 * before anything is sent.
	 */
	public StorRet performFlashOperation(RaidSystem system, Adapter adapter, ArrayList<String> imagesName,
			final String saveDirectory, final int flashMode, final int OFACommand, final int OFADelay) {
		if (system == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "system is null" });
			}
			return new StorRet(-9);
		}
		AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
		if (dp == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}
		StorRet ret;
		AttributesBean attributesBean = (AttributesBean) BackingBean
				.getBackingBean("attributesBean");
		SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
		int imageCount = 0;
		if (dp instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dp;
			boolean toggleImage = false;
			boolean flashTwice = false;
			if (flashMode == 0) {
				toggleImage = true;
			} else if (flashMode == 1) {
				flashTwice = false;
			} else if (flashMode == 2) {
				flashTwice = true;
			} else if (flashMode == 3) {
				toggleImage = false;
				flashTwice = false;
			}

			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("skipOEMCheck", false);
			propertiesMap.put("oneShot", false);
			propertiesMap.put("Toggle", toggleImage);
			propertiesMap.put("FlashTwice", flashTwice);
			propertiesMap.put("ofaCommand", OFACommand);
			propertiesMap.put("delay", OFADelay);
			String filePath;
			if (toggleImage || attributesBean.isOFASoftReset() || imagesName.size() <= 0) {
				filePath = "";
			} else {
				filePath = selectFilesBean.getFilePath() + File.separator + File.separator + imagesName.get(imageCount);
			}
			ret = redfishDataProc.updateFirmware(adapter, filePath, propertiesMap);
		} else {
			DeviceParms parms = new DeviceParms(adapter.getID(), Integer.MAX_VALUE, Integer.MAX_VALUE,
					Integer.MAX_VALUE);
			String imageNames;
			if (imagesName.isEmpty()) {
				imageNames = " ";
			} else {
				imageNames = imagesName.get(0);
			}
			boolean vmware = false;
			if (dp.getManagedSystem().getLoginInfo()
					.getOperatingSystem() == '\n') {
				vmware = true;
			}
			ret = dp.flashImage(parms, adapter.getSerialNumber(), saveDirectory, imageNames, vmware, flashMode,
					OFACommand, OFADelay);
		}
		if (ret.isSuccessful() && OFACommand == 255
				&& adapter.supports(203)) {
			EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// Even after a successful flash, a missing tree bean turns the result into -9.
			if (enterPriseTreeBean == null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
				return new StorRet(-9);
			}
			RaidSystem raidSystem = dp.getCachedConfig();
			if (raidSystem != null) {
				String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode().getData())
						.getDisplayName();
				Object[] stringArgs = { adapter.getDisplayID(), adapter.getAdapterTypeName(),
						adapter.getSerialNumber(), adapter.getPhysicalSlot() };
				RaidEvent raidEvent = new ClientRaidEvent(raidSystem.getServerName(),
						1, "ALERT_EVENT", null,
						JCRMUtil.nls("eventControllerFirmwareUpgradeComplete", stringArgs), -1, false,
						selectedNodeDisplayName, adapter.getDisplayName(),
						MaxviewUtil.getMsgNls().getString("rebootSystem"));
				raidEvent.setEventCode(13);
				raidEvent.setEventCodeFromServer(13);
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
						"dummyOldEvent", raidEvent);
			} else {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "RaidSystem is null" });
				}
			}
		}
		// Otherwise the flash result is returned as is, whether or not the completion event could
		// be raised.
		return ret;
	}

	/**
	 * Refreshes every reachable managed system in parallel, then updates the enterprise tree. In
	 * simulator mode the simulator does the refresh instead.
	 */
	public void refreshConfiguration() {
		if (JCRMAgentParameters.isSimulator()) {
			ServerCommunicatorSimulator.getInstance().refreshConfiguration();
			return;
		}

		final String methodName = "refreshConfiguration";
		List<ManagedSystem> systems = new ArrayList<>();

		Launch launch = Launch.getLaunch();
		ManagedSystems managedSystems = launch.getManagedSystems();
		if (managedSystems != null) {
			Vector<ManagedSystem> managedSystemVector = managedSystems.getManagedSystems();
			if (managedSystemVector != null && !managedSystemVector.isEmpty()) {
				// Unreachable systems are left out entirely, so they get neither a worker nor a
				// latch count.
				for (ManagedSystem eachManagedSystem : managedSystemVector) {
					if (eachManagedSystem.isReachable()) {
						systems.add(eachManagedSystem);
					}
				}
			}
		}
		Runnable worker;
		final CountDownLatch countDownLatch = new CountDownLatch(systems.size());
		for (ManagedSystem system : systems) {
			final RaidSystem raidSystem = system.getRaidSystemForTree();
			// Returning here skips the wait and the tree update. Workers already started for
			// earlier systems keep running with nobody waiting for them.
			if (raidSystem == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "raidSystem is null" });
				}
				return;
			}
			final AbstractDataProc dp = (AbstractDataProc) raidSystem.getGUIfield("dp");
			if (dp == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return;
			}
			worker = new Runnable() {
				@Override
				public void run() {
					try {
						// The data processor is looked up again inside the worker. If it is gone
						// by then, the worker only counts down.
						AbstractDataProc dataProcessor = (AbstractDataProc) raidSystem.getGUIfield("dp");
						if (dataProcessor != null) {
							boolean retVal = false;
							retVal = dataProcessor.refreshConfiguration();
							Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();
							loggerPropertyMap.put("System", raidSystem.getServerName());
							loggerPropertyMap.put("OperationName", "RefreshConfiguration");
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
									MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							RaidSystem dataProcsystem = dataProcessor.getCachedConfig();
							if (dataProcsystem != null) {
								Object[] args = new Object[] { null, dataProcsystem.getServerName(),
										dataProcsystem.getServerName() };
								// Success and failure raise the same "System refreshed" event.
								// They differ only in the logged response, StorRet(0) versus
								// StorRet(-9).
								if (retVal) {
									MaxviewUtil
											.methodResponseCallLogger(
													new ArrayList<>(
															Arrays.asList(new StorRet(0))),
													methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
													Thread.currentThread().getName(), null);
									// When isRefresh() holds, a shown alert with event code 12 is
									// sent. Otherwise a no-show alert is sent without setting an
									// event code.
									if (isRefresh()) {
										RaidEvent raidEvent = new ClientRaidEvent(dataProcsystem.getServerName(),
												1,
												"ALERT_EVENT", args, "System refreshed", -1,
												EventHandler.createId(dataProcsystem.getServerName(), null, "HOST"));
										raidEvent.setEventCode(12);
										raidEvent
												.setEventCodeFromServer(12);
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);
									} else {
										RaidEvent raidEvent = new ClientRaidEvent(dataProcsystem.getServerName(),
												1,
												"ALERT_EVENT_NO_SHOW", args, "System refreshed",
												-1,
												EventHandler.createId(dataProcsystem.getServerName(), null, "HOST"));
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);
									}
								} else {
									MaxviewUtil
											.methodResponseCallLogger(
													new ArrayList<>(
															Arrays.asList(new StorRet(-9))),
													methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
													Thread.currentThread().getName(), null);
									if (isRefresh()) {
										RaidEvent raidEvent = new ClientRaidEvent(dataProcsystem.getServerName(),
												1,
												"ALERT_EVENT", args, "System refreshed", -1,
												EventHandler.createId(dataProcsystem.getServerName(), null, "HOST"));
										raidEvent.setEventCode(12);
										raidEvent
												.setEventCodeFromServer(12);
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);

									} else {
										RaidEvent raidEvent = new ClientRaidEvent(dataProcsystem.getServerName(),
												1,
												"ALERT_EVENT_NO_SHOW", args, "System refreshed",
												-1,
												EventHandler.createId(dataProcsystem.getServerName(), null, "HOST"));
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);

									}
								}
							} else {
								if (getLogger() != null) {
									getLogger().error(new Object[] { "RaidSystem is null" });
								}
							}
						}
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						MaxviewUtil.methodResponseCallLogger(
								new ArrayList<>(Arrays.asList(new StorRet(-9))),
								methodName, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(),
								ex.getMessage());
					} finally {
						countDownLatch.countDown();
					}
				}
			};
			RaidSystem dataProcRaidSystem = dp.getCachedConfig();
			if (dataProcRaidSystem != null) {
				Thread workerThread = new Thread(worker, "Refresh Thread : " + dataProcRaidSystem.getServerName());
				workerThread.start();
			} else {
				// no worker runs for this system, so its count is released here
				countDownLatch.countDown();
			}
		}
		// Each system either starts a worker or counts down itself, so the count reaches zero once
		// every started worker ends.
		if (countDownLatch.getCount() > 0) {
			try {
				countDownLatch.await();
			} catch (InterruptedException e) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { e });
				}
			}
		}
		// The tree is rebuilt only after all refresh workers have finished or the wait was
		// interrupted.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean != null) {
			treeBean.updateTree();
		}
	}

	public void refreshIndividualSystemConfiguration(final ManagedSystem ms, final String methodName) {
		// Runs the refresh on its own thread so the caller returns at once. The thread first waits
		// for the operation's own event and only forces a full refreshConfiguration if that event
		// never arrives.
		Thread refreshIndividualSystemConfigurationThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				long startTime = Instant.now().getEpochSecond();
				AbstractDataProc dp = null;
				boolean flag = false;
				try {
					// Wait up to 30 seconds for the expected event before forcing a refresh
					while((Instant.now().getEpochSecond() - startTime < 30)) { 
						if (GUIDataModel.getInstance().isExpectedEventReceived() || GUIDataModel.getInstance().isExpectedEventReceivedBeforeClosingStatusDialog()) {
							break;
						}
						TimeUnit.SECONDS.sleep(2);
					}
					// Checked again after the loop because it also ends on timeout. An event that
					// lands during the last sleep still skips the forced refresh.
					if (!GUIDataModel.getInstance().isExpectedEventReceived() && !GUIDataModel.getInstance().isExpectedEventReceivedBeforeClosingStatusDialog()) {
						GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
						if (getLogger() != null) {
							getLogger().info(new Object[] { "Event did not received after operation performed, so calling the refresh configuration" });
						}
						try {
							// Cleared before refreshing, so only an event that arrives after this
							// point counts for the next operation.
							GUIDataModel.getInstance().setExpectedEventReceived(false);
							loggerPropertyMap.put("SelectedNode", "Operation");
							if (ms != null) {
								RaidSystem raidSystem = ms.getRaidSystemForTree();
								if (raidSystem != null) {
									dp = (AbstractDataProc) raidSystem.getGUIfield("dp");
									if (dp != null) {
										loggerPropertyMap.put("systemName", raidSystem.getServerName());
										loggerPropertyMap.put("OperationName", "RefreshConfiguration");
										MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
												MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName());
										// flag stays false unless refreshConfiguration returns
										// true. The finally block below logs StorRet 0 or -9 from
										// it, so an exception is also logged as -9.
										flag = dp.refreshConfiguration();
										// Fire an event with the refresh result
										RaidSystem refreshedConfig = dp.getCachedConfig();
										if (refreshedConfig != null) {
											Object[] args = new Object[3];
											args[0] = null;
											args[1] = refreshedConfig.getServerName();
											args[2] = refreshedConfig.getServerName();
											RaidEvent raidEvent = null;
											if(flag) {
												raidEvent = new ClientRaidEvent(refreshedConfig.getServerName(), 1,
														"ALERT_EVENT_NO_SHOW", args, "System refreshed", -1,
														EventHandler.createId(refreshedConfig.getServerName(), null, "HOST"));
											}else {
												raidEvent = new ClientRaidEvent(refreshedConfig.getServerName(), 1,
														"ALERT_EVENT_NO_SHOW", args, "System refresh failed", -1,
														EventHandler.createId(refreshedConfig.getServerName(), null, "HOST"));
											}
											RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
											setRefresh(false);
											// Order is server name first, then host IP.
											List<String> hostnameList = new ArrayList<>(2);
											hostnameList.add(raidSystem.getServerName());
											hostnameList.add(raidSystem.getHostIP());
											RedfishEventProcessor.getInstance().firePropertyChange("TaskEvent", "dummyOldEvent", hostnameList);
										} else {
											if (getLogger() != null) {
												getLogger().error(new Object[] { "dataProcessor is null" });
											}
											GUIDataModel.getInstance().setExpectedEventReceived(false);
											GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
										}
									} else {
										if (getLogger() != null) {
											getLogger().error(new Object[] { "raidSystem is null" });
										}
										GUIDataModel.getInstance().setExpectedEventReceived(false);
										GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
									}
								} else {
									if (getLogger() != null) {
										getLogger().error(new Object[] { "raidSystem is null" });
									}
									GUIDataModel.getInstance().setExpectedEventReceived(false);
									GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
								}
							} else {
								if (getLogger() != null) {
									getLogger().error(new Object[] { "managedSystem is null" });
								}
								GUIDataModel.getInstance().setExpectedEventReceived(false);
								GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
							}
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
							GUIDataModel.getInstance().setExpectedEventReceived(false);
							GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
							if (getLogger() != null) {
								getLogger().error(new Object[] { e });
							}
							MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
									MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), e.getMessage());
						} finally {
							// Always logs a response for the forced refresh, whatever happened
							// above.
							if (flag) {
								MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))), methodName,
										MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
							} else {
								MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
										MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
							}
						}
					}else {
						if (getLogger() != null) {
							getLogger().info(new Object[] { "Event received after operation performed, so skipping the refresh configuration" });
						}
						GUIDataModel.getInstance().setExpectedEventReceived(false);
						GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
						GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
					}
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | InterruptedException e) {
					if (getLogger() != null) {
						getLogger().error(new Object[] { "Exception occured while calling system refresh configuration", e });
					}
					GUIDataModel.getInstance().setExpectedEventReceived(false);
					GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
					GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
				} catch (RuntimeException re) {
					if (getLogger() != null) {
						getLogger().error(new Object[] { "Exception occured while calling system refresh configuration", re });
					}
					GUIDataModel.getInstance().setExpectedEventReceived(false);
					GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
					GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
				} finally {
					// All three expected-event flags are reset on every path, including the skip
					// path and exceptions, so the next operation starts with none of them set.
					GUIDataModel.getInstance().setExpectedEventReceived(false);
					GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(false);
					GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(false);
					// Always fire a refresh event for the local host
					Object[] args = new Object[3];
					args[0] = null;
					args[1] = MaxviewUtil.getMsgNls().getString("localHostName");
					args[2] = MaxviewUtil.getMsgNls().getString("localHostName");
					RaidEvent raidEvent = null;
					raidEvent = new ClientRaidEvent(MaxviewUtil.getMsgNls().getString("localHostName"), 1,
							"ALERT_EVENT_NO_SHOW", args, "System refreshed", -1,
							EventHandler.createId(MaxviewUtil.getMsgNls().getString("localHostName"), null, "HOST"));
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				}
			}
		}, "LifeCycleOperationRefreshConfigurationThread");
		// Daemon, so a refresh still waiting out its 30 seconds does not keep the JVM alive.
		refreshIndividualSystemConfigurationThread.setDaemon(true);
		refreshIndividualSystemConfigurationThread.start();
	}

	/**
	 * Delegates to the shared static communicator, which must be set before any of these
	 * delegating methods is called.
	 */
	public StorRet refreshSEDSecurityStatus(RaidObject ro, boolean lockedOnly) {
		return physicalDeviceServerCommunicator.refreshSEDSecurityStatus(ro, lockedOnly);
	}

	public StorRet remirrorSplitBackupArray(CcodeArray target, ContainerParms cp, int remirrorType) {
		return arrayDeviceServerCommunicator.remirrorSplitBackupArray(target, cp, remirrorType);
	}

	/**
	 * ro must be an Adapter, otherwise the cast throws ClassCastException. Returns -9 when the
	 * system has no "dp" data processor.
	 */
	public StorRet removeSimulatedAdapter(RaidObject ro) {
		StorRet retVal = null;
		Adapter controller = (Adapter) ro;
		// The message uses the adjusted ID, while the removal itself uses getID().
		Object[] arg = { new Integer(controller.getAdjustedID()) };
		AbstractDataProc dataProcessor = (AbstractDataProc)controller.getRaidSystem().getGUIfield("dp");
		if(dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}
		// For any other data processor type nothing is removed and null is returned, but the
		// removal event below is still fired when a cached config exists.
		if ((Object) dataProcessor instanceof GUIDataProc) {
			retVal = dataProcessor.removeSimulatedAdapter(new AdapterParms(controller.getID()));
		}
		RaidSystem raidSystem = dataProcessor.getCachedConfig();
		if(raidSystem != null) {
			RaidEvent raidEvent = new ClientRaidEvent(raidSystem.getServerName(),
					1, "ALERT_EVENT",
					arg,
					JCRMUtil.nls("guiEventInfSimulatorControllerRemoved", arg), -1, 
					EventHandler.createId(raidSystem.getServerName(), null, "HOST"));
			RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
		}else {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "raidSystem is null" });
			}
		}
		return retVal;
	}

	/**
	 * Returns -9 without logging a request when the tree bean or the data processor is missing. ro
	 * must be an Adapter.
	 */
	public StorRet rescan(RaidObject ro) {
		EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		if (enterPriseTreeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		// Expects a selected node in the tree; its display name goes into the request log and the
		// event.
		String displayName = ((Node) enterPriseTreeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", displayName);
		String methodName = "rescan";
		AbstractDataProc dataProcessor = null;
		StorRet ret = null;
		Adapter controller = (Adapter) ro;
		dataProcessor = (AbstractDataProc)controller.getRaidSystem().getGUIfield("dp");
		if(dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}
		Object[] arg = { controller.getDisplayName(), controller.getAdapterTypeName(),
				controller.getSerialNumber(), controller.getPhysicalSlot() };
		Node node = (Node) enterPriseTreeBean.getSelectedNode().getData();
		loggerPropertyMap.put("RaidObject", ro);
		
		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			// Support flag 86 selects asynchronous rescan mode on both paths.
			boolean asynchronousRescanMode = controller.supports(86);
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
			propertiesMap.put("asynchronousRescanMode", asynchronousRescanMode);
			loggerPropertyMap.put("asynchronousRescanMode", asynchronousRescanMode);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(ro, "RescanController", propertiesMap);
			// Only the first StorRet from doOperation is used as the result.
			ret = retValues.get(0);
		} else {
			boolean asynchronousRescanMode = controller.supports(86);
			loggerPropertyMap.put("asynchronousRescanMode", asynchronousRescanMode);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			ret = dataProcessor.scanForDrives(new RescanParms(controller.getID(), -1,
					asynchronousRescanMode));
		}
		// On success, event codes 16 and 407 are registered against every known identifier of this
		// system (endpoint, then unique ID and host IP when present). This lets later server
		// events for the rescan be matched to it.
		if(ret.isSuccessful()) {
			List<String> systemIdentificationList = new ArrayList<String>();
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if(dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if(dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			GUIDataModel.getInstance().addEventCodeListMap(16, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(407, systemIdentificationList);

			// The cached config must be non-null here, as the server name is read without a check.
			RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
					1,
					"guiEventInfScanDrivesStarted", arg, JCRMUtil.nls(
							"guiEventInfScanDrivesStarted", arg),
					controller.getID(), node.getDisplayName(), controller.getDisplayName(), JCRMUtil.nls("noActionRequired"));
			// The local event carries code 16, the same code registered above, both as its own
			// code and as the server code.
			raidEvent.setEventCode(16);
			raidEvent.setEventCodeFromServer(16);
			RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
		}
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return ret;
	}

	/**
	 * ret starts at -9, so a missing data processor or one of neither supported type returns
	 * failure without a request log.
	 */
	public StorRet restoreConfig(Adapter controller, 
			   byte[] data, 
			   String filename, 
			   int force, 
			   boolean slotIDFlag) {
		
		EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		if(enterPriseTreeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] {"BackingBean.getBackingBean(\"treeBean\") is null"});
			}
			return new StorRet(-9);
		}
		String displayName = ((Node)enterPriseTreeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", displayName);
		String methodName = "restoreConfig";
		AbstractDataProc dataProcessor = null;
		StorRet ret = new StorRet(-9);
		dataProcessor = (AbstractDataProc)controller.getRaidSystem().getGUIfield("dp");
		
		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
			// The Redfish path passes the raw bytes and the file name, and the values go under the
			// keys "forceOption" and "slotIdFlag".
			propertiesMap.put("forceOption", force);
			propertiesMap.put("slotIdFlag", slotIDFlag);
			loggerPropertyMap.put("System", redfishDataProc.getServerName());
			loggerPropertyMap.put("forceOption", force);
			loggerPropertyMap.put("slotIdFlag", slotIDFlag);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			
			ret = redfishDataProc.restoreConfiguration(controller, filename, data, force, slotIDFlag);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		}else if ((Object) dataProcessor instanceof GUIDataProc) {
			int ctrlID = controller.getID();
			// The GUIDataProc path takes the configuration as text, decoding data as UTF-8, and
			// does not use filename.
			String config = new String(data, StandardCharsets.UTF_8);
			loggerPropertyMap.put("System", MaxviewUtil.getRequestEndPoint(dataProcessor));
			loggerPropertyMap.put("forceOption", force);
			loggerPropertyMap.put("slotIdFlag", slotIDFlag);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			
			Object dataProc = controller.getRaidSystem().getGUIfield("dp");
			
			if (dataProc != null) {
				ret = (StorRet) ((GUIDataProc) dataProc).restoreConfig(ctrlID, config, force, slotIDFlag);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return ret;
			} else {
				if (getLogger() != null) {
					getLogger().error(new Object[] {"dataProc is null"});
				}
			}
		}
		return ret;
	}

	public StorRet revertALLSEDDrivesToOriginalFactoryState(RaidObject ro, List<Integer> securedDeviceIDs) {
		return controllerServerCommunicator.revertALLSEDDrivesToOriginalFactoryState(ro, securedDeviceIDs);
	}

	public StorRet revertSEDDrivesToOriginalFactoryState(RaidObject raidObject) {
		return physicalDeviceServerCommunicator.revertSEDDrivesToOriginalFactoryState(raidObject);
	}


    /**
     * Returns an open stream on the archive, or null on any failure. The caller owns the stream
     * and must close it.
     */
    public InputStream saveArchieve(ManagedSystem managedSystem, ArrayList<String> logNameList) {
        try {
            String userDirTemp = System.getProperty("user.dir");
            char[] charUserDir = userDirTemp.toCharArray();
            final char[] charUserDirCloned = charUserDir.clone();
            String userDir = new String(charUserDirCloned);
            String path = userDir + File.separator + "archive";
            // Fixed location: <working directory>/archive/support.zip. The data processor writes
            // here and this method reads it back.
            final String file = path + File.separator + "support.zip";
            RaidSystem system = managedSystem.getRaidSystemForTree();
            if (system == null) {
                if (getLogger() != null)
                  getLogger().error("RaidSystem is null");
                return null;
            }
            Object dataProc = system.getGUIfield("dp");
            if (dataProc != null) {
                AbstractDataProc dataProcessor = (AbstractDataProc) dataProc;
                StorRet ret = null;
                // Only RedfishAdapterDataProc and GUIDataProc produce a result. Any other
                // processor type leaves ret null, so null is returned.
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                    final StorRet retValues = redfishDataProc.saveSupportArchive(logNameList);
                    ret = retValues;
                } else if (dataProcessor instanceof GUIDataProc) {
                    ret = ((GUIDataProc) dataProc).saveSupportArchive(logNameList);
                }
                if (ret != null && ret.isSuccessful()) {
                    // The archive is opened only after saveSupportArchive reports success, because
                    // that call must first write support.zip. A missing file surfaces as
                    // PrivilegedActionException and the method returns null.
                    FileInputStream archieveInputStream = (FileInputStream)
                            AccessController.doPrivileged(new PrivilegedExceptionAction() {

                                public Object run() throws FileNotFoundException {
                                    return new FileInputStream(file);
                                }
                            });
                    return archieveInputStream;
                } else {
                    return null;
                }
            }
            {
                if (getLogger() != null)
                  getLogger().error("dataProc is null");
            }
            return null;
        } catch (PrivilegedActionException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public byte[] saveArchiveForFirmwareReport(Adapter adapter) {
        byte[] supportZipFile = null;
        Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
        if (dataProc != null) {
            // Assumes the "dp" field holds a GUIDataProc. Any other type throws
            // ClassCastException. If the field is null, the result is null.
            supportZipFile = ((GUIDataProc) dataProc).saveArchiveForFirmwareReport(adapter);
        }

        return supportZipFile;
    }

    public InputStream saveConfiguration(Adapter adapter,String ipAddress) {
        try {
            Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
            if (dataProc == null) {
                if (getLogger() != null)
                  getLogger().error("dataproc is null");
                return null;
            }
                AbstractDataProc dataProcessor = (AbstractDataProc) dataProc;
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                    Map<String, Object> propertiesMap = new HashMap<>();
                    // The Redfish path runs the save on the controller with an empty property map
                    // and hands back no stream.
                    redfishDataProc.doOperation(adapter,"SaveConfiguration", propertiesMap);
                    return null;}
                else if (dataProcessor instanceof GUIDataProc) {
                int adapterID = adapter.getID();
                String retVal = ((GUIDataProc) dataProc).savedConfiguration(adapterID,ipAddress);
                if (retVal == null) {
                    return null;
                } else {
                    // UTF-8 is a charset every Java runtime must support, so the catch below is
                    // not expected to run for this call.
                    ByteArrayInputStream confInputStream = new ByteArrayInputStream(retVal.getBytes("UTF-8"));
                    return confInputStream;
                }
            } else {
                return null;
            }

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public InputStream saveConfigurationRedFishServer(Adapter adapter) {
        try {
            // A null processor matches neither instanceof test and falls through to return null.
            AbstractDataProc dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<>();
                char[] retVal = redfishDataProc.getLogs(adapter,"SaveConfiguration", propertiesMap);
                if (retVal == null) {
                    return null;
                } else {
                    ByteArrayInputStream confInputStream = new ByteArrayInputStream(String.valueOf(retVal).getBytes("UTF-8"));
                    return confInputStream;
                }
            } else if (dataProcessor instanceof GUIDataProc) {
            }
            return null;

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }
    }



    /**
     * The saved configuration of every controller of the system, as its agent answers it; null
     * when the system has no configuration or no agent, or the agent fails.
     */
    public InputStream saveConfiguration(ManagedSystem managedSystem) {
        RaidSystem system = managedSystem.getRaidSystemForTree();
        if (system == null || !(system.getGUIfield("dp") instanceof RedfishAdapterDataProc)) {
            if (getLogger() != null)
                getLogger().error("No agent to save the configuration of " + managedSystem.getHostname());
            return null;
        }
        char[] retVal = ((RedfishAdapterDataProc) system.getGUIfield("dp")).getLogs(system, "SaveConfiguration", new HashMap<>());
        return retVal == null ? null : new ByteArrayInputStream(String.valueOf(retVal).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Restores a configuration saved by {@link #saveConfiguration(ManagedSystem)} on the
     * controllers of the system; -9 when the system has no agent.
     */
    public CcodeRet restoreConfig(ManagedSystem managedSystem, byte[] data, int force, boolean slotIDFlag) {
        RaidSystem system = managedSystem.getRaidSystemForTree();
        if (system == null || !(system.getGUIfield("dp") instanceof RedfishAdapterDataProc)) {
            if (getLogger() != null)
                getLogger().error("No agent to restore the configuration of " + managedSystem.getHostname());
            return new CcodeRet(-9);
        }
        return new CcodeRet(((RedfishAdapterDataProc) system.getGUIfield("dp")).restoreConfiguration(system,
                "ControllerConf.xml", data, force, slotIDFlag));
    }

  public InputStream saveDVDArchieve(ManagedSystem managedSystem, ArrayList<String> logNameList) {
    try
    {
      // Same archive layout as saveArchieve, but rooted at the DVD save path instead of the
      // working directory.
      String path = JCRMUtil.getDVDSavePath() + File.separator + "archive";
      final String file = path + File.separator + "support.zip";

      RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
      if (raidSystem == null) {
        if (getLogger() != null)
          getLogger().error("raidSystem is null");
        return null;
      }

      Object dataProc = raidSystem.getGUIfield("dp");
      if (dataProc == null) {
        return null;
      }

      // Assumes a GUIDataProc, unlike saveArchieve, which also accepts Redfish processors.
      StorRet ret = ((GUIDataProc)dataProc).saveDVDSupportArchive(logNameList);
      if (!ret.isSuccessful()) {
        return null;
      }

      // Opened only after the DVD archive was written successfully. The caller must close the
      // returned stream.
      FileInputStream archieveInputStream = (FileInputStream)AccessController.doPrivileged(new PrivilegedExceptionAction()
      {
        public Object run() throws FileNotFoundException
        {
          return new FileInputStream(file);
        }
      });
      return archieveInputStream;
    }
    catch (PrivilegedActionException ex) {
      ex.printStackTrace(); }
	return null;
  }


    public StorRet secureErasePD(RaidObject raidObject, int erasePattern, boolean sanitizeUnrestricted) {
        return physicalDeviceServerCommunicator.secureErasePD(raidObject, erasePattern, sanitizeUnrestricted);
    }


    public boolean sendTestEmail(ManagedSystem managedSystem, Vector<EmailRecipientIntf> hostList) {
        try {
            // Null or empty recipient lists return false before any agent or SMTP manager is
            // contacted.
            if (hostList == null) {
                return false;
            }
            if (hostList.size() == 0) {
                return false;
            }
            GUIManagementAgent agent = managedSystem.getGUIManagementAgent();
            if (agent instanceof GUIManagementAgentRemote) {
                SMTPManagerIntf manager = ((GUIManagementAgentRemote) agent).getSMTPManager();
                // The remote branch names the event after this machine's host, while the local
                // branch below uses the managed system's host name.
                String hostName = JCRMNet.getHostName();
                boolean testMailSent;
                boolean testMailSentToAll = true;
                // One test event, with event code 601, is built once and sent unchanged to every
                // recipient.
                RaidEvent testEvt = new RaidEvent(hostName, 1, "notEventTestEvent", null, JCRMUtil.nls("notEventTestEvent"), Integer.MAX_VALUE, JCRMNet.getDynamicHostAddress());
                testEvt.setEventCode(601);
                for (int i = 0; i < hostList.size(); i++) {
                    EmailRecipientIntf recipient = hostList.get(i);
                    testMailSent = manager.sendEventMessage(recipient, testEvt);
                    // The flag drops to false on the first failed send and never returns to true,
                    // but the loop keeps sending to the remaining recipients. The method returns
                    // true only if every send succeeded.
                    if (!testMailSent && (testMailSent != testMailSentToAll)) {
                        testMailSentToAll = false;
                    }
                }
                return testMailSentToAll;
            } else if (agent instanceof GUIManagementAgentLocal) {
                SMTPManagerIntf manager = ((GUIManagementAgentLocal) agent).getSMTPManager();
                String hostName = managedSystem.getHostname();
                boolean testMailSent;
                boolean testMailSentToAll = true;
                RaidEvent testEvt = new RaidEvent(hostName, 1, "notEventTestEvent", null, JCRMUtil.nls("notEventTestEvent"), Integer.MAX_VALUE, JCRMNet.getDynamicHostAddress());
                testEvt.setEventCode(601);
                for (int i = 0; i < hostList.size(); i++) {
                    EmailRecipientIntf recipient = hostList.get(i);
                    testMailSent = manager.sendEventMessage(recipient, testEvt);
                    if (!testMailSent && (testMailSent != testMailSentToAll)) {
                        testMailSentToAll = false;
                    }
                }
                return testMailSentToAll;
            }
            // Agents that are neither remote nor local send nothing and report false.
            return false;
        } catch (RemoteException e) {
            if (getLogger() != null)
              getLogger().error(e);
            return false;
        }
    }

    public void setAgentProperties(Properties agentProperties) {
        this.agentProperties = agentProperties;
    }

    public ArrayList<StorRet> setArrayProperties(RaidObject raidObject) {
        return arrayDeviceServerCommunicator.setArrayProperties(raidObject);
    }

    public StorRet setBackplaneDiscoveryProtocol(Adapter adapter, Object status) {
        return controllerServerCommunicator.setBackplaneDiscoveryProtocol(adapter, status);
    }

    public StorRet setBootDevice(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.setBootDevice(raidObject);
    }

    public StorRet setConnectorMode(Adapter adapter, Object status, String functionalMode) {
        return controllerServerCommunicator.setConnectorMode(adapter, status, functionalMode);
    }

    public StorRet setControllerMode(RaidObject raidObject, int selectedMode) {
        return controllerServerCommunicator.setControllerMode(raidObject, selectedMode);
    }

    public StorRet setDriveCache(RaidObject raidObject, String driveCacheOption) {
        return physicalDeviceServerCommunicator.setDriveCache(raidObject, driveCacheOption);
    }

    /**
     * Stores the caller's list itself, replacing the default empty list.
     */
    public void setEnterpriseLevelEventDescriptionsList(List<String> enterpriseLevelEventDescriptionsList) {
        this.enterpriseLevelEventDescriptionsList = enterpriseLevelEventDescriptionsList;
    }

    public void setEnterpriseLevelEventRecommendedActionsList(List<String> enterpriseLevelEventRecommendedActionsList) {
        this.enterpriseLevelEventRecommendedActionsList = enterpriseLevelEventRecommendedActionsList;
    }

    /**
     * Compares the enterprise-level settings of the notification bean with the
     * stored agent and web server properties, applies the changes and records
     * an event description and a recommended action for each change.
     * 
     * @param managedSystem
     * @param previousAgentProperties
     * @param notificationBean
     */
    private void setEnterpriseLevelSetProperties(ManagedSystem managedSystem,
            Properties previousAgentProperties, NotificationDialogBean notificationBean) {
        String newEnableDisableString;
        String oldEnableDisableString;
        boolean isWebServerXMLChanged = false;
        try {
            // The agent-side method that each guiManager.invokeMethod call runs, with arguments of
            // property name and new value.
            String className = "setAgentProperty";
            Object[] args = null;
            String secureWebServer="http";

            AgentGUIManagerIntf guiManager;
            // The intermediate cast to Object lets the agent be cast to its remote type.
            guiManager = ((GUIManagementAgentRemote) (Object) managedSystem.getGUIManagementAgent())
                    .getAgentGUIManager();

            // Old agent values come from JCRMUtil's agent parameters. Boolean.valueOf returns
            // false for a missing property, so an absent flag counts as disabled.
            Properties previousOSAgentProperties = JCRMUtil
                    .getAgentParameters().getProperties();
            boolean oldAlloWNonAdminUser = Boolean
                    .valueOf(previousOSAgentProperties
                            .getProperty("agent.allow.standardUserAsAdmin"));
            boolean newAlloWNonAdminUser = notificationBean
                    .isAllowStandardUserAsAdmin();
            boolean oldMNPEventsEnabled = Boolean
                    .valueOf(previousOSAgentProperties
                            .getProperty("enable.MNP.Events"));
            boolean newMNPEventsEnabled = notificationBean.isEnableMNPEvents();
            boolean newEnableInteractiveToolTips = notificationBean
                    .isEnableInteractiveToolTips();
            boolean oldEnableInteractiveToolTips = Boolean
                    .valueOf(previousOSAgentProperties
                            .getProperty("enable.InteractiveToolTips.option"));

            String newWindowsToastNotificationType = notificationBean
                    .getWindowsToastNotificationType();
            String oldWindowsToastNotificationType = previousOSAgentProperties
                    .getProperty("maxView.windows.toast.notfication.level");
            
            // String.valueOf turns a missing property into the text "null". That text matches no
            // locale code, so it shows as English in the locale event.
            String oldManualLocale=String.valueOf(previousOSAgentProperties
                    .getProperty("maxView.manual.locale"));
            String newManualLocale = notificationBean.getSelectedLocale();

            boolean oldAgentEnabledAutoDiscoveryFlag = Boolean
                    .valueOf(previousOSAgentProperties
                            .getProperty("agent.enable.autodiscover"));
            boolean newAgentEnableAutoDiscoveryFlag = notificationBean
                    .isEnableAutoDiscovery();

            String newWebServerPort = notificationBean.getWebServerPort();
            // Old web server values come from ManagedSystem's web server properties map. A null
            // there counts as different from any non-null new value.
            String oldWebServerPort = ManagedSystem
                    .getWebServerPropertiesMap().get("WebServerPort");
            String newWebServerIP = notificationBean.getWebServerIP();
            String oldWebServerIP = ManagedSystem
                    .getWebServerPropertiesMap().get("WebServerIP");

            // Always "true" or "false", never null, so the null check below never skips this
            // branch.
            String newWebserverSecuredProtocol = notificationBean.isSecure()
                    + "";
            String oldWebserverSecuredProtocol = ManagedSystem
                    .getWebServerPropertiesMap().get(
                            "WebServerSecureProtocol");
            String newWebserverSessionTimeOut = notificationBean
                    .getWebserverSessionTimeOut();
            String oldWebserverSessionTimeOut = ManagedSystem
                    .getWebServerPropertiesMap().get("WebServerTimeout");

            //Generation of Enterprise Level EVENTS
            if ((newWebServerPort != null && !newWebServerPort.equals(oldWebServerPort))) {
                String propertyName = MaxviewUtil.getMsgNls().getString("webServerPort");
                Object strings1[] = { propertyName,
                        oldWebServerPort, newWebServerPort };
                this.enterpriseLevelEventDescriptionsList
                        .add(JCRMUtil.nls("agentPropertyEventString", strings1));
                this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
                ManagedSystem.addWebServerPropertiesMap("WebServerPort",
                        newWebServerPort);
                isWebServerXMLChanged = true;
                WebServerProperties.writeTomcatAttributes();
                JCRMUtil.getServerParameters().setProperty("webserverport",
                        ManagedSystem.getWebServerPropertiesMap()
                                .get("WebServerPort"));

            }
            // IP changes are considered only when the agent is configured to use a web server IP
            // and the dialog supplied one.
            if ((JCRMAgentParameters.isWebServerIP()) && (notificationBean.getWebServerIP() != null)) {
                if (newWebServerIP != null && !newWebServerIP.equals(oldWebServerIP)) {
                    String propertyName = MaxviewUtil.getMsgNls().getString("webServerIP");
                    Object strings1[] = { propertyName,
                            oldWebServerIP, newWebServerIP };
                    this.enterpriseLevelEventDescriptionsList
                            .add(JCRMUtil.nls("agentPropertyEventString", strings1));
                    this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
                    ManagedSystem.addWebServerPropertiesMap("WebServerIP",
                            newWebServerIP);
                    isWebServerXMLChanged = true;
                    WebServerProperties.writeTomcatAttributes();
                    JCRMUtil.getServerParameters().setProperty("webserverip",
                            ManagedSystem.getWebServerPropertiesMap()
                                    .get("WebServerIP"));
                }

            }
            
            if (newWebserverSecuredProtocol != null
                    && !newWebserverSecuredProtocol
                            .equals(oldWebserverSecuredProtocol)) {
                
                // Only "true", in any case, selects https for the event text; any other value
                // shows as http.
                if(newWebserverSecuredProtocol.equalsIgnoreCase("True"))
                    newEnableDisableString = "https";
                else
                    newEnableDisableString = "http";
                
                if(oldWebserverSecuredProtocol.equalsIgnoreCase("True"))
                    oldEnableDisableString = "https";
                else
                    oldEnableDisableString = "http";
                
                String propertyName = MaxviewUtil.getMsgNls().getString("securedProtocol");
                Object[] webServerSecureProtocolInputArgs= new Object[] { propertyName,
                        oldEnableDisableString,
                        newEnableDisableString };
                this.enterpriseLevelEventDescriptionsList.add( JCRMUtil.nls(
                             "agentPropertyEventString",
                                webServerSecureProtocolInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
                
                // The map now holds the new protocol, which the scheme check after these blocks
                // depends on.
                ManagedSystem.addWebServerPropertiesMap(
                        "WebServerSecureProtocol",
                        newWebserverSecuredProtocol);
                isWebServerXMLChanged = true;

                WebServerProperties
                        .writeSecureProtocolAttributes(ManagedSystem
                                .getWebServerPropertiesMap().get(
                                        "WebServerSecureProtocol"));

            }
            // The desktop icon URL is rebuilt only after a port, IP or protocol change; a session
            // timeout change does not set the flag. Its scheme comes from the map, for example
            // "TRUE" gives https and a missing value gives http.
            if (isWebServerXMLChanged) {
                secureWebServer = java.lang.Boolean.valueOf(
                        ManagedSystem.getWebServerPropertiesMap().get(
                                "WebServerSecureProtocol")).booleanValue() ? "https" : "http";
                WebServerProperties.deskTopIconURL(
                        ManagedSystem.getWebServerPropertiesMap().get(
                                "WebServerPort"), secureWebServer);
            }

            // local binding IP - specific section
            if (ServerFacade.getInstance().isLocalIPMode()) {
                
                // A new binding address rewrites the Tomcat attributes but records no event.
                if (( notificationBean.getSpecificIP() != null ) && (!notificationBean.getSpecificIP().equals(
                        WebServerProperties.getBindingAddress())) ) {
                    WebServerProperties.writeTomcatAttributes();
                }
                
                // Both sides are forced to "true" or "false", so the comparison is never against
                // null and the event shows plain booleans.
                String newBindWithIP="false";
                String oldBindWithIP="false";
                if(notificationBean.isBindWithIP())
                    newBindWithIP="true";
                if(WebServerProperties.isBindWithIP())
                    oldBindWithIP="true";
                if((newBindWithIP != null ) && (!newBindWithIP.equals(oldBindWithIP))){
                    WebServerProperties.writeTomcatAttributes();
                    Object[] inputArgs = new Object[] {
                            MaxviewUtil.getMsgNls().getString("webServerBindWithIP"), oldBindWithIP,
                            newBindWithIP };
                    this.enterpriseLevelEventDescriptionsList.add(JCRMUtil
                        .nls("agentPropertyEventString", inputArgs));
                    // Unlike the other web server changes, this one asks for a reboot rather than
                    // a service restart.
                    this.enterpriseLevelEventRecommendedActionsList
                        .add(MaxviewUtil.getMsgNls().getString("manualRebootRequired"));
                }
                
            }

            // A timeout change only updates the map. It does not set isWebServerXMLChanged and
            // makes no Tomcat write here.
            if ((newWebserverSessionTimeOut != null)
                    && !newWebserverSessionTimeOut
                            .equals(oldWebserverSessionTimeOut)) {
                String propertyName = MaxviewUtil.getMsgNls().getString("webServerSessionTimeOut");
                Object strings1[] = { propertyName,
                        oldWebserverSessionTimeOut,
                        newWebserverSessionTimeOut };
                this.enterpriseLevelEventDescriptionsList
                        .add(JCRMUtil.nls("agentPropertyEventString", strings1));
                this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
                ManagedSystem.addWebServerPropertiesMap("WebServerTimeout",
                        newWebserverSessionTimeOut);

            }
            // Each boolean agent setting below follows the same order: push the new value to the
            // agent, then log old and new as "enabled" or "disabled".
            if (newAlloWNonAdminUser != oldAlloWNonAdminUser) {
                args = new Object[] {
                        "agent.allow.standardUserAsAdmin",
                        (newAlloWNonAdminUser ? "true" : "false") };
                guiManager.invokeMethod(className, args);
                if (newAlloWNonAdminUser)
                    newEnableDisableString = "Enabled".toLowerCase();
                else
                    newEnableDisableString = "Disabled".toLowerCase();

                if (oldAlloWNonAdminUser)
                    oldEnableDisableString = "Enabled".toLowerCase();
                else
                    oldEnableDisableString = "Disabled".toLowerCase();
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "allowStandardUserAsAdmin");
                Object[] allowStandardUserAsAdminArgsInputArgs = new Object[] {
                        propertyName, oldEnableDisableString,
                        newEnableDisableString };

                this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                        "agentPropertyEventString",
                        allowStandardUserAsAdminArgsInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));

            }
            if (newMNPEventsEnabled != oldMNPEventsEnabled) {

                args = new Object[] { "enable.MNP.Events",
                        (newMNPEventsEnabled ? "true" : "false") };
                guiManager.invokeMethod(className, args);
                if (newMNPEventsEnabled)
                    newEnableDisableString = "Enabled".toLowerCase();
                else
                    newEnableDisableString = "Disabled".toLowerCase();

                if (oldMNPEventsEnabled)
                    oldEnableDisableString = "Enabled".toLowerCase();
                else
                    oldEnableDisableString = "Disabled".toLowerCase();
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "enableMNPEventLogging");
                Object[] enableMNPEventsInputArgs = new Object[] {
                        propertyName, oldEnableDisableString,
                        newEnableDisableString };

                this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                        "agentPropertyEventString", enableMNPEventsInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));

            }
            // enable disable interactive Tool tips
            if (newEnableInteractiveToolTips != oldEnableInteractiveToolTips) {

                args = new Object[] {
                        "enable.InteractiveToolTips.option",
                        (newEnableInteractiveToolTips ? "true" : "false") };
                guiManager.invokeMethod(className, args);
                if (newEnableInteractiveToolTips)
                    newEnableDisableString = "Enabled".toLowerCase();
                else
                    newEnableDisableString = "Disabled".toLowerCase();

                if (oldEnableInteractiveToolTips)
                    oldEnableDisableString = "Enabled".toLowerCase();
                else
                    oldEnableDisableString = "Disabled".toLowerCase();
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "enableInteractiveToolTips");
                Object[] enableInteractiveToolTipsInputArgs = new Object[] {
                        propertyName, oldEnableDisableString,
                        newEnableDisableString };

                this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                        "agentPropertyEventString",
                        enableInteractiveToolTipsInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));

            }

            // windows toast notification level
            if (newWindowsToastNotificationType != null && !newWindowsToastNotificationType
                    .equalsIgnoreCase(oldWindowsToastNotificationType)) {
                args = new Object[] {
                        "maxView.windows.toast.notfication.level",
                        newWindowsToastNotificationType};

                guiManager.invokeMethod(className, args);
                String newWindowsToastNotification="";
                String oldWindowsToastNotification="";

                // Level codes map to text: 0 None, 1 Error, 2 Error and Warning, 3 adds
                // Information. Any other code displays as Error.
                switch (Integer.parseInt(oldWindowsToastNotificationType)) {
                case 0:
                    oldWindowsToastNotification = "None";
                    break;
                case 1:
                    oldWindowsToastNotification = "Error";
                    break;
                case 2:
                    oldWindowsToastNotification = "Error, Warning";
                    break;
                case 3:
                    oldWindowsToastNotification = "Error, Warning, Information";
                    break;
                default:
                    oldWindowsToastNotification = "Error";
                    break;
                }
                switch (Integer.parseInt(newWindowsToastNotificationType)) {
                case 0:
                    newWindowsToastNotification = "None";
                    break;
                case 1:
                    newWindowsToastNotification = "Error";
                    break;
                case 2:
                    newWindowsToastNotification = "Error, Warning";
                    break;
                case 3:
                    newWindowsToastNotification = "Error, Warning, Information";
                    break;
                default:
                    newWindowsToastNotification = "Error";
                    break;
                }
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "windowsToastEventNotificationLevel");
                Object[] wTNIArgs = new Object[] {
                        propertyName, oldWindowsToastNotification,
                        newWindowsToastNotification };

                this.enterpriseLevelEventDescriptionsList.add(
                        JCRMUtil.nls("agentPropertyEventString", wTNIArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));
            }
            // The locale is handled only when localization is enabled. Codes en, de, ja and zh get
            // names; any other code displays as English.
            if (JCRMUtil.getAgentParameters().isEnableLocalization() &&
                    !(oldManualLocale.equalsIgnoreCase(newManualLocale))) {
                args = new Object[] {
                        "maxView.manual.locale", newManualLocale };
                guiManager.invokeMethod(className, args);
                String newLocaleString="English";
                String oldLocaleString="English";

                switch (oldManualLocale) {
                    case "en":
                        oldLocaleString = "English";
                        break;
                    case "de":
                        oldLocaleString = "German";
                        break;
                    case "ja":
                        oldLocaleString = "Japanese";
                        break;
                    case "zh":
                        oldLocaleString = "Chinese";
                        break;
                    default:
                        oldLocaleString = "English";
                        break;
                }
                switch (newManualLocale) {
                    case "en":
                        newLocaleString = "English";
                        break;
                    case "de":
                        newLocaleString = "German";
                        break;
                    case "ja":
                        newLocaleString = "Japanese";
                        break;
                    case "zh":
                        newLocaleString = "Chinese";
                        break;
                    default:
                        newLocaleString = "English";
                        break;
                }
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "locale");
                Object[] strings1 = new Object[] {
                        propertyName, oldLocaleString,
                        newLocaleString };

                this.enterpriseLevelEventDescriptionsList.add(
                        JCRMUtil.nls("agentPropertyEventString", strings1));
                // The recommended action here reuses the web server properties tooltip message.
                this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("webServerPropertiesToolTip"));

            }

            
            // Set only when the enable flag changes. A port change alone does not restart
            // discovery.
            boolean restartAutoDiscovery = false;
            GUIManagementAgent GUIManager = managedSystem
                    .getGUIManagementAgent();
            // When the agent exposes no auto-discovery manager, the else branch below applies only
            // the enable flag, with no port update and no restart.
            JCRMRemoteIntf autoDiscoveryManager = ((GUIManagementAgentRemote) (Object) GUIManager)
                    .getAutoDiscoveryManager();
            if (autoDiscoveryManager != null) {
                boolean previousEnabledValue = false;
                boolean newEnabledValue = notificationBean
                        .isEnableAutoDiscovery();
                String autoDiscover = previousOSAgentProperties
                        .getProperty("agent.enable.autodiscover");
                // Only "true", in any case, counts as previously enabled; null or any other text
                // counts as disabled.
                if (autoDiscover == null) {
                    previousEnabledValue = false;
                } else if (autoDiscover.equalsIgnoreCase("True")) {
                    previousEnabledValue = true;
                } else {
                    previousEnabledValue = false;
                }

                String previousPortNum = previousOSAgentProperties
                        .getProperty("agent.auto.discovery.port");
                // A missing port becomes "" so equals is safe, and the event then shows an empty
                // old value.
                if (previousPortNum == null) {
                    previousPortNum = "";
                }
                String newPortNum = notificationBean.getAutoDiscoveryPort();

                if (previousEnabledValue != newEnabledValue) {
                    args = new Object[] {
                            "agent.enable.autodiscover",
                            (newEnabledValue ? "true" : "false") };
                    guiManager.invokeMethod(className, args);
                    restartAutoDiscovery = true;
                    if (newEnabledValue)
                        newEnableDisableString = "Enabled".toLowerCase();
                    else
                        newEnableDisableString = "Disabled".toLowerCase();

                    if (previousEnabledValue)
                        oldEnableDisableString = "Enabled".toLowerCase();
                    else
                        oldEnableDisableString = "Disabled".toLowerCase();
                    String propertyName = MaxviewUtil.getMsgNls().getString(
                            "enableAutoDiscovery");
                    Object[] autoDiscoveryInputArgs = new Object[] {
                            propertyName, oldEnableDisableString,
                            newEnableDisableString };

                    this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                            "agentPropertyEventString", autoDiscoveryInputArgs));
                    // An empty action keeps the two lists aligned for this event.
                    this.enterpriseLevelEventRecommendedActionsList.add("");
                }
                // The port is pushed only while discovery is enabled in the new settings. A port
                // edited while disabling is ignored.
                if (newEnabledValue && !previousPortNum.equals(newPortNum)) {
                    args = new Object[] {
                            "agent.auto.discovery.port",
                            newPortNum };
                    guiManager.invokeMethod(className, args);
                    String propertyName = MaxviewUtil.getMsgNls().getString(
                            "agentSystemBasePort");
                    Object[] autoDiscoveryPortInputArgs = new Object[] {
                            propertyName, previousPortNum, newPortNum };
                    this.enterpriseLevelEventDescriptionsList.add(
                            JCRMUtil.nls("agentPropertyEventString",
                                    autoDiscoveryPortInputArgs));
                    this.enterpriseLevelEventRecommendedActionsList
                            .add(JCRMUtil.nls("noActionRequired"));
                }
                // Restart happens after both the flag and the port are written, so it picks up
                // both.
                if (restartAutoDiscovery) {
                    // restartAutoDiscovery is invoked with a single empty-string argument.
                    args = new Object[] { "" };
                    autoDiscoveryManager.invokeMethod(
                            "restartAutoDiscovery", args);
                }
            } else {
                if (oldAgentEnabledAutoDiscoveryFlag != newAgentEnableAutoDiscoveryFlag) {
                    args = new Object[] {
                            "agent.enable.autodiscover",
                            (newAgentEnableAutoDiscoveryFlag ? "true"
                                    : "false") };
                    guiManager.invokeMethod(className, args);
                    if (newAgentEnableAutoDiscoveryFlag)
                        newEnableDisableString = "Enabled".toLowerCase();
                    else
                        newEnableDisableString = "Disabled".toLowerCase();

                    if (oldAgentEnabledAutoDiscoveryFlag)
                        oldEnableDisableString = "Enabled".toLowerCase();
                    else
                        oldEnableDisableString = "Disabled".toLowerCase();
                    String propertyName = MaxviewUtil.getMsgNls().getString(
                            "enableAutoDiscovery");
                    Object[] autoDiscoveryInputArgs = new Object[] {
                            propertyName, oldEnableDisableString,
                            newEnableDisableString };

                    this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                            "agentPropertyEventString", autoDiscoveryInputArgs));
                    this.enterpriseLevelEventRecommendedActionsList
                            .add(JCRMUtil.nls("noActionRequired"));
                }
            }
            String previousHeartbeatInterval = previousOSAgentProperties
                    .getProperty("agent.heartbeat.interval");
            // A missing interval counts as "360". A bean value of "360" then records no change.
            if (previousHeartbeatInterval == null) {
                previousHeartbeatInterval = "360";
            }
            String newHeartbeatInterval = notificationBean
                    .getAutoDiscoveryInetrval();
            if (!previousHeartbeatInterval.equals(newHeartbeatInterval)) {
                args = new Object[] {
                        "agent.heartbeat.interval",
                        newHeartbeatInterval };
                guiManager.invokeMethod(className, args);
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "autoDiscoveryInterval");
                Object[] autoDiscoveryIntervalInputArgs = new Object[] {
                        propertyName, previousHeartbeatInterval,
                        newHeartbeatInterval };

                this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                        "agentPropertyEventString",
                        autoDiscoveryIntervalInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));
            }
        } catch (RemoteException re) {
            // Only RemoteException is caught. Changes applied and recorded before the failure stay
            // in place, later settings are skipped, and other exceptions propagate to the caller.
            if (getLogger() != null) {
                getLogger().error(
                        new Object[] { "Remote exception occured while setting the enterprise level properties "
                                + re.getMessage() });
            }
        }

    }
	
	// Name..............: setLicenseKey
	// Description.......: this method will set license key for the given raidObject and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: it provide the {@link StorRet} for this command execution
	public StorRet setLicenseKey(RaidObject raidObject, Vector<String> updatedKeyList) {
		// Returns -9 without logging a request when the tree bean is unavailable.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if(getLogger() != null)
				getLogger().error("treeBean is null");
			return new StorRet(-9);
		}

		// Assumes a node is selected in the tree, because getSelectedNode() is dereferenced
		// directly.
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);

		// variable used for method request and response call logger
		String methodName = "setLicenseKey";
		AbstractDataProc dataProcessor = null;
		StorRet ret = new StorRet(-9);
		
		try {
			CcodeAdapter adapter = (CcodeAdapter) raidObject;
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			// Only Redfish data processors are handled. Any other processor leaves ret at -9.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				Map<String, Object> propertiesMap = new HashMap<>();
				propertiesMap.put("licenseKey", "");

				loggerPropertyMap.put("RaidObject", raidObject);
				loggerPropertyMap.put("Properties", "setLicenseKey");
				loggerPropertyMap.put("licenseKey", "");

				// logging before calling set properties license key.
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "SetLicenseKey", propertiesMap);
				// Only the first result is used. An empty result list throws
				// IndexOutOfBoundsException, which the catch below turns into the -9 return.
				ret = retValues.get(0);

				// logging after calling set properties license key.
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			// Failed casts and operation errors are logged, and the initial -9 is returned.
			if (getLogger() != null)
				getLogger().error(e);
		}
		return ret;
	}

	// Name..............: setManagedSystemLastEventIDFromFile
	// Description.......: this method will get last event ID managed system from file.
	// Input Parameter...: String ipAddress = contains ipAddress
	// Return Value......: no return
	private void setManagedSystemLastEventIDFromFile(String ipAddress) {
		// Does nothing when no managed system has this address.
		ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
		if (managedSystem != null) {
			setManagedSystemLastEventIDFromFile(managedSystem, ipAddress);
		}
	}

	/** The same for a system that is not yet among the managed systems, under the address of its ID. */
	public void setManagedSystemLastEventIDFromFile(ManagedSystem managedSystem) {
		setManagedSystemLastEventIDFromFile(managedSystem, managedSystem.getManagedSystemID().getHostAddress());
	}

	private void setManagedSystemLastEventIDFromFile(ManagedSystem managedSystem, String ipAddress) {
		// The file holds one JSON object that maps each system address to its last event ID as
		// an integer.
		String filePath = JCRMUtil.getVarLogDirectory() + File.separator + "ManagedSystemEventIDMapping.json";
		FilePermission filePermission = new FilePermission(filePath, "read");
		SecurityManager manager = System.getSecurityManager();
		// Runs outside the try, so a SecurityException propagates to the caller.
		if (manager != null) {
			manager.checkPermission(filePermission);
		}
		try (FileInputStream fileInputStream = new FileInputStream(filePath);
				InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);) {
			StringBuilder stringBuilder = new StringBuilder();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				// Lines are joined without separators, which is harmless for JSON.
				stringBuilder.append(line);
			}
			JSONObject managedSystemsLastEventID = new JSONObject(stringBuilder.toString());
			// A missing address leaves the managed system's last event ID unchanged.
			if (managedSystemsLastEventID.has(ipAddress))
				managedSystem.setLastEventID(managedSystemsLastEventID.getInt(ipAddress));
		} catch (JSONException e) {
			// Parse and read errors are only logged, so the last event ID stays as it was.
			if (getLogger() != null)
				getLogger().error("Exception occurred: " + e.getMessage());

		} catch (IOException e) {
			if (getLogger() != null)
				getLogger().error("Exception occurred: " + e.getMessage());

		}
	}

	/*
	 * used to set the ManagedSystems object.
	 */
	public void setManagedSystems(ManagedSystems managedSystems) {
		this.managedSystems = managedSystems;
	}

	// Name..............: setMasterKey
	// Description.......: this method will set master key for the given raidObject and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: it provide the {@link StorRet} for this command execution
	public StorRet setMasterKey(RaidObject raidObject, String masterKey) {
		// Delegates to the shared controller communicator.
		return controllerServerCommunicator.setMasterKey(raidObject, masterKey);
	}

	// Name..............: setPropertiesController
	// Description.......: this method will set properties of controller for the given raidObjects
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: return list of {@link StorRet} for this command execution it performed on the given raidObjectList.
	public ArrayList<StorRet> setPropertiesController(RaidObject raidObject) {
		return setProperiesServerCommunicator.setPropertiesController(raidObject);
	}

	// Name..............: setPropertiesControllerEncryption
	// Description.......: this method will set properties of controller encryption for the given raidObject
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: return the {@link StorRet} for this command execution.
	public StorRet setPropertiesControllerEncryption(RaidObject raidObject) {
		return controllerServerCommunicator.setPropertiesControllerEncryption(raidObject);
	}

	// Name..............: setPropertiesEncryption
	// Description.......: this method will set encryption properties for the given raidObject
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: return list of {@link StorRet} for this command execution.
	public ArrayList<StorRet> setPropertiesEncryption(RaidObject raidObject) {
		return controllerServerCommunicator.setPropertiesEncryption(raidObject);
	}

	// Name..............: setPropertiesVD
	// Description.......: this method will set properties of given virtual drive RAID object.  
	// Input Parameter...: 	RaidObject raidObject = contains the VD RAID object.
	// Return Value......: return list of {@link StorRet} for this command execution.
	public ArrayList<StorRet> setPropertiesVD(RaidObject raidObject) {
		return logicalDeviceServerCommunicator.setPropertiesVD(raidObject);
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public StorRet setSEDBasedEncryptionDisable(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDBasedEncryptionDisable(raidObject);
	}

	public StorRet setSEDBasedEncryptionInitialSetUp(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDBasedEncryptionInitialSetUp(raidObject);
	}

	public StorRet setSEDEncryptionChangeMasterKey(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDEncryptionChangeMasterKey(raidObject);
	}

	public StorRet setSEDEncryptionClearControllerPassword(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDEncryptionClearControllerPassword(raidObject);
	}

	public StorRet setSEDEncryptionSetOrChangeControllerPassword(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDEncryptionSetOrChangeControllerPassword(raidObject);
	}

	public StorRet setSEDEncryptionUnlockControllerPassword(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDEncryptionUnlockControllerPassword(raidObject);
	}

	public StorRet setServerConfiguration(ManagedSystem managedSystem, Properties props,String nodeType) throws MaxviewException {
		// getting the selected node name
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if(getLogger() != null)
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();		
		// These lists are instance fields, so they are cleared before each call. loggerPropertyMap
		// is not cleared and still carries keys from earlier calls into the log output.
		enterpriseLevelEventDescriptionsList.clear();
		enterpriseLevelEventRecommendedActionsList.clear();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		NotificationDialogBean notificationBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
		// Checked before any server call so nothing is sent when the notification settings cannot
		// be read.
		if(notificationBean == null){
			if(getLogger() != null)
				getLogger().error("BackingBean.getBackingBean(\"notificationDialogBean\") is null");
			return new StorRet(-9);
		}
		// Stays 0 when no server call is made on any path.
		StorRet storRetObj = new StorRet(0);
		AbstractDataProc dataProcessor = managedSystem.getDataProc();
		Node selectedNode = ((Node) treeBean.getSelectedNode().getData());
		// The selected node's display name fills all three message arguments of each fired event.
		Object[] args = { selectedNode.getDisplayName(), selectedNode.getDisplayName(), selectedNode.getDisplayName() };
		// variable used for method request and response call logger
		String methodName = "setServerConfiguration";
		Object[] argsValueForOSEventLoggingLevel = null;
		Object[] argsValueForAlarm = null;
		String oldSoundAlram ="";
		String newSoundAlarm = "";
		/*
		 * Redfish properties such as the port are set through the data processor
		 * separately from the enterprise level properties.
		 */
		if (notificationBean.isRedfishPropertyChanged()) {
			// The port change goes through the data processor only when the new HTTPS port is
			// supplied and the agent runs with a Redfish server port. The event and the manual
			// restart action are queued whatever the server returns.
			if (props.getProperty("CommunicationPortHttps") != null && JCRMAgentParameters.isRedfishServerPort()) {
				String oldPort = String.valueOf(managedSystem.getLoginInfo().getPort());
				String newPort = props.getProperty("CommunicationPortHttps");
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (raidSystem != null) {
					loggerPropertyMap.put("ManagedSystem", raidSystem.getServerName());
					loggerPropertyMap.put("Properties", "SetRedfishServerConfiguration");
					loggerPropertyMap.put("Port", newPort);
					// logging before calling set redfish server port.
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName());
					storRetObj = dataProcessor.setServerConfiguration(managedSystem, props);
					Object[] portChangeArgs = { oldPort, newPort };
					enterpriseLevelEventDescriptionsList
							.add(JCRMUtil.nls("guiEventRedfishPortChangeStarted", portChangeArgs));
					enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
				}
				//logging this event only if redfish port is changed irrespective of the value returned from agent
			} else {
				if(getLogger() != null)
					getLogger().error("raidSystem is null");
			}
		} else {
			// Enterprise-level properties are applied first. For a "host" node, the alarm and OS
			// logging settings follow. nodeType must not be null.
			this.setEnterpriseLevelSetProperties(managedSystem, props, notificationBean);
			if (nodeType.equalsIgnoreCase("host")) {
				RaidSystem raidSystem ;
				try {					
					// Launch stores the alarm status as text, and "On" in any case counts as
					// enabled.
					String enableAlarm = "On".equalsIgnoreCase(Launch.getLaunch().getSystemAlarmStatus()) ?  "true" : "false";
					String newOSEventLoggingLevelType = notificationBean.getEventType();
					raidSystem = managedSystem.getRaidSystemForTree();
					if (raidSystem != null) {
						loggerPropertyMap.put("ManagedSystem", raidSystem.getServerName());
						loggerPropertyMap.put("Properties", "SetRedfishServerConfiguration");
						for(Map.Entry<Object, Object> entry : props.entrySet()){
							loggerPropertyMap.put(entry.getKey().toString(), entry.getValue());
						}
						// logging before calling set server configuration
						MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
								Thread.currentThread().getName());					
						// The server is called only when the alarm setting or the OS event logging
						// level actually differs from the stored one. Otherwise storRetObj keeps
						// its initial StorRet(0), and the later event checks use that value.
						if (Boolean.parseBoolean(enableAlarm) != notificationBean.isSoundAlarm()
								|| !newOSEventLoggingLevelType.equals(Launch.getLaunch().getOSEventLoggingLevel())) {
							storRetObj = dataProcessor.setServerConfiguration(managedSystem, props);
						}
                        // event for a change of the system alarm setting
						if (Boolean.parseBoolean(enableAlarm)){
								oldSoundAlram = "Enabled".toLowerCase();
						}else {
							oldSoundAlram = "Disabled".toLowerCase() ;
						}	
						if(notificationBean.isSoundAlarm()){
								newSoundAlarm = "Enabled".toLowerCase();
						}else {
							newSoundAlarm = "Disabled".toLowerCase();
						}	
						argsValueForAlarm = new Object[] { oldSoundAlram,newSoundAlarm};
						// The alarm event needs the property to be present, a successful result
						// and an actual enabled/disabled change.
						if (props.getProperty("SystemAlarmEnabled") != null
						&& storRetObj.isSuccessful()
						&& !oldSoundAlram.equalsIgnoreCase(newSoundAlarm)){
							enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls("guiEventSystemAlarmChangeStarted", argsValueForAlarm));
							enterpriseLevelEventRecommendedActionsList.add(JCRMUtil.nls("noActionRequired"));
						}
					} else {
						if(getLogger() != null)
							getLogger().error("raidSystem is null");
					}
                    // event for a change of the OS event logging level
					if (!newOSEventLoggingLevelType.equals(Launch.getLaunch().getOSEventLoggingLevel())) {					
						String oldOSEventLoggingLevel;
                           // The Integer is unboxed for the switch. A non-numeric or null level
                           // makes new Integer throw NumberFormatException, an
                           // IllegalArgumentException, which the catch below logs and rethrows.
                           switch (new Integer(Launch.getLaunch().getOSEventLoggingLevel())) {			   
			               case  0 :
						       oldOSEventLoggingLevel = "None";
						        break;
						   case 1 :
						    	 oldOSEventLoggingLevel = "Error";
						         break;
						   case 2 :
						        oldOSEventLoggingLevel = "Error, Warning";
						         break;
						   case 3 :
						        oldOSEventLoggingLevel = "Error, Warning, Information";
						        break;
						   // Unknown levels read as "Error". For example, a stored 1 and a new 7
						   // both give "Error", so no event is queued for that change.
						   default :
							    oldOSEventLoggingLevel = "Error";
				           }				   
                           String newOSEventLoggingLevel;
				           switch (new Integer(newOSEventLoggingLevelType)) {			   
			               case  0 :
			            	   newOSEventLoggingLevel = "None";
						        break;
						   case 1 :
							   newOSEventLoggingLevel = "Error";
						         break;
						   case 2 :
							   newOSEventLoggingLevel = "Error, Warning";
						         break;
						   case 3 :
							   newOSEventLoggingLevel = "Error, Warning, Information";
						        break;
						   default :
							   newOSEventLoggingLevel = "Error";
				           }	

						argsValueForOSEventLoggingLevel = new Object[] { MaxviewUtil.getMsgNls().getString("saveEventstoOSLog"),
								oldOSEventLoggingLevel,newOSEventLoggingLevel};
						// Same three conditions as the alarm event, applied to the OS event
						// logging level.
						if (props.getProperty("OsEventLoggingLevel") != null
								&& storRetObj.isSuccessful()
								&& !oldOSEventLoggingLevel.equalsIgnoreCase(newOSEventLoggingLevel)){
							enterpriseLevelEventDescriptionsList
									.add(JCRMUtil.nls("agentPropertyEventString", argsValueForOSEventLoggingLevel));
							enterpriseLevelEventRecommendedActionsList.add(JCRMUtil.nls("noActionRequired"));
						}
					}					
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
					// Logs a -9 response and rethrows the original exception, so the caller sees
					// it and no events are fired for this call.
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
					throw e;
				}
			}
		}
		// Descriptions and recommended actions are read by the same index, so every add to one
		// list must be paired with an add to the other. A description without its action would
		// throw IndexOutOfBoundsException here.
		if (!enterpriseLevelEventDescriptionsList.isEmpty()) {
			for (int indexCount = 0; indexCount < enterpriseLevelEventDescriptionsList.size(); indexCount++) {
				// Events are fired only while the data processor has a cached configuration. If it
				// has none, the descriptions are dropped, but the settings at 386 and 390 are
				// still updated.
				RaidSystem raidSystem = dataProcessor.getCachedConfig();
				if (raidSystem != null) {
					RaidEvent raidEvent = new ClientRaidEvent(raidSystem.getServerName(),
							1, enterpriseLevelEventDescriptionsList.get(indexCount), args,
							enterpriseLevelEventDescriptionsList.get(indexCount), 0,
							enterpriseLevelEventRecommendedActionsList.get(indexCount));
					// The local and server event codes are set to the same value.
					raidEvent.setEventCode(17);
					raidEvent.setEventCodeFromServer(17);
					raidEvent.setRecommendedAction(enterpriseLevelEventRecommendedActionsList.get(indexCount));
					/*
					 * fire the above raidEvent object to the event processor's listeners
					 */
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

				}
			}
			// The stored OS event logging level is only updated when its event was queued, that
			// is, the server call succeeded and the level text changed. The message is rebuilt
			// from the same arguments so that contains() matches the queued string.
			if(argsValueForOSEventLoggingLevel != null && enterpriseLevelEventDescriptionsList
					.contains(JCRMUtil.nls("agentPropertyEventString", argsValueForOSEventLoggingLevel))) {
				Launch.getLaunch().setOSEventLoggingLevel(notificationBean.getEventType());
			}
			if(argsValueForAlarm != null && enterpriseLevelEventDescriptionsList
					.contains(JCRMUtil.nls("guiEventSystemAlarmChangeStarted", argsValueForAlarm))) {
				if(notificationBean.isSoundAlarm()) {
					Launch.getLaunch().setSystemAlarmStatus("on");
				}	else {
					Launch.getLaunch().setSystemAlarmStatus("off");
				}
			}
		}
		// logging after calling set server configuration.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(storRetObj)), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);		
		return storRetObj;
	}

	public StorRet silenceAlarm(RaidObject raidObject) {
		return controllerServerCommunicator.silenceAlarm(raidObject);
	}

	// Name..............:stopLocateAllPhysicalDevices
	// Description.......: this method will stop locate all physical devices for the given RAID object and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains the RAID object.
	// Return Value......:  It return {@link StorRet} for this command execution performed on the given RAID object
	public StorRet stopLocateAllPhysicalDevices(RaidObject raidObject) {
		return controllerServerCommunicator.stopLocateAllPhysicalDevices(raidObject);
	}

	// Name..............: stopLocateArray
	// Description.......: this method will stop locate for the given array RAID object and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains the RAID object.
	// Return Value......:  It return {@link StorRet} return for this command execution
	public StorRet stopLocateArray(RaidObject raidObject) {
		return arrayDeviceServerCommunicator.stopLocateArray(raidObject);
	}

	// Name..............: stopLocatePD
	// Description.......: this method will stop Locate physical disk for the given RAID object and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains the RAID object.
	// Return Value......:  It return {@link StorRet} for this command execution performed on the given RAID object
	public StorRet stopLocatePD(RaidObject raidObject) {
		return physicalDeviceServerCommunicator.stopLocatePD(raidObject);
	}

    /**
     * Stops locate on a logical drive or a hard drive. Any other object, or a hard drive not found
     * on its adapter, returns StorRet(-9), as does any missing tree bean, adapter or data
     * processor.
     */
    public StorRet stopLocatePhysicalDevice(Object object) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            }
            return new StorRet(-9);
        }
        // The tree must have a selected node; only the tree bean itself is null-checked.
        Node selectedNode = (Node) treeBean.getSelectedNode().getData();
        String selectedNodeName = selectedNode.getDisplayName();
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        String methodName = "stopLocatePhysicalDevice";
        AbstractDataProc dataProcessor = null;
        // object must be a RaidObject; any other type throws ClassCastException here, before the
        // type checks below.
        RaidObject raidObject = (RaidObject) object;
        Adapter adapter = raidObject.getAdapter();
        if (adapter == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"adapter is null"});
            }
            return new StorRet(-9);
        }
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }

        // The system is identified by request endpoint and, when present, managed-system unique ID
        // and host IP, so an incoming event can be matched by any of them.
        List<String> systemIdentificationList = new ArrayList<>();
        systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
        if (dataProcessor.getManagedSystem() != null) {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
        }

        if (dataProcessor.getCachedConfig() != null) {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
        }
        // Registered before the operation is sent, so the GUI knows event 851 is expected from
        // this system when it arrives.
        GUIDataModel.getInstance().addEventCodeListMap(851,
                systemIdentificationList);

        if (object instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) object;
            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("OperationName", "Locate");
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<String, Object>();
                // Both paths send locate option 1 with a blink time of 0; the same values go into
                // the log map.
                propertiesMap.put("locateOption", (short) 1);
                propertiesMap.put("locateBlinkTimeSecs", 0);
                loggerPropertyMap.put("locateOption", (short) 1);
                loggerPropertyMap.put("locateBlinkTimeSecs", 0);
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                ArrayList<StorRet> retValues = redfishDataProc.doOperation((RaidObject) object, "Locate",
                        propertiesMap);
                // Only the first result is checked and returned, so doOperation must return at
                // least one; an empty list throws IndexOutOfBoundsException.
                if (retValues.get(0).isSuccessful()) {
                    // Adapters without feature 203 get a full configuration refresh after a
                    // successful stop; adapters with it do not.
                    if (!ccodeLogicalDrive.getAdapter().supports(203)) {
                        systemRefreshConfiguration(dataProcessor.getManagedSystem());
                    }
                    // Fired only on success, with the NO_SHOW type and fixed description text,
                    // through the Redfish event processor on both the Redfish and non-Redfish
                    // paths.
                    RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                            1, "ALERT_EVENT_NO_SHOW", null,
                            "Stop locate operation on logical device", -1, false,
                            MaxviewUtil.getRequestEndPoint(dataProcessor),
                            MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
                    RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
                            raidEvent);
                }
                MaxviewUtil.methodResponseCallLogger(retValues, methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                return retValues.get(0);
            } else {
                // The non-Redfish path addresses the drive by adapter ID and logical drive ID
                // instead of passing the object.
                loggerPropertyMap.put("AdapterID", ccodeLogicalDrive.getAdapterID());
                loggerPropertyMap.put("LogicalDeviceID", ccodeLogicalDrive.getID());
                loggerPropertyMap.put("locateOption", (short) 1);
                loggerPropertyMap.put("locateBlinkTimeSecs", 0);
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                StorRet ret = dataProcessor.identifyLogicalDrive(ccodeLogicalDrive.getAdapterID(),
                        ccodeLogicalDrive.getID(), (short) 1, 0);
                if (ret.isSuccessful()) {
                    if (!ccodeLogicalDrive.getAdapter().supports(203)) {
                        systemRefreshConfiguration(dataProcessor.getManagedSystem());
                    }
                    RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                            1, "ALERT_EVENT_NO_SHOW", null,
                            "Stop locate operation on logical device", -1, false,
                            MaxviewUtil.getRequestEndPoint(dataProcessor),
                            MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
                    RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
                            raidEvent);
                }
                MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                return ret;
            }
        } else if (object instanceof CcodeHardDrive) {
            CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) object;
            // Built from the adapter, channel and device IDs; it is used both for the lookup below
            // and as the target of identifyPhysicalDrive.
            DeviceID deviceId = new DeviceID(ccodeHardDrive.getAdapter().getID(), ccodeHardDrive.getChannelID(),
                    ccodeHardDrive.getDeviceID());
            // Only devices matching this ID and physical device type 0 are taken; an empty or null
            // result skips the operation and falls through to the -9 return.
            Vector hardDrives = ccodeHardDrive.getAdapter()
                    .getPhysicalDeviceCollection(new PhysicalDevice_DeviceIDFilter(
                            deviceId,
                            new PhysicalDeviceTypeFilter(0)));
            if (hardDrives != null && !hardDrives.isEmpty()) {
                // Unlike the logical drive branch, only the display name is logged here.
                loggerPropertyMap.put("RaidObject", raidObject.getDisplayName());
                loggerPropertyMap.put("OperationName", "Locate");
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                    Map<String, Object> propertiesMap = new HashMap<String, Object>();
                    propertiesMap.put("locateOption", (short) 1);
                    propertiesMap.put("locateBlinkTimeSecs", 0);
                    loggerPropertyMap.put("locateOption", (short) 1);
                    loggerPropertyMap.put("locateBlinkTimeSecs", 0);
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                    ArrayList<StorRet> retValues = redfishDataProc.doOperation((RaidObject) object, "Locate",
                            propertiesMap);
                    if (retValues.get(0).isSuccessful()) {
                        if (!ccodeHardDrive.getAdapter().supports(203)) {
                            systemRefreshConfiguration(dataProcessor.getManagedSystem());
                        }
                        RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                                1,
                                "ALERT_EVENT_NO_SHOW", null,
                                "Stop locate operation on spare drives", -1, false,
                                MaxviewUtil.getRequestEndPoint(dataProcessor),
                                MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
                        RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
                                "dummyOldEvent", raidEvent);
                    }
                    MaxviewUtil.methodResponseCallLogger(retValues, methodName,
                            MaxviewUtil.getRequestEndPoint(dataProcessor),
                            Thread.currentThread().getName(), null);
                    return retValues.get(0);
                } else {
                    loggerPropertyMap.put("DeviceId", deviceId);
                    loggerPropertyMap.put("locateOption", (short) 1);
                    loggerPropertyMap.put("locateBlinkTimeSecs", 0);
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                    StorRet ret = dataProcessor.identifyPhysicalDrive(deviceId, (short) 1, 0);
                    if (ret.isSuccessful()) {
                        if (!ccodeHardDrive.getAdapter().supports(203)) {
                            systemRefreshConfiguration(dataProcessor.getManagedSystem());
                        }
                        RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                                1,
                                "ALERT_EVENT_NO_SHOW", null,
                                "Stop locate operation on spare drives", -1, false,
                                MaxviewUtil.getRequestEndPoint(dataProcessor),
                                MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
                        RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
                                "dummyOldEvent", raidEvent);
                    }
                    MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName,
                            MaxviewUtil.getRequestEndPoint(dataProcessor),
                            Thread.currentThread().getName(), null);
                    return ret;
                }
            }
        }
        // Reached for unsupported object types or when no matching hard drive was found; the -9 is
        // logged like a normal response.
        MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
        return new StorRet(-9);
    }

    public StorRet stopLocateVD(RaidObject raidObject) {
        // Delegates to the static communicator, which must already be assigned; a null field
        // throws NullPointerException.
        return logicalDeviceServerCommunicator.stopLocateVD(raidObject);
    }

    public boolean systemRefreshConfiguration(ManagedSystem system) {
        boolean isActualSystemRefreshCall = false;
        EnterPriseTreeBean treeBean = null;
        // Index 2 of the stack trace is the direct caller of this method
        StackTraceElement[] stackTraceElementList = Thread.currentThread().getStackTrace();
        // Frame 0 is getStackTrace itself and frame 1 is this method, so this holds only while the
        // method is called directly and not through a wrapper.
        StackTraceElement stackTraceElement = stackTraceElementList[2];
        String methodName = stackTraceElement.getMethodName();
        String className = stackTraceElement.getClassName();
        // Only a call from SystemRefreshOperation.operation counts as a real refresh; it alone
        // re-runs init() and updates the tree at the end.
        if (methodName.equalsIgnoreCase("operation")
                && className.equalsIgnoreCase("com.bratavik.maxview.system.refresh.SystemRefreshOperation")) {
            isActualSystemRefreshCall = true;
        }
        // A call from the event listener skips the tree bean lookup, so a refresh raised by an
        // event does not fail when there is no tree bean; treeBean then stays null and the tree
        // update below is skipped.
        if (!methodName.isEmpty() && methodName.equalsIgnoreCase("addAlertInGUIDataModel") && !className.isEmpty()
                && className.contains("GUIEventListener")) {
            loggerPropertyMap.put("InvokedFrom", "GUIEventListener");
        } else {
            treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            if (treeBean == null) {
                if (getLogger() != null) {
                    getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
                }
                return false;
            }
            Node selectedNode = (Node) treeBean.getSelectedNode().getData();
            String selectedNodeName = selectedNode.getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
        }
        boolean retVal = false;
        RaidSystem raidSystem = null;
        methodName = "systemRefreshConfiguration";
        AbstractDataProc dataProcessor = null;
        // system must be non-null; only the raid system and data processor are checked.
        raidSystem = system.getRaidSystemForTree();
        if (raidSystem == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"raidSystem is null"});
            }
            return false;
        }
        dataProcessor = (AbstractDataProc) raidSystem.getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return false;
        }
        loggerPropertyMap.put("systemName", raidSystem.getServerName());
        loggerPropertyMap.put("OperationName", "RefreshConfiguration");

        MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
        retVal = dataProcessor.refreshConfiguration();
        // The same server name fills both the second and third slots.
        Object[] args = {null, dataProcessor.getCachedConfig().getServerName(),
                dataProcessor.getCachedConfig().getServerName()};
        // With the refresh flag set, the result is posted as a shown ALERT_EVENT with event code
        // 12, registered first for this system. The flag is cleared afterwards, so only one
        // refresh per set gets the shown alert; later ones fall to the NO_SHOW branches.
        if (isRefresh()) {
            List<String> systemIdentificationList = new ArrayList<>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }

            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(12, systemIdentificationList);
            if (retVal) {
                RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                        1,
                        "ALERT_EVENT", args, "System refreshed", -1,
                        EventHandler.createId(dataProcessor.getCachedConfig().getServerName(), null, "HOST"));
                raidEvent.setEventCode(12);
                raidEvent.setEventCodeFromServer(12);
                RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
                        raidEvent);
            } else {
                RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                        1,
                        "ALERT_EVENT", args, "System refresh failed", -1,
                        EventHandler.createId(dataProcessor.getCachedConfig().getServerName(), null, "HOST"));
                raidEvent.setEventCode(12);
                raidEvent.setEventCodeFromServer(12);
                RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
                        raidEvent);
            }
            setRefresh(false);
        } else if (retVal) {
            RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                    1,
                    "ALERT_EVENT_NO_SHOW",
                    args, "System refreshed", -1, EventHandler
                            .createId(dataProcessor.getCachedConfig().getServerName(), null, "HOST"));
            RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
        } else {
            RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                    1,
                    "ALERT_EVENT_NO_SHOW",
                    args, "System refresh failed", -1, EventHandler
                            .createId(dataProcessor.getCachedConfig().getServerName(), null, "HOST"));
            RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
        }
        // Runs after the events are fired, so the rebuilt state and tree are based on the
        // refreshed configuration.
        if (isActualSystemRefreshCall) {
            init();
            if (treeBean != null) {
                treeBean.updateTree();
            }
        }

        // The boolean result is logged as StorRet 0 on success or -9 on failure, matching the
        // codes used elsewhere in this class.
        if (retVal) {
            MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                    Thread.currentThread().getName(), null);
        } else {
            MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                    Thread.currentThread().getName(), null);
        }
        return retVal;
    }

    public StorRet takeSEDOwnership(RaidObject raidObject) {
        // Delegates to the static physical device communicator, which must already be assigned.
        return physicalDeviceServerCommunicator.takeSEDOwnership(raidObject);
    }

    public StorRet takeSEDOwnershipAll(RaidObject raidObject, List<Integer> deviceIds) {
        // Delegates to the static controller communicator with the given device IDs, which are
        // passed unchanged.
        return controllerServerCommunicator.takeSEDOwnershipAll(raidObject, deviceIds);

    }

    public StorRet unAssignSpare(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.unAssignSpare(raidObject);
    }

    public StorRet unAssignSpare(RaidObject raidObject, LogicalDrive logicalDrive) {
        return physicalDeviceServerCommunicator.unAssignSpare(raidObject, logicalDrive);
    }

    public StorRet uninitializePD(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.uninitializePD(raidObject);
    }

	/**
	 * Threaded approach: each group of enclosures or expanders is handled on its own thread.
	 * 
	 * @param selectedEnclosuresOrExpanders
	 * @param files
	 * @param chunkSize
	 * @param mode
	 * @param type
	 * @return 1 if any update returned -9, otherwise 0
	 */
	public int uploadDataCenterLevelImagesToExpanders(final List<List<DeviceList>> selectedEnclosuresOrExpanders,
			final ArrayList<String> files, int chunkSize, int mode, int type) {
		Vector failedSystems = new Vector();
		Vector<RaidSystem> uploadedSystems = new Vector<RaidSystem>();
		Vector uploadedAdapters = new Vector();
		int retval = 0;
		// Sized to the number of groups. Each worker counts down exactly once in its finally
		// block, so await returns only after every group's thread has ended, whether it finished
		// or threw.
		final CountDownLatch countDownLatch = new CountDownLatch(selectedEnclosuresOrExpanders.size());
		// Workers write here concurrently. putIfAbsent keeps the first result recorded for an
		// enclosure.
		final Map<SESEnclosureDevice, StorRet> result = new ConcurrentHashMap();
		// All workers share this millisecond timestamp as the directory name, so every transfer
		// made by this call goes to the same directory.
		final String saveDirectory = Long.toString((new Date()).getTime());
		final SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
		boolean retFailed = false;
		// Each inner list gets its own thread. Enclosures within a list are handled one after
		// another.
		for (final List<DeviceList> expandersList : selectedEnclosuresOrExpanders) {
			Runnable worker = new Runnable() {
				@Override
				public void run() {
					try {
						for (DeviceList list : expandersList) {
							SESEnclosureDevice enclosure = (SESEnclosureDevice) list.getRaidObject();
							RaidSystem system = enclosure.getSystem();
							if (system == null) {
								if (getLogger() != null)
									getLogger().error(new Object[] { "enterPriseTreeBean is null" });
								continue;
							}

							AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
							if (dp == null) {
								if (getLogger() != null)
									getLogger().error(new Object[] { "dataProc is null" });
								continue;
							}

							// The Redfish path sends only the first file, with mode, chunk size
							// and type passed as properties. It then skips the transfer and flash
							// steps below. An empty file list throws IndexOutOfBoundsException
							// here, which ends this group's worker.
							if (dp instanceof RedfishAdapterDataProc) {
								RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dp;
								String filePath = selectFilesBean.getFilePath() + File.separator + File.separator
										+ files.get(0);
								Map<String, Object> propertiesMap = new HashMap<String, Object>();
								propertiesMap.put("mode", mode);
								propertiesMap.put("packetSize", chunkSize);
								propertiesMap.put("type", type);
								StorRet ret = redfishDataProc.updateFirmware(enclosure, filePath, propertiesMap);
								String hostname = redfishDataProc.getCachedConfig()
										.getServerName();
								EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
										.getBackingBean("treeBean");
								// Without the tree bean, neither an event nor a result is
								// recorded, so this enclosure cannot affect the return value.
								if (enterPriseTreeBean != null) {
									String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode()
											.getData()).getDisplayName();

								    if (ret.isSuccessful()) {
								    	Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
														enclosure.getEventID() };
								    	RaidEvent raidEvent = new ClientRaidEvent(hostname, 1,
												"enclosureImageUpdateCompleted", args, null,
												enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
												enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
										raidEvent.setEventCode(14);
										raidEvent.setEventCodeFromServer(14);
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);
				    					result.putIfAbsent(enclosure, ret);
									} else {
										Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
												enclosure.getEventID() };
										RaidEvent raidEvent = new ClientRaidEvent(hostname, 4,
										"enclosureImageUpdateFailed", args, null,
												enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
												enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
										raidEvent.setEventCode(14);
										raidEvent.setEventCodeFromServer(14);
										RedfishEventProcessor.getInstance().firePropertyChange(
											"RaidEvent", "dummyOldEvent", raidEvent);
										result.putIfAbsent(enclosure, ret);
									}
								}
								continue;
							}
							// These vectors are shared by all worker threads, not just this group.
							if (!uploadedAdapters.contains(enclosure.getAdapter())) {
								uploadedAdapters.addElement(enclosure.getAdapter());
							}
							// Images are transferred once per system. Later enclosures on the same
							// system reuse what is already in saveDirectory.
							if (!uploadedSystems.contains(system)) {
								// transfer image

								for (int imageFileIter = 0; imageFileIter < files.size(); ++imageFileIter) {
									String fileName = files.get(imageFileIter);

									StorRet ret = dp.transferImage(new AdapterParms(enclosure.getAdapterID()),
											saveDirectory, getFileName(fileName), getByteBlk(selectFilesBean.getFilePath(), fileName));

									if (ret.getiReturnCode() != 0) {
										// One failed file transfer excludes every enclosure on
										// this system from flashing. Such enclosures record no
										// result.
										failedSystems.addElement(system);
									}
								}
								uploadedSystems.addElement(system);
							}

							if (!failedSystems.contains(system)) {
								DeviceParms parms = new DeviceParms(enclosure.getAdapterID(),
										enclosure.getChannelID(), enclosure.getDeviceID(), Integer.MAX_VALUE);

								// The flash call receives only base file names, with the paths
								// removed.
								List nameList = new ArrayList();
								for (int fileItr = 0; fileItr < files.size(); ++fileItr) {
									String fileName = new File(files.get(fileItr)).getName();
									nameList.add(fileName);
								}
								StorRet ret = dp.flashExpanderImage(parms, enclosure.getSerialNumber(), saveDirectory,
										nameList, chunkSize, mode, type);
								RaidSystem raidSystem = dp.getCachedConfig();
								EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
										.getBackingBean("treeBean");
								// A missing cached config or tree bean means no event is fired and
								// no result is recorded. Only the error is logged.
								if (raidSystem != null && enterPriseTreeBean != null) {
									String hostname = raidSystem.getServerName();
									String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode()
											.getData()).getDisplayName();

								    // A null return is reported as a failure event.
								    if (ret != null && ret.isSuccessful()) {
								    	Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
														enclosure.getEventID() };
								    	RaidEvent raidEvent = new ClientRaidEvent(hostname, 1,
												"enclosureImageUpdateCompleted", args, null,
												enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
												enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
										raidEvent.setEventCode(14);
										raidEvent.setEventCodeFromServer(14);
										RedfishEventProcessor.getInstance().firePropertyChange(
												"RaidEvent", "dummyOldEvent", raidEvent);
				    					result.putIfAbsent(enclosure, ret);
									} else {
										Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
												enclosure.getEventID() };
										RaidEvent raidEvent = new ClientRaidEvent(hostname, 4,
										"enclosureImageUpdateFailed", args, null,
												enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
												enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
										raidEvent.setEventCode(14);
										raidEvent.setEventCodeFromServer(14);
										RedfishEventProcessor.getInstance().firePropertyChange(
											"RaidEvent", "dummyOldEvent", raidEvent);
										result.putIfAbsent(enclosure, ret);
									}
								} else {
									if (getLogger() != null)
										getLogger().error(new Object[] { "raidSystem or enterPriseTreeBean is null" });
								}
							}
						}
					} catch (MissingResourceException mre) {
						if (getLogger() != null)
							getLogger().error(new Object[] { mre });

					} catch (ClassCastException cce) {
						if (getLogger() != null)
							getLogger().error(new Object[] { cce });
					} finally {

						countDownLatch.countDown();
					}
				}
			};

			Thread workerThread = new Thread(worker);
			workerThread.start();
		}

		// wait for all workers before evaluating their results
		try {
			// If interrupted, the interrupt flag is restored and the results gathered so far are
			// evaluated without waiting for the remaining threads.
			countDownLatch.await();
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}

		// Stops at the first -9. Any other code, including other failures, leaves the return value
		// at 0.
		for (Map.Entry<SESEnclosureDevice, StorRet> retValue : result.entrySet()) {
			int errCode = retValue.getValue().getiReturnCode();

			if (errCode == -9) {
				retFailed = true;
				break;
			} else {
				retFailed = false;
			}
		}

		if (!retFailed) {
			retval = 0;
		} else {
			retval = 1;
		}

		return retval;
	}

	/**
	 * This method is used to upload Drive Images to the managed systems, one
	 * worker thread per list of drives.
	 * 
	 * @param selectedDrives lists of drives to be updated, one list per worker.
	 * @param files          list of firmware files to upload.
	 * @param chunkSize      chunk size of the firmware file.
	 * @return 1 if a collected result has return code -9, otherwise 0
	 */
	public int uploadDriveImagesAtDataCenterLevelToManagedSystems(List<List<DeviceList>> selectedDrives, ArrayList<String> files,
			final int chunkSize) {
		Vector failedSystems = new Vector();
		Vector uploadedSystems = new Vector();
		int retval = 0;
		CountDownLatch countDownLatch = new CountDownLatch(selectedDrives.size());
		final Map<HardDrive, StorRet> result = new ConcurrentHashMap<HardDrive, StorRet>();
		// The current time in milliseconds names the save directory shared by every worker of this
		// call.
		final String saveDirectory = Long.toString(new Date().getTime());
		final SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
		boolean retFailed = false;
		// One thread per inner list, and the drives within a list are handled in order. An empty
		// selectedDrives gives a zero latch and an empty result, so the method returns 0.
		for (final List<DeviceList> drivesList : selectedDrives) {
			Runnable worker = new Runnable() {
				@Override
				public void run() {
					try {
						for (DeviceList list : drivesList) {
							HardDrive drive = (HardDrive) list.getRaidObject();
							RaidSystem system = drive.getSystem();
							// A drive with no system is logged and skipped, and the rest of the
							// list continues.
							if (system == null) {
								if (ServerCommunicator.getLogger() != null) {
									ServerCommunicator.getLogger().error(new Object[]{"system is null"});
								}
								continue;
							} else {
								AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
								List<Integer> driveIDList = new ArrayList<Integer>();
								Adapter adapter = drive.getAdapter();
								if (dp != null && dp instanceof RedfishAdapterDataProc) {
									RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dp;
									Map<String, Object> propertiesMap = new HashMap<String, Object>();
									driveIDList.add(drive.getDeviceID());
									// Only the first entry of files is passed on this path.
									String filePath = selectFilesBean.getFilePath() + File.separator + File.separator +  files.get(0);
									// mode stays -1 for interface types other than 0x5, 0x2 and
									// 0x8.
									int mode = -1;
									// flash microcode code SAS Drive.
									if (drive.getInterfaceType() == 0x5) {
										mode = 0x7;
									}
									else if (drive.getInterfaceType() == 0x2) {
										// SATA Drive.
										mode = 0x3;
										// SATA drives use 0x3 unless the adapter supports 203, in
										// which case they take the same 0x7 as SAS.
										if(adapter.supports(203))
	            							 mode = 0x7;
									} 
									else if (drive.getInterfaceType() == 0x8) {
											mode = 0xEF;
									}
									// Protect before flashing and unprotect after the wait happen
									// only when the adapter lacks capability 203. The map is
									// per drive, so these keys stay in it and also reach
									// updateFirmware.
									if (!adapter.supports(203)) {
										propertiesMap.put("HardDrives", driveIDList);
										propertiesMap.put("allHardDrives", false);
										propertiesMap.put("protect", true);
										redfishDataProc.doOperation(adapter, "ProtectHarddrives", propertiesMap);
									}
									// propertiesMap is a new instance for each drive, so mode and
									// packetSize apply to this drive only.
									propertiesMap.put("mode", mode);
									propertiesMap.put("packetSize", chunkSize);
									StorRet ret = redfishDataProc.updateFirmware(drive, filePath, propertiesMap);
									// putIfAbsent keeps only the first StorRet stored for each
									// drive. Later protect, unprotect and rescan results never
									// replace it, so the -9 check at the end sees the flash
									// result.
									result.putIfAbsent(drive, ret);
									if (ret.isSuccessful()) {
										Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
										RaidEvent raidEvent = new ClientRaidEvent(redfishDataProc.getCachedConfig().getServerName(), 1, "driveImageUpdateCompleted", args, null,
												drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), drive.getInterfaceType() == 0x8 ? JCRMUtil.nls("noActionRequired") :MaxviewUtil.getMsgNls().getString("rebootSystem"));
										raidEvent.setEventCode(15);
										raidEvent.setEventCodeFromServer(15);
										RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
									} else {
										Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
				                        RaidEvent raidEvent = new ClientRaidEvent(redfishDataProc.getCachedConfig().getServerName(), 4, "driveImageUpdateFailed", args, 
				                                        null, drive.getAdapter().getID(), false,
				                                        adapter.getDisplayName(),
				                                        "Physical Drive: Channel: "+drive.getChannelID()+"ID: "+drive.getDeviceID(),
				                                        JCRMUtil.nls("noActionRequired")); 
										raidEvent.setEventCode(15);
										raidEvent.setEventCodeFromServer(15);
										RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
												"dummyOldEvent", raidEvent);
									}
									// Waits 10 seconds after the flash before unprotecting and
									// rescanning. An interrupt is only printed, and the following
									// steps still run.
									try {
										Thread.sleep(10000);
									} catch (InterruptedException exception) {
										exception.printStackTrace();
							          }
									if (!adapter.supports(203)) {
										propertiesMap.put("HardDrives", driveIDList);
										propertiesMap.put("allHardDrives", false);
										propertiesMap.put("protect", false);
										redfishDataProc.doOperation(adapter, "ProtectHarddrives", propertiesMap);
									}
									// Rescan runs after every flash attempt, successful or not.
									ret =  rescan(adapter);
									result.putIfAbsent(drive, ret);
								} else {
									// Images go to each system once. The first drive seen for a
									// system uploads every file, and later drives on the same
									// system go straight to flashing.
									if (!uploadedSystems.contains(system)) {
										for (int j = 0; j < files.size(); j++) {
											String fileName = files.get(j);
											StorRet ret = dp.transferImage(new AdapterParms(adapter.getID()),
													saveDirectory, getFileName(fileName), getByteBlk(selectFilesBean.getFilePath(), fileName));
											result.putIfAbsent(drive, ret);
											// A non-zero return code on any file marks the system
											// failed. The system is still recorded as uploaded, so
											// it is not sent the files again.
											if (ret.getiReturnCode() != 0) {
												failedSystems.addElement(system);
											}
										}
										uploadedSystems.addElement(system);
									}

									// Drives on a system whose transfer failed are skipped
									// entirely: no protect, flash, unprotect or rescan.
									if (!failedSystems.contains(system)) {
										DeviceListParms protectListParms = new DeviceListParms(adapter.getID());
										DeviceListParms unprotectListParms = new DeviceListParms(adapter.getID());
										// Both lists hold the same single device. The unprotect
										// list is used after the wait, under the same capability
										// check.
										if (!adapter.supports(203)) {
											DeviceParms parms = new DeviceParms(drive.getAdapterID(), drive.getChannelID(),
											        drive.getDeviceID(), Integer.MAX_VALUE);
											protectListParms.addDevice(parms);
											unprotectListParms.addDevice(parms);
											AddrCollectionRet dRet = dp.protectHardDriveSet(protectListParms, false, true);
											StorRet ret = dRet.getRet();
											if (ret != null && ServerCommunicator.getLogger() != null) {
												ServerCommunicator.getLogger().info(new Object[]{"Protect HardDrive Set return code as: " + ret.getCcodeReturnCodeStringForLog()});
											}
											result.putIfAbsent(drive, ret);
										}
										DeviceParms parms = new DeviceParms(drive.getAdapterID(), drive.getChannelID(),
										        drive.getDeviceID(), Integer.MAX_VALUE);
										List nameList = new ArrayList();
										for (int l = 0; l < files.size(); l++) {
											String fileName = new File(files.get(l)).getName();
											nameList.add(fileName);
										}

										// flash microcode code SAS Drive.
										if (drive.getInterfaceType() == 0x5) {
											int mode = 0x7;
											boolean vmware = false;
											if (dp instanceof GUIDataProc) {
												GUIDataProc dataProc = (GUIDataProc) dp;
												// An operating system code of '\n' sets the vmware
												// flag passed to the flash call. Data procs other
												// than GUIDataProc always pass false.
												if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == '\n') {
													vmware = true;
												}
											}
											StorRet ret = dp.flashSASMicrocode(parms, drive.getSerialNumber(), saveDirectory,
													nameList, chunkSize, mode, vmware);
											result.putIfAbsent(drive, ret);
											if (ret.isSuccessful()) {
												Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
												RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 1, "driveImageUpdateCompleted", args, null,
														drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), MaxviewUtil.getMsgNls().getString("rebootSystem"));
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
										        }
											else {
												Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
						                        RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 4, "driveImageUpdateFailed", args, 
						                                        null, drive.getAdapter().getID(), false,
						                                        adapter.getDisplayName(),
						                                        "Physical Drive: Channel: "+drive.getChannelID()+"ID: "+drive.getDeviceID(),
						                                        JCRMUtil.nls("noActionRequired")); 
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
														"dummyOldEvent", raidEvent);
										        }
										} else if (drive.getInterfaceType() == 0x2) {
											// SATA Drive.
											int mode = 0x3;
											if (adapter.supports(203))
												mode = 0x7;
											boolean vmware = false;
											if (dp instanceof GUIDataProc) {
												GUIDataProc dataProc = (GUIDataProc) dp;
												if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == '\n') {
													vmware = true;
												}
											}
											StorRet ret = dp.flashSATAMicrocode(parms, drive.getSerialNumber(), saveDirectory,
													nameList, chunkSize, mode,vmware);
											result.putIfAbsent(drive, ret);
											if (ret.isSuccessful()) {
												Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
												RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 1, "driveImageUpdateCompleted", args, null,
														drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), MaxviewUtil.getMsgNls().getString("rebootSystem"));
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
										        }
											else {
												Object[] args = new Object[]{drive.getAdapter().getRaidSystem().getEventID(),drive.getEventID()};
						                        RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 4, "driveImageUpdateFailed", args, 
						                                        null, drive.getAdapter().getID(), false,
						                                        adapter.getDisplayName(),
						                                        "Physical Drive: Channel: "+drive.getChannelID()+"ID: "+drive.getDeviceID(),
						                                        JCRMUtil.nls("noActionRequired")); 
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
														"dummyOldEvent", raidEvent);
										        }
										} else if(drive.getInterfaceType() == 0x8) {
											// Interface 0x8 also goes through flashSATAMicrocode,
											// but with mode 0xEF. Its success event asks for no
											// action instead of a reboot.
											int mode = 0xEF;
											boolean vmware = false;
											if (dp instanceof GUIDataProc) {
												GUIDataProc dataProc = (GUIDataProc) dp;
												if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == '\n') {
													vmware = true;
												}
											}
											StorRet ret = dp.flashSATAMicrocode(parms, drive.getSerialNumber(), saveDirectory, nameList, chunkSize, mode, vmware);
											result.putIfAbsent(drive, ret);
											if (ret.isSuccessful()) {
												Object[] args = new Object[] { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };
												RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 1, "driveImageUpdateCompleted", args, null,
														drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), drive.getInterfaceType() == 0x8 ?JCRMUtil.nls("noActionRequired"): MaxviewUtil.getMsgNls().getString("rebootSystem"));
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
											} else {
												Object[] args = new Object[] { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };
												RaidEvent raidEvent = new ClientRaidEvent(dp.getCachedConfig().getServerName(), 4, "driveImageUpdateFailed", args, null,
														drive.getAdapter().getID(), false, adapter.getDisplayName(), "Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(), JCRMUtil.nls("noActionRequired"));
												raidEvent.setEventCode(15);
												raidEvent.setEventCodeFromServer(15);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
											}
										}
										try {
											Thread.sleep(10000);
										} catch (InterruptedException exception) {
											exception.printStackTrace();
										}
										if (!adapter.supports(203)) {
											AddrCollectionRet dRet = dp.protectHardDriveSet(unprotectListParms, false,
											        false);
											StorRet ret = dRet.getRet();
											result.putIfAbsent(drive, ret);
										}

										// Like the Redfish path, a rescan follows every flash
										// attempt. Capability 86 is passed through to RescanParms.
										StorRet ret = dp.scanForDrives(new RescanParms(adapter.getID(), -1,
										        adapter.supports(86)));
										result.putIfAbsent(drive, ret);
									}
								}
							}
						}
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						if (ServerCommunicator.getLogger() != null) {
							ServerCommunicator.getLogger().error(new Object[]{ex});
						}
						return;
					}
					finally {
						// The count-down is in finally, so every worker releases one count,
						// including one that returned from the catch. The latch starts at the
						// number of drive lists.
						countDownLatch.countDown();
					}
				}
			};
			Thread workerThread = new Thread(worker);
			workerThread.start();
		}
		try {
			countDownLatch.await();
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}
		// Scans the results once every worker has finished. A single -9 makes the method
		// return 1. An empty map returns 0.
		for (Map.Entry<HardDrive, StorRet> retValue : result.entrySet()) {
			if (retValue.getValue().getiReturnCode() == -9) {
				retFailed = true;
				break;
			}
			else {
				retFailed = false;
			}
		}
		if (!retFailed) {
			retval = 0;
		} else {
			retval = 1;
		}
		return retval;
	}
	/**
	 * Uses the same file for all the drives. Also does not show any dialog.
	 */
	public int uploadDriveImagesToManagedSystems(ArrayList<HardDrive> drivesList, ArrayList<String> files,
			int chunkSize) {

		// Returns 0 when every drive flashed, 2 when at least one drive failed, and 1 when an
		// adapter has no system or data processor.
		int retval = 0;

		Vector failedSystems = new Vector();
		Vector uploadedSystems = new Vector();

		Vector uploadedAdapters = new Vector();
		// The millisecond timestamp names a fresh directory per call, shared by every system and
		// adapter in this batch.
		String saveDirectory = Long.toString(new Date().getTime());
		SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");

		Map adapterDriveMap = new HashMap();

		for (int i = 0; i < drivesList.size(); i++) {
			HardDrive drive = drivesList.get(i);
			Adapter adapter = drive.getAdapter();
			// Grouping relies on Adapter.equals. The nested scan costs n squared comparisons for n
			// drives.
			if (!uploadedAdapters.contains(adapter)) {
				uploadedAdapters.addElement(adapter);

				ArrayList adapterDrivesList = new ArrayList();
				for (int j = 0; j < drivesList.size(); j++) {
					HardDrive drive2 = drivesList.get(j);
					if (drive2.getAdapter().equals(adapter)) {
						adapterDrivesList.add(drive2);
					}
				}

				adapterDriveMap.put(adapter, adapterDrivesList);
			}
		}

		// Indexing uploadedAdapters by the map size works because the two always hold the same
		// adapters, each added once, in first-seen order.
		for (int w = 0; w < adapterDriveMap.size(); w++) {
			Adapter adapter = (Adapter) uploadedAdapters.get(w);

			RaidSystem system = adapter.getSystem();
			if (system == null) {
				if (getLogger() != null) {
					getLogger().error(
							new Object[] { "system is null" });
				}

				// Returning here skips every later adapter and bypasses the partial-success
				// mapping at the end, so 1 also means setup failed.
				return 1;
			}

			AbstractDataProc dataProcessor = (AbstractDataProc) system
					.getGUIfield("dp");

			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(
							new Object[] { "dataProcessor is null" });
				}

				return 1;
			}
			ArrayList drives = (ArrayList) adapterDriveMap.get(adapter);

			StorRet ret = new StorRet();
			List<Integer> driveIDList = new ArrayList<Integer>();

			if (dataProcessor instanceof RedfishAdapterDataProc) {

				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				for (int w1 = 0; w1 < drives.size(); w1++) {
					HardDrive drive = (HardDrive) drives.get(w1);
					driveIDList.add(drive.getDeviceID());
					// Only the first entry of files is used on this path. An empty files list
					// throws here.
					String filePath = selectFilesBean.getFilePath() + File.separator + File.separator + files.get(0);
					// Interface types other than 5, 2 and 8 keep mode -1 and are still sent to
					// updateFirmware.
					int mode = -1;
					if (drive.getInterfaceType() == 5) {
						mode = 7;
					} else if (drive.getInterfaceType() == 2) {
						mode = 3;
						if (adapter.supports(203)) {
							mode = 7;
						}
					} else if (drive.getInterfaceType() == 8) {
						mode = 239;
					}

					// driveIDList grows by one ID per drive, so each pass protects every drive
					// handled so far on this adapter, not just the current one.
					if (!adapter.supports(203)) {
						Map<String, Object> propertiesMap = new HashMap<String, Object>();
						propertiesMap.put("HardDrives", driveIDList);
						propertiesMap.put("allHardDrives", false);
						propertiesMap.put("protect", true);
						redfishDataProc.doOperation(adapter, "ProtectHarddrives", propertiesMap);
					}

					Map<String, Object> propertiesMap = new HashMap<String, Object>();
					propertiesMap.put("mode", mode);
					propertiesMap.put("packetSize", chunkSize);
					ret = redfishDataProc.updateFirmware(
							drive, filePath, propertiesMap);
					if (ret.isSuccessful()) {
						Object[] args = { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };

						RaidEvent raidEvent = new ClientRaidEvent(
								redfishDataProc.getCachedConfig().getServerName(), 1,
								"driveImageUpdateCompleted",
								args, null, drive.getAdapter().getID(), false, adapter.getDisplayName(),
								"Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(),
								(drive.getInterfaceType() == 8) ? JCRMUtil.nls("noActionRequired")
										: MaxviewUtil.getMsgNls().getString("rebootSystem"));
						raidEvent.setEventCode(15);
						raidEvent.setEventCodeFromServer(15);
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					} else {
						Object[] args = { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };

						RaidEvent raidEvent = new ClientRaidEvent(
								redfishDataProc.getCachedConfig().getServerName(), 4,
								"driveImageUpdateFailed",
								args, null, drive.getAdapter().getID(), false, adapter.getDisplayName(),
								"Physical Drive: Channel: " + drive.getChannelID() + "ID: " + drive.getDeviceID(),
								JCRMUtil.nls("noActionRequired"));
						raidEvent.setEventCode(15);
						raidEvent.setEventCodeFromServer(15);
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
						retval = 1;
					}

					try {
						// Pauses ten seconds after every drive, so an adapter with 4 drives waits
						// at least 40 seconds on this path.
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

				// Releases every drive ID collected for this adapter in one call after the loop.
				if (!adapter.supports(203)) {
					Map<String, Object> propertiesMap = new HashMap<String, Object>();
					propertiesMap.put("HardDrives", driveIDList);
					propertiesMap.put("allHardDrives", false);
					propertiesMap.put("protect", false);
					redfishDataProc.doOperation(adapter, "ProtectHarddrives", propertiesMap);
				}

				ret = rescan(adapter);

				if (ret != null && getLogger() != null) {
					getLogger().info(
							new Object[] { "Rescan return code as: "
									+ ret.getCcodeReturnCodeStringForLog() });
				}
			} else {
				// The image is transferred once per system. Later adapters on the same system
				// reuse saveDirectory and the files already sent.
				if (!uploadedSystems.contains(system)) {
					for (int j = 0; j < files.size(); j++) {
						String fileName = files.get(j);
						ret = dataProcessor.transferImage(
								new AdapterParms(adapter.getID()),
								saveDirectory,
								getFileName(fileName),
								getByteBlk(selectFilesBean.getFilePath(), fileName));

						// Any file that fails marks the whole system failed, but the remaining
						// files are still sent. A failed transfer does not set retval.
						if (ret.getiReturnCode() != 0) {
							failedSystems.addElement(system);
						}
					}

					uploadedSystems.addElement(system);
				}

				// Adapters on a system whose transfer failed are skipped entirely: no protect,
				// flash, unprotect or rescan.
				if (!failedSystems.contains(system)) {
					DeviceListParms protectListParms = new DeviceListParms(
							adapter.getID());
					DeviceListParms unprotectListParms = new DeviceListParms(
							adapter.getID());

					if (!adapter.supports(203)) {
						for (int w1 = 0; w1 < drives.size(); w1++) {
							HardDrive drive = (HardDrive) drives.get(w1);
							DeviceParms parms = new DeviceParms(drive.getAdapterID(),
									drive.getChannelID(), drive.getDeviceID(),
									Integer.MAX_VALUE);
							protectListParms.addDevice(parms);
							// The same DeviceParms objects go into both lists, so the later
							// unprotect covers exactly the drives protected here.
							unprotectListParms.addDevice(parms);
						}

						AddrCollectionRet dRet = dataProcessor
								.protectHardDriveSet(protectListParms, false,
										true);
						ret = dRet.getRet();
					}

					for (int k = 0; k < drives.size(); k++) {

						HardDrive drive = (HardDrive) drives.get(k);
						DeviceParms parms = new DeviceParms(drive.getAdapterID(),
								drive.getChannelID(), drive.getDeviceID(),
								Integer.MAX_VALUE);

						// Only base names are passed, because the images sit in saveDirectory on
						// the managed system rather than at their local paths.
						List nameList = new ArrayList();
						for (int l = 0; l < files.size(); l++) {
							String fileName = files.get(l);
							fileName = new File(fileName).getName();
							nameList.add(fileName);
						}

						// For an interface type other than 5, 2 or 8, no flash call is made. ret
						// then still holds the previous call's result, and that result picks the
						// event below.
						if (drive.getInterfaceType() == 5) {
							int mode = 7;
							boolean vmware = false;
							// The vmware flag is set only for a GUIDataProc whose managed system
							// reports operating system 10. Every other data processor passes
							// false.
							if ((Object) dataProcessor instanceof GUIDataProc) {
								GUIDataProc dataProc = (GUIDataProc) (Object) dataProcessor;
								if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == 10) {
									vmware = true;
								}
							}

							ret = dataProcessor.flashSASMicrocode(parms,
									drive.getSerialNumber(), saveDirectory,
									nameList, chunkSize, mode, vmware);
						} else if (drive.getInterfaceType() == 2) {
							int mode = 3;
							if (adapter.supports(203)) {
								mode = 7;
							}
							boolean vmware = false;
							if ((Object) dataProcessor instanceof GUIDataProc) {
								GUIDataProc dataProc = (GUIDataProc) (Object) dataProcessor;
								if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == 10) {
									vmware = true;
								}
							}
							ret = dataProcessor.flashSATAMicrocode(parms,
									drive.getSerialNumber(), saveDirectory,
									nameList, chunkSize, mode, vmware);
						} else if (drive.getInterfaceType() == 8) {
							int mode = 0xef;
							boolean vmware = false;
							if ((Object) dataProcessor instanceof GUIDataProc) {
								GUIDataProc dataProc = (GUIDataProc) (Object) dataProcessor;
								if (dataProc.getManagedSystem().getLoginInfo().getOperatingSystem() == 10) {
									vmware = true;
								}
							}
							ret = dataProcessor.flashSATAMicrocode(parms,
									drive.getSerialNumber(), saveDirectory,
									nameList, chunkSize, mode, vmware);
						}

						if (ret.isSuccessful()) {
							Object[] args = { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };

							RaidSystem raidSystem = dataProcessor.getCachedConfig();
							if (raidSystem != null) {
								RaidEvent raidEvent = new ClientRaidEvent(
										raidSystem.getServerName(), 1,
										"driveImageUpdateCompleted",
										args, null, drive.getAdapter().getID(), false, adapter.getDisplayName(),
										"Physical Drive: Channel: " + drive.getChannelID() + "ID: "
												+ drive.getDeviceID(),
										(drive.getInterfaceType() == 8)
												? JCRMUtil.nls("noActionRequired")
												: MaxviewUtil.getMsgNls().getString("rebootSystem"));
								raidEvent.setEventCode(15);
								raidEvent.setEventCodeFromServer(15);
								RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
										raidEvent);
							}
						} else {
							Object[] args = { drive.getAdapter().getRaidSystem().getEventID(), drive.getEventID() };

							RaidSystem raidSystem = dataProcessor.getCachedConfig();
							// retval is set only inside this check, so a failed flash with no
							// cached config is not counted.
							if (raidSystem != null) {
								RaidEvent raidEvent = new ClientRaidEvent(
										dataProcessor.getCachedConfig().getServerName(), 4,
										"driveImageUpdateFailed",
										args, null, drive.getAdapter().getID(), false, adapter.getDisplayName(),
										"Physical Drive: Channel: " + drive.getChannelID() + "ID: "
												+ drive.getDeviceID(),
										JCRMUtil.nls("noActionRequired"));
								raidEvent.setEventCode(15);
								raidEvent.setEventCodeFromServer(15);
								RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
										raidEvent);
								retval = 1;
							}
						}

					}

					try {
						// Here the pause comes once per adapter, after all its drives, before the
						// unprotect and rescan.
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (!adapter.supports(203)) {
						AddrCollectionRet dRet = dataProcessor
								.protectHardDriveSet(unprotectListParms, false,
										false);
						ret = dRet.getRet();
						if (ret != null && getLogger() != null) {
							getLogger().info(
									new Object[] { "Protect HardDrive Set return code as: "
											+ ret.getCcodeReturnCodeStringForLog() });
						}
					}

					// Rescans the adapter after flashing. The -1 and the capability 86 flag are
					// passed through unchanged.
					ret = dataProcessor.scanForDrives(new RescanParms(
							adapter.getID(), -1, adapter.supports(86)));

					if (ret != null && getLogger() != null) {
						getLogger().info(
								new Object[] { "Scan for drives return code as: "
										+ ret.getCcodeReturnCodeStringForLog() });
					}
				}
			}
		}

		// Some drives failed: report partial success
		if (drivesList != null && drivesList.size() > 0 && retval == 1) {
			// A non-empty batch with any failed drive becomes 2, so callers can tell partial
			// failure from a setup error.
			retval = 2;
		}

		return retval;
	}

	public StorRet uploadImagesToDataCenterAdapters(List<List<DeviceList>> selectedAdapters, ArrayList<String> files,
			int flashMode, int OFACommand, int OFADelay) {
		// Each call gets its own timestamp directory before delegating to performFlashOperation.
		String saveDirectory = Long.toString(new Date().getTime());
		StorRet ret = performFlashOperation(selectedAdapters, files, saveDirectory, flashMode, OFACommand, OFADelay);
		return ret;
	}

	/**
	 * Uses the same file for all tha adapters. Also does not show any dialog.
	 */
	public int uploadImagesToExpanders(ArrayList<SESEnclosureDevice> expandersToUpdate, ArrayList<String> files,
			int chunkSize, int mode, int type) {
		// Returns 0 when all expanders flashed, 2 when some failed, and 1 when an adapter has no
		// system or data processor.
		int retval = 0;

		Vector failedSystems = new Vector();
		Vector uploadedSystems = new Vector();

		Vector uploadedAdapters = new Vector();
		String saveDirectory = Long.toString(new Date().getTime());
		SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");

		Map adapterDriveMap = new HashMap();

		for (int w = 0; w < expandersToUpdate.size(); w++) {
			Adapter adapter = expandersToUpdate.get(w).getAdapter();
			if (!uploadedAdapters.contains(adapter)) {
				uploadedAdapters.addElement(adapter);

				ArrayList adapterDrivesList = new ArrayList();
				for (int j = 0; j < expandersToUpdate.size(); j++) {
					SESEnclosureDevice drive = expandersToUpdate.get(j);
					if (drive.getAdapter().equals(adapter)) {
						adapterDrivesList.add(drive);
					}
				}

				adapterDriveMap.put(adapter, adapterDrivesList);
			}
		}

		for (int z = 0; z < adapterDriveMap.size(); z++) {
			Adapter adapter = ((Adapter) uploadedAdapters.get(z));
			RaidSystem system = adapter.getSystem();
			if (system == null) {
				if (getLogger() != null) {
					getLogger().error(
							new Object[] { "system is null" });
				}

				return 1;
			}

			AbstractDataProc dataProcessor = (AbstractDataProc) system
					.getGUIfield("dp");

			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(
							new Object[] { "dataProcessor is null" });
				}

				return 1;

			}
			ArrayList drives = (ArrayList) adapterDriveMap.get(adapter);

			if (dataProcessor instanceof RedfishAdapterDataProc) {

				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				for (int w1 = 0; w1 < drives.size(); w1++) {
					SESEnclosureDevice enclosure = (SESEnclosureDevice) drives.get(w1);

					// As for drives, only the first file is sent on the Redfish path.
					String filePath = selectFilesBean.getFilePath() + File.separator + File.separator + files.get(0);
					Map<String, Object> propertiesMap = new HashMap<String, Object>();
					propertiesMap.put("mode", mode);
					propertiesMap.put("packetSize", chunkSize);
					propertiesMap.put("type", type);
					StorRet ret = redfishDataProc.updateFirmware(
							enclosure, filePath, propertiesMap);

					String hostname = ((AbstractDataProc) redfishDataProc).getCachedConfig().getServerName();
					EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
					// Events need the tree bean. The selected tree node's name, not the adapter's,
					// becomes the event's source name.
					if (enterPriseTreeBean != null) {
						String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode().getData())
								.getDisplayName();
						if (ret.isSuccessful()) {
							Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
									enclosure.getEventID() };

							RaidEvent raidEvent = new ClientRaidEvent(
									hostname, 1, "enclosureImageUpdateCompleted",
									args, null, enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
									enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
							raidEvent.setEventCode(14);
							raidEvent.setEventCodeFromServer(14);
							RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
									raidEvent);
						} else {
							Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
									enclosure.getEventID() };

							RaidEvent raidEvent = new ClientRaidEvent(
									hostname, 4, "enclosureImageUpdateFailed",
									args, null, enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
									enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
							raidEvent.setEventCode(14);
							raidEvent.setEventCodeFromServer(14);
							RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
									raidEvent);
							retval = 1;
						}
					} else {
						if (getLogger() != null) {
							getLogger().error(new Object[] { "enterPriseTreeBean is null" });
						}
					}

				}

			} else {
				if (!uploadedSystems.contains(system)) {
					for (int j = 0; j < files.size(); j++) {
						String fileName = files.get(j);
						StorRet ret = dataProcessor.transferImage(
								new AdapterParms(adapter.getID()),
								saveDirectory,
								getFileName(fileName),
								getByteBlk(selectFilesBean.getFilePath(), fileName));

						if (ret.getiReturnCode() != 0) {
							failedSystems.addElement(system);
						}
					}

					uploadedSystems.addElement(system);
				}

				if (!failedSystems.contains(system)) {
					for (int k = 0; k < drives.size(); k++) {
						SESEnclosureDevice enclosure = (SESEnclosureDevice) drives.get(k);
						DeviceParms parms = new DeviceParms(enclosure.getAdapterID(),
								enclosure.getChannelID(), enclosure.getDeviceID(),
								Integer.MAX_VALUE);

						List nameList = new ArrayList();
						for (int l = 0; l < files.size(); l++) {
							String fileName = files.get(l);
							fileName = new File(fileName).getName();
							nameList.add(fileName);
						}

						StorRet ret = dataProcessor.flashExpanderImage(parms,
								enclosure.getSerialNumber(), saveDirectory,
								nameList, chunkSize, mode, type);
						RaidSystem raidSystem = dataProcessor.getCachedConfig();
						if (raidSystem != null) {
							String hostname = raidSystem.getServerName();
							EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
									.getBackingBean("treeBean");
							if (enterPriseTreeBean != null) {
								String selectedNodeDisplayName = ((Node) enterPriseTreeBean.getSelectedNode().getData())
										.getDisplayName();
								// A null result from flashExpanderImage counts as a failure.
								if (ret != null && ret.isSuccessful()) {
									Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
											enclosure.getEventID() };

									RaidEvent raidEvent = new ClientRaidEvent(
											hostname, 1,
											"enclosureImageUpdateCompleted",
											args, null, enclosure.getAdapter().getID(), false,
											selectedNodeDisplayName, enclosure.getDisplayName(),
											JCRMUtil.nls("notSupported"));
									raidEvent.setEventCode(14);
									raidEvent.setEventCodeFromServer(14);
									RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
											raidEvent);
								} else {
									Object[] args = { enclosure.getAdapter().getRaidSystem().getEventID(),
											enclosure.getEventID() };

									RaidEvent raidEvent = new ClientRaidEvent(
											hostname, 4, "enclosureImageUpdateFailed",
											args, null, enclosure.getAdapter().getID(), false, selectedNodeDisplayName,
											enclosure.getDisplayName(), JCRMUtil.nls("notSupported"));
									raidEvent.setEventCode(14);
									raidEvent.setEventCodeFromServer(14);
									RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
											raidEvent);
									retval = 1;
								}
							} else {
								if (getLogger() != null) {
									getLogger().error(new Object[] { "enterPriseTreeBean is null" });
								}
							}
						} else {
							if (getLogger() != null) {
								getLogger().error(new Object[] { "raidSystem is null" });
							}
						}
					}

				}
			}
		}

		// Some expanders failed: report partial success
		if (expandersToUpdate.size() > 0 && retval == 1) {
			return 2;
		}

		return retval;
	}

	/**
	 * Delegate to verify logical device
	 */
	public StorRet verify(RaidObject raidObject)
	{
		return logicalDeviceServerCommunicator.verify(raidObject);
	}

	/**
	 * Delegate to verifyFix logical device
	 */
	public StorRet verifyFix(RaidObject raidObject)
	{
		return logicalDeviceServerCommunicator.verifyFix(raidObject);
	}

	/**
	 * Delegate to verifyFix physical device
	 */
	public StorRet verifyFixPD(RaidObject raidObject)
	{
		return physicalDeviceServerCommunicator.verifyFixPD(raidObject);
	}

	/**
	 * Delegate to verify physical device
	 */
	public StorRet verifyPD(RaidObject raidObject)
	{
		return physicalDeviceServerCommunicator.verifyPD(raidObject);
	}

	public StorRet uploadImagesToManagedSystems(ArrayList<Adapter> controllersToUpdate, ArrayList<String> files, int flashMode, int OFACommand, int OFADelay)
	{
		Vector<RaidSystem> failedSystems = new Vector<RaidSystem>();
		Vector<RaidSystem> uploadedSystems = new Vector<RaidSystem>(); // contains list of systems that image has been uploaded to
		// One timestamp-named directory is shared by every image and adapter in this call.
		String saveDirectory = Long.toString(new Date().getTime());
		SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
		// An empty controller list returns this -9 unchanged. Otherwise the result is that of the
		// last transfer or flash.
		StorRet ret = new StorRet(-9);

		for (int i = 0; i < controllersToUpdate.size(); i++)
		{
			Adapter adapter = controllersToUpdate.get(i);
			RaidSystem system = adapter.getSystem();
			AbstractDataProc dp = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");

			// A missing data processor ends the whole run with -9; later adapters are not
			// processed.
			if (dp == null)
			{
				ret = new StorRet(-9);
				if (getLogger() != null)
				{
					getLogger().error(new Object[]{"dataProcessor is null"});
				}

				return ret;
			}

			// Only the transfer path records systems, so images are sent once per system while
			// every adapter is flashed.
			if (dp instanceof RedfishAdapterDataProc)
			{
				ret = performFlashOperation(system, adapter, files, saveDirectory, flashMode, OFACommand, OFADelay);
			}
			else
			{
				if (!uploadedSystems.contains(system))
				{
					// transfer every image file to the system before flashing
					for (int j = 0; j < files.size(); j++)
					{
						String fileName = files.get(j);
						ret = dp.transferImage(new AdapterParms(adapter.getID()), saveDirectory, getFileName(fileName), getByteBlk(selectFilesBean.getFilePath(), fileName));

						if (ret.getiReturnCode() != 0)
						{
							failedSystems.addElement(system);
						}
					}

					uploadedSystems.addElement(system);
				}

				// Flashing proceeds after a failed transfer only when flashMode is 0.
				if (!failedSystems.contains(system) || flashMode == 0)
				{
					ret = performFlashOperation(system, adapter, files, saveDirectory, flashMode, OFACommand, OFADelay);
				}
			}
		}

		return ret;
	}

	/**
	 * The two-list maxCache dialog of a controller: the SSDs of the right list join its maxCache
	 * pool, those of the left list leave it, and the flush-and-fetch rate stays as it is.
	 */
	public boolean configureMaxCache(RaidObject raidObject, ArrayList<SSDList> ssdDrivesLeft,
			ArrayList<SSDList> ssdDrivesRight) {
		ArrayList<CcodeHardDrive> objectsAdded = new ArrayList<CcodeHardDrive>();
		ArrayList<CcodeHardDrive> objectsRemoved = new ArrayList<CcodeHardDrive>();
		for (SSDList ssd : ssdDrivesRight) {
			if (ssd.getRaidObject() instanceof CcodeHardDrive) {
				objectsAdded.add((CcodeHardDrive) ssd.getRaidObject());
			}
		}
		for (SSDList ssd : ssdDrivesLeft) {
			if (ssd.getRaidObject() instanceof CcodeHardDrive) {
				objectsRemoved.add((CcodeHardDrive) ssd.getRaidObject());
			}
		}
		return addMaxCache(raidObject, objectsAdded, objectsRemoved,
				((CcodeAdapter) raidObject).getMaxCacheFlushAndFetchRate()).isSuccessful();
	}

	public StorRet configureXLRNVMESlot(RaidObject raidObject, int operationType, JSONArray slots, String label) {
		return physicalDeviceServerCommunicator.configureXLRNVMESlot(raidObject, operationType, slots, label);
	}

	public StorRet updateXLRNVMeSlotLabel(RaidObject raidObject, JSONArray slots, String label) {
		return physicalDeviceServerCommunicator.updateXLRNVMeSlotLabel(raidObject, slots, label);
	}

	public StorRet consolidateSpace(RaidObject raidObject) {
		return arrayDeviceServerCommunicator.consolidateSpace(raidObject);
	}

	public StorRet setPhyLinkRate(Adapter adapter, Object object) {
		return controllerServerCommunicator.setPhyLinkRate(adapter, object);
	}

	public StorRet setPCIeDataRate(Adapter adapter, Object object) {
		return controllerServerCommunicator.setPCIeDataRate(adapter, object);
	}

	public StorRet maxCryptoChangeKeyManagementModeOperation(RaidObject raidObject, String keyManagementMode) {
		return controllerServerCommunicator.maxCryptoChangeKeyManagementModeOperation(raidObject, keyManagementMode);
	}

	public StorRet setLocalKeyCacheOperation(RaidObject raidObject, String localKeyCache, int attemptsBeforeClearing,
			int retryIntervalInMinutes) {
		return controllerServerCommunicator.setLocalKeyCacheOperation(raidObject, localKeyCache, attemptsBeforeClearing,
				retryIntervalInMinutes);
	}

	public StorRet maxCryptoRescanKeys(RaidObject raidObject) {
		return controllerServerCommunicator.maxCryptoRescanKeys(raidObject);
	}

	public StorRet setSEDEncryptionRemoteRekey(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDEncryptionRemoteRekey(raidObject);
	}

	public StorRet maxCryptoLogicalDeviceVolatileKeyOperation(Adapter adapter, String volatileKey,
			String volatileKeyWithBackup, int logicalID, Object... maxCryptCredentialsAsArguments) {
		return logicalDeviceServerCommunicator.maxCryptoLogicalDeviceVolatileKeyOperation(adapter, volatileKey,
				volatileKeyWithBackup, logicalID, maxCryptCredentialsAsArguments);
	}

	/**
	 * Schedules a verify (VerifyJob) or a synchronization (any other job) of the logical drive at
	 * the job's start date, repeated as its recurring option says.
	 */
	public StorRet addScheduledJob(CcodeLogicalDrive logicalDrive, com.ibm.sysmgt.raidmgr.agent.scheduler.Job job) {
		Map<String, Object> propertiesMap = new HashMap<String, Object>();
		propertiesMap.put("taskType", job instanceof VerifyJob ? "Verify" : "Synchronize");
		propertiesMap.put("startTime", job.getStartDate().getTime());
		propertiesMap.put("recurring", job.getRecurringOption());
		return runOperation("addScheduledJob", logicalDrive, "ScheduleTask", propertiesMap,
				redfishDataProc -> redfishDataProc.doOperation(logicalDrive, "ScheduleTask", propertiesMap).get(0),
				dataProcessor -> dataProcessor.addScheduledJob(job));
	}

	/** args: name, description, member count, member device numbers, capacity in sectors, chunk size, tier level. */
	public StorRet createVirtualPool(McpAdapter mcpAdapter, Object[] args) {
		Map<String, Object> propertiesMap = toPropertiesMap(new String[] { "name", "description", "logicalDeviceCount",
				"logicalDeviceNumbers", "capacityInSectors", "chunkSize", "tierLevel" }, args);
		return runOperation("createVirtualPool", mcpAdapter, "CreateVirtualPool", propertiesMap,
				redfishDataProc -> redfishDataProc.doOperation(mcpAdapter, "CreateVirtualPool", propertiesMap).get(0),
				dataProcessor -> dataProcessor.createVirtualPool(mcpAdapter, args));
	}

	/** Sends the name, tier level and description edited in the virtual pool properties dialog. */
	public StorRet setVirtualPool(McpVirtualPool virtualPool) {
		SetVirtualPoolDialogBean dialogBean = (SetVirtualPoolDialogBean) BackingBean
				.getBackingBean("setVirtualPoolDialogBean");
		Map<String, Object> propertiesMap = new HashMap<String, Object>();
		propertiesMap.put("name", dialogBean.getVirtualPoolName());
		propertiesMap.put("tierLevel", Integer.parseInt(dialogBean.getTierLevel()));
		propertiesMap.put("description", dialogBean.getVirtualPoolDescription());
		return runOperation("setVirtualPool", virtualPool, "SetVirtualPool", propertiesMap,
				redfishDataProc -> redfishDataProc.setProperties(null, virtualPool, propertiesMap).get(0),
				dataProcessor -> dataProcessor.setVirtualPool(virtualPool, propertiesMap));
	}

	public StorRet deleteVirtualPool(McpVirtualPool virtualPool) {
		return runOperation("deleteVirtualPool", virtualPool, "DeleteVirtualPool", new HashMap<String, Object>(),
				redfishDataProc -> redfishDataProc.deleteResource(null, virtualPool, "DeleteVirtualPool"),
				dataProcessor -> dataProcessor.deleteVirtualPool(virtualPool));
	}

	/** args: name, type, topology, pool IDs, pool sizes in sectors, fetch-flush mode, description. */
	public StorRet createVirtualVolume(McpAdapter mcpAdapter, Object[] args) {
		Map<String, Object> propertiesMap = toPropertiesMap(new String[] { "name", "type", "topology",
				"virtualPoolIds", "virtualPoolSizesInSectors", "fetchFlushMode", "description" }, args);
		return runOperation("createVirtualVolume", mcpAdapter, "CreateVirtualVolume", propertiesMap,
				redfishDataProc -> redfishDataProc.doOperation(mcpAdapter, "CreateVirtualVolume", propertiesMap).get(0),
				dataProcessor -> dataProcessor.createVirtualVolume(mcpAdapter, args));
	}

	/**
	 * args: name, cache type, SSD pool ID, SSD size in sectors, logical device number, logical
	 * device capacity in sectors, SSD chunk size, fetch-flush mode, description.
	 */
	public StorRet createDataCacheVolume(McpAdapter mcpAdapter, Object[] args) {
		Map<String, Object> propertiesMap = toPropertiesMap(new String[] { "name", "cacheType", "ssdVirtualPoolId",
				"ssdSizeInSectors", "logicalDeviceNumber", "logicalDeviceCapacityInSectors", "ssdChunkSize",
				"fetchFlushMode", "description" }, args);
		return runOperation("createDataCacheVolume", mcpAdapter, "CreateDataCacheVolume", propertiesMap,
				redfishDataProc -> redfishDataProc.doOperation(mcpAdapter, "CreateDataCacheVolume", propertiesMap).get(0),
				dataProcessor -> dataProcessor.createDataCacheVolume(mcpAdapter, args));
	}

	/** Sends the name, fetch-flush mode and description edited in the virtual volume properties dialog. */
	public StorRet setVirtualVolume(McpVirtualVolume virtualVolume) {
		SetVirtualVolumeDialogBean dialogBean = (SetVirtualVolumeDialogBean) BackingBean
				.getBackingBean("setVirtualVolumeDialogBean");
		Map<String, Object> propertiesMap = new HashMap<String, Object>();
		propertiesMap.put("name", dialogBean.getVirtualVolumeName());
		propertiesMap.put("fetchFlushMode", Integer.parseInt(dialogBean.getFetchFlushMode()));
		propertiesMap.put("description", dialogBean.getVirtualVolumeDescription());
		return runOperation("setVirtualVolume", virtualVolume, "SetVirtualVolume", propertiesMap,
				redfishDataProc -> redfishDataProc.setProperties(null, virtualVolume, propertiesMap).get(0),
				dataProcessor -> dataProcessor.setVirtualVolume(virtualVolume, propertiesMap));
	}

	public StorRet deleteVirtualVolume(McpVirtualVolume virtualVolume) {
		return runOperation("deleteVirtualVolume", virtualVolume, "DeleteVirtualVolume", new HashMap<String, Object>(),
				redfishDataProc -> redfishDataProc.deleteResource(null, virtualVolume, "DeleteVirtualVolume"),
				dataProcessor -> dataProcessor.deleteVirtualVolume(virtualVolume));
	}

	/** Imports an SPDM certificate file into a slot of the controller; only a Redfish processor can. */
	public StorRet importSPDMCertificate(CcodeAdapter adapter, String slot, String filePath) {
		Map<String, Object> propertiesMap = new HashMap<String, Object>();
		propertiesMap.put("slot", slot);
		return runOperation("importSPDMCertificate", adapter, "ImportSPDMCertificate", propertiesMap,
				redfishDataProc -> redfishDataProc.importSPDMCertificateOperation(adapter, filePath, propertiesMap),
				dataProcessor -> new StorRet(-9));
	}

	/** The flush dialog reads the result as a CIM return value: 0 on success, 1 otherwise. */
	public UnsignedInteger32 flushVirtualVolume(McpVirtualVolume virtualVolume) {
		StorRet ret = runOperation("flushVirtualVolume", virtualVolume, "FlushVirtualVolume",
				new HashMap<String, Object>(),
				redfishDataProc -> redfishDataProc.doOperation(virtualVolume, "FlushVirtualVolume",
						new HashMap<String, Object>()).get(0),
				dataProcessor -> dataProcessor.flushVirtualVolume(virtualVolume));
		return new UnsignedInteger32(ret.isSuccessful() ? 0 : 1);
	}

	/** Names the positional arguments of the wizards. */
	private static Map<String, Object> toPropertiesMap(String[] names, Object[] args) {
		Map<String, Object> propertiesMap = new LinkedHashMap<String, Object>();
		for (int i = 0; i < names.length; i++) {
			propertiesMap.put(names[i], args[i]);
		}
		return propertiesMap;
	}

	/**
	 * Common path of the operations written on it: the "dp" processor of the object's system, the
	 * request and response logs, redfishPath on a Redfish processor and otherPath on any other.
	 * Returns StorRet(-9) when the tree bean or the processor is missing or the call fails.
	 */
	StorRet runOperation(String methodName, RaidObject raidObject, String operationName,
			Map<String, Object> propertiesMap, Function<RedfishAdapterDataProc, StorRet> redfishPath,
			Function<AbstractDataProc, StorRet> otherPath) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null)
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return new StorRet(-9);
		}
		AbstractDataProc dataProcessor = (AbstractDataProc) raidObject.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null) {
			if (getLogger() != null)
				getLogger().error("dataProcessor is null");
			return new StorRet(-9);
		}
		loggerPropertyMap.put("SelectedNode", ((Node) treeBean.getSelectedNode().getData()).getDisplayName());
		loggerPropertyMap.put("RaidObject", raidObject);
		loggerPropertyMap.put("OperationName", operationName);
		loggerPropertyMap.putAll(propertiesMap);
		MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
				Thread.currentThread().getName(), "accountPassword");
		StorRet ret;
		try {
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				ret = redfishPath.apply((RedfishAdapterDataProc) dataProcessor);
			} else {
				ret = otherPath.apply(dataProcessor);
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e) {
			if (getLogger() != null)
				getLogger().error(e);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
			return new StorRet(-9);
		}
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return ret;
	}

}
