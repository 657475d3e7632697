/*
 * Models one managed storage system as a RaidObject that the GUI tree can show. It keeps the login
 * info, communication path, data proc and GUI management agent, plus per-system event and
 * subscription fields, and derives display name, status, severity and a tree RaidSystem from them.
 * Constructors map the login's protocol number or a given path to a communication path, then build
 * the ManagedSystemID when a ManagedSystems container is present. Status, severity and the tree
 * node all read the data proc's cached configuration. One static lock guards the shared static
 * maps, data proc reads, status refresh and ID construction, and event lookup falls back to a
 * Controller.ser file when the shared event map is empty.
 */
package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.MethodNotSupportedException;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.SimulatedDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.SerializablePermission;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.AccessControlException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a particular managed system on a network, or the local system.
 * Each of these has an associated GUIManagementAgent which can access the given
 * system.
 */

public final class ManagedSystem extends RaidObject {

    /**
     * One reentrant lock shared by every instance and by the static accessors, so these guarded
     * sections on different systems also run one at a time.
     */
    private static final java.util.concurrent.locks.Lock  LOCK = new java.util.concurrent.locks.ReentrantLock();
	/**
	 * These codes serve both as systemType values and as communicationPath values; the
	 * constructors and setLoginInfo store LOCAL, REMOTE or NULL in communicationPath.
	 */
	public static final int LOCAL = 1;
	public static final int REMOTE = 2;
	public static final int NULL = 3;
	public static final int IPC = 4;
	public static final int XML_RPC = 5;

    public static final int   SIMULATED    =  6;

	/**
	 * Connection Status - Not Connected (as reported by the Data Proc)
	 */
	public static final int NOT_CONNECTED = 0;
	/**
	 * Connection Status - Connecting (as reported by the Data Proc)
	 */
	public static final int CONNECTING = 1;
	/**
	 * Connection Status - Connected (as reported by the Data Proc)
	 */
	public static final int CONNECTED = 2;

    /**
     * Static counter behind simulateName: each new instance passes the current value to
     * incrementSimulateNameGenerator, which stores and returns value + 1, so the first instance is
     * named "Simulated System 1", the next "Simulated System 2".
     */
    private static int simulateNameGenerator = 0;

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Shared by all systems and keyed by adapter ID; getEventByCode searches it first and reads
     * Controller.ser only while it is empty.
     */
    private static Map< Integer, RaidEvent> warningAndErrorEventMap = new java.util.HashMap<Integer, RaidEvent>();

    /**
     * One-shot flag for the whole class: compareAndSet in getHighestSeverity lets only the first
     * caller that sees the network condition queue the warning event.
     */
    private static final AtomicBoolean isSystemNetworkEvt = new AtomicBoolean(false);

	private static Map<String, String > webServerPropertiesMap	= new java.util.HashMap<String, String>();

    /**
     * Both flags are read once from the ServerFacade singleton when the class loads, so later
     * changes to those settings are not seen here.
     */
    private static final boolean IS_LOCAL_IP_MODE = ServerFacade.getInstance().isLocalIPMode();

    private static final boolean IS_DESKTOP_APPLICATION = ServerFacade.getInstance().isDesktopApplication();

    /**
     * Writes into whichever map is currently installed, without taking LOCK; a null key or value
     * is only traced and then stored, which HashMap accepts.
     */
    public static void addWebServerPropertiesMap(String key, String value) {
        if (key == null) {
            LOGGER.trace("key is null");
        }
        if (value == null) {
            LOGGER.trace("value is null");
        }
        ManagedSystem.webServerPropertiesMap.put(key, value);
    }

    /**
     * Returns the live shared map rather than a copy. The one-element array only wraps the
     * reference, and the lock covers reading that reference, not later use of the map.
     */
    public static Map<Integer, RaidEvent> getWarningAndErrorEventMap() {
        LOCK.lock();
        if (JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().debug("lock acquired");
        }
        try {
            Map[] warningAndErrorEventMapArray = { ManagedSystem.warningAndErrorEventMap };
            return (Map<Integer, RaidEvent>) warningAndErrorEventMapArray[0];
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Same pattern as the event map getter: callers get the live map and can change it for every
     * system.
     */
    public static Map<String, String> getWebServerPropertiesMap() {
        LOCK.lock();
        if (JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().debug("lock acquired");
        }
        try {
            Map[] webServerPropertiesMapArray = { ManagedSystem.webServerPropertiesMap };
            return (Map<String, String>) webServerPropertiesMapArray[0];
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Swaps the shared reference under LOCK. A null argument is only traced and then stored, and
     * later calls such as isWarningAndErrorEventMapEmpty dereference whatever was stored.
     */
    public static void setWarningAndErrorEventMap(Map<Integer, RaidEvent> warningAndErrorEventMap) {
        if (warningAndErrorEventMap == null) {
            LOGGER.trace("warningAndErrorEventMap is null");
        }
        LOCK.lock();
        if (JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().debug("lock acquired");
        }
        try {
            ManagedSystem.warningAndErrorEventMap = warningAndErrorEventMap;
        } finally {
            LOCK.unlock();
        }
    }

    public static void setWebServerPropertiesMap(Map<String, String> webServerPropertiesMap) {
        if (webServerPropertiesMap == null) {
            LOGGER.trace("webServerPropertiesMap is null");
        }
        LOCK.lock();
        if (JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().debug("lock acquired");
        }
        try {
            ManagedSystem.webServerPropertiesMap = webServerPropertiesMap;
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Evaluated once per instance when it is constructed; it advances the static counter even for
     * systems that never use the simulated name.
     */
    private volatile String    simulateName            = "Simulated System " + incrementSimulateNameGenerator(simulateNameGenerator);
    private volatile String    actualHostName 		   = null;
    private ManagedSystemID     managedSystemID_NEW;
    /**
     * Starts at 1 and is transient, so it is not written when the object is serialized;
     * getSystemStatus may overwrite it from the data proc's cached config on each call.
     */
    private transient volatile int     systemStatus            = 1;
    private volatile boolean 	reachable				= true;
    /**
     * Replaced wholesale by getEventByCode with whatever map Controller.ser holds.
     */
    private volatile Map<Integer, RaidEvent> deSerializedEvents = new java.util.HashMap<Integer, RaidEvent>();
    private	volatile String 	responseStatus			= "";
    /**
     * Stays 0 until a constructor or setLoginInfo sets it. 0 matches none of the path codes, so
     * getDataProc then takes its getGUIDataProc branch.
     */
    private volatile int		communicationPath		= 0;
    private transient AbstractDataProc	dataProc				= null; /* Our DataProc */
    private volatile String 	systemErrorDetail		=	null;
    private volatile String 	eventSubscriptionID		=	null;
    private volatile String 	uniqueID;
    private AtomicBoolean       responding              = new AtomicBoolean();
    private volatile long lastOperationTime;
    private volatile long lastEventTime;
    private volatile boolean subscribedForEvents;
    private volatile String lastEventDate;
    private volatile long lastForceRefreshEventDate;
    private volatile long eventSubscriptionTime;
    private volatile String systemOSEventLoggingLevel;
    private volatile String systemSoundAlarm;
    private volatile int lastEventID;
    private volatile long lastGetFileEventContentTypeLength;
    private volatile boolean needFileWatchEvent = true;
    private volatile boolean connectingToRedfish;
    private volatile boolean systemNotReachableAndTaskUpdated;
    /**
     * Not volatile; it only stops getHighestSeverity from logging the "Not reachable" message on
     * every call, and is cleared again once the system is reachable.
     */
    private boolean hasLoggedUnreachableWarning = false;
    private volatile int eventSubscriptionStatus;
    private volatile boolean alreadyConnected;

    private volatile LoginInfo loginInfo;


    private volatile boolean enclosure;

    private int systemType;
	private transient ManagedSystems managedSystems;
	private GUIManagementAgent managementAgent;
    private volatile RaidEvent raidEvent;

    private volatile String domainName;
    /**
     * Allocates a new MangedSystem instance
     * The specified system is assumed to be of type LOCAL, REMOTE, or NULL.
     *
     *@param systemTypeIN must be <code>LOCAL</code>, <code>REMOTE</code>
     * or <code>NULL</code>
     */
    @Deprecated
    public ManagedSystem(ManagedSystems managedSystemsIN, int systemTypeIN) {
         // Delegates with a null LoginInfo. The three-argument constructor then logs an error,
         // leaves communicationPath at 0, and can build only a simulator or LOCAL ID. The checks
         // below only trace.
         this(managedSystemsIN, systemTypeIN, null);

        if (managedSystemsIN == null) {
            LOGGER.trace("managedSystemsIN is null");
        }
        if (systemTypeIN < 0) {
            LOGGER.trace("systemTypeIN is negative");
        }

    }

    /**
     * Sets the communication path from the login's protocol number and builds the ID. Unlike the
     * four-argument constructor, it never assigns managementAgent.
     */
    public ManagedSystem(ManagedSystems managedSystemsIN, int systemTypeIN, LoginInfo loginInfoIN) {

        if (managedSystemsIN == null) {
            LOGGER.trace("managedSystemsIN is null");
        }
        if (systemTypeIN < 0) {
            LOGGER.trace("systemTypeIN is negative");
        }
        if (loginInfoIN == null) {
            LOGGER.trace("loginInfoIN is null");
        }
         systemType = systemTypeIN;
         managedSystems = managedSystemsIN;
         if(systemType == LOCAL || systemType == IPC || systemType == XML_RPC) {
             setSystemStatus(1);
         }

         //Setting the Login Information

        loginInfo = loginInfoIN;
        if(loginInfo != null) {
            // Protocol 2 maps to REMOTE, 1 to LOCAL and any other value to NULL, the same mapping
            // setLoginInfo uses. For example, protocol 1 gives communicationPath LOCAL.
            if (loginInfo.getCommunicationProtocol() == 2) {
                communicationPath = ManagedSystem.REMOTE;
            }
            else if (loginInfo.getCommunicationProtocol() == 1) {
                communicationPath = ManagedSystem.LOCAL;
            }
            else
                communicationPath = ManagedSystem.NULL;
        }
        else
            LOGGER.error("Unable to find the login inforamtion, not able to set the communication path");
        // setManagedSystemID calls managedSystems.isNetworkEnabled, so it runs only when a
        // container is present; otherwise the ID stays null.
        if(managedSystems != null)
        {
            setManagedSystemID();

        }else
            LOGGER.error("No managed systems found, check maxview initilaization loggers");

        }



    /**
     * Takes the communication path from the argument instead of deriving it from the login
     * protocol. With a null loginInfoIn, it sets only systemType, managedSystems and status: no
     * host name, agent or ID.
     */
    public ManagedSystem(ManagedSystems managedSystemsIn, int systemTypeIn, LoginInfo loginInfoIn, int communicationPathIn) {

        if (managedSystemsIn == null) {
            LOGGER.trace("managedSystemsIN is null");
        }
        if (systemTypeIn < 0) {
            LOGGER.trace("systemTypeIN is negative");
        }
        if (communicationPathIn < 0) {
            LOGGER.trace("communicationPathIn is negative");
        }
        systemType = systemTypeIn;
        managedSystems = managedSystemsIn;
        if (systemType == LOCAL || systemType == IPC || systemType == XML_RPC) {
            setSystemStatus(1);
        }
        if (loginInfoIn == null) {
            LOGGER.trace("loginInfoIN is null");
        }
        else {
            loginInfo = loginInfoIn;
            communicationPath = communicationPathIn;

            //Setting the actualHostName
            setActualHostName(loginInfo.getHostname());

            //Initializing Redfish GUI management agent here.
            if(communicationPath == REMOTE)
            {
                LOGGER.info("Initializing the Redfish GUI management agent for the system: " + loginInfo.getHostname());
                // The agent receives this object before its ManagedSystemID is set below, so the
                // agent's own constructor sees a null ID.
                managementAgent = new GUIManagementAgentLocal(this);
            }
            else
                LOGGER.error("Unknown communication path(" +communicationPath +
                        ") found. Unable to initialize redfish gui management agent for system : " +loginInfo.getHostname());
            if(managedSystems != null)
            {
                setManagedSystemID();

            }else
                LOGGER.error("No managed systems found, check maxview initilaization loggers");
        }
    }

    /**
     * This gets called when client generates Alert
     * @param evt
     */
    public void clientGeneratedAlert(ClientRaidEvent evt) {
        // A null event is only traced and is still forwarded. managementAgent must be non-null
        // here.
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        LOGGER.debug("Sent an Alert event to local listeners");
        managementAgent.sendAlertToNotificationAgent(evt);
        LOGGER.debug("Sent an event to notification agents. "+evt);

    }

    @Override
    public int compareTo(Object o) throws ClassCastException{
        throw new MethodNotSupportedException("This operation not supported");
    }

    /**
     * Returns the Controller.ser File in the log directory whether or not creation succeeded.
     * Failures are only logged, and a file that could not be created makes the later
     * FileInputStream throw an IOException, which getEventByCode catches.
     */
    public final File createSerializedFile() {

        File controllerEventFile = null;
        controllerEventFile  = new File(JCRMUtil.getMaxViewLogDirectoryPath() + File.separator + "Controller.ser");

        if (!controllerEventFile.exists()) {
            try {

                // The write permission is checked against any installed SecurityManager before
                // createNewFile; a refusal throws SecurityException, which the catch below logs.
                FilePermission filePermission = new FilePermission(controllerEventFile.getAbsolutePath(), "write");
                SecurityManager manager = System.getSecurityManager();
                if (manager != null) {
                    manager.checkPermission(filePermission);
                }
                // createNewFile returns false if the file already appeared between the exists
                // check and this call.
                boolean res = controllerEventFile.createNewFile();
                if (res) {
                    LOGGER.debug("Controller.ser file is created at : " + controllerEventFile.getAbsolutePath());
                } else {
                    LOGGER.debug("Unable to create the Controller.ser file in : " + controllerEventFile.getAbsolutePath());
                }
            } catch (IOException | SecurityException | IllegalArgumentException e) {
                LOGGER.error("Exception encountered while creating the controller event file at : " + controllerEventFile.getAbsolutePath(), e);
            }
        }else{
            LOGGER.debug("Controller event file already exist at : " + JCRMUtil.getMaxViewLogDirectoryPath() + File.separator + "Controller.ser Skipping creation of controller event file");
        }
        return controllerEventFile;
    }
    /**
     * super.equals is computed only for the debug log and does not affect the result. Two distinct
     * ManagedSystem objects are equal only when networking is disabled and their system types
     * match. With networking enabled, only the same reference is equal.
     */
    public boolean equals(Object other) {
        if (other == null) {
            LOGGER.trace("other is null");
        }
        boolean isRaidObjectEqual = super.equals(other);
        LOGGER.debug("RaidObject.equals returning "+isRaidObjectEqual);
        final boolean isEqual;
        if (other == null) {
            isEqual = false;
        } else if (this == other) {
            isEqual = true;
        } else if (!(other instanceof ManagedSystem)) {
            isEqual = false;
        } else if (!this.getManagedSystems().isNetworkEnabled() ) {
            final ManagedSystem other_system = (ManagedSystem)other;
            isEqual = (other_system.getSystemType() == this.getSystemType());
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    /**
     * On the REMOTE path the data proc decides and must be non-null. Otherwise an agent level of 2
     * is reported as 1 when either (allowStandardUserAsAdmin is set and a domain name is present)
     * or the domain name is anything but "localhost", including null. For example, agent 2 with
     * domain "localhost" and the flag off stays 2, while agent 2 with domain null becomes 1.
     */
    public int getAccessLevel() {

        if(getCommunicationPath() == REMOTE) {
            return getDataProc().getAccessLevel();
        }
        else {
            if ((managementAgent.getAccessLevel() == 2 &&
                    JCRMUtil.getAgentParameters().getAllowStandardUserAsAdmin() &&
                            getDomainName() != null) ||
                    (managementAgent.getAccessLevel() == 2 && !"localhost".equals(getDomainName()))) {

                return 1;
            }

            return managementAgent.getAccessLevel();
        }
    }

    public int getCommunicationPath() { return communicationPath;}

    /**
     * Chooses by systemType. LOCAL and REMOTE count as connected when a data proc is set. NULL is
     * always connected. XML_RPC and IPC ask the data proc whether it is valid, so they need one.
     * Any other type, such as SIMULATED, stays NOT_CONNECTED.
     */
    private int getConnectionStatus(){
        int retval = NOT_CONNECTED;
        switch(systemType){
            case LOCAL:
                // Local System. If there is a DataProc, we're connected.
                if(getGUIDataProc() != null) {
                    retval = CONNECTED;
                } else if(dataProc != null && dataProc instanceof RedfishAdapterDataProc) {
                    retval = CONNECTED;
                }

                break;
            case REMOTE:
                if(getGUIDataProc() instanceof SimulatedDataProc) {
                    retval = CONNECTED;
                } else if(getGUIDataProc() != null) {
                    retval = CONNECTED;
                }
                break;
            case NULL:
                // Not yet determined local or remote
                retval = CONNECTED;
                break;
            case XML_RPC:
            case IPC:
                // dpRef must be non-null for IPC and XML_RPC systems, or isDataprocValid throws.
                AbstractDataProc dpRef = getGUIDataProc();
                if(dpRef.isDataprocValid()) {
                    retval = CONNECTED;
                }
                break;
        }

        return retval;


    }


    /**
     * Both branches yield the current dataProc field; cloning the one-element array copies only
     * the array, not the data proc. The read happens under LOCK, and getSystemStatus calls this
     * before taking LOCK itself.
     */
    public AbstractDataProc getDataProc() {
        LOCK.lock();
        if (JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().debug("lock acquired");
        }
        try {
            if(communicationPath == REMOTE || communicationPath == LOCAL) {
                AbstractDataProc[] abstractDataProcs = { dataProc };
                return abstractDataProcs.clone()[0];
            }

            return getGUIDataProc();
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Returns the live map last stored by getEventByCode or setDeserilizedEvents, not a copy.
     */
    public Map<Integer, RaidEvent> getDeserilizedEvents() {
        Map[] deSerializedEventsArray = { deSerializedEvents };
        return (Map<Integer, RaidEvent>) deSerializedEventsArray[0];
    }

    public String[] getDisplayDataSetNames() {
        throw new MethodNotSupportedException("This operation not supported");
    }

    public String[] getDisplayDataSetToolTips() {
        throw new MethodNotSupportedException("This operation not supported");
    }

    /**
     * Status 6 selects the "unknown" variant of the icon, and XML_RPC systems use the
     * management-station icons. Calling getSystemStatus here may also refresh the stored status.
     */
    public String getDisplayIconFilename() {

        if(systemType == XML_RPC) {
            switch(getSystemStatus()) {

                case 6:
                    return "config/s_managementstation_unknown.gif";

                default:
                    return "config/s_managementstation.gif";
            }
        } else {
            switch(getSystemStatus())
            {
                case 6:
                    return "config/s_system_unknown.gif";
                default:
                    return "config/s_system.gif";
            }
        }
    }

    /**
     * LOCAL systems show the login host name with the localized "localSystem" suffix, while other
     * types use getManagedSystemName. toString differs from this by using getManagedSystemName in
     * both cases.
     */
    public String getDisplayName()
    {
        if(systemType == LOCAL)
            return (getHostname() + " (" + JCRMUtil.nls("localSystem") + ")");
        return getManagedSystemName();
    }

    public String getDomainName() { return domainName;}


    /**
     * Looks up the event stored under adapterID, not under the event code, and returns it only if
     * its adapter ID and event code both match. For example, with {3 → event(adapter 3, code
     * 100)}, (3, 100) returns that event while (3, 101) and (4, 100) return null.
     */
    public final RaidEvent getEventByCode(Integer adapterID, int eventCodeIn) {

        // adapterID must be non-null, because comparing it with 0 unboxes it.
        if(adapterID < 0) {
            LOGGER.trace("adapterID is null");
        }
        if(eventCodeIn <0)
        {
            LOGGER.trace("eventCodeIn is null");
        }
        Iterator eventsIterator=null;

        // The file fallback runs only while the shared map is empty. It replaces
        // deSerializedEvents with the file contents and does not fill the shared map.
        if(warningAndErrorEventMap.isEmpty()){
            FileInputStream fileInputStream = null;
            ObjectInputStream objectInputStream = null;
            try {
                fileInputStream = new FileInputStream(createSerializedFile());
                // A newly created Controller.ser is empty, so available() is 0 and the method
                // falls through to return null without deserializing.
                if (fileInputStream.available() > 0) {
                    // Any installed SecurityManager is asked for this permission before the
                    // ObjectInputStream is built; a refusal lands in the SecurityException catch
                    // and the method returns null.
                    SecurityManager securityPermission = System.getSecurityManager();
                    if (securityPermission != null) {
                        securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation"));
                    }
                    objectInputStream = new ObjectInputStream(fileInputStream);
                    deSerializedEvents                           = (Map<Integer,RaidEvent>)objectInputStream.readObject();
                    eventsIterator                               = deSerializedEvents.entrySet().iterator();
                    // Closed here and again in finally; closing an already closed stream has no
                    // effect, so either path releases the file.
                    objectInputStream.close();
                    // The iterator only paces the loop. Every pass tests the same adapterID entry,
                    // so a match returns on the first pass and a miss returns null after one pass
                    // per entry.
                    while (eventsIterator.hasNext()) {
                        eventsIterator.next();
                        if (deSerializedEvents.containsKey(adapterID)) {
                            if ((deSerializedEvents.get(adapterID).getAdapterID() == adapterID) &&
                                    (deSerializedEvents.get(adapterID).getEventCode() == eventCodeIn)) {
                                  return deSerializedEvents.get(adapterID);
                            }
                        }
                    }
                }
            } catch(EOFException | SecurityException e) {
                LOGGER.error("Controller.ser file may not be having any data to read : " + e.getMessage(), e);
             } catch(IOException | NoSuchElementException | ClassCastException | ClassNotFoundException ex) {
                LOGGER.error("Exception encountered while reading the Controller.ser file : " + ex.getMessage(), ex);
            } finally {
                if(objectInputStream != null){
                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        LOGGER.error("Exception encountered closing the object input straem attached to Controller.ser file", e);
                    }
                }
                if(fileInputStream != null){
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        LOGGER.error("xception encountered closing the file input straem attached to Controller.ser file", e);
                    }
                }
            }
        }else{
            // Same keyed test as the file branch, run against the shared map.
            Iterator raidEventIterator = warningAndErrorEventMap.entrySet().iterator();
             while(raidEventIterator.hasNext()){
                 raidEventIterator.next();
                 if (warningAndErrorEventMap.containsKey(adapterID)) {
                     if ((warningAndErrorEventMap.get(adapterID).getAdapterID() == adapterID) &&
                            (warningAndErrorEventMap.get(adapterID).getEventCode() == eventCodeIn)) {
                          return  warningAndErrorEventMap.get(adapterID);
               }
             }
         }
    }
        return null;
}

    public String getEventSubscriptionID() {
        return eventSubscriptionID;
    }

    public long getEventSubscriptionTime()
    {
        return eventSubscriptionTime;
    }


    /**
     * Looks the group up by the current managed system name, so a name change, such as the ID
     * being rebuilt, can change the group returned.
     */
    public String getGroupName() { return managedSystems.getGroupName(getManagedSystemName()); }

    /**
     * Returns the data proc for this given system
     */
    public AbstractDataProc getGUIDataProc() {
        AbstractDataProc[] abstractDataProcs = { dataProc };
        return abstractDataProcs.clone()[0];

    }

    /**
     * Retrives the GUIManagementAgent for this ManagedSystem
     *
     *@return GUIManagementAgent this ManagedSystem
     */
    public GUIManagementAgent getGUIManagementAgent() {
        GUIManagementAgent[] gUIManagementAgents = { this.managementAgent };
        return gUIManagementAgents[0];
    }

    /**
     * Starts at 1. The network check below can raise it to 3. If status is still above the running
     * value, it takes the highest CcodeAdapter severity when reachable, or 2 when not. A desktop
     * LOCAL system that is still connecting is forced to 2 last. For example, status 4 with
     * adapters at 2 and 3 gives 3, while status 1 skips the adapters and gives 1.
     */
    public int getHighestSeverity() {
        int highiestSev = 1;
        // getRaidSystemForTree throws NullPointerException when no RaidSystem can be built, and
        // getHostIP must be non-null for the equals call below.
        RaidSystem cachedConfig = getRaidSystemForTree();
        if (getSystemStatus() != 4 && !IS_LOCAL_IP_MODE && (cachedConfig.getHostIP().equals(JCRMUtil.getLocalIpAddress()))) {
            highiestSev = 3;
            // Only the first caller across all systems gets past this to queue the
            // network-configuration warning. It is queued only when the config's "dp" field is a
            // RedfishAdapterDataProc whose system is not LOCAL.
            if (ManagedSystem.isSystemNetworkEvt.compareAndSet(false, true)) {
                AbstractDataProc dataProc = (AbstractDataProc) cachedConfig.getGUIfield("dp");
                String hostName = null;
                ManagedSystem managedSystem = null;
                if (dataProc instanceof RedfishAdapterDataProc dp) {
                    hostName = dp.getManagedSystem().getLoginInfo().getHostname();
                    managedSystem = dp.getManagedSystem();
                }
                if (managedSystem != null && hostName != null && managedSystem.getSystemType() != ManagedSystem.LOCAL) {
                    RaidEvent raidEvent = new ClientRaidEvent(hostName, 2, "ALERT_EVENT", null,
                            JCRMUtil.nls("systemNetworkConfigurationWarningMessage"), -1, true, hostName, hostName, JCRMUtil.nls("systemNetworkConfigurationRecommendedAction"));
                    RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
                }
            }
        }
        // getSystemStatus is called again here, so it may return a refreshed value rather than the
        // one tested above.
        if(getSystemStatus() > highiestSev) {
            if(reachable) {
                Object obj;
                CcodeAdapter adapter;

                if(cachedConfig.enumerateChildren() != null) {
                    Enumeration e = cachedConfig.enumerateChildren();
                    while(e.hasMoreElements()) {
                        obj = e.nextElement();
                        if(obj instanceof CcodeAdapter) {
                            adapter = (CcodeAdapter)obj;

                            // only care about highest severity
                            if(adapter.getHighestSeverity() > highiestSev) {
                                highiestSev = adapter.getHighestSeverity();
                            }

                        }
                    }
                }
                // Clearing the flag lets the next unreachable period log its warning once more.
                hasLoggedUnreachableWarning = false;
            } else {
                // this system is not reachable, return warning highest severity.
                if ( ! this.hasLoggedUnreachableWarning ) {
                 LOGGER.info(getHostname()+" system status is 'Not reachable', hence returning the highest severity as warning");
                 hasLoggedUnreachableWarning = true;
                }
                highiestSev = 2;
            }
        }
        // Applied last, so it overrides any severity computed above, including 3.
        if (IS_DESKTOP_APPLICATION && isConnectingToRedfish() && (getSystemType() == ManagedSystem.LOCAL)) {
            highiestSev = 2;
        }
        return highiestSev;
    }

    /**
     * Has no effect; getHighestSeverity derives the value on every call.
     */
    public void setHighestSeverity(int highestSeverity) {}

    /**
     * Falls back to the localized "unknown" text when no login info is set.
     */
    public String getHostname() {
        return (loginInfo!=null) ? loginInfo.getHostname() : JCRMUtil.nls("unknown");
    }

    public String getLastEventDate() {
        return lastEventDate;
    }

    public int getLastEventID() {
        return lastEventID;
    }

    public long getLastEventTime() {
        return lastEventTime;
    }

    public long getLastForceRefreshEventDate() {
        return lastForceRefreshEventDate;
    }

    public long getLastGetFileEventContentTypeLength() {
        return lastGetFileEventContentTypeLength;
    }

    public long getLastOperationTime() {
        return lastOperationTime;
    }

    /**
     * managedSystems must be non-null.
     */
    public Launch getLaunch() {
            return managedSystems.getLaunch();
    }

    public LoginInfo getLoginInfo()
    {
        LoginInfo[] loginInfoArray = { loginInfo };
        return loginInfoArray[0];
    }


    public ManagedSystemID getManagedSystemID() {
        ManagedSystemID[] managedSystemIDs = { managedSystemID_NEW };
        return managedSystemIDs[0];
    }


    /**
     * Checks run in this order: networking off gives localized "localonly"; NULL type gives
     * simulateName; an ID with a host name gives its host address; an ID without one gives the
     * login host name; with no ID, actualHostName or localized "unknown".
     */
    public String getManagedSystemName() {

            if(!managedSystems.isNetworkEnabled()) {
                // Network support disabled returns this
                return JCRMUtil.nls("localonly");
            }

            if(systemType == NULL) {
                LOGGER.info(getHostname() + " system type is null hence returning simulate name " + simulateName);
                return simulateName;
            }

            if (managedSystemID_NEW != null)
            {
                String hostname = managedSystemID_NEW.getHostName();
                // The host-address branch is chosen whenever the ID reports a host name. The login
                // fallback needs loginInfo non-null.
                if(hostname != null)
                    return managedSystemID_NEW.getHostAddress();
                else
                    return loginInfo.getHostname();
            } else {

                if(actualHostName != null) {
                    return actualHostName;
                } else {
                    LOGGER.info(getHostname() + " system`s managed system found as unknown");
                    return JCRMUtil.nls("unknown");
                }
            }
    }



    public ManagedSystems getManagedSystems() {
        ManagedSystems[] managedSystemsArray = { managedSystems };
        return managedSystemsArray[0];
    }

    public RaidEvent getRaidEvent() {
        RaidEvent[] raidEvents = { raidEvent };
        return raidEvents[0];
    }

    public RaidObjectPropertySet getRaidObjectPropertySet() {
      throw new MethodNotSupportedException("This operation not supported");
    }

    /**
     * Gets the system for the tree.
     * @return RaidSystem - the cached configuration, if available, the minimal information otherwise
     */
    public RaidSystem getRaidSystemForTree() {
        RaidSystem system = null;

        try
        {   // If we have a dataProc, we might have a cached config.
            AbstractDataProc treeDataProc = getDataProc();
            system = (treeDataProc != null) ? treeDataProc.getCachedConfig() : null;

            // Get enclosure
            if(system != null && system.getOverallStatus() != 6) {
                enclosure = system.isEnclosure();
            }

            if(system == null) {
                if(getSystemType() == REMOTE) {
                    // Uses the stored systemStatus directly instead of calling getSystemStatus. It
                    // needs a management agent, which only the REMOTE four-argument constructor
                    // creates.
                    system = new RaidSystem(getManagedSystemName(), systemStatus, getGUIManagementAgent().getRemoteVersion());
                } else if(getSystemType() == LOCAL) {
                    system = new RaidSystem(getManagedSystemName(), JCRMOS.getOsName(),
                            JCRMOS.getOsVersion(), systemStatus);

                    system.setLocalSystem(true);
                }

                if(system != null) {
                    system.setGUIfield("dp", getDataProc());
                    system.setGUIfield("launch", getLaunch());
                    system.setOverallStatus(systemStatus);
                    system.setEnclosure(enclosure);
                }
            }

            if(system !=null) {
                Integer connection = new Integer(getConnectionStatus());
                system.setGUIfield("connection", connection);
            }
        }
        catch (MethodNotSupportedException e)
        {
            LOGGER.error(e);
        }

        if(system != null) {
            return system;
        } else {
            throw new NullPointerException("system is null.");
        }
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public String getSystemErrorDetail() {
        return systemErrorDetail;
    }

    public String getSystemOSEventLoggingLevel() {
        return systemOSEventLoggingLevel;
    }

    public String getSystemSoundAlarm() {
        return systemSoundAlarm;
    }

    /**
     * Reads the data proc via getDataProc, then takes LOCK to refresh the stored status. The
     * refresh happens only for RedfishAdapterDataProc or SimulatedDataProc, only while status is
     * not 4 and only while reachable. Once 4 is stored, it stays until setSystemStatus changes it.
     * With no data proc the result is 6.
     */
    public int getSystemStatus() {
        RaidSystem system                            = null;
        AbstractDataProc dataProc                    = getDataProc();
        if(dataProc != null) {
            system = dataProc.getCachedConfig();

            LOCK.lock();
            if (JCRMLogger.getRaidLogger() != null) {
                JCRMLogger.getRaidLogger().debug("lock acquired");
            }
            try {
                if ((dataProc instanceof RedfishAdapterDataProc || dataProc instanceof SimulatedDataProc) &&
                        (systemStatus != 4) && (reachable)) {
                    if (system != null) {
                        // Copies the config's overall status as is, without the range check
                        // setSystemStatus applies.
                        systemStatus = system.getOverallStatus();
                    } else {
                        // With no cached config, LOCAL systems get 4 and all others 6. For
                        // example, a reachable remote Redfish system reads 6 until its config
                        // arrives, then reads the config's status, such as 2.
                        if (getSystemType() == LOCAL) {
                            systemStatus = 4;
                        } else {
                            systemStatus = 6;
                        }
                    }
                }
            } finally {
                LOCK.unlock();
            }
        }else{
            LOGGER.info("Data proc tied to managed system is null");
            systemStatus = 6;
        }
        return systemStatus;
    }

    /**
     * Accepts only 1, 2, 3, 4 and 6. Any other value is logged through ErrorLog and stored as 6,
     * so 5 becomes 6.
     */
    public void setSystemStatus(int newStatus){
        if(newStatus < 0) {
            LOGGER.trace("newStatus is negative");
        }
        switch(newStatus){
            case 1:
            case 2:
            case 3:
            case 4:
            case 6: systemStatus = newStatus;
                    break;
            default: JCRMUtil.ErrorLog("Invalid system status "+ newStatus);
                     systemStatus = 6;
                     break;
        }
    }

    public int getSystemType() { return systemType;}

    public String getUniqueID() { return uniqueID; }

    /**
     * Combines super.hashCode with the name, login info, managed system ID and unique ID using the
     * usual 31 multiplier, with null counting as 0. int arithmetic wraps silently. The value
     * follows this mutable state, so it changes when the name or ID changes.
     */
    public int hashCode() {
        final int prime  = 31;
        int result = super.hashCode();
        result = prime * result + ((getManagedSystemName() == null) ? 0 : getManagedSystemName().hashCode());
        result = prime * result + ((getLoginInfo() == null) ? 0 : getLoginInfo().hashCode());
        result = prime * result + ((getManagedSystemID() == null) ? 0 : getManagedSystemID().hashCode());
        result = prime * result + ((getManagedSystemID() == null) ? 0 : getManagedSystemID().hashCode());
        result = prime * result + ((getUniqueID() == null) ? 0 : getUniqueID().hashCode());
        if (result <= Integer.MIN_VALUE || result >= Integer.MAX_VALUE) {
            LOGGER.trace("int value overflow");
        }
        return result;

    }

    public boolean isAlreadyConnected() {
        return alreadyConnected;
    }

    public boolean isEnclosure() {
        return enclosure;
    }

    public boolean isNeedFileWatchEvent()
    {
        return needFileWatchEvent;
    }

    public boolean isReachable() { return reachable;}

    public boolean isResponding() {
        return responding.get();
    }

    public boolean isSubscribedForEvents() {
        return subscribedForEvents;
    }

    /**
     * Dereferences whichever map setWarningAndErrorEventMap last installed.
     */
    public boolean isWarningAndErrorEventMapEmpty() {
          return warningAndErrorEventMap.isEmpty();
    }

    /**
     * Delegates to the management agent, which must be non-null.
     */
    public boolean removeFromNotificationList() {
        return managementAgent.removeFromNotificationList();
    }

    /* request current events */
    public void requestCurrentEvents() {
        // A false return is only traced; no error reaches the caller.
        if(!managementAgent.requestCurrentEvents()) {
            LOGGER.trace("return value is false");
        }
    }

    /**
     * Net effect is plain assignment, null included; the other String and object setters below
     * follow the same pattern.
     */
    public void setActualHostName(String actualName) {
        this.actualHostName = null;
        if (actualName != null) {
            this.actualHostName = actualName;
        }
    }

    /**
     * Writes only when the value differs, which ends the same as plain assignment; the other
     * primitive setters below use the same pattern.
     */
    public void setAlreadyConnected(boolean alreadyConnected) {
        if (this.alreadyConnected != alreadyConnected) {
            this.alreadyConnected = alreadyConnected;
        }
    }

    public void setCommunicationPath(int communicationPath) {
        if (this.communicationPath != communicationPath) {
            this.communicationPath = communicationPath;
        }
    }

    /**
     * The new data proc is what getDataProc, getSystemStatus and getConnectionStatus read on their
     * next call.
     */
    public void setDataProc(AbstractDataProc dataProc) {
        this.dataProc = null;
        if (dataProc != null) {
            this.dataProc = dataProc;
        }
    }

    public void setDeserilizedEvents(Map<Integer, RaidEvent> deSerializedEvents) {
        this.deSerializedEvents = null;
        if (deSerializedEvents != null) {
            this.deSerializedEvents = deSerializedEvents;
        }
    }

    public void setDomainName(String domainName) {
        this.domainName = null;
        if (domainName != null) {
            this.domainName = domainName;
        }
    }

    public void setEventSubscriptionID(String eventSubscriptionID) {
        this.eventSubscriptionID = null;
        if (eventSubscriptionID != null) {
            this.eventSubscriptionID = eventSubscriptionID;
        }
    }

    public void setEventSubscriptionTime(long eventSubscriptionTime) {
        if (this.eventSubscriptionTime != eventSubscriptionTime) {
            this.eventSubscriptionTime = eventSubscriptionTime;
        }
    }

    public void setLastEventDate(String lastEventDate) {
        this.lastEventDate = null;
        if (lastEventDate != null) {
            this.lastEventDate = lastEventDate;
        }
    }

    public void setLastEventID(int lastEventID) {
        if (this.lastEventID != lastEventID) {
            this.lastEventID = lastEventID;
        }
    }


    public void setLastEventTime(long lastEventTime) {
        if (this.lastEventTime != lastEventTime) {
            this.lastEventTime = lastEventTime;
        }
    }

    public void setLastForceRefreshEventDate(long lastForceRefreshEventDate) {
        if (this.lastForceRefreshEventDate != lastForceRefreshEventDate) {
            this.lastForceRefreshEventDate = lastForceRefreshEventDate;
        }
    }

    public void setLastGetFileEventContentTypeLength(long lastGetFileEventContentTypeLength) {
        if (this.lastGetFileEventContentTypeLength != lastGetFileEventContentTypeLength) {
            this.lastGetFileEventContentTypeLength = lastGetFileEventContentTypeLength;
        }
    }

    public void setLastOperationTime(long lastOperationTime) {
        if (this.lastOperationTime != lastOperationTime) {
            this.lastOperationTime = lastOperationTime;
        }
    }

    /**
     * Stores the login, maps its protocol number to a path exactly as the three-argument
     * constructor does, and rebuilds the ID only for a local management service with networking
     * on. managedSystems must be non-null whenever info is non-null.
     */
    public void setLoginInfo(LoginInfo info)
    {
        if (info == null) {
            LOGGER.trace("info is null");
        }
        loginInfo = info;

        if(loginInfo != null)
        {

            if (loginInfo.getCommunicationProtocol() == 2) {
                LOGGER.info(getHostname() +" system`s communication path is through redfish");
                communicationPath = REMOTE;
            }
            else if (loginInfo.getCommunicationProtocol() == 1) {
                LOGGER.info(getHostname() +" system`s communication path is through CIM");
                communicationPath = LOCAL;
            }
            else {
                LOGGER.info(getHostname() +" system`s communication path is through some other agent");
                communicationPath = NULL;
            }

            if(managedSystems.isNetworkEnabled() && loginInfo.isLocalManagementService()) {
                try {
                    String loginHost = loginInfo.getHostname();
                    // DNS resolution can block; if it fails, the previous ID is kept and the error
                    // is logged.
                    InetAddress addr = InetAddress.getByName(loginHost);
                    managedSystemID_NEW = new ManagedSystemID(addr);
                }
                catch (UnknownHostException ex) {
                    JCRMUtil.ErrorLog("Couldn't get InetAddress information for "+
                            "Local Management Service: "+loginInfo.getHostname());
                }
                catch (AccessControlException e) {
                    LOGGER.error(e);
                }
            }
        }

    }

    /**
     * Runs under LOCK and clears the ID first, so any branch that fails leaves it null. In
     * simulator mode the ID is built from the host name string without DNS. Networking off leaves
     * null. LOCAL uses the local host. REMOTE or XML_RPC with login info resolves the login host.
     */
    private void setManagedSystemID() {
        LOCK.lock();
        if (JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().debug("lock acquired");
        }
        try {
            managedSystemID_NEW = null;

            JCRMUtil.getAgentParameters();
            if (JCRMAgentParameters.isSimulator()) {
                managedSystemID_NEW = new ManagedSystemID(getHostname());
            } else {
                if (!managedSystems.isNetworkEnabled()) {
                    managedSystemID_NEW = null;
                } else if (systemType == LOCAL) {

                    managedSystemID_NEW =
                            new ManagedSystemID(JCRMNet.getLocalHost());

                } else if (((systemType == REMOTE) || (systemType == XML_RPC)) && loginInfo != null) {
                    try {
                        if (loginInfo.getHostname() != null) {
                            String loginHost = loginInfo.getHostname();
                            LOGGER.debug("Getting the hostname from logininfo for creating the ManagedSystemID");
                            InetAddress addr = InetAddress.getByName(loginHost);
                            managedSystemID_NEW = new ManagedSystemID(addr);
                        } else {
                            LOGGER.error("Couid not find the hostname in login information, while creating ManagedSystemID");
                        }
                    } catch (UnknownHostException ex) {
                        JCRMUtil.ErrorLog("Couldn't get Inet Address information for " +
                                "Remote Host: " + loginInfo.getHostname());
                        // Keeping the unresolved login host name lets getManagedSystemName still
                        // return a name even though the ID stays null.
                        setActualHostName(loginInfo.getHostname());
                    } catch (AccessControlException e) {
                        LOGGER.error("AccessControlException occured while creating the managedSystemID for " + toString() + ": " + e, e);
                    }
                } else if (systemType != NULL && loginInfo != null) {
                    JCRMUtil.ErrorLog("Unable to set Managed System ID for: " + this);
                    managedSystemID_NEW = null;
                } else {
                    if (loginInfo == null) {
                        LOGGER.error(toString() + " system does have any login information, unable to create ManagedSystemID");
                    } else
                        LOGGER.error(getHostname() + " system`s System type is null, unable to create ManagedSystemID");
                    managedSystemID_NEW = null;
                }
            }
        }finally {
            LOCK.unlock();
        }
    }
    public void setNeedFileWatchEvent(boolean needFileWatchEvent)
    {
        if (this.needFileWatchEvent != needFileWatchEvent) {
            this.needFileWatchEvent = needFileWatchEvent;
        }
    }

    public void setRaidEvent(RaidEvent raidEvent) {
        this.raidEvent = null;
        if (raidEvent != null) {
            this.raidEvent = raidEvent;
        }
    }

    public void setReachable(boolean reachable) {
        if (this.reachable != reachable) {
            this.reachable = reachable;
        }
    }

    public void setResponding(boolean responding) {
        if (responding) {
            LOGGER.trace("responding is False");
        }
        this.responding.set(responding);
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = null;
        if (responseStatus != null) {
            this.responseStatus = responseStatus;
        }
    }

    public void setSubscribedForEvents(boolean subscribedForEvents) {
        if (this.subscribedForEvents != subscribedForEvents) {
            this.subscribedForEvents = subscribedForEvents;
        }
    }

    public void setSystemErrorDetail(String systemErrorDetail) {
        this.systemErrorDetail = null;
        if (systemErrorDetail != null) {
            this.systemErrorDetail = systemErrorDetail;
        }
    }

    public void setSystemOSEventLoggingLevel(String systemOSEventLoggingLevel) {
        this.systemOSEventLoggingLevel = null;
        if (systemOSEventLoggingLevel != null) {
            this.systemOSEventLoggingLevel = systemOSEventLoggingLevel;
        }
    }

    public void setSystemSoundAlarm(String systemSoundAlarm) {
        this.systemSoundAlarm = null;
        if (systemSoundAlarm != null) {
            this.systemSoundAlarm = systemSoundAlarm;
        }
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = null;
        if (uniqueID != null) {
            this.uniqueID = uniqueID;
        }
    }

    /**
     * Also used inside error messages in setManagedSystemID, where the ID may still be null, so
     * the name then comes from actualHostName or "unknown".
     */
    public String toString(){

        if(systemType == LOCAL)
            return (getManagedSystemName() + " (" + JCRMUtil.nls("localSystem") + ")");
        else
            return getManagedSystemName();
    }

    public boolean isConnectingToRedfish() {
        return connectingToRedfish;
    }

    public void setConnectingToRedfish(boolean connectingToRedfish) {
        if (this.connectingToRedfish != connectingToRedfish) {
            this.connectingToRedfish = connectingToRedfish;
        }
    }

    public boolean isSystemNotReachableAndTaskUpdated() {
        return systemNotReachableAndTaskUpdated;
    }

    public void setSystemNotReachableAndTaskUpdated(boolean systemNotReachableAndTaskUpdated) {
        if (this.systemNotReachableAndTaskUpdated != systemNotReachableAndTaskUpdated) {
            this.systemNotReachableAndTaskUpdated = systemNotReachableAndTaskUpdated;
        }
    }

    /**
     * Called from the field initializer with the static counter's current value; it stores and
     * returns value + 1. For example, a counter at 0 becomes 1 and yields "Simulated System 1".
     * incrementExact throws ArithmeticException instead of wrapping at Integer.MAX_VALUE.
     */
    public int incrementSimulateNameGenerator(int simulateNameGenerator) {
        if (simulateNameGenerator < 0) {
            LOGGER.trace("simulateNameGenerator value is in negative");
        }
        return  ManagedSystem.simulateNameGenerator = Math.incrementExact(simulateNameGenerator);
    }

    public int getEventSubscriptionStatus() {
        return eventSubscriptionStatus;
    }

    public void setEventSubscriptionStatus(int eventSubscriptionStatus) {
        if (this.eventSubscriptionStatus != eventSubscriptionStatus) {
            this.eventSubscriptionStatus = eventSubscriptionStatus;
        }

    }

}
