package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import com.ibm.sysmgt.raidmgr.cimadapter.event.MaxViewEventHandler;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.customlogger.layout.event.RedfishMethodLogEvent;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishClientService;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishServersDiscoveryThread;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishTaskMonitor;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonToJavaConverter;
import com.ibm.sysmgt.raidmgr.redfishclient.util.RedfishClientResponse;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxCryptoSessionManagement;
import com.ibm.sysmgt.raidmgr.util.MaxViewThreadFactory;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SerializablePermission;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

public class RedfishClientRemote implements RedfishClient{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();
    private static final MaxViewLogger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();
    private static final MaxViewLogger REDFISH_CALL_TRACE_LOGGER = JCRMLogger.getRedfishMethodCallLogger();
    private volatile String baseURL;
    private ManagedSystem managedSystem;
    private volatile boolean watch;
    private Thread watchDog;
    private RedfishTaskMonitor taskMonitor;
    private RedfishClientService service;
    private String eventSubscriptionID;
    private Thread eventWatcher;
    private volatile boolean watchForEvents = false;
    // Delay of 5 seconds
    private static final int SHORT_SLEEP = 5000;
    // Delay of 20 seconds
    private static final int LONG_SLEEP = 20000;
    // Delay of 60 seconds
    private static final int EXTRA_LONG_SLEEP = 60000;
    private AtomicInteger numberOfCallsWithNoEvents = new AtomicInteger();
    private Map<ManagedSystem, Integer> eventIndexMap = new HashMap<>();
    private static final Object LOCK = new Object();
    private final ReentrantLock reentrantLock = new ReentrantLock();
    private volatile boolean alreadyLoggedIn = true;

    public RedfishClientRemote(String baseURL) {

        this.baseURL = null;
        if (baseURL != null) {
            this.baseURL = baseURL;
        }
        this.service = new RedfishClientService();
    }

    @Override
    public void clean() {
        try {
            LOGGER.debug("Stopping the WatchDogThread and EventWatcherThread");
            this.watchForEvents = false;
            this.watch = false;
            watchDog.interrupt();
            eventWatcher.interrupt();
            LOGGER.info("Stopped the WatchDogThread and EventWatcherThread");
        } catch (SecurityException t) {
            LOGGER.error(t);
            return;
        } finally {
            LOGGER.debug("Stopping the RedfishTaskMonitor");
            InetAddress[] iNetAddressList = null;
            synchronized (LOCK) {
                taskMonitor.stopMonitor(true);
                iNetAddressList = JCRMNet.getAllHostAddresses();
            }
            if (managedSystem.getSystemType() == ManagedSystem.LOCAL) {
                if(null != iNetAddressList) {
                    for (InetAddress ip : iNetAddressList) {
                        if (null != ip && (null != managedSystem.getLoginInfo().getTransportProtocol())) {
                            String deleteSubscriptionBaseURL = managedSystem.getLoginInfo().getTransportProtocol()+"://"+ip.getHostName().toString()+":"+managedSystem.getLoginInfo().getPort();
                            this.unsubscribeEvents(deleteSubscriptionBaseURL);
                        }
                    }
                }

            } else {
                this.unsubscribeEvents(this.baseURL);
            }

            this.managedSystem = null;
        }
    }


    @Override
    public StorRet  connect(final ManagedSystem managedSystem) {
        if (null == managedSystem) {
            LOGGER.trace("managedSystem is null");
        }
        LOGGER.info("Establishing a connection with redfish server on host " + managedSystem.getLoginInfo().getHostname());
        this.managedSystem = managedSystem;
        boolean  loginSuccess = false;
        int retrial = 0;
        LoginInfo login = managedSystem.getLoginInfo();
        String id = login.getId(), code = login.getCode();
        if(!login.getTheDomain().equalsIgnoreCase("localhost"))
            id = login.getTheDomain() + "\\" + id;

        String connectionStatus = "Failed";
        StorRet ret = new StorRet(0);

        do{
            retrial =  Math.addExact(retrial, 1); 
            LOGGER.info("Stage 1. Establishing session on redfish server" + baseURL);
            LOGGER.info("Stage 1.1. Checking whether the redfish server is reachable on URL: " + baseURL);
            RedfishClientResponse redfishClientResponse = this.service.checkRedfishReachability(this.baseURL, "/redfish/v1",true, login);
            if(redfishClientResponse == null){
                LOGGER.error("Stage 1.1.1. Unable to query for the redfish/v1 on the redfish server " + managedSystem.getHostname());
            }else {
                if(redfishClientResponse.getHTTPStatus() == 0 && redfishClientResponse.getStatus().equalsIgnoreCase("Failed")){
                    LOGGER.info("Redfish server is not available on " + this.baseURL + " with HTTP status as " + redfishClientResponse.getHTTPStatus());
                    ret.setiReturnCode(-9);
                    ret.setLookupString(JCRMUtil.nls("serverNotFound"));
                    return ret;
                }else if(redfishClientResponse.getHTTPStatus() == 503){
                    LOGGER.info("Redfish server is not available on " + this.baseURL + " with HTTP status as " + redfishClientResponse.getHTTPStatus());
                    ret.setiReturnCode(-9);
                    ret.setLookupString("Service Unavailable");
                    return ret;
                }
                else if("Unauthorized".equals(redfishClientResponse.getStatus()) && 
                        login.isJwtTokenRequired() && 
                        JCRMUtil.nls("redfishEsxi8AuthenticationFailed").equalsIgnoreCase(redfishClientResponse.getError())){
                    LOGGER.info("Stage 1.1.1. Redfish Authentication failed on " + this.baseURL);
                    ret.setiReturnCode(-9);
                    ret.setLookupString(JCRMUtil.nls("redfishEsxi8AuthenticationFailed"));
                    return ret;
                }
                else if(redfishClientResponse.getHTTPStatus() == 401){
                    LOGGER.info("Redfish Authentication failed on " + this.baseURL);
                    ret.setiReturnCode(-9);
                    ret.setLookupString(JCRMUtil.nls("redfishAuthenticationFailed"));
                    return ret;
                }
                LOGGER.info("Stage 1.1.1. The reachability of the redfish server at URL " + this.baseURL + " was "+ redfishClientResponse.getStatus());
                LOGGER.info("Stage 1.2. Checking session service is available on target redfish server on URL: " + this.baseURL );
                String sessionURL = this.service.verifySessionService(this.baseURL, redfishClientResponse, login);
                if(sessionURL != null){
                    if(sessionURL.equalsIgnoreCase("Server Not Found")){
                        LOGGER.info("Stage 1.2.1. The existance of the SessionService on redfish server on URL " + this.baseURL + " was "+ sessionURL);
                        ret.setiReturnCode(-9);
                        ret.setLookupString(JCRMUtil.nls("serverNotFound"));
                        return ret;
                    }
                    LOGGER.info("Stage 1.2.1. The existance of the SessionService on redfish server on URL " + this.baseURL + " was "+ sessionURL);
                    LOGGER.info("Stage 2. Authentication and Authorization redfish server on URL: " + this.baseURL);
                    LOGGER.info("Stage 2.1. Authentication of user redfish server on URL: " + this.baseURL);
                    redfishClientResponse = this.service.authentication(this.baseURL, sessionURL, id, code, login, this.managedSystem);
                    if(redfishClientResponse != null){
                        if(redfishClientResponse.getHTTPStatus() == 401 || redfishClientResponse.getHTTPStatus() == 404){
                            ret.setiReturnCode(-9);
                            ret.setLookupString("Invalid Username and Password");
                            LOGGER.info("Stage 2.1.1 Authentication of user failed on redfish server on URL: " + this.baseURL);
                            return ret;
                        }else if(redfishClientResponse.getHTTPStatus() == 0 && redfishClientResponse.getStatus().equalsIgnoreCase("Failed")){
                            ret.setiReturnCode(-9);
                            ret.setLookupString(JCRMUtil.nls("serverNotFound"));
                            LOGGER.info("Stage 2.1.1 Authentication of user failed on redfish server on URL: " + this.baseURL);
                            return ret;
                        }
                        LOGGER.info("Stage 2.1.1 Authentication of user on redfish server " + this.baseURL +" was " + redfishClientResponse.getStatus());
                        LOGGER.info("Stage 2.2. Authorization of user in redfish server on URL: " + this.baseURL);
                        connectionStatus = this.service.authorization(this.baseURL, sessionURL, redfishClientResponse, login);
                        String role = "Administrator";
                        if(this.service.getAccessLevel() ==1){
                            role = "Administrator";
                        }else if(this.service.getAccessLevel() == 2){
                            role = "User";
                        }else{
                            role = "Operator";
                        }
                        boolean autenticationFailed = connectionStatus.equals("Unauthorized");
                        if(autenticationFailed){ 
                            LOGGER.info("Stage 2.2.1. Authorization of user failed on redfish server" + this.baseURL);
                            break;
                        }else if(!connectionStatus.equals("Success")){
                            loginSuccess =  false;
                            try {
                                Thread.sleep(1000);
                                LOGGER.info("Stage 2.2.1. Authorization of user failed on redfish server. Not able to connect " + this.baseURL + ". Connection Status : "+ connectionStatus + ". Retrying..");
                            } catch (InterruptedException ex) {                    
                                LOGGER.debug("InterruptedException Occurred", ex.getMessage());
                            }
                        }else{
                            LOGGER.info("Stage 2.2.1. Authorization of user on redfish server " + this.baseURL +" was "+ connectionStatus + " and role is " +role);
                            loginSuccess =  true;
                            ret = new StorRet(0);
                            LOGGER.info("Stage 2.2.2. Successfully connected to the system "  + managedSystem.getHostname());
                            AbstractDataProc dataProcessor = managedSystem.getDataProc();
                            /*
                             * When a redfish server is in connected state,
                             * we are retriving the server configuration data and storing it on to the memory. 
                             */
                            try{
                                ((RedfishAdapterDataProc)dataProcessor).getServerConfiguration(managedSystem);
                            }catch(MaxviewException e){
                                LOGGER.trace("Maxview Exception Occured while getting serverconfiguration");
                            }
                            ((RedfishAdapterDataProc)dataProcessor).setAccesLevel(this.service.getAccessLevel());
                        }
                    }else{
                        LOGGER.info("Stage 2.1.1. Unable to authenticate redfish server on URL: " + this.baseURL+". Hostname : " + managedSystem.getHostname());
                        LOGGER.error("Stage 2.1.1. Unable to authenticate redfish server " + managedSystem.getHostname());
                    }
                }else{
                    LOGGER.info("Stage 1.2.1. The existance of the SessionService on redfish server on URL " + this.baseURL + " was "+ sessionURL+". Hostname : " + managedSystem.getHostname());
                    LOGGER.error("Unable to find the session service URI on the redfish server " + managedSystem.getHostname());
                }
            }
            if(!loginSuccess){
                LOGGER.info("Login to redfish server failed retrying " + retrial);
                try {               
                    TimeUnit.SECONDS.sleep(2);
                } catch (InterruptedException e) {
                    LOGGER.error("InterruptedException occurred while trying to login to redfish server if login is not succeeded");
                }
            }
        }while((loginSuccess == false) && (retrial <= 10));
        if(loginSuccess){
            LOGGER.info("Stage 3. Subscribing for event on redfish server on URL: " + login.getServerBaseURL());
            this.eventSubscriptionID = this.subscribeEvents(login.getServerBaseURL(),managedSystem.getUniqueID());
            if(this.eventSubscriptionID == null) {
                this.eventSubscriptionID = findSubscriptionID();
            }
            LOGGER.info("Stage 3.1 Event subscribtion done on redfish server on URL: " + login.getServerBaseURL());
            LOGGER.info("Stage 4. Call GetConfiguration to retrive the latest data from the redfish server on URL: " + login.getServerBaseURL());
            RaidSystem raidSystem = ((RedfishAdapterDataProc)managedSystem.getDataProc()).getCachedConfig();
            if(raidSystem != null){
                if(managedSystem.getLoginInfo().isRedfishESXI()){
                    AbstractDataProc dataProcessor = managedSystem.getDataProc();
                    ((RedfishAdapterDataProc)dataProcessor).setAccesLevel(1);
                }
                LOGGER.info("Stage 4.1 Successfully retrived the latest data from the redfish server: " + raidSystem.getServerName() + ", URL: " + login.getServerBaseURL());
                if(this.eventSubscriptionID != null){
                    managedSystem.setSubscribedForEvents(true);
                    managedSystem.setEventSubscriptionTime(System.currentTimeMillis());
                    managedSystem.setEventSubscriptionID(this.eventSubscriptionID);
                }else{
                    managedSystem.setSubscribedForEvents(false);
                }
                managedSystem.setSystemStatus(1);
            }
            managedSystem.setAlreadyConnected(true);
        }else {
            ret.SetValues(-9);
            switch (connectionStatus) {
            case "Unauthorized":        
                LOGGER.info("Redfish Authentication failed on " + this.baseURL);
                ret.setLookupString(JCRMUtil.nls("redfishAuthenticationFailed"));
                break;
            case "Bad Request":
                LOGGER.info("Redfish connection failed: Bad request " +this.baseURL);
                ret.setLookupString(JCRMUtil.nls("redfishConnectBadRequest"));
                break;
            case "Failed":
                LOGGER.info("Redfish connection failed: Unknown failure " +this.baseURL);
                ret.setLookupString(JCRMUtil.nls("redfishConnectUnknownFailure"));
                break;
            case "Server Not Found":
                LOGGER.info("Redfish connection failed: Server not found " +this.baseURL);
                ret.setLookupString(JCRMUtil.nls("serverNotFound"));
                break;
            default:
                break;
            }
        }
        return ret;
    }


    @Override
    public RedfishClientResponse deleteResource(final String objectURI) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            managedSystem.setLastOperationTime(System.currentTimeMillis());
            clientResponse = this.service.executeRequest(null, "DELETE", url, null,null, null, this.managedSystem.getLoginInfo());          
            return clientResponse;
        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }


    @Override
    public RedfishClientResponse doGetRequest(final String objectURI) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            clientResponse = this.service.executeRequest(null, "GET", url, null, "application/json", null, this.managedSystem.getLoginInfo());
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            }
            return clientResponse;
        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    @Override
    public RedfishClientResponse doOperation(final String objectURI, final JSONObject params) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        if (null == params) {
            LOGGER.trace("params is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            clientResponse = this.service.executeRequest(null, "POST", url, params, "application/json", null, this.managedSystem.getLoginInfo());
            //Setting the last operation time on the managed system.
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            }
            return clientResponse;
        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    /**
     * The plugin event files has to be updated at least for every 12 mins
     *
     * @return true if event file is being updated in the last 12 mins else false
     */
    private boolean eventFileUpdatedInLastTwelveMinutes() {
        if (this.managedSystem.getSystemType() != ManagedSystem.LOCAL) {
            // System other than the local system
            return true;
        }

        long pluginEVentLastUpdatedTime =  Launch.getLaunch().getEventFileLastUpdateTime();
        Float pluginEventFileUpdateTimeDiff = Float.parseFloat(String.valueOf((System.currentTimeMillis() - pluginEVentLastUpdatedTime) / 1000 / 60));
        if(!Float.isInfinite(pluginEventFileUpdateTimeDiff) && !Float.isNaN(pluginEventFileUpdateTimeDiff) && (pluginEventFileUpdateTimeDiff <= 12)) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether events have been received recently
     *
     * @return true if events are recieved in the last 12 mins else false
     */
    private boolean eventsRecievedInLastTwelveMinutes() {
        if (!Launch.getLaunch().isLoggedIn()) {
            // If maxView is not logged in no need to track for events
            return true;
        }

        if (this.managedSystem.getLastEventTime() != 0) {
            float timeDiff = Float.parseFloat(String.valueOf(((System.currentTimeMillis() - managedSystem.getLastEventTime()) / 1000 / 60)));
            if (!Float.isInfinite(timeDiff) && !Float.isNaN(timeDiff)) {
                // check the last event recieved is within 12 mins
                if (timeDiff <= 12) {
                    return true;
                }
                return false;
            }
        } else {
            // For the first time check whether the system is subscribed for events
            if (!this.managedSystem.isSubscribedForEvents()) {
                // No Subscription ID so that no need to track for the events
                return false;
            } else {
                // check whether the time elapsed since the subscription crosses 12 mins
                float subscriptionTimeDiff = Float.parseFloat(String.valueOf(((System.currentTimeMillis() - managedSystem.getEventSubscriptionTime()) / 1000 / 60)));
                if (!Float.isInfinite(subscriptionTimeDiff) && !Float.isNaN(subscriptionTimeDiff)) {
                    if (subscriptionTimeDiff < 12) {
                        // time from subscription is yet to cross 12 mins
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public RedfishClientResponse executeArcconfCommand(final String objectURI, final JSONObject params) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        if (null == params) {
            LOGGER.trace("params is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            clientResponse = this.service.executeRequest(null, "POST", url, params, "application/json", null, this.managedSystem.getLoginInfo());
            if(null != clientResponse && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            }
            return clientResponse;
        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    public final RedfishClientResponse executeArcconfCommandForLocalSystem(String objectURI, JSONObject params) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        if (null == params) {
            LOGGER.trace("params is null");
        }
        String methodName = "executeArcconfCommandForLocalSystem";

        final RedfishMethodLogEvent logEvent = new RedfishMethodLogEvent(methodName);

        String jsonResponse = null;
        try{
            final JSONArray jsonArray = params.getJSONArray("Command");
            final Object[] object = jsonArray.toArray();
            final String[] commandList = new String[object.length];
            
            for (int objectCount = 0; objectCount < object.length; objectCount++) {
                commandList[objectCount] = String.valueOf(object[objectCount]);
            }
            
            logEvent.setHttpMethod("POST");
            logEvent.setMethodRequested(true);
            logEvent.setRequestURL(this.getBaseURL() + objectURI);
            logEvent.setRequestThreadName(Thread.currentThread().getName());
            logEvent.setRequestEndpoint("localhost", false);
            logEvent.setRequestArguments(params);
            REDFISH_CALL_TRACE_LOGGER.info(logEvent);
            logEvent.setMethodRequested(false);

            String maxViewDirectory = System.getProperty("user.dir");
            StringBuffer stringBufferOutput = new StringBuffer(), stringBufferError = new StringBuffer();
            RedfishClientResponse response = new RedfishClientResponse();

            if (maxViewDirectory.contains("apache")) {

                String[] apacheDirSplit = null;
                // Windows
                if (JCRMOS.getOS() == '\u0001') {
                    apacheDirSplit = maxViewDirectory.split(Pattern.quote(System.getProperty("file.separator")));
                    maxViewDirectory = "";
                } else {
                    apacheDirSplit = maxViewDirectory.split(Pattern.quote(File.separator));
                    maxViewDirectory = File.separator;
                }

                for (String eachFolder : apacheDirSplit) {
                    if (null != maxViewDirectory && !maxViewDirectory.isEmpty() && !maxViewDirectory.equalsIgnoreCase(File.separator)) {
                        maxViewDirectory = maxViewDirectory + File.separator + eachFolder;
                    } else {
                        maxViewDirectory = maxViewDirectory + eachFolder;
                    }
                    if (eachFolder.contains("maxView Storage Manager") || eachFolder.contains("StorMan")) {
                        break;
                    }
                }
            }

            if (maxViewDirectory.endsWith("maxView Storage Manager")
                    || maxViewDirectory.endsWith("maxView Storage Manager" + File.separator) ||
                    maxViewDirectory.endsWith("StorMan") || maxViewDirectory.endsWith("StorMan" + File.separator)) {

                File arcconf = null;
                final String[] linuxArcconfCommand = {null};
                final String[] windowsPathEnvironment = {null};

                if (JCRMOS.getOS() == '\u0001') {
                    arcconf = new File(maxViewDirectory + File.separator + "arcconf.exe");
                    if (!System.getenv("path").contains(maxViewDirectory)) {
                        String pathEnvironment = System.getenv("path");
                        if (pathEnvironment.endsWith(";")) {
                            pathEnvironment = pathEnvironment + maxViewDirectory;
                        } else {
                            pathEnvironment = pathEnvironment + ";" + maxViewDirectory;
                        }
                        windowsPathEnvironment[0] = pathEnvironment;
                    }
                } else {
                    arcconf = new File(maxViewDirectory + File.separator + "arcconf");
                    String temp = maxViewDirectory + "/./" +Arrays.asList(commandList).stream()
                            .collect(Collectors.joining( " " ));
                    linuxArcconfCommand[0] = temp; 
                }

                if (arcconf.exists() == false) {
                    logEvent.setResponseForMethod(methodName);
                    logEvent.setResponseEndpoint("localhost");
                    logEvent.setResponseThreadName(Thread.currentThread().getName());
                    logEvent.setResponse("Failed, trying fall back");
                    response.setStatus("Failed");
                    response.setJsonResponse(null);
                    return null;
                }

                Process process = null;
                String commandName = null;

                if (JCRMOS.getOS() == '\u0001') {
                    final ProcessBuilder processBuilder = new ProcessBuilder(Arrays.asList(commandList));
                    if (windowsPathEnvironment[0] != null) {
                        processBuilder.environment().put("path", windowsPathEnvironment[0]);
                    }
                    process = processBuilder.start();
                    commandName = Arrays.toString(commandList);
                } else {
                    final List<String> command = new ArrayList<>(Arrays.asList(commandList));
                    if (!command.isEmpty()) {
                        command.set(0, maxViewDirectory + "/./" + command.get(0));
                    }

                    final ProcessBuilder processBuilder = new ProcessBuilder(command);
                    process = processBuilder.start();
                    commandName = linuxArcconfCommand[0];
                }

                if (null != process) {
                    process.getOutputStream().close();
                    try ( InputStream inputstream = process.getInputStream( );
                            InputStreamReader inputstreamreader = new InputStreamReader(inputstream, StandardCharsets.UTF_8);
                            BufferedReader bufferedreader = new BufferedReader(inputstreamreader)){

                        final SecurityManager securityPermission = System.getSecurityManager();
                        if (securityPermission != null) {
                            securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation"));
                        }

                        String line = null;

                        while ((line = bufferedreader.readLine()) != null) {
                            stringBufferOutput.append(line);
                            stringBufferOutput.append("\n");
                        }

                    } catch (IOException | SecurityException | IllegalArgumentException e) {
                        LOGGER.error("The command [" + commandName + "] failed to execute!\n\nResult returned: " + e);
                    }

                    try ( InputStream inputstream = process.getErrorStream( );
                            InputStreamReader inputstreamreader = new InputStreamReader(inputstream, StandardCharsets.UTF_8);
                            BufferedReader bufferedreader = new BufferedReader(inputstreamreader)) {

                        String line = null;

                        while ((line = bufferedreader.readLine()) != null) {
                            stringBufferError.append(line);
                            stringBufferError.append("\n");
                        }

                    } catch (IOException e) {
                        LOGGER.error("The command [" + commandName + "] failed to execute!\n\nResult returned: " + e);
                    }

                    if (stringBufferError.length() > 0) {
                        LOGGER.error("The command [" + commandName + "] failed to execute!\n\nResult returned:\n" + stringBufferError.toString());
                    } else {
                        LOGGER.debug("The command [" + commandName + "] executed successfully!\n\nResult returned:\n" + stringBufferOutput.length());
                    }
                }

                if (stringBufferOutput.length() > 0) {
                    logEvent.setResponseForMethod(methodName);
                    logEvent.setResponseEndpoint("localhost");
                    logEvent.setResponseThreadName(Thread.currentThread().getName());
                    logEvent.setResponse(""+stringBufferOutput.length());
                    logEvent.setResponseHTTPStatus(200);
                    response.setStatus("Success");
                    response.setHTTPStatus(200);
                    response.setJsonResponse(stringBufferOutput.toString());
                    return response;
                } else {
                    logEvent.setResponseForMethod(methodName);
                    logEvent.setResponseEndpoint("localhost");
                    logEvent.setResponseThreadName(Thread.currentThread().getName());
                    logEvent.setResponse("Failed, trying fall back");
                    response.setStatus("Failed");
                    response.setJsonResponse(null);
                    return null;
                }
            } else {
                logEvent.setResponseForMethod(methodName);
                logEvent.setResponseEndpoint("localhost");
                logEvent.setResponseThreadName(Thread.currentThread().getName());
                logEvent.setResponse("Failed, trying fall back");
                response.setStatus("Failed");
                response.setJsonResponse(null);
                return null;
            }
        }catch(Throwable t){
            LOGGER.error(jsonResponse, t);
            logEvent.setException(t);
            throw new MaxviewException(t);
        }
        finally {
            REDFISH_CALL_TRACE_LOGGER.info(logEvent);
        }
    }

    private String findSubscriptionID()
    {
        try {
            URL url =  new URL(this.baseURL+"/redfish/v1/EventService/Subscriptions");
            RedfishClientResponse clientResponse = this.service.executeRequest(null, "GET", url, null, "application/x-www-form-urlencoded; charset=utf-8", null,this.managedSystem.getLoginInfo());
            if(clientResponse != null){
                if(clientResponse.getStatus().equals("Unauthorized") || clientResponse.getStatus().equals("Failed")){
                    LOGGER.info("Unable to find the subscrition details for redfish server "+this.baseURL);
                    return null;
                }else{

                    String jsonResponse = clientResponse.getJsonResponse();
                    if((jsonResponse != null) && !jsonResponse.isEmpty()){
                        List<String> subscriptions = JsonToJavaConverter.getMemberURIs(jsonResponse);
                        int numberOfSubscription = subscriptions.size();
                        if(numberOfSubscription > 0)
                        {
                            for (String subscriptionID : subscriptions) {
                                url = new URL(this.baseURL+subscriptionID);
                                clientResponse = this.service.executeRequest(null, "GET", url, null, "application/x-www-form-urlencoded; charset=utf-8", null, this.managedSystem.getLoginInfo());
                                if (clientResponse != null) {
                                    if(clientResponse.getJsonResponse() != null) {
                                        JSONObject eachSubscriptionResponseInJson = new JSONObject(clientResponse.getJsonResponse());
                                        if(eachSubscriptionResponseInJson.getString("Name").contains(JCRMNet.getDynamicHostAddress()) && clientResponse.getStatus().equals("Success"))
                                            return subscriptionID;
                                    }
                                }
                            }
                        }

                    }
                    return null;
                }
            }
            return null;
        }catch(IOException | JSONException e){
            LOGGER.error("Error calling for Event subscription collection",e.getMessage() );
            return null;
        }
    }

    @Override
    public Map<String, byte[]> getBaseCodeLogsForSmartStorageCore(final String objectURI, final JSONObject params)
            throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        if (null == params) {
            LOGGER.trace("params is null");
        }
        String jsonResponse = "";
        Map<String, byte[]> fileContentMap = new HashMap<>();
        try{
            RedfishClientResponse response = this.getLogs(objectURI,  params);
            if (response != null) {
                jsonResponse = response.getJsonResponse();
                final JSONObject jsonObject = new JSONObject(jsonResponse);
                Iterator<Object> iterator = jsonObject.keys();
                String jsonResponseKey = "";
                while (iterator.hasNext()) {
                    jsonResponseKey = (String) iterator.next();
                    JSONArray fileStatusJsonObject = (JSONArray) jsonObject.get(jsonResponseKey);
                    if(fileStatusJsonObject == null) {
                        LOGGER.error("fileStatusJsonObject is null for jsonResponseKey :"+jsonResponseKey);
                        continue;
                    }
                    for (int fileCount = 0; fileCount < fileStatusJsonObject.size(); fileCount++) {
                        JSONObject eachJsonObject = (JSONObject) fileStatusJsonObject.get(fileCount);
                        if (eachJsonObject != null) {
                            if (response != null) {
                                response.setStatus("Failed");
                            }
                            /*
                             * Only entries carrying both "ReturnCode" and "FsaApiReturnCode" are processed further;
                             * the file content is then fetched through the GetFile action.
                             */
                            if((eachJsonObject.optInt("ReturnCode", -1) != -1) && (eachJsonObject.optInt("FsaApiReturnCode", -1) != -1)) {
                                String fileName = eachJsonObject.getString("fileName");
                                JSONObject requestJson = new JSONObject();
                                requestJson.put("fileName", fileName); 
                                String operationURL = "/redfish/v1/StorageSystems/0000160400000000000000000001/Actions/Microsemi.GetFile";
                                response = this.getLogs(operationURL,  requestJson);
                                if (response != null && "Success".equals(response.getStatus())) {
                                    String content = response.getJsonResponse();
                                    if (content != null && !content.isEmpty()) {
                                        fileContentMap.put(fileName, content.getBytes(Charset.forName("UTF-8")));
                                    } else {
                                        if ((response.getJsonResponseInBytes() != null) && (response.getJsonResponseInBytes().length != 0)) {
                                            fileContentMap.put(fileName, response.getJsonResponseInBytes());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return fileContentMap;
        }catch(Throwable t){
            LOGGER.error(jsonResponse, t);
            throw new MaxviewException(t);
        }
    }

    @Override
    public String getBaseURL() {
        return this.baseURL;
    }

    @Override
    public RedfishClientResponse getConfig(final String objectURI) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            clientResponse = this.service.executeRequest(null, "POST", url, null, "application/json", null, this.managedSystem.getLoginInfo());

            //Setting the last operation time on the managed system.
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());

                if (ServerFacade.getInstance().isDesktopApplication( )) {
                    final JSONObject jsonObject = new JSONObject(clientResponse.getJsonResponse( ));

                    if (!jsonObject.has("Error")) {
                        if (managedSystem.isConnectingToRedfish( )) {
                            managedSystem.setConnectingToRedfish(false);
                        }
                    } else {
                        LOGGER.info("Get config called failed with response: " +jsonObject.toString( ));
                    }
                }
            }
            return clientResponse;

        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    @Override
    public RedfishClientResponse getLogs(final String objectURI, final JSONObject params)
            throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        if (null == params) {
            LOGGER.trace("params is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            clientResponse = this.service.executeRequest(null, "POST", url, params, "application/json", null, this.managedSystem.getLoginInfo());
            //Setting the last operation time on the managed system.
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            }
            return clientResponse;
        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    @Override
    public Map<String, Object> getManagerProperties()
            throws MaxviewException {
        throw new UnsupportedOperationException("In redfish remote mode this method is not supported..");
    }

    public int getNumberOfCallsWithNoEvents( ) {
        return numberOfCallsWithNoEvents.get();
    }

    @Override
    public RaidSystem getRaidSystem(final String objectURI)
            throws MaxviewException {

        RedfishClientResponse clientResponse = null;
        try{
            RaidSystem raidSystem = new RaidSystem("", "", "");

            URL url =  new URL(this.baseURL + "/redfish/v1/StorageSystems/0000160400000000000000000001");
            clientResponse = this.service.executeRequest(null, "GET", url, null, "application/json", null, this.managedSystem.getLoginInfo());
            if(clientResponse != null){
                if(clientResponse.getStatus().equals("Unauthorized")){
                    raidSystem.setOverallStatus(7);
                    return raidSystem;
                }else if(clientResponse.getStatus().equals("Failed")){
                    raidSystem.setOverallStatus(6);
                }else {
                    managedSystem.setLastOperationTime(System.currentTimeMillis());
                    String jsonResponse = clientResponse.getJsonResponse();
                    if((jsonResponse != null) && !jsonResponse.isEmpty()){
                        JsonToJavaConverter.getPropertiesForSystem(jsonResponse, raidSystem);
                    }
                }
            }else {
                raidSystem = null;
            }
            return raidSystem;
        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    @Override
    public String getSubscriptionID() {
        return this.eventSubscriptionID;
    }

    @Override
    public RedfishClientResponse getTask(final String objectURI) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        try{
            URL url =  new URL(this.baseURL + objectURI);
            RedfishClientResponse clientResponse = this.service.executeRequest(null, "GET", url, null, "application/json", null, this.managedSystem.getLoginInfo());
            if(clientResponse != null && clientResponse.getStatus().equals("Success"))
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            return clientResponse;
        }catch(Throwable t){
            LOGGER.error(t);
            throw new MaxviewException(t);
        }
    }

    @Override
    public RedfishClientResponse getTaskCollection(final String objectURI)
            throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        try{
            URL url =  new URL(this.baseURL + objectURI);
            RedfishClientResponse clientResponse = this.service.executeRequest(null, "GET", url, null, "application/json", null, this.managedSystem.getLoginInfo());
            if(clientResponse != null && clientResponse.getStatus().equals("Success"))
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            return clientResponse;
        }catch(Throwable t){
            LOGGER.error(t);
            throw new MaxviewException(t);
        }
    }

    @Override
    public RedfishClientResponse importSPDMCertificateOperation(final String objectURI, final String fileName, final JSONObject params) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        if (null == fileName) {
            LOGGER.trace("fileName is null");
        }
        if (null == params) {
            LOGGER.trace("params is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            if((fileName != null) && fileName.isEmpty()){
                clientResponse =  this.service.executeRequest(null, "POST", url, params, "application/json", null, this.managedSystem.getLoginInfo());
            }else {
                clientResponse = this.service.executeRequest(null, "POST", url, params, "multipart/form-data", fileName, this.managedSystem.getLoginInfo());
            }
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());}
            return clientResponse;
        }catch(Throwable  t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    private void interruptTaskMonitorWhenTaskInitiatedOrCompletedEvent() {

        try {
            this.taskMonitor.notifyRedfishTaskMonitor();
        } catch (SecurityException e) {
            LOGGER.error("Exception occurred: " + e.getMessage());
        }

        // create a dummy event and add it to event queue
        boolean status;
        RaidEvent dummyEvent = null;
        final RaidSystem raidSystem = this.managedSystem.getDataProc().getCachedConfig();
        if (null != raidSystem) {
            final Object[] args = { null, raidSystem.getServerName(), raidSystem.getServerName() };
            dummyEvent = new ClientRaidEvent(raidSystem.getServerName(), 1,
                    "ALERT_EVENT_NO_SHOW", args, MaxviewUtil.getMsgNls( ).getString("systemRefreshEventMsg"), -1,
                    MaxViewEventHandler.createId(raidSystem.getServerName(), null, "HOST"));
            dummyEvent.setEventCode(12);
            dummyEvent.setEventCodeFromServer(12);

            RedfishEventProcessor.getInstance().addToEventCollection(dummyEvent);
        }

        try {
            TimeUnit.SECONDS.sleep(2);
        } catch (InterruptedException e) {
            LOGGER.error("InterruptedException occurred: " + e.getMessage());
        }

        // refresh configuration again
        LOGGER.info("Invoking the getconfig call for the task events from watch events");
        status = this.managedSystem.getDataProc().refreshConfiguration( );
        if (null != dummyEvent) {
            RedfishEventProcessor.getInstance().addToEventCollection(dummyEvent);
        }
        if (!status) {
            LOGGER.info("Refresh configuration failed");
        }

    }

    @Override
    public void postConnect(final String hostName, final String hostIpAddress, final ManagedSystem managedSystem) {
        if (null == hostName) {
            LOGGER.trace("hostName is null");
        }
        if (null == hostIpAddress) {
            LOGGER.trace("hostIpAddress is null");
        }
        if (null == managedSystem) {
            LOGGER.trace("managedSystem is null");
        }
        this.managedSystem = managedSystem;
        LOGGER.info("Stage 5. Starting WatchDog Thread for redfish server : " + hostIpAddress);
        watchDog = new Thread(new Runnable(){
            @Override
            public void run()
            {
                int sleepTimer = SHORT_SLEEP;
                while (watch){
                    boolean isLoggedIn = Launch.getLaunch().isLoggedIn();
                    // Getting the lock while the watch call is in operation
                    if (reentrantLock.tryLock()) {
                        LOGGER.trace("Lock acquired");
                    }
                    try{
                        if((Float.parseFloat(String.valueOf((System.currentTimeMillis() - managedSystem.getLastEventTime())/1000)) <= 5) || (Float.parseFloat(String.valueOf((System.currentTimeMillis() - managedSystem.getLastOperationTime())/1000)) <= 5) ){
                            /*
                             * if the time since the last event or operation is within 5 seconds then not sending the empty operation request.
                             * This will avoid unnecessay load on the client and on redfish server.
                             */
                            watch(null,true);
                        }else{
                            watch(null,false);
                        }
                    }finally {
                        if (reentrantLock.isHeldByCurrentThread()) {
                            reentrantLock.unlock();
                        }
                    }
                    if(isLoggedIn) {
                        sleepTimer = SHORT_SLEEP;
                    } else {
                        sleepTimer = LONG_SLEEP;
                        if(managedSystem.isResponding())
                            sleepTimer = EXTRA_LONG_SLEEP;
                    }
                    try
                    {
                        if(!isLoggedIn) {
                            if(alreadyLoggedIn || !managedSystem.isResponding()) {
                                LOGGER.debug("maxView is logged out, allow watchdog thread to sleep for " + sleepTimer + " milliseconds");
                            }
                        }
                        alreadyLoggedIn = isLoggedIn;
                        Thread.sleep(sleepTimer);
                    }
                    catch(InterruptedException t)
                    {
                        LOGGER.debug("InterruptedException Occurred", t.getMessage());
                    }
                }
            }
        }
                , "WatchDogThread");
        watchDog.setDaemon(true);
        watch = true;
        watchDog.start();
        LOGGER.info("Stage 5.1 WatchDog Thread is started for redfish server : " + hostIpAddress);

        LOGGER.info("Stage 6. Starting Event Watcher Thread for redfish server : " + hostIpAddress);
        eventWatcher = new Thread(new Runnable(){
            @Override
            public void run()
            {
                int sleepTimer = SHORT_SLEEP;
                while (watchForEvents){
                    int noEventCallCount = numberOfCallsWithNoEvents.get();
                    if(noEventCallCount >= 2 && noEventCallCount < 10) {
                        sleepTimer = LONG_SLEEP;
                    } else if(noEventCallCount >= 10) {
                        sleepTimer = EXTRA_LONG_SLEEP;
                    } else {
                        sleepTimer = SHORT_SLEEP;
                    }
                    synchronized (LOCK) {
                        watchEvents();                        
                    }
                    try
                    {
                        Thread.sleep(sleepTimer);
                    }
                    catch(InterruptedException t)
                    {
                        LOGGER.debug("InterruptedException Occurred", t.getMessage());
                    }
                }
            }
        }
                , "EventWatcherThread");
        eventWatcher.setDaemon(true);
        watchForEvents = true;
        eventWatcher.start();
        LOGGER.info("Stage 6.1. Event Watcher Thread is started for redfish server : " + hostIpAddress);

        LOGGER.info("Stage 7. Starting Task Monitor for redfish server : " + hostIpAddress);
        taskMonitor = new RedfishTaskMonitor(this, hostName, this.managedSystem);
        taskMonitor.startMonitor();
        LOGGER.info("Stage 7.1. Task Monitor is started for redfish server : " + hostIpAddress);
    }

    /*
     * Redfish service is reconnected, so we are calling the connect method after successfully reachability call.
     * After successful connect event subcription will happen and redfish service will start sending the events.
     */
    private void reconnect(){
        connect(this.managedSystem);
    }


    @Override
    public RedfishClientResponse refreshConfiguration(final String objectURI)
            throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            clientResponse = this.service.executeRequest(null, "POST", url, null, "application/json", null, this.managedSystem.getLoginInfo());
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            }
            return clientResponse;

        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    private void requestGetFileForESXiRedfish()
            throws JSONException, MaxviewException {
        final JSONObject data = new JSONObject();
        data.put("fileName","PluginEvents.log");
        String operationURL = "/redfish/v1/StorageSystems/0000160400000000000000000001/Actions/Microsemi.GetFile";
        RedfishClientResponse responseBuffer = this.getLogs(operationURL, data);
        if(responseBuffer == null) {
            LOGGER.debug("responseBuffer is null");
            return;
        }
        if((responseBuffer.getHTTPStatus() == 503 || responseBuffer.getHTTPStatus() == 400) && this.managedSystem.getLoginInfo().isRedfishESXI())
            this.managedSystem.setReachable(false);
        String jsonResponse = responseBuffer.getJsonResponse();
        if(jsonResponse == null) {
            LOGGER.debug("jsonResponse is null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            final JSONArray jsonArray = new JSONArray(jsonObject.getJSONArray("EventsRecord"));
            final JSONArray eventsToBeSent = new JSONArray();
            final JSONObject eventArray = new JSONObject();
            final RaidSystem raidSystem =((RedfishAdapterDataProc)this.managedSystem.getDataProc()).getCachedConfig();
            final String hostName = raidSystem != null ? raidSystem.getServerName() : this.managedSystem.getHostname();
            if(this.eventIndexMap.containsKey(this.managedSystem)) {
                try {
                    if (eventIndexMap.get(this.managedSystem) > jsonArray.size()) {
                        throw new IndexOutOfBoundsException();
                    }
                    for (int count = eventIndexMap.get(this.managedSystem); count < jsonArray.size(); count++) {
                        JSONObject eventObj = (JSONObject)jsonArray.get(count);
                        if(eventObj.has("MessageArgs"))
                            if(eventsToBeSent.add(eventObj)){
                                LOGGER.trace("Added the element");
                            }
                    }
                    this.sendEventFromFileForESXIRedfish(eventsToBeSent, eventArray, hostName, false);
                }catch(IndexOutOfBoundsException e) {
                    for (int count = 0; count < jsonArray.size(); count++) {
                        JSONObject eventObj = (JSONObject)jsonArray.get(count);
                        if(eventObj.has("MessageArgs"))
                            if(eventsToBeSent.add(eventObj)){
                                LOGGER.trace("Added the element");
                            }
                    }
                    this.sendEventFromFileForESXIRedfish(eventsToBeSent, eventArray, hostName, false);
                }
            }else {
                for (int count = 0; count < jsonArray.size(); count++) {
                    JSONObject eventObj = (JSONObject)jsonArray.get(count);
                    if(eventObj.has("MessageArgs"))
                        if(eventsToBeSent.add(eventObj)){
                            LOGGER.trace("Added the element");
                        }
                }
                this.sendEventFromFileForESXIRedfish(eventsToBeSent, eventArray, hostName, true);
            }
            this.eventIndexMap.put(this.managedSystem, Integer.valueOf(jsonArray.size()));
        }catch (JSONException e) {
            LOGGER.error("JSONException occurred while parsing the events from PluginEvent.log file "+ e.getMessage());
        }

    }


    @Override
    public RedfishClientResponse restoreConfiguration(final String objectURI, final String fileName, final byte[] content,
            final JSONObject params) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        if (null == fileName) {
            LOGGER.trace("fileName is null");
        }
        if (null == content) {
            LOGGER.trace("content is null");
        }
        if (null == params) {
            LOGGER.trace("params is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            clientResponse = this.service.executeRequest(null, "POST", url, params, "multipart/form-data", fileName, content, this.managedSystem.getLoginInfo());
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            }
            return clientResponse;
        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }

    }

    private String reSubscribeConflictedSubscription(final String urlString, final String uniqueID)  {
        try {
            if (this.managedSystem.getSystemType() == ManagedSystem.LOCAL) {
                this.deleteDuplicateEntrySubscription();
            }
            // Fetching the list of subscription to find eventSubscriptionID
            final boolean[] isUnSubscribed = {false};

            LOGGER.info("Subscription already present, fetching existing subscription ID");
            URL url =  new URL(this.baseURL+"/redfish/v1/EventService/Subscriptions?$expand=Members");
            RedfishClientResponse subScriptionListResponse = this.service.executeRequest(null, "GET", url, null,"application/json", null, this.managedSystem.getLoginInfo());
            final String hostAddress  = JCRMNet.getDynamicHostAddress();
            final String hostName = JCRMNet.getDynamicHostName();
            if (subScriptionListResponse != null) {
                if(subScriptionListResponse.getJsonResponse() != null) {
                    JSONArray subscriptionJsonArray;
                    JSONObject subscriptionJsonObject = new JSONObject(subScriptionListResponse.getJsonResponse());
                    subscriptionJsonArray = ((JSONArray) subscriptionJsonObject.get("Members"));
                    if (null != subscriptionJsonArray) {

                        List<JSONObject> subscriptionJsonList = (List) subscriptionJsonArray.stream().collect(Collectors.toList());
                        long duplicatSubscriptionCount = 0;
                        for (JSONObject eachSubScription : subscriptionJsonList) {                    
                            if (eachSubScription.containsValue("Subscription_From_" + hostAddress +  "_To_" + eachSubScription.getString("Destination"))) {
                                duplicatSubscriptionCount = Math.addExact(duplicatSubscriptionCount, 1);
                            }
                        }
                        if (duplicatSubscriptionCount > 1) {
                            LOGGER.info("Found duplicate event subscription on " + hostAddress);
                        }
                        for (final JSONObject eachSubscription : subscriptionJsonList) {
                            try {
                                /*
                                 * 1. Checking the subscription has the same unique ID as the managed system
                                 * 2. Checking the subscription is with same destination url because we are using same destination URL for
                                 * every subscription for a server
                                 * 3. Checking the subscription name contains hostAddress or hostName
                                 */
                                if(managedSystem.getUniqueID().equalsIgnoreCase(eachSubscription.getString("uniqueID"))){
                                    this.eventSubscriptionID = eachSubscription.getString("@odata.id");
                                    LOGGER.info("Found duplicate system by comparing unique ID, setting event subscription ID from the existing data for host "+this.managedSystem.getHostname());                                    
                                }else if (!eachSubscription.getString("Destination").equalsIgnoreCase(JCRMUtil.getEventDestinationURLRedfish(urlString)) && !((null != hostAddress) && eachSubscription.getString("Name").contains(hostAddress)) &&
                                        !((null != hostName) && eachSubscription.getString("Name").contains(hostName))) {
                                    if (this.eventSubscriptionID == null) {
                                        LOGGER.info("Unable to get the subscription list which matches " + this.managedSystem.getHostname());
                                       
                                    }
                                }else{
                                    this.eventSubscriptionID = eachSubscription.getString("@odata.id");
                                    LOGGER.info("Found duplicate system by comparing destination, setting event subscription ID from the existing data for host "+this.managedSystem.getHostname());
                                }

                                if (this.managedSystem.getSystemType() == ManagedSystem.LOCAL) {
                                    List<InetAddress>  ipAddressList = Arrays.asList(JCRMNet.getAllHostAddresses());
                                    for (final InetAddress inetAddress : ipAddressList) {
                                        if (eachSubscription.getString("Destination").contains(inetAddress.getHostAddress())) {
                                            if (this.eventSubscriptionID != null) {
                                                String unSubscribeUrlString  =  managedSystem.getLoginInfo().getTransportProtocol()+"://"+hostAddress+":"+this.managedSystem.getLoginInfo().getPort();
                                                URL unsubscriptionURL = new URL(unSubscribeUrlString +eachSubscription.getString("@odata.id"));
                                                RedfishClientResponse unSubscribeClientResponse = this.service.executeRequest(null, "DELETE", unsubscriptionURL, null, null, null, this.managedSystem.getLoginInfo());

                                                if (unSubscribeClientResponse != null && unSubscribeClientResponse.getJsonResponse() != null) {

                                                    if(unSubscribeClientResponse.getStatus().equalsIgnoreCase("Success")) {
                                                        isUnSubscribed[0] = true;
                                                        LOGGER.debug("Duplicate subscription has been successfully unsubscribed");
                                                    }else {
                                                        LOGGER.warn("Unable to unsubscribe the duplicate subscription");
                                                    }
                                                }else {
                                                    LOGGER.warn("Unable to unsubscribe the duplicate subscription");

                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (IOException | JSONException e) {
                                LOGGER.error("Exception occured while parsing the event subscription list to get existing eventSubscriptionID: " + e);
                            }
                        }
                    } else {
                        LOGGER.error("subscriptionJsonArray is null");
                    }
                }
            }

            /**
             * Subscribing again only if got unsubscribed
             */
            if ((this.managedSystem.getSystemType() == ManagedSystem.LOCAL) && isUnSubscribed[0]) {
                JSONArray subscriptionJsonArray;
                JSONObject subscriptionJsonObject;
                URL localURLString =  new URL(this.baseURL+"/redfish/v1/EventService/Subscriptions?$expand=Members");
                RedfishClientResponse reSubScriptionListResponse = this.service.executeRequest(null, "GET", localURLString, null,"application/json", null, this.managedSystem.getLoginInfo());

                if (reSubScriptionListResponse != null && reSubScriptionListResponse.getJsonResponse() != null) {
                    subscriptionJsonObject = new JSONObject(reSubScriptionListResponse.getJsonResponse());
                    subscriptionJsonArray = ((JSONArray) subscriptionJsonObject.get("Members"));

                    if (null != subscriptionJsonArray) {
                        List<JSONObject> subscriptionJsonList = (List) subscriptionJsonArray.stream().collect(Collectors.toList());
                        List<InetAddress>  ipAddressList = Arrays.asList(JCRMNet.getAllHostAddresses());
                        boolean containsSubscription = false;
                        for (final InetAddress inetAddress : ipAddressList) {
                            for (JSONObject object : subscriptionJsonList) {
                                if (object.getString("Destination").contains(inetAddress.getHostAddress())) {
                                    containsSubscription = true;
                                    break;
                                }
                            }
                            if (containsSubscription) {
                                break;
                            }
                        }
                        if (!containsSubscription) {
                            String subscriptionID = this.subscribeEvents(urlString, uniqueID);
                            if (null == subscriptionID) {
                                LOGGER.trace("subscriptionID  is null");
                            }
                        }
                    } else {
                        LOGGER.error("subscriptionJsonArray is null");
                    }
                } else {
                    LOGGER.error("reSubScriptionListResponse is null");
                }
            }
        } catch (IOException | JSONException e) {
            LOGGER.error("Exception occured while resubscribing: ", e);
        }
        return this.eventSubscriptionID;
    }

    /**
     * Parses the events read from the GetFile response of an ESXi redfish server and dispatches them.
     */
    private void sendEventFromFileForESXIRedfish(JSONArray eventsToBeSent, JSONObject eventArray, String hostName, boolean isFirstTimeAdded) throws JSONException {
        if (null == eventsToBeSent) {
            LOGGER.trace("eventsToBeSent is null");
        }
        if (null == eventArray) {
            LOGGER.trace("eventArray is null");
        }
        if (null == hostName) {
            LOGGER.trace("hostName is null");
        }
        if (isFirstTimeAdded) {
            LOGGER.trace("isFirstTimeAdded is true");
        }
        if (null == eventArray) {
            LOGGER.trace("eventArray is null");
        }
        if (!eventsToBeSent.isEmpty()) {
            eventArray.put("Events", eventsToBeSent);
            List<RaidEvent> eventList = JsonConfigParser.parseEventInResponse(hostName, hostName, eventArray);
            final List<RaidEvent> filteredEventList = new ArrayList<>();
            boolean hasProgressInitiatedOrCompletedEvent = false;
            boolean isRefreshConfigurationTriggered = false;

            for (RaidEvent event : eventList) {
                if (null != event) {
                    int evtCode = event.getEventCode();
                    if (evtCode == 959 || evtCode == 964 || evtCode == 335 ||  evtCode == 915  ||
                            evtCode == 304 || evtCode == 12124 || evtCode == 15012 ||  evtCode == 933  ||
                            evtCode == 441 || evtCode == 419 || evtCode == 420) {
                        hasProgressInitiatedOrCompletedEvent = true;
                    }

                    if (evtCode >= 13900 && evtCode <= 13999) {
                        if (!JCRMUtil.getAgentParameters().getEnableMNPEvents(null)) {
                            event.setEventType(10);
                        } else {
                            if (evtCode != 99998) {
                                REDFISH_EVT_LOGGER.info(event);
                            }
                            if (ServerFacade.getInstance().isVspherePlugin() && ServerFacade.getInstance().isVspherePlugin8()) {
                                if (filteredEventList.add(event)) {
                                    LOGGER.trace("Added the element");
                                }
                            } else {
                                isRefreshConfigurationTriggered = oneRefreshConfigurationForOneOrMoreEventsInESXi(isFirstTimeAdded,
                                        isRefreshConfigurationTriggered, event);
                            }
                        }
                    }else if (!event.getEventString().equalsIgnoreCase("0") && !event.getEventString().isEmpty() ) {
                        if (evtCode != 99998) {
                            REDFISH_EVT_LOGGER.info(event);
                        }
                        if (ServerFacade.getInstance().isVspherePlugin() && ServerFacade.getInstance().isVspherePlugin8()) {
                            if (filteredEventList.add(event)) {
                                LOGGER.trace("Added the element");
                            }
                        } else {
                            isRefreshConfigurationTriggered = oneRefreshConfigurationForOneOrMoreEventsInESXi(isFirstTimeAdded,
                                    isRefreshConfigurationTriggered, event);
                        }
                    }
                }
            }

            if (ServerFacade.getInstance().isVspherePlugin() && (filteredEventList.size() > 0) &&
                    ServerFacade.getInstance().isVspherePlugin8() &&
                    !isFirstTimeAdded) {
                if (!isRefreshConfigurationTriggered) {
                    boolean status = this.managedSystem.getDataProc().refreshConfiguration();
                    if (!status) {
                        LOGGER.info("Refresh config failed");
                    }
                }
                RedfishEventProcessor.getInstance().addToInitialEventCollection(filteredEventList);
            }
            if (hasProgressInitiatedOrCompletedEvent) {
                interruptTaskMonitorWhenTaskInitiatedOrCompletedEvent();
            }
        }

    }


    private boolean oneRefreshConfigurationForOneOrMoreEventsInESXi(boolean isFirstTimeAdded,
            boolean isRefreshConfigurationTriggered, final RaidEvent event) {
        if (null == event) {
            LOGGER.trace("event is null");
        }
        if (!isFirstTimeAdded) {
            if (!isRefreshConfigurationTriggered) {
                boolean status = this.managedSystem.getDataProc().refreshConfiguration();
                if (!status) {
                    LOGGER.info("Refresh config failed");
                }
                isRefreshConfigurationTriggered = true;
            }
            RedfishEventProcessor.getInstance().addToEventCollection(event);
        }
        return isRefreshConfigurationTriggered;

    }

    @Override
    public boolean setManagerProperties(final Map<String, Object> properyMap)
            throws MaxviewException {
        if (null == properyMap) {
            LOGGER.trace("properyMap is null");
        }
        throw new UnsupportedOperationException("In redfish remote mode this method is not supported..");
    }

    public void setNumberOfCallsWithNoEvents( final int numberOfCallsWithNoEvents ) {
        if (0 > numberOfCallsWithNoEvents) {
            LOGGER.trace("numberOfCallsWithNoEvents is negative");
        }
        this.numberOfCallsWithNoEvents.set(numberOfCallsWithNoEvents);
    }

    @Override
    public RedfishClientResponse setProperties(final String objectURI, final JSONObject params)
            throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        if (null == params) {
            LOGGER.trace("params is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            URL url =  new URL(this.baseURL+objectURI);
            clientResponse = this.service.executeRequest(null, "PATCH", url, params, "application/json", null, this.managedSystem.getLoginInfo());
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            }
            return clientResponse;

        }catch(Throwable t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    private String subscribeEvents(final String url, final String uniqueID){
        String eventSubscriptionID = null;
        try{
            JSONArray eventTypes = new JSONArray();
            eventTypes.put("StatusChange");
            eventTypes.put("ResourceUpdated");
            eventTypes.put("ResourceAdded");
            eventTypes.put("ResourceRemoved");
            eventTypes.put("Alert");
            URL subscriptionURL = new URL(url +"/redfish/v1/EventService/Subscriptions");
            RedfishClientResponse clientResponse = null;
            LOGGER.info("Trying to listen for events on  " + JCRMUtil.getEventDestinationURLRedfish(url));
            clientResponse = this.service.subscribeToServer(subscriptionURL, eventTypes, JCRMUtil.getEventDestinationURLRedfish(url), uniqueID, this.managedSystem);
            if(clientResponse != null){
                LOGGER.info("Listen for events on  " + JCRMUtil.getEventDestinationURLRedfish(url) + " was "+ clientResponse.getStatus());
                int httpStatus =clientResponse.getHTTPStatus();
                if(httpStatus == 501){
                    LOGGER.info("clientResponse.getHTTPStatus() is returning 502");
                }
                this.managedSystem.setEventSubscriptionStatus(httpStatus);
                if(clientResponse.getStatus().equals("Failed")){
                    if(clientResponse.getHTTPStatus() == 409){
                        LOGGER.info("Failed to listen for events on  " + JCRMUtil.getEventDestinationURLRedfish(url) + " due to Conflict, trying to re-subscribe");
                        eventSubscriptionID = reSubscribeConflictedSubscription(url, uniqueID);
                    }else{
                        LOGGER.info("Failed to retrieve details for subscription call - "+clientResponse.getError());
                    }
                }else{
                    managedSystem.setLastOperationTime(System.currentTimeMillis());
                    LOGGER.info("Listening events on  " + JCRMUtil.getEventDestinationURLRedfish(url) );
                    this.eventSubscriptionID = clientResponse.getJsonResponse();
                    LOGGER.info("Successfully subscribed for events - "+this.eventSubscriptionID);
                    eventSubscriptionID = this.eventSubscriptionID;
                }
            }
        }catch(JSONException | MalformedURLException e){
            LOGGER.error("Exception occured while subscribing for the events on URL: "+url, e);
        }
        LOGGER.info( "ID for the event subscription is " + eventSubscriptionID);
        return eventSubscriptionID;
    }

    private void deleteDuplicateEntrySubscription() {
        String existingData = null;
        Path path = Paths.get(JCRMUtil.getRedfishServerDirectoryPath() + File.separator + "EventSubscriptions.conf");
        try {

            final String localIP = JCRMNet.getHostAddress();
            String jsonInString = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            JSONArray eventSubscriptionInJsonArray = new JSONArray(jsonInString);
            existingData = eventSubscriptionInJsonArray.toString();
            ArrayList<JSONObject> uniqueEventSubscriptionList = new ArrayList<>();
            JSONObject currentSystemEntry = null;
            ArrayList<JSONObject> jsonObjectList = new ArrayList<>();
            Iterator<Object> iterator = eventSubscriptionInJsonArray.iterator();
            while (iterator.hasNext()) {
                JSONObject jsonObject = (JSONObject)iterator.next();
                if (jsonObjectList.add(jsonObject)) {
                    LOGGER.trace("Added the element");
                }
            }
            for (int eachEventSubscriptionCount = 0; eachEventSubscriptionCount < eventSubscriptionInJsonArray.length(); eachEventSubscriptionCount++) {
                JSONObject eachEventSubscriptionJsonObject = eventSubscriptionInJsonArray.getJSONObject(eachEventSubscriptionCount);
                if (!containsDuplicateEntry(uniqueEventSubscriptionList, eachEventSubscriptionJsonObject)) {
                    if (uniqueEventSubscriptionList.add(eachEventSubscriptionJsonObject)) {
                        LOGGER.trace("Added the element");
                    }
                }
                if (eachEventSubscriptionJsonObject.getString("Destination").contains(localIP)) {
                    currentSystemEntry = eachEventSubscriptionJsonObject;
                }

                if (!(eachEventSubscriptionJsonObject.getString("Context").contains("maxView GUI event listener"))) {
                    eachEventSubscriptionJsonObject.put("Context", "maxView GUI event listener");
                }
            }
            if (currentSystemEntry == null) {
                for (Iterator<JSONObject> eventSubscriptionIterator = uniqueEventSubscriptionList.iterator(); eventSubscriptionIterator.hasNext(); ) {
                    JSONObject eachEventSubscriptionJsonObject = eventSubscriptionIterator.next();
                    if (eachEventSubscriptionJsonObject.getString("Destination").contains(JCRMUtil.getLocalIpAddress())) {
                        currentSystemEntry = eachEventSubscriptionJsonObject;
                        final String eventDestinationUrl = eachEventSubscriptionJsonObject.getString("Destination").replace(JCRMUtil.getLocalIpAddress(), localIP);
                        currentSystemEntry.replace("Destination", eventDestinationUrl);
                        break;
                    }
                }
            }
            if (currentSystemEntry != null) {
                if (uniqueEventSubscriptionList.remove(currentSystemEntry)) {
                    LOGGER.trace("Removed the element");
                }
                if (uniqueEventSubscriptionList.add(currentSystemEntry)) {
                    LOGGER.trace("Added the element");
                }
            }
            JSONArray updatedJson = new JSONArray( uniqueEventSubscriptionList);
            String jsonString = updatedJson.toString();
            jsonString = jsonString.replace("\\","");
            Files.write(path, jsonString.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            LOGGER.error("Exception occurred while finding the duplicate event subscription, so adding eixting data " + e.getMessage());
            if (null != existingData) {
                String jsonString = existingData;
                jsonString = jsonString.replace("\\","");
                try {
                    Files.write(path, jsonString.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e1) {
                    LOGGER.error("Exception occurred while finding the duplicate event subscription " + e1.getMessage());
                }
            }
        }
    }
    private boolean containsDuplicateEntry(ArrayList<JSONObject> eventSubscriptionList, JSONObject currentJsonObject) {
        if (eventSubscriptionList == null) {
            return false;
        }
        if (currentJsonObject == null) {
            return false;
        }
        final ArrayList<JSONObject> eventSubscriptionListCopy = new ArrayList<>(eventSubscriptionList);
        for (JSONObject jsonObject : eventSubscriptionListCopy) {
            try {
                if (! jsonObject.getString("Name").equals(currentJsonObject.getString("Name"))) {
                    continue;
                }
                return true;
            } catch (JSONException e) {
                LOGGER.error("JSONException occurred while finding the duplicate event subscription " + e.getMessage());
            }
        }
        return false;
    }
    
    private void unsubscribeEvents(final String deleteSubscriptionBaseURL) {
        if(this.eventSubscriptionID == null) {
            LOGGER.info("Subscrption ID not found on server : "+ this.baseURL);
            return;
        }
        try {
            URL subscriptionURL = new URL(deleteSubscriptionBaseURL+this.eventSubscriptionID);
            RedfishClientResponse clientResponse = null;
            clientResponse = this.service.executeRequest(null, "DELETE", subscriptionURL, null, null, null, this.managedSystem.getLoginInfo());
            RaidSystem raidSystem =((RedfishAdapterDataProc)this.managedSystem.getDataProc()).getCachedConfig();
            String hostname = raidSystem != null ? raidSystem.getServerName() : this.managedSystem.getHostname();
            if(clientResponse != null){
                if(!clientResponse.getStatus().equals("Success")){
                    LOGGER.info("Failed to delete subscription: "+ this.baseURL + " Error - "+ clientResponse.getError());
                    final Object[] msgArgs = { hostname, new Integer( this.managedSystem.getLoginInfo().getPort()) };
                    RaidEvent raidEvent = new ClientRaidEvent(managedSystem.getHostname(), 2, "guiEventSubscribedForEvent", msgArgs,
                            "Failed to unsubscribe for events on "+this.baseURL, 0, hostname, hostname, JCRMUtil.nls("noActionRequired"));
                    RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
                }else{
                    managedSystem.setLastOperationTime(System.currentTimeMillis());
                    LOGGER.info("Successfully unsubscribed for events on: " + this.baseURL);
                    final Object[] msgArgs = { hostname, new Integer( this.managedSystem.getLoginInfo().getPort()) };
                    RaidEvent raidEvent = new ClientRaidEvent(managedSystem.getHostname(), 1, "guiEventSubscribedForEvent", msgArgs,
                            "Unsubscribed for events on "+this.baseURL, 0, hostname, hostname, JCRMUtil.nls("noActionRequired"));
                    RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
                }
            }
        } catch (IOException | JSONException e) {
            LOGGER.error("Exception trying to delete subscription: "+ this.baseURL + " Error - "+ e.getMessage(),e);
        }

    }

    @Override
    public RedfishClientResponse updateFirmware(final String objectURI, final String fileName, final JSONObject params) throws MaxviewException {
        if (null == objectURI) {
            LOGGER.trace("objectURI is null");
        }
        if (null == fileName) {
            LOGGER.trace("fileName is null");
        }
        if (null == params) {
            LOGGER.trace("params is null");
        }
        RedfishClientResponse clientResponse = null;
        try{
            final URL url =  new URL(this.baseURL+objectURI);
            if((fileName != null) && fileName.isEmpty()){
                clientResponse =  this.service.executeRequest(null, "POST", url, params, "application/json", null, this.managedSystem.getLoginInfo());
            }else {
                clientResponse =  this.service.executeRequest(null, "POST", url, params, "multipart/form-data", fileName, this.managedSystem.getLoginInfo());
            }
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                managedSystem.setLastOperationTime(System.currentTimeMillis());
            }
            return clientResponse;

        }catch(Throwable  t){
            if (clientResponse != null) {
                LOGGER.error(clientResponse.getJsonResponse(), t);
            }
            throw new MaxviewException(t);
        }
    }

    private void updateManagedSystemWithUpdatedIPAndPort(final String port){
        if (null == port) {
            LOGGER.trace("port is null");
        }
        String managedSystemIP = null;
        if(this.managedSystem == null || this.managedSystem.getDataProc() == null || this.managedSystem.getDataProc().getCachedConfig() == null){
            return;
        }
        if(this.managedSystem.getHostname().equalsIgnoreCase(JCRMUtil.getLocalIpAddress())) {
            managedSystemIP = this.managedSystem.getManagedSystemID().getHostAddress();
            if(managedSystemIP != null){
                this.managedSystem.getDataProc().getCachedConfig().setHostIP(managedSystemIP);
                this.managedSystem.getLoginInfo().setHostname(managedSystemIP);
            }
        }
        if(port!=null){
            LoginInfo loginInfo = this.managedSystem.getLoginInfo();
            loginInfo.setPort(port);
            this.managedSystem.setLoginInfo(loginInfo);
        }
        this.baseURL = this.managedSystem.getLoginInfo().getServerBaseURL();
    }

    @Override
    public void wakeUpWatchDogThread( ) {
        LOGGER.debug("Waking up watchdog thread");
        watchDog.interrupt();
        LOGGER.debug("Watchdog thread is ready for monitoring");
    }

    private void watch( final String newport, final boolean  skipMonitor ){
        try{
            if(skipMonitor)
                return;
            if(newport != null){//changing port
                updateManagedSystemWithUpdatedIPAndPort(newport);
            }
            RedfishClientResponse clientResponse  = null;
            final Callable < RedfishClientResponse > task = new Callable() {
                @Override
                public RedfishClientResponse call()
                        throws ProtocolException, IOException, JSONException {
                    URL url;
                    url = new URL(baseURL+"/redfish");

                    // Light weight reachable call on the changed port
                    if (newport != null && !newport.isEmpty()) {
                        String originalPort = String.valueOf(managedSystem.getLoginInfo().getPort());
                        if (!originalPort.equals(newport)) {
                            url = new URL(baseURL.replace(originalPort, newport) + "/redfish");
                        }
                    }

                    // Try acquiring the lock and see whether it is available or not
                    if (reentrantLock.tryLock()) {
                        LOGGER.trace("Lock is aquired");
                    }

                    try {
                        final RedfishClientResponse response = service.isServerUp(null, "GET", url, null, "application/json", null);
                        return response;
                    } finally {
                        if(reentrantLock.isHeldByCurrentThread()){
                            reentrantLock.unlock();
                        }
                    }
                }
            };

            final ExecutorService executor = Executors.newSingleThreadExecutor(new MaxViewThreadFactory("Redfish-Reachability-Check-"+ this.managedSystem.getDisplayName()));
            Future < RedfishClientResponse > future = executor.submit(task);
            executor.shutdown();
            final boolean responseStatus = executor.awaitTermination(1, TimeUnit.MINUTES);
            if(responseStatus == true){
                clientResponse = future.get();
                //when lock is not acquired by this thread
                if(clientResponse.getJsonResponse()!=null && clientResponse.getJsonResponse().equals("LockFailed")){
                    this.managedSystem.setResponding(false);
                    LOGGER.debug("Unable to acquire the reentrant lock, hence not polled for this time on server "+ baseURL);
                    return;
                }

                // Reachability failed, check whether the redfish service is now running on a different port
                if(newport == null && clientResponse.getStatus().equals("Failed")){
                    final ExecutorService executorService = Executors.newSingleThreadExecutor(new MaxViewThreadFactory("Redfish-SSDP-Port-Change-Check-"+ this.managedSystem.getDisplayName()));
                    Callable <Void> discoveryCallableTask = new Callable<Void>() {
                        @Override
                        public Void call() {
                            synchronized (LOCK) {
                                final RedfishServersDiscoveryThread discoveryThread = new RedfishServersDiscoveryThread();
                                try {
                                    Set<String> list = discoveryThread.discoverSpecificRedfishServer(managedSystem.getManagedSystemID().getHostAddress());
                                    if (list != null && list.size() > 0) {
                                        for (String hosturl : list) {
                                            try {
                                                URL url = new URL(hosturl);
                                                url.getProtocol();
                                                String host = url.getHost();
                                                url.getPort();
                                                if(host.equals(managedSystem.getManagedSystemName())){
                                                    if(!managedSystem.isReachable()){
                                                        // Re-check reachability on the discovered port
                                                        watch(String.valueOf(url.getPort()),false);
                                                    }
                                                }
                                            } catch (MalformedURLException e) {
                                                LOGGER.error("MalformedURLException occurred ", e);
                                            }
                                        }
                                    }
                                } catch (IllegalArgumentException | SecurityException e) {
                                    LOGGER.error("Exception occurred "+ e.getMessage());
                                }
                            }
                            return null;
                        }
                    };
                    Future discoveryCallableObject = executorService.submit(discoveryCallableTask);
                    if(!discoveryCallableObject.isDone()){
                        LOGGER.trace("discovery Callable thread is in progress");
                    }
                    executorService.shutdown();
                }

            }

            int systemStatus = this.managedSystem.getSystemStatus();
            if(systemStatus >= 6 || systemStatus < 1){
                LOGGER.error("Invalid system status. System status = "+ systemStatus);
            }
            if(clientResponse != null && clientResponse.getStatus().equals("Success")){
                boolean reconnect = false;
                this.managedSystem.setResponding(true);
                // Restore the login credentials and reconnect once the server is reachable again
                if( !this.managedSystem.isAlreadyConnected( ) && !this.managedSystem.isReachable()){
                    AbstractDataProc dataProc = managedSystem.getDataProc();
                    if(dataProc instanceof RedFishNullDataProc nullDataProc){
                        dataProc = nullDataProc.getAbstractDataProc();
                        nullDataProc.setRedfishClient(this);
                        this.managedSystem.setDataProc(dataProc);
                    }
                    LoginInfo loginInfo = managedSystem.getLoginInfo();
                    loginInfo.setId(Launch.getLaunch().getId2());
                    loginInfo.setCode(Launch.getLaunch().getCode2());
                    reconnect = false;
                    if((newport != null) && !newport.isEmpty()){
                        int oldport = loginInfo.getPort();
                        loginInfo.setPort(Integer.parseInt(newport.trim()));
                        synchronized (LOCK) {
                            this.baseURL = this.baseURL.replace(String.valueOf(oldport),newport);
                            reconnect = true;
                        }
                    }
                    this.managedSystem.setReachable(true);
                    this.managedSystem.setSystemStatus(1);
                    this.managedSystem.setAlreadyConnected(true);
                    this.reconnect();
                    this.managedSystem.getDataProc().getConfig();

                    //resubscribing for events only if there is subscription id
                    System.out.println("eventSubscriptionID = " + eventSubscriptionID);
                    System.out.println("(eventSubscriptionID == null || eventSubscriptionID.isEmpty()) || reconnect = " + (eventSubscriptionID == null || eventSubscriptionID.isEmpty()|| reconnect));
                    System.out.println("reconnect = " + reconnect);
                    if(!(eventSubscriptionID == null || eventSubscriptionID.isEmpty() || reconnect)) {
                        Launch.getLaunch ( ).onDemandStopAndStartSNMPService ( );
                        RaidSystem raidSystem =((RedfishAdapterDataProc)this.managedSystem.getDataProc()).getCachedConfig();
                        String hostname = raidSystem.getServerName();
                        final Object[] msgArgs = { hostname, new Integer( this.managedSystem.getLoginInfo().getPort()) };
                        LOGGER.info("Successfully reconnected on server "+this.baseURL);
                        RaidEvent raidEvent = new ClientRaidEvent(hostname, 10, "guiEventSubscribedForEvent", msgArgs,
                                "Re-connected successfully "+this.baseURL, 0, hostname, hostname, JCRMUtil.nls("noActionRequired"));
                        raidEvent.setEventCode(22);
                        raidEvent.setEventCodeFromServer(22);
                        notifyRedfishTaskMonitor();
                        RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
                    } else {
                        LOGGER.info("Not event subscription id is found, hence trying to reconnect " + this.baseURL);
                    }
                }
            } else if(clientResponse != null) {
                this.managedSystem.setResponding(false);
                this.managedSystem.setReachable(false);
                // update the latest active host address only when system is local in those cases where there is change in IP on the fly
                if (this.managedSystem.getSystemType() == ManagedSystem.LOCAL &&
                    (JCRMNet.isValidIPV4Address(ServerFacade.getInstance( ).getLocalIPFromPropertiesFile( ))) &&
                    !this.managedSystem.getLoginInfo( ).getHostname( ).equals(ServerFacade.getInstance( ).getLocalIPFromPropertiesFile( ))) {
                    this.managedSystem.getLoginInfo( ).setHostname(ServerFacade.getInstance( ).getLocalIPFromPropertiesFile( ));
                    this.baseURL = this.managedSystem.getLoginInfo( ).getServerBaseURL( );
                }
            }
            if(!this.managedSystem.isReachable() && this.managedSystem.isAlreadyConnected()){
                String hostName = ((RedfishAdapterDataProc) this.managedSystem.getDataProc( )).getServerName( );
                String hostIP = this.managedSystem.getManagedSystemID().getHostAddress();
                
                for(MaxCryptoSessionManagement maxCryptoSessionManagement : Launch.getLaunch().getMaxCryptoSessionManagementList() ) {
                    if (maxCryptoSessionManagement != null) {
                        if(maxCryptoSessionManagement.getHostname().equalsIgnoreCase(hostName) || maxCryptoSessionManagement.getHostAddress().equalsIgnoreCase(hostIP)) {
                            Launch.getLaunch().deleteMaxCryptoSessionManagementFromList(maxCryptoSessionManagement);
                        }
                    }
                }         

                this.managedSystem.setSystemErrorDetail("Connection removed from server");
                RedFishNullDataProc dataProc = new RedFishNullDataProc(this.managedSystem, this.managedSystem.getDataProc());
                dataProc.setAccesLevel(this.managedSystem.getDataProc().getAccessLevel());
                dataProc.setRedfishClient(this);
                this.managedSystem.setDataProc(dataProc);
                this.managedSystem.setSystemStatus(2);
                this.managedSystem.setAlreadyConnected( false );
                this.managedSystem.setReachable( false );
                this.managedSystem.setNeedFileWatchEvent(true);
                Launch.getLaunch().onDemandStopAndStartSNMPService();
                final Object[] msgArgs = { hostName, "Connection removed from server" };

                RaidEvent raidEvent = new ClientRaidEvent( hostName, 4, "guiEventErrLogInWithReason", msgArgs, null, 0, hostName, hostName,
                        JCRMUtil.nls("recommendedActionForRedfishServiceUnreacheable", new Object[] { hostName }));
                raidEvent.setEventCodeFromServer(11);
                raidEvent.setEventCode(11);
                notifyRedfishTaskMonitor( );
                RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
            }
        }
        catch(InterruptedException | NumberFormatException | ExecutionException e){
            LOGGER.error("Exception occured ", e);
        }
    }

    private void watchEvents() {
        try{
            if(this.managedSystem != null && this.managedSystem.isReachable()){
                if(ServerFacade.getInstance().isVspherePlugin() || (this.managedSystem.getLoginInfo() != null && this.managedSystem.getLoginInfo().isRedfishESXI() && this.managedSystem.getEventSubscriptionStatus() == 501)){
                    requestGetFileForESXiRedfish();
                } else {
                    if(this.managedSystem.isNeedFileWatchEvent()) {
                        if (Launch.getLaunch().isLoggedIn()
                                || JCRMUtil.getAgentParameters().getEnableSMTPMessages()
                                || JCRMUtil.isMaxViewSNMPInstalled()) {
                            if (JCRMUtil.getAgentParameters().getEnableEventRecovery(null)) {
                                if (!this.managedSystem.isSubscribedForEvents()
                                        || (!eventsRecievedInLastTwelveMinutes() &&
                                        eventFileUpdatedInLastTwelveMinutes())) {
                                    final JSONObject data = new JSONObject();
                                    data.put("fileName","PluginEvents.log");
                                    String operationURL = "/redfish/v1/StorageSystems/0000160400000000000000000001/Actions/Microsemi.GetFile";
                                    RedfishClientResponse responseBuffer = this.getLogs(operationURL, data);
                                    if(responseBuffer == null) {
                                        LOGGER.debug("responseBuffer is null");
                                        return;
                                    }
                                    if((responseBuffer.getHTTPStatus() == 503 || responseBuffer.getHTTPStatus() == 400) && this.managedSystem.getLoginInfo().isRedfishESXI())
                                        this.managedSystem.setReachable(false);
                                    String jsonResponse  = responseBuffer.getJsonResponse();
                                    StringBuffer eventBuffer = null;
                                    char[] charBuffer = null;
                                    if(!responseBuffer.getStatus().equals("Failed")) {
                                        eventBuffer = new StringBuffer(jsonResponse);
                                        charBuffer = eventBuffer.toString().toCharArray();
                                    }
                                    int lastEventID = 0;
                                    boolean hasProgressInitiatedOrCompletedEvent = false;
                                    if(charBuffer != null && (charBuffer.length > 0)) {
                                        final String byteData = new String(charBuffer);
                                        JSONObject events = new JSONObject(byteData);
                                        JSONArray eventsToBeSent = new JSONArray();
                                        final JSONObject eventArray = new JSONObject();
                                        if(events.has("EventsRecord")) {
                                            JSONArray eventsArray = events.getJSONArray("EventsRecord");
                                            if (!eventsArray.isEmpty()) {
                                                if(this.managedSystem.getLastEventID() == 0) {
                                                    eventsToBeSent = eventsArray;
                                                }else {
                                                    int maxEventId = 0;
                                                    for (int eventCount = 0; eventCount < eventsArray.length(); eventCount++) {
                                                        JSONObject eventObj = (JSONObject)eventsArray.get(eventCount);
                                                        if(eventObj.has("MessageArgs")) {
                                                            int eventID = 0;
                                                            if (eventObj.has("EventId")) {
                                                                eventID = eventObj.getInt("EventId");
                                                            }
                                                            if (eventID > this.managedSystem.getLastEventID()) {
                                                                this.managedSystem.setLastEventID(eventID);
                                                                lastEventID = eventID;
                                                                if(eventsToBeSent.add(eventObj)){
                                                                    LOGGER.trace("Added the element");
                                                                }
                                                            }
                                                            if (eventID > maxEventId) {
                                                                maxEventId = eventID;
                                                            }
                                                        }
                                                    }

                                                    // PluginEvent.log file has detected with lower event ID for the system, hence sending the whole events from the file
                                                    if (maxEventId < this.managedSystem.getLastEventID()) {
                                                        LOGGER.info("PluginEvent.log file has detected the with lower event ID for the system "+ this.managedSystem.toString());
                                                        LOGGER.info("Current maxEventID is "+ this.managedSystem.getLastEventID() + ", newly detected maxEventID is "+ maxEventId);
                                                        this.managedSystem.setLastEventID(maxEventId);
                                                        eventsToBeSent = eventsArray;
                                                    }
                                                }
                                            }else {
                                                this.managedSystem.setLastEventID(0);
                                            }
                                        }else {
                                            this.managedSystem.setLastEventID(0);
                                        }
                                        if((eventsToBeSent.length() <= 0) && (responseBuffer.getJsonResponse().length() == this.managedSystem.getLastGetFileEventContentTypeLength()) ) {
                                            numberOfCallsWithNoEvents.set(Math.addExact(numberOfCallsWithNoEvents.get(), 1));
                                            LOGGER.debug("Get file has no events number of calls with no event is "+ numberOfCallsWithNoEvents);
                                        }else {
                                            try {
                                                LOGGER.debug("Get file has the events, and events to be sent is "+eventsToBeSent.length());
                                                LOGGER.debug("Get file has the events, and managed system last event ID is "+this.managedSystem.getLastEventID());
                                                LOGGER.debug("Get file has the events, and last event ID is "+lastEventID);
                                                LOGGER.debug("Get file has the events, and managedsystem last content type length is "+this.managedSystem.getLastGetFileEventContentTypeLength());
                                                this.managedSystem.setLastGetFileEventContentTypeLength(responseBuffer.getJsonResponse().length());    
                                                final RaidSystem raidSystem =((RedfishAdapterDataProc)this.managedSystem.getDataProc()).getCachedConfig();
                                                final String hostName = raidSystem != null ? raidSystem.getServerName() : this.managedSystem.getHostname();
                                                eventArray.put("Events", eventsToBeSent);
                                                List<RaidEvent> eventList = JsonConfigParser.parseEventInResponse(hostName, hostName, eventArray);

                                                boolean isVsphereInitialEvent = true;
                                                if(ServerFacade.getInstance().isVspherePlugin() && isVsphereInitialEvent) {
                                                    LOGGER.debug("Get file has the events and is called from vsphere plugin");
                                                    LOGGER.debug("Vsphere plugin initial events size: " + eventList.size());
                                                    if (this.managedSystem.getLastEventID() == 0) {
                                                        Set<RaidEvent> distinctEventList = new LinkedHashSet<>(eventList);
                                                        for (RaidEvent event : distinctEventList) {
                                                            REDFISH_EVT_LOGGER.info(event);
                                                            this.managedSystem.setLastEventID(event.getEventID());
                                                        }
                                                    }
                                                    LOGGER.debug("Vsphere plugin initial events managedSystem last event ID: " + this.managedSystem.getLastEventID());
                                                }


                                                if(!ServerFacade.getInstance().isVspherePlugin()) {
                                                    LOGGER.debug("Get file has the events and is called from maxView");
                                                    int eventCount = 0;
                                                    for (final RaidEvent event : eventList) {
                                                        if (null != event) {
                                                            if (eventList.size() > 5) {
                                                                event.setInitialEvent(true);
                                                            }
                                                            int evtCode = event.getEventCode();
                                                            if (evtCode == 11135 || evtCode == 959 || evtCode == 964 || evtCode == 335 ||  evtCode == 915  ||
                                                                    evtCode == 304 || evtCode == 12124 || evtCode == 15012 ||  evtCode == 933  ||
                                                                    evtCode == 441 || evtCode == 419 || evtCode == 420) {
                                                                hasProgressInitiatedOrCompletedEvent = true;
                                                            }

                                                            if (evtCode >= 13900 && evtCode <= 13999) {
                                                                if (!JCRMUtil.getAgentParameters().getEnableMNPEvents(null)) {
                                                                    event.setEventType(10);
                                                                } else {
                                                                    if (managedSystem.getUniqueID() != null) {
                                                                        event.setUniqueID(managedSystem.getUniqueID());
                                                                    }
                                                                    event.setLastEventFromServerEventList(false);
                                                                    if (eventCount == eventList.size() - 1) {
                                                                        event.setLastEventFromServerEventList(true);
                                                                    }
                                                                    RedfishEventProcessor.getInstance().addToEventCollection(event);
                                                                }
                                                            }else if (!event.getEventString().equalsIgnoreCase("0") && !event.getEventString().isEmpty() ) {
                                                                if (managedSystem.getUniqueID() != null) {
                                                                    event.setUniqueID(managedSystem.getUniqueID());
                                                                }
                                                                event.setLastEventFromServerEventList(false);
                                                                if (eventCount == eventList.size() - 1) {
                                                                    event.setLastEventFromServerEventList(true);
                                                                }
                                                                RedfishEventProcessor.getInstance().addToEventCollection(event);
                                                            }
                                                        }
                                                        eventCount = Math.addExact(eventCount , 1);
                                                    }
                                                }
                                                while (Float.parseFloat(String.valueOf((System.currentTimeMillis() - this.managedSystem.getLastOperationTime())/1000)) <= 5) {
                                                    LOGGER.debug("Found an operation performed in the last 5 secs interval, going for a sleep");
                                                    Thread.sleep(2000);
                                                }
                                            } catch (JSONException | InterruptedException e) {
                                                LOGGER.error("Exception occurred: ", e);
                                            }
                                            // if events exist, reset numberOfCallsWithNoEvents
                                            numberOfCallsWithNoEvents.set(0);
                                            if(hasProgressInitiatedOrCompletedEvent) {
                                                interruptTaskMonitorWhenTaskInitiatedOrCompletedEvent();
                                            } else {
                                                this.managedSystem.getDataProc().getConfig();
                                            }
                                        }
                                    }else {
                                        LOGGER.debug("Get file call has buffer is null or is empty");
                                    }    
                                }    
                            }    
                        }
                    } else {
                        LOGGER.debug("Successfully received the event from the RedfishEventListenerServer");
                        LOGGER.debug("Stopping the File watcher thread as it is not needed");
                        this.watchForEvents = false;
                       final RedfishPluginEventFileHandler eventFileHandler = RedfishAdapterModel.getInstance().getRedfishPluginEventFileHandler();
                        if(eventFileHandler != null) {
                            eventFileHandler.stop();
                            LOGGER.debug("Stopped the File watcher thread as it is not needed");
                        }
                    }
                }
            }
        }catch(JSONException | MaxviewException e) {
            LOGGER.error("Exception in Event Watcher : "+e.getMessage());
        }


    }


    public void redfishPortChangeDetected(URL url){
        if (null == url) {
            LOGGER.trace("url is null");
        }
        String host = url.getHost();
        int port = url.getPort();
        if((host.equals(managedSystem.getLoginInfo().getHostname()) || host.equalsIgnoreCase(managedSystem.getManagedSystemID().getHostAddress())) && port != managedSystem.getLoginInfo().getPort()) {
            watch(String.valueOf(port),false);
        }
    }

    public void notifyRedfishTaskMonitor(){
        this.taskMonitor.notifyRedfishTaskMonitor();
    }

    /**
     * @param service
     *            the service to set
     */
    public void setService(final RedfishClientService service) {
        if (null == service) {
            LOGGER.trace("service is null");
        }
        this.service = service;
    }

    /**
     * @param managedSystem the managedSystem to set
     */
    public void setManagedSystem(final ManagedSystem managedSystem) {
        if (null == managedSystem) {
            LOGGER.trace("managedSystem is null");
        }
        this.managedSystem = managedSystem;
    }

    public void setEventSubscriptionID(final String eventSubscriptionID){
        this.eventSubscriptionID = null;
        if(eventSubscriptionID!=null)
            this.eventSubscriptionID = eventSubscriptionID;
    }
}
