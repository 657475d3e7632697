package com.ibm.sysmgt.raidmgr.redfishclient;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.customlogger.layout.event.RedfishEventLogEvent;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.FirewallUtility;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewThreadFactory;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.SerializablePermission;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.IOUtils;
import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * RedfishEvent listener server for getting events from the redfish server.
 *
 */
public class RedfishEventListenerServer {
    // Redfish server Event listener Uniform Resource Locator
    private static String LISTENER_URL = "http://" + JCRMNet.getDynamicHostAddress() + ":" + ServerFacade.getInstance().getRedfishEventListenerPort() + "/events/";
    private static final MaxViewLogger REDFISH_EVT_LOGGER = JCRMLogger.getRedfishServerEventLogger();
    private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();
    private static final Object LOCK = new Object();
    private ExecutorService executorService;
    private Map<String, WeakReference<String>> configMap = new HashMap<>();
    private HttpContext context;
    private HttpServer httpServer = null;

    public static String getLISTENER_URL() {
        synchronized (LOCK) {
            return LISTENER_URL;
        }
    }

    public static void setLISTENER_URL(final String lISTENER_URL) {
        if (lISTENER_URL == null) {
            LOGGER.trace("lISTENER_URL is null");
        } else {
            synchronized (LOCK) {
                LISTENER_URL = lISTENER_URL;
            }
        }
    }

    public RedfishEventListenerServer() {
    }


    public RedfishEventListenerServer(final RedfishEventListenerServer redfishEventListenerServer) {
        synchronized (LOCK) {
            if (redfishEventListenerServer == null) {
                LOGGER.debug("redfishEventListenerServer is null, returning");
                return;
            }
            configMap = redfishEventListenerServer.configMap;
            context = redfishEventListenerServer.context;
            httpServer = redfishEventListenerServer.httpServer;
        }
    }

    class RedfishEventHandler implements HttpHandler {

        /**
         * Handles the event sent from the redfish adapter.
         *
         * @param httpExchange the http exchange from where the events are received and where the response is sent.
         * @throws IOException if an I/O error occurs.
         */
        @Override
        public final void handle(final HttpExchange httpExchange) throws IOException {
            if (httpExchange == null) {
                LOGGER.trace("httpExchange is null");
            }
            boolean exceptionOccured = false;
            // Successfully able to process the event captured from redfish server
            String successResponse = "The events have been successfully received.";
            byte[] successResponseBytes = successResponse.getBytes(StandardCharsets.UTF_8);
            int successResponseLength = successResponseBytes.length;
            // unable to process the event captured from redfish server
            String failedResponse = "The events could not be received.";
            byte[] failedResponseBytes = failedResponse.getBytes(StandardCharsets.UTF_8);
            int failedResponseLength = failedResponseBytes.length;

            if (httpExchange.getRequestMethod().equalsIgnoreCase("POST")) {
                LOGGER.info("Events received from the redfish server");
                try (InputStream iStream = httpExchange.getRequestBody()) {
                    eventProcessing = true;
                    InetSocketAddress remoteAddress = httpExchange.getRemoteAddress();
                    final String serverAddress = remoteAddress.getAddress().getHostAddress();
                    //converting the inputstream to string
                    final String content = IOUtils.toString(iStream, StandardCharsets.UTF_8);

                    // Creating the Thread to parse the retrieved event details
                    ExecutorService executorService = Executors.newSingleThreadExecutor(new MaxViewThreadFactory("Redfish-Event-Handler-" + serverAddress));
                    Runnable parseEventThread = new Runnable() {

                        private final ReentrantLock lock = new ReentrantLock();

                        @Override
                        public void run() {
                            if (lock.tryLock()) {
                                LOGGER.trace("Lock Acquired");
                            }
                            try {
                                long startTime = System.currentTimeMillis();
                                final JSONObject eventJSON = new JSONObject(content);
                                logRedfishEvent(eventJSON);
                                int eventCount = 0;
                                if (eventJSON.containsKey("Events")) {
                                    JSONArray jsonArray = eventJSON.getJSONArray("Events");
                                    eventCount = jsonArray.size();
                                }

                                final String url = searchForPortChangeEvent(eventJSON);
                                ManagedSystem system = null;
                                RaidSystem raidSystem = null;
                                // Based upon the IP address the event is received from we will retrieve
                                // the managed system from managedSystems object and update the raidSystem
                                String serverName = null;
                                if (JCRMNet.isValidIPV4Address(serverAddress)) {
                                    LOGGER.debug("Finding proper hostname for which host redfish server event is received");
                                    system = getMangedSystemByServerName(serverAddress);
                                    // Falling back to the local managed system when the event comes from this host
                                    if (system == null) {
                                        final ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
                                        final ManagedSystem localManagedSystem = managedSystems.findLocalManagedSystem();
                                        if (localManagedSystem != null && localManagedSystem.getSystemType() == ManagedSystem.LOCAL) {
                                            final LoginInfo loginInfo = localManagedSystem.getLoginInfo();
                                            if (localManagedSystem.getDataProc() instanceof RedfishAdapterDataProc) {
                                                RedfishAdapterDataProc dataProc = (RedfishAdapterDataProc) localManagedSystem.getDataProc();
                                                if (dataProc != null) {
                                                    raidSystem = dataProc.getCachedConfig();
                                                    // checking the local host
                                                    if (loginInfo.getHostname().equalsIgnoreCase(JCRMUtil.getLocalIpAddress()) ||
                                                            JCRMNet.getAllIPv4IPAddressFromAllInterfaces().contains(loginInfo.getHostname())) {
                                                        if (JCRMNet.getDynamicHostAddress().equalsIgnoreCase(serverAddress)) {
                                                            system = localManagedSystem;
                                                        } else if (raidSystem != null && raidSystem.getHostIP().equalsIgnoreCase(serverAddress)) {
                                                            system = localManagedSystem;
                                                        } else if (JCRMNet.getAllIPv4IPAddressFromAllInterfaces().contains(serverAddress)) {
                                                            system = localManagedSystem;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (system != null) {
                                        raidSystem = system.getRaidSystemForTree();
                                        if (url != null) {
                                            LOGGER.info("Events received for the port change");
                                            system.getDataProc().redfishPortChangeDetected(new URL(url));
                                            return;
                                        } else if (raidSystem != null) {
                                            if (JCRMNet.isValidIPV4Address(serverAddress)) {
                                                serverName = raidSystem.getServerName();
                                            }
                                            if (!serverName.equalsIgnoreCase(raidSystem.getServerName()) && raidSystem.getServerName().startsWith(serverName)) {
                                                if (JCRMUtil.containsIgnoreCase(raidSystem.getHostIP(), serverAddress)) {
                                                    serverName = raidSystem.getServerName();
                                                }
                                            }
                                        }
                                        system.setNeedFileWatchEvent(false);
                                    }
                                }

                                if (system != null) {
                                    LOGGER.debug("Events received from the redfish server with hostname/IP address as "
                                            + serverName + " , processing the events");

                                    // extract UUID from the event details and put the config details as a WeakReference
                                    // in the configMap
                                    final String uuid = extractUUIDAndUpdateConfigMap(eventJSON, serverName, serverAddress);

                                    // parse the config details of the managed system
                                    parseEventConfig(system, uuid, eventCount);

                                    // parsing the events and adding them to the event collection
                                    parseAndSend(eventJSON, serverName, serverAddress, uuid);
                                    List<String> hostnamelist = new ArrayList<>(2);
                                    if (hostnamelist.add(serverName)) {
                                        LOGGER.trace("Added the element");
                                    }
                                    if (hostnamelist.add(serverAddress)) {
                                        LOGGER.trace("Added the element");
                                    }
                                    long endTime = System.currentTimeMillis();
                                    LOGGER.debug("Total time taken to parse " + eventCount + " events and its configuration " + (endTime - startTime) + " ms");
                                } else {
                                    LOGGER.debug("Managed system is null, so returning without parsing the events for the system " + serverAddress);
                                }
                            } catch (JSONException | MalformedURLException ex) {
                                LOGGER.error("Exception occurred while sending the resposnse header after processing the event !!!", ex);
                            } finally {
                                // Ensure the lock is always released, even in case of an exception
                                if (lock.isHeldByCurrentThread()) {
                                    lock.unlock();
                                }
                            }
                        }
                    };
                    executorService.submit(parseEventThread);
                    executorService.shutdown();
                } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException t) {
                    exceptionOccured = true;
                    LOGGER.error("Exception occured while processing the event !!!", t);
                } finally {
                    eventProcessing = false;
                    try {
                        if (!exceptionOccured) {
                            httpExchange.sendResponseHeaders(200, successResponseLength);
                            sendEventAknowlegdementResponseToRedfish(httpExchange, successResponseBytes);
                        } else {
                            httpExchange.sendResponseHeaders(500, failedResponseLength);
                            sendEventAknowlegdementResponseToRedfish(httpExchange, failedResponseBytes);
                        }
                    } catch (IOException ioException) {
                        LOGGER.error("Exception occurred while sending the resposnse header after processing the event !!!", ioException);
                    } finally {
                        httpExchange.close();
                    }
                }
            } else {
                LOGGER.info("Recevied " + httpExchange.getRequestMethod() + " from server "
                        + httpExchange.getRemoteAddress().getHostName() + " ignorning..");
                String methodNotAllowedResponse = "HTTP Method not allowed";
                final byte[] methodNotAllowedResponseBytes = methodNotAllowedResponse.getBytes(StandardCharsets.UTF_8);
                httpExchange.sendResponseHeaders(405, methodNotAllowedResponseBytes.length);
                sendEventAknowlegdementResponseToRedfish(httpExchange, methodNotAllowedResponseBytes);
                httpExchange.close();
            }
        }

        /***
         * Sends the event received acknowledgment response to the redfish server.
         *
         * @param httpExchange     the http exchange from where the response is sent.
         * @param responseInBytes the response message to be sent to the redfish server.
         */
        private void sendEventAknowlegdementResponseToRedfish(final HttpExchange httpExchange, final byte[] responseInBytes) {
            if (httpExchange == null) {
                LOGGER.trace("httpExchange is null");
                return;
            }
            if (responseInBytes == null) {
                LOGGER.trace("successResponseBytes is null");
                return;
            }
            try (OutputStream os = httpExchange.getResponseBody()) {
                // Check the Subclass implementation permissions before continuing
                SecurityManager securityPermission = System.getSecurityManager();
                if (securityPermission != null) {
                    securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation"));
                }
                os.write(responseInBytes);
                LOGGER.info("Event received acknowledgement sent to the server");
            } catch (IOException ioException) {
                LOGGER.error("Exception occurred while sending the resposnse header after processing the event !!!", ioException);
            }
        }
    }


    /***
     * Generates windows toast notifications on Windows operating systems. This method also adds the details of the
     * event as the notification messages.
     *
     * @param event             object that contains event details got from redfish server.
     * @param severityImagePath the decision about which severity windows toast notification to be shown.
     */
    private void generateWindowsToastNotification(final RaidEvent event, final String severityImagePath) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        if (severityImagePath == null) {
            LOGGER.trace("severityImagePath is null");
        }
        String scriptPath = JCRMUtil.getWindowsToastNotificationScriptPath();
        // Powershell command
        String command = "powershell -ExecutionPolicy RemoteSigned -noprofile -noninteractive -file \"" +
                scriptPath + "\"";

        String eventString = event.getEventString().replace("\"", "\\\"");
        // parameters containing data about the windows toast notification
        String param = "\"" + event.getServerName() + "\" \"" + event.getComponent() + "\" \""
                + eventString + "\" \"" + severityImagePath + "\" ";
        try {
            // Check the Subclass implementation permissions before continuing
            SecurityManager securityPermission = System.getSecurityManager();
            if (securityPermission != null) {
                securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation"));
            }
            command += " " + param;

            // Arguments are passed separately so that no shell interprets the event text
            String[] commandArgs = {"powershell", "-ExecutionPolicy", "RemoteSigned", "-noprofile", "-noninteractive",
                    "-file", String.valueOf(scriptPath), String.valueOf(event.getServerName()),
                    String.valueOf(event.getComponent()), eventString, String.valueOf(severityImagePath)};

            StringBuffer stringBufferOutput = new StringBuffer();
            StringBuffer stringBufferError = new StringBuffer();

            Runtime runtime = Runtime.getRuntime();
            final Process process = runtime.exec(commandArgs);

            // the process reads no input
            process.getOutputStream().close();

            if (process == null) {
                return;
            }
            String line;
            try (InputStream inputstream = process.getInputStream();
                 InputStreamReader inputstreamreader = new InputStreamReader(inputstream, StandardCharsets.UTF_8);
                 BufferedReader bufferedreader = new BufferedReader(inputstreamreader)) {

                while ((line = bufferedreader.readLine()) != null) {
                    stringBufferOutput.append(line);
                    stringBufferOutput.append("\n");
                }
            } catch (IOException e) {
                LOGGER.error("The command [" + command + "] failed to execute!\n\nResult returned: " + e);
            }
            try (InputStream inputstream = process.getErrorStream();
                 InputStreamReader inputstreamreader = new InputStreamReader(inputstream, StandardCharsets.UTF_8);
                 BufferedReader bufferedreader = new BufferedReader(inputstreamreader)) {
                while ((line = bufferedreader.readLine()) != null) {
                    stringBufferError.append(line);
                    stringBufferError.append("\n");
                }
            } catch (IOException e) {
                LOGGER.error("The command [" + command + "] failed to execute!\n\nResult returned: " + e);
            }
            // for error message
            if (stringBufferError.length() > 0) {
                LOGGER.error("The command [" + command + "] failed to execute!\n\nResult returned:\n" + stringBufferError.toString());
            } else {
                LOGGER.debug("The command [" + command + "] executed successfully!\n\nResult returned:\n" + stringBufferOutput.toString());
            }
        } catch (SecurityException | IllegalArgumentException | IOException e) {
            LOGGER.error("The command [" + command + "] failed to execute!\n\nResult returned: " + e);
        }
    }

    /**
     * Gets the configuration on request and removes the configuration from Map.
     *
     * @param uuid the key for which the Configuration will be returned from Configuration Map.
     * @return the configuration against the key UUID in the configMap.
     */
    public WeakReference<String> getConfig(final String uuid) {
        if (uuid == null) {
            LOGGER.trace("uuid is null");
        }
        return configMap.remove(uuid);
    }

    /**
     * Gets the respective managed system for the event from managed system object.
     *
     * @param event the event parsed from the redfish event details.
     * @return the managed system instance.
     */
    private ManagedSystem getManagedSystemForEvent(final RaidEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        ManagedSystem systemForEvent = null;
        if (event.getUniqueID() != null && event.getEventCodeFromServer() > 50) {
            systemForEvent = Launch.getLaunch().getManagedSystems()
                    .findManagementStationByUniqueID(event.getUniqueID());
        }
        if (systemForEvent == null) {
            if (event.getServerName() != null) {
                systemForEvent = Launch.getLaunch().getManagedSystems()
                        .findManagedSystemByName(event.getServerName());
            } else {
                if (event.getServerAddress() != null) {
                    systemForEvent = Launch.getLaunch().getManagedSystems()
                            .findManagedSystemByAddress(event.getServerAddress());
                } else {
                    systemForEvent = Launch.getLaunch().getManagedSystems()
                            .findManagedSystemForEvent(event);
                }
            }
        }
        return systemForEvent;
    }

    /**
     * Based upon the hostname/IP address received in the event details it will retrieve
     * the managed system from managedSystems object.
     *
     * @param serverName Hostname or domain name or IP address or short name of the server.
     * @return the managed system found for the server, or null if none matches.
     */
    private ManagedSystem getMangedSystemByServerName(String serverName) {

        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        ManagedSystem managedSystem;

        // By Host address
        managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(serverName);
        if (managedSystem != null) {
            // in case event is received for the system which is monitored with short name
            serverName = managedSystem.getRaidSystemForTree().getServerName();
        } else {
            // By Host name
            managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(serverName);
            if (managedSystem != null) {
                // in case event is received for the system which is monitored with short name
                serverName = managedSystem.getRaidSystemForTree().getServerName();
            } else {
                // By Domain name
                managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByDomainName(serverName);
                if (managedSystem != null) {
                    // in case event is received for the system which is monitored with short name
                    serverName = managedSystem.getRaidSystemForTree().getServerName();
                }
            }
        }
        LOGGER.debug("Server name : " + serverName);
        return managedSystem;
    }

    /**
     * Parses the event details from the redfish server and processes the parsed events.
     *
     * @param eventJSON     the json object received from server which contains the event details.
     * @param serverName    the server hostname or IP address from the url from where the event is received.
     * @param serverAddress the server IP address from the url from where the event is received.
     * @param uuid          the unique identifier to get Config details from the map .
     */
    public void parseAndSend(final JSONObject eventJSON, final String serverName, final String serverAddress, final String uuid) {
        if (eventJSON == null) {
            LOGGER.trace("eventJSON is null");
        }
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (serverAddress == null) {
            LOGGER.trace("serverAddress is null");
        }
        if (uuid == null) {
            LOGGER.trace("uuid is null");
        }

        // Parsing the events in the response.
        List<RaidEvent> eventList = JsonConfigParser.parseEventInResponse(serverName, serverAddress, eventJSON);

        // figuring out the events which are important and ignoring the rest.
        processEvents(eventList, uuid);
    }

    /***
     * Extracts the UUID from the event details and updates the configMap with the configuration details.
     *
     * @param eventJSON     the json object from where the configuration is to be extracted.
     * @param serverName    the hostname or IP for which the event is got from redfish server.
     * @param serverAddress the IP address of the host from where the event is received.
     * @return the key under which the configuration is stored, or null if the event has no configuration.
     */
    private String extractUUIDAndUpdateConfigMap(final JSONObject eventJSON, final String serverName, final String serverAddress) {
        if (eventJSON == null) {
            LOGGER.trace("eventJSON is null");
        }
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (serverAddress == null) {
            LOGGER.trace("serverAddress is null");
        }
        // Extracting the configuration from the event details
        final JSONObject config = extractConfigurationFromEventJSON(eventJSON);

        if (config != null) {
            final String uuid = serverName != null ? serverName : serverAddress;
            // taking the Weak Reference of the extracted config and put it in the configMap
            final WeakReference<String> reference = new WeakReference<>(config.toString().intern());
            configMap.put(uuid, reference);
            return uuid;
        } else {
            LOGGER.info("No configuration found in the event");
        }
        return null;
    }

    /**
     * Retrieves the configuration details from the event.
     *
     * @param eventJSON the event details from which the configuration is to be extracted.
     * @return the configuration details in the response.
     */
    private JSONObject extractConfigurationFromEventJSON(JSONObject eventJSON) {
        if (eventJSON == null) {
            LOGGER.trace("eventJSON is null");
        }
        JSONObject oemJSONObject = eventJSON.optJSONObject("Oem");

        if (oemJSONObject != null) {
            JSONObject microsemiJSONObject = oemJSONObject.optJSONObject("Microsemi");
            if (microsemiJSONObject != null) {
                return microsemiJSONObject.optJSONObject("Configuration");
            }
        }
        return null;
    }

    /**
     * Processes the events by figuring out the important events and ignoring the rest.
     *
     * @param eventList list of events retrieved from received payload.
     * @param uuid      universal unique identifier to extract the configuration details.
     */
    private void processEvents(final List<RaidEvent> eventList, final String uuid) {
        if (uuid == null) {
            LOGGER.trace("uuid is null");
        }
        int eventCount = 0;
        ManagedSystem managedSystem = null;
        if (eventList == null) {
            LOGGER.trace("eventList is null");
        } else {
            final List<RaidEvent> eventListCopy = new ArrayList<>(eventList);
            for (RaidEvent event : eventListCopy) {
                if (event != null) {
                    final int evtCode = event.getEventCode();
                    if (uuid != null) {
                        event.setConfigIdentity(uuid);
                    }
                    handleEventCases(event, evtCode, eventCount, eventListCopy.size() - 1);
                    updateManagedSystem(event);
                    managedSystem = getManagedSystemForEvent(event);
                }
                eventCount++;
            }

            if (managedSystem != null) {
                final RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) managedSystem.getDataProc();
                if (redfishAdapterDataProc != null) {
                    redfishAdapterDataProc.notifyRedfishTaskMonitor();
                }
            }
        }
    }

    private void handleEventCases(final RaidEvent event, final int evtCode, final int eventCount, final int lastEventIndex) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        if (evtCode < 0) {
            LOGGER.trace("evtCode is negative");
        }
        if (eventCount < 0) {
            LOGGER.trace("eventCount is negative");
        }
        if (lastEventIndex < 0) {
            LOGGER.trace("lastEventIndex is negative");
        }

        if (evtCode >= 13900 && evtCode <= 13999) {
            // handling mnp event in this function
            handleMNPEvent(event);
        } else if (!(event.getEventString().equalsIgnoreCase("0")) &&
                !(event.getEventString().isEmpty())) {

            // Only the last event of the list is flagged as the last one
            event.setLastEventFromServerEventList(eventCount == lastEventIndex);

            //Adding in to event collection
            RedfishEventProcessor.getInstance().addToEventCollection(event);

            // if event is not forceupadte then only send toast notification
            // for force update we are not sending the toast notification.
            if (event.getEventCodeFromServer() != 99998) {
                //Sending the required events for toast notification.
                sendRequiredEventForToastNotification(event);
            }
        }
    }

    private void handleMNPEvent(final RaidEvent event) {
        // Flag to determine if the toast notification should be sent
        boolean sendToastNotification = false;
        synchronized (LOCK) {
            if (event == null) {
                LOGGER.trace("event is null");
            }
            // Checking if MNP events are enabled in the agent parameters
            if (!JCRMUtil.getAgentParameters().getEnableMNPEvents(null)) {
                // Changing the event type if MNP events are disabled
                event.setEventType(10);
                LOGGER.info("MNP event received for adapter " + event.getAdapterID());
            } else {
                event.setLastEventFromServerEventList(false);

                //Adding in to event collection
                RedfishEventProcessor.getInstance().addToEventCollection(event);

                // Flag to send toast notification
                sendToastNotification = true;
            }
        }
        if (sendToastNotification) {
            sendRequiredEventForToastNotification(event);
        }
    }

    /**
     * Logs the events got from the redfish server.
     *
     * @param eventJSON the event details in JSON format as received from the redfish server.
     */
    private void logRedfishEvent(final JSONObject eventJSON) {
        if (eventJSON == null) {
            LOGGER.trace("eventJSON is null");
        }
        final RedfishEventLogEvent redfishEventLogEvent = new RedfishEventLogEvent();
        redfishEventLogEvent.setRedfishEventInString(eventJSON.toString().intern());
        REDFISH_EVT_LOGGER.info(redfishEventLogEvent);
    }

    /**
     * To update the managed system with last event details.
     *
     * @param event the event parsed from the redfish event details.
     */
    private void updateManagedSystem(final RaidEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        final ManagedSystem system = getManagedSystemForEvent(event);
        if (system != null) {
            system.setLastEventTime(System.currentTimeMillis());
            if (event.getEventDateInServerFormat() != null) {
                system.setLastEventDate(event.getEventDateInServerFormat());
            }
            if (event.getEventID() != 0) {
                system.setLastEventID(event.getEventID());
            }

            // Updating today's force Update Event Date variable in managedsystem
            if (event.getEventCodeFromServer() == 99998) {
                system.setLastForceRefreshEventDate(System.currentTimeMillis());
            }

            // Handle other cases of the system , like unreachable and unauthorized etc
            handleEvent(event, system);
        }
    }

    /**
     * Handles the parsed event depending on whether it carries a configuration.
     *
     * @param raidEvent     the raid event object which contains event details parsed from the event.
     * @param managedSystem the managed system for which the event is got from redfish adapter.
     */
    private void handleEvent(final RaidEvent raidEvent, final ManagedSystem managedSystem) {
        if (raidEvent == null) {
            LOGGER.trace("raidEvent is null");
        }
        if (managedSystem == null || managedSystem.getSystemErrorDetail() == "Unauthorized" ||
                !managedSystem.isReachable()) {
            logManagedSystemState(managedSystem);
            return;
        }

        if (!(managedSystem.getDataProc() instanceof RedfishAdapterDataProc)) {
            LOGGER.debug("Dataproc is returning null");
            return;
        }

        final String configIdentifier = raidEvent.getConfigIdentifier();
        if (configIdentifier != null) {
            handleEventWithConfiguration(managedSystem, raidEvent, configIdentifier);
        } else {
            handleEventWithoutConfiguration(managedSystem, raidEvent);
        }
    }

    /**
     * Parse the event Configuration.
     *
     * @param managedSystem    the managed system for which the event received.
     * @param configIdentifier the configuration identifier for the event.
     * @param eventCount       the number of events the payload contains.
     */
    private void parseEventConfig(final ManagedSystem managedSystem, final String configIdentifier, final int eventCount) {
        if (managedSystem == null || configIdentifier == null) {
            LOGGER.info("ManagedSystem is " + managedSystem + " ConfigIdentifier is " + configIdentifier);
            return;
        }
        final WeakReference<String> config = RedfishAdapterModel.getInstance().getEventServerInstance().getConfig(configIdentifier);
        if (config == null) {
            if (eventCount > 0) {
                LOGGER.info("Config with the event is null for the system " + configIdentifier + " and eventCount is non zero so call refresh Configuration");
                invokeRefreshConfiguration(managedSystem);
                return;
            } else {
                LOGGER.info("Config with the event is null for the system " + configIdentifier + " and eventCount is zero");
            }
        } else {
            final String configuration = config.get();
            if (configuration != null) {
                // maxView is logged out: the configuration is cached until login
                if (!Launch.getLaunch().isLoggedIn() && !ServerFacade.getInstance().isVspherePlugin() && !JCRMUtil.isMaxViewSNMPInstalled()) {
                    LOGGER.info("maxView is logged out, configuration received from the event is cached for the system "
                            + managedSystem.getUniqueID());
                    Launch.getLaunch().putLatestEventConfigurationBeforeLogin(managedSystem, configuration);
                    return;
                }

                LOGGER.info("Event has the configuration, parsing it...");
                RaidSystem raidSystem = managedSystem.getDataProc().parseConfig(configuration);
                if (raidSystem != null && raidSystem.getDisplayName() != null) {
                    RedfishAdapterDataProc.ConfigPersistWorker worker =
                            new RedfishAdapterDataProc.ConfigPersistWorker(configuration, raidSystem.getDisplayName());
                    worker.start();
                    ExecutorService executorService = Executors.newSingleThreadExecutor(new MaxViewThreadFactory("Parse-Event-Config-" + managedSystem.getDisplayName()));
                    executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (LOCK) {
                                RaidEvent raidEvent = new RaidEvent("localhost", 1, "ALERT_EVENT_NO_SHOW",
                                        null, "Configuration parsed from the event",
                                        Integer.MAX_VALUE, Integer.MAX_VALUE, "localhost");
                                raidEvent.setEventCodeFromServer(20);
                                raidEvent.setEventCode(20);
                                RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
                            }
                        }
                    });
                    executorService.shutdown();
                } else {
                    if (raidSystem == null) {
                        LOGGER.info("RaidSystem is null");
                    } else {
                        LOGGER.debug("RaidSystem displayName is " + raidSystem.getDisplayName());
                    }
                    invokeRefreshConfiguration(managedSystem);
                }
                LOGGER.info("Done with event configuration parsing");
            } else {
                LOGGER.info("configuration with the event is null for the system " + configIdentifier);
                LOGGER.info("Invoking refreshConfiguration() from the maxView GUI");
                invokeRefreshConfiguration(managedSystem);
            }
        }

    }

    private void invokeRefreshConfiguration(final ManagedSystem managedSystem) {
        if (managedSystem != null) {
            boolean status = managedSystem.getDataProc().refreshConfiguration();
            if (!status) {
                LOGGER.info("RefreshConfiguration() failed and returned false");
            }
            ExecutorService executorService = Executors.newSingleThreadExecutor(new MaxViewThreadFactory("Event-Refresh-Configuration-" + managedSystem.getDisplayName()));
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    synchronized (LOCK) {
                        RaidEvent raidEvent = new RaidEvent("localhost", 1, "ALERT_EVENT_NO_SHOW",
                                null, "Configuration parsed from refresh configuration",
                                Integer.MAX_VALUE, Integer.MAX_VALUE, "localhost");
                        raidEvent.setEventCodeFromServer(21);
                        raidEvent.setEventCode(21);
                        RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
                    }
                }
            });
            executorService.shutdown();
        }
    }

    /***
     * Handles the event with configuration to the redfish adapter data proc.
     *
     * @param managedSystem    the managed system for the event.
     * @param raidEvent        the raid event object.
     * @param configIdentifier the configuration identifier for the event.
     */
    private void handleEventWithConfiguration(final ManagedSystem managedSystem, final RaidEvent raidEvent, final String configIdentifier) {
        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null");
        }
        if (raidEvent == null) {
            LOGGER.trace("raidEvent is null");
        }
        if (configIdentifier == null) {
            LOGGER.trace("configIdentifier is null");
        }
        int eventCode = raidEvent.getEventCode();

        // Logged out and the event code is one without configuration
        if (!Launch.getLaunch().isLoggedIn() && (eventCode == 346 || eventCode == 937 || eventCode == 347
                || eventCode == 936 ||
                eventCode == 441 || eventCode == 938
                || eventCode == 942 || eventCode == 943)) {

            Launch.getLaunch().putLatestEventConfigurationBeforeLogin(managedSystem, "No Configuration");
            return;
        }

        // maxView is logged out
        if (!Launch.getLaunch().isLoggedIn() && !ServerFacade.getInstance().isVspherePlugin() && !JCRMUtil.isMaxViewSNMPInstalled()) {
            LOGGER.info("maxView is logged out, configuration received from the event is cached for the system "
                    + managedSystem.getUniqueID());

            if ("No Configuration".equalsIgnoreCase(Launch.getLaunch().getLatestEventConfigurationBeforeLogin().get(managedSystem))) {
                LOGGER.info("Event does not have the configuration " + raidEvent.toString());
                return;
            }

            if (eventCode == 346 || eventCode == 937 || eventCode == 347
                    || eventCode == 936 ||
                    eventCode == 441 || eventCode == 938
                    || eventCode == 942 || eventCode == 943) {
                LOGGER.info("Event does not have the configuration " + raidEvent.toString());
                Launch.getLaunch().putLatestEventConfigurationBeforeLogin(managedSystem, "No Configuration");
                return;
            } else {
                LOGGER.info("Event has the configuration " + raidEvent.toString());
            }
            return;
        }
    }

    /***
     * Handles the event without configuration to the redfish adapter data proc.
     *
     * @param managedSystem the managed system for the event.
     * @param raidEvent     the raid event object.
     */
    private void handleEventWithoutConfiguration(ManagedSystem managedSystem, final RaidEvent raidEvent) {
        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null");
        }
        if (raidEvent == null) {
            LOGGER.trace("raidEvent is null");
        }
        if (!managedSystem.getLoginInfo().isRedfishESXI()) {
            ExecutorService executorService = Executors.newSingleThreadExecutor(new MaxViewThreadFactory("Event-Without-Config-Refresh-Configuration-" + managedSystem.getDisplayName()));
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    synchronized (LOCK) {
                        LOGGER.info("Event has no configuration, invoking the system refresh Configuration");
                        boolean result = managedSystem.getDataProc().refreshConfiguration();
                        handleRefreshConfigurationResult(managedSystem, raidEvent, result);
                    }
                }
            });
            executorService.shutdown();
        }
    }

    /***
     * Handles the result of the refresh configuration of the redfish adapter data proc.
     *
     * @param managedSystem the managed system for the event.
     * @param raidEvent     the raid event object.
     * @param result        the result of the refresh configuration.
     */
    private void handleRefreshConfigurationResult(final ManagedSystem managedSystem, final RaidEvent raidEvent, final boolean result) {
        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null");
        }
        if (raidEvent == null) {
            LOGGER.trace("raidEvent is null");
        }
        if (result) {
            LOGGER.trace("result is true");
        }
        LOGGER.debug("Event code with " + raidEvent.getEventCodeFromServer() + " does not have any configuration which was generated on " + raidEvent.getEventDateTime());
        RaidSystem raidSystem = managedSystem.getRaidSystemForTree();

        // maxView is logged out
        if (!Launch.getLaunch().isLoggedIn() && !ServerFacade.getInstance().isVspherePlugin()) {
            Launch.getLaunch().putLatestEventConfigurationBeforeLogin(managedSystem, "No Configuration");
            return;
        }
        LOGGER.info("Event has no configuration, invoked the system refresh Configuration and passed: " + result);
        RaidEvent newRaidEvent = new ClientRaidEvent(raidSystem.getServerName(), 1,
                "ALERT_EVENT_NO_SHOW", null, "Event does not have configuration, invoking system refresh configuration", -1, null);
        newRaidEvent.setEventCode(20);
        newRaidEvent.setEventCodeFromServer(20);
        RedfishEventProcessor.getInstance().addToEventCollection(newRaidEvent);
    }

    /***
     * Logs the state of the managed system.
     *
     * @param managedSystem the managed system for the event.
     */
    private void logManagedSystemState(final ManagedSystem managedSystem) {
        if (managedSystem == null) {
            LOGGER.info("Managed system is null");
        } else {
            if (managedSystem.getSystemErrorDetail() == "Unauthorized") {
                LOGGER.info("Managed system's user is unauthorized");
            }
            if (!managedSystem.isReachable()) {
                LOGGER.info("Managed system is not reachable");
            }
        }
    }

    /***
     * Searches for the port change event in the event details.
     *
     * @param jsonObject the event details in JSON format as received from the redfish server.
     * @return the url of the port change event. Null if the port change event is not found.
     * @throws JSONException if the JSON is invalid or cannot be parsed.
     */
    private String searchForPortChangeEvent(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            LOGGER.trace("jsonObject is null");
        }
        final JSONArray events = jsonObject.getJSONArray("Events");

        for (int eventCount = 0; eventCount < events.length(); eventCount++) {
            final JSONObject eventObj = events.getJSONObject(eventCount);
            final Integer messageID = eventObj.getInt("MessageId");
            if (messageID != null) {
                if (messageID == 99997) {
                    return eventObj.optString("OriginOfCondition");
                }
            }
        }
        return null;
    }

    /**
     * Decides which windows toast notification is to be shown for the event and creates it.
     *
     * @param event the raid event object.
     */
    private void sendRequiredEventForToastNotification(final RaidEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }

        if (JCRMAgentParameters.isEnableWindowsToastNotification()) {
            // windows toast notification sending all type of events (level 3)
            if (JCRMAgentParameters.getWindowsToastNotificationLevel().equalsIgnoreCase("3")) {
                try {
                    if (event.getEventType() == 4) {
                        generateWindowsToastNotification(event, "../resource/images/fail_24.png".substring(2));
                    } else if (event.getEventType() == 2) {
                        generateWindowsToastNotification(event, "../resource/images/alert_24.png".substring(2));
                    } else if (event.getEventType() == 1) {
                        generateWindowsToastNotification(event, "../resource/images/info_24.png".substring(2));
                    }
                } catch (IndexOutOfBoundsException e) {
                    LOGGER.error("Problem in generating the windows toast notification: " + e);
                }
                // windows toast notification sending only Fail and alert (level 2)
            } else if (JCRMAgentParameters.getWindowsToastNotificationLevel().equalsIgnoreCase("2")) {
                try {
                    if (event.getEventType() == 4) {
                        generateWindowsToastNotification(event, "../resource/images/fail_24.png".substring(2));
                    } else if (event.getEventType() == 2) {
                        generateWindowsToastNotification(event, "../resource/images/alert_24.png".substring(2));
                    }
                } catch (IndexOutOfBoundsException e) {
                    LOGGER.error("Problem in generating the windows toast notification: " + e);
                }
                // windows toast notification sending only Fail (level 1)
            } else if (JCRMAgentParameters.getWindowsToastNotificationLevel().equalsIgnoreCase("1")) {
                if (event.getEventType() == 4) {
                    try {
                        generateWindowsToastNotification(event, "../resource/images/fail_24.png".substring(2));
                    } catch (IndexOutOfBoundsException e) {
                        LOGGER.error("Problem in generating the windows toast notification: " + e);
                    }
                }
            }
        }
    }

    volatile boolean eventProcessing;

    public void shutdownServer() {
        synchronized (LOCK) {
            // Simulator mode never starts the listener.
            if (httpServer == null) {
                return;
            }
            try {
                httpServer.removeContext(context);
                httpServer.stop(3);

                executorService.shutdown(); // Disable new tasks from being submitted
                try {
                    // Wait a while for existing tasks to terminate
                    if (!executorService.awaitTermination(2, TimeUnit.SECONDS)) {
                        LOGGER.debug("Executor did not terminate in the specified time.");
                        executorService.shutdownNow(); // Cancel currently executing tasks
                        // Wait a while for tasks to respond to being cancelled
                        if (!executorService.awaitTermination(2, TimeUnit.SECONDS)) {
                            LOGGER.debug("Executor did not terminate.");
                        }
                    }
                } catch (InterruptedException e) {
                    // (Re-)Cancel if current thread also interrupted
                    LOGGER.info("Interrupted while waiting for executor termination.");
                    executorService.shutdownNow();
                    // Preserve interrupt status
                    Thread.currentThread().interrupt();
                }

                LOGGER.info("Redfish event listener server stopped " + context.getPath());

            } catch (IllegalArgumentException e) {
                LOGGER.error("Redfish event listener server failed to stop!", e);
            }
        }
    }

    /**
     * Start the http listener for the communication between redfish client and redfish server (adapter).
     */
    public void startServer() {
        boolean isLocalIPMode = ServerFacade.getInstance().isLocalIPMode();
        FirewallUtility firewallUtility = null;
        LOGGER.info("----------------------'Redfish event listener server' section started ----------------------");
        try {

            int port = ServerFacade.getInstance().getRedfishEventListenerPort();

            firewallUtility = new FirewallUtility(String.valueOf(port), true);

            if (isLocalIPMode) {
                httpServer = HttpServer.create(new InetSocketAddress(JCRMUtil.getLocalIpAddress(), port), 0);
            } else {
                httpServer = HttpServer.create(new InetSocketAddress(port), 0);
            }
            context = httpServer.createContext("/events/", new RedfishEventHandler());

            executorService = Executors.newSingleThreadExecutor(new MaxViewThreadFactory("Redfish-Event-Listener-Server"));
            httpServer.setExecutor(executorService);
            httpServer.start();
            LOGGER.info("Redfish event listener server started to listen on port " + port);

            if (JCRMOS.getOsName().equalsIgnoreCase("Windows")) {
                LOGGER.debug("On Windows OS checking whether the port is already registered in firewall with default name" +
                        " 'maxview Redfish Event Listner'");
                if (!firewallUtility.getWindowsFirewallPortBaseOnDisplayName("maxview Redfish Event Listner", String.valueOf(port))) {
                    LOGGER.debug("'maxview Redfish Event Listner' is not registered with port in the firewall");
                    LOGGER.debug("On Windows OS checking whether the port is already registered in firewall with custom name" +
                            " 'maxView_Redfish_Event_Listener_Port'");
                    if (!firewallUtility.getWindowsFirewallPortBaseOnDisplayName("maxView_Redfish_Event_Listener_Port", String.valueOf(port))) {
                        LOGGER.debug("'maxView_Redfish_Event_Listener_Port' is not registered with port in the firewall");
                        firewallUtility.initializeFirewall("maxView_Redfish_Event_Listener_Port",
                                "maxView_Redfish_Event_Listener_Port", String.valueOf(port));
                        LOGGER.debug("'maxView_Redfish_Event_Listener_Port' is registered with port in the firewall");
                    }
                }
            } else {
                LOGGER.debug("On Linux OS adding the port is entry in firewall with name 'maxView_Redfish_Event_Listener_Port'");
                firewallUtility.initializeFirewall("maxView_Redfish_Event_Listener_Port",
                        "maxView_Redfish_Event_Listener_Port", String.valueOf(port));
                LOGGER.debug("'maxView_Redfish_Event_Listener_Port' is registered with port in the firewall");
            }
        } catch (IOException | IllegalArgumentException e) {
            int port = ServerFacade.getInstance().getRedfishEventListenerPort();
            LOGGER.info("Redfish event listener server failed to listen on port " + port);
            boolean failed = true;
            int portInterationCount = 1;
            while (failed && portInterationCount <= 10) {
                int newPort = port + portInterationCount;
                LOGGER.info("Redfish event listener server is trying to listen on new port "
                        + newPort);
                try {
                    httpServer = HttpServer.create(new InetSocketAddress(newPort), 0);
                    context = httpServer.createContext("/events/", new RedfishEventHandler());
                    if (executorService == null) {
                        executorService = Executors.newSingleThreadExecutor(new MaxViewThreadFactory("Redfish-Event-Listener-Server-Retry"));
                    }
                    httpServer.setExecutor(executorService);
                    httpServer.start();

                    LOGGER.info("Redfish event listener server started to listen on port "
                            + newPort);
                    firewallUtility = new FirewallUtility(String.valueOf(newPort), true);
                    if (JCRMOS.getOsName().equalsIgnoreCase("Windows")) {
                        LOGGER.debug("On Windows OS checking whether the port is already registered in firewall with default name" +
                                " 'maxView_Redfish_Event_Listener_Port'");
                        if (!firewallUtility.getWindowsFirewallPortBaseOnDisplayName("maxView_Redfish_Event_Listener_Port",
                                String.valueOf(newPort))) {
                            LOGGER.debug("'maxView_Redfish_Event_Listener_Port' is not registered with new port in the firewall");
                            firewallUtility.initializeFirewall("maxView_Redfish_Event_Listener_Port",
                                    "maxView_Redfish_Event_Listener_Port", String.valueOf(newPort));
                            LOGGER.debug("'maxView_Redfish_Event_Listener_Port' is registered with new port in the firewall");
                        }
                    } else {
                        LOGGER.debug("On Linux OS adding the port is entry in firewall with name 'maxView_Redfish_Event_Listener_Port'");
                        firewallUtility.initializeFirewall("maxView_Redfish_Event_Listener_Port",
                                "maxView_Redfish_Event_Listener_Port", String.valueOf(newPort));
                        LOGGER.debug("'maxView_Redfish_Event_Listener_Port' is registered with port in the firewall");
                    }
                    String configPath = "";
                    if (JCRMOS.getOsName().equalsIgnoreCase("Windows")) {
                        configPath = ServerFacade.getInstance().getContextPath();
                    } else if (JCRMOS.getOsName().equalsIgnoreCase("Linux")) {
                        configPath = ServerFacade.getInstance().getContextPath();
                    }
                    File configFile = new File(configPath);
                    if (!configFile.setReadable(true, true)) {
                        LOGGER.trace("Unable to set the permission");
                    }
                    if (!configFile.setWritable(true, true)) {
                        LOGGER.trace("Unable to set the permission");
                    }
                    if (!configFile.setExecutable(true, true)) {
                        LOGGER.trace("Unable to set the permission");
                    }
                    Properties propFile = new Properties();
                    // A file that exists but cannot be read is not written back: its other settings would be lost
                    boolean propFileRead = !configFile.exists();
                    try (InputStream inputStream = new FileInputStream(configFile)) {
                        propFile.load(inputStream);
                        propFileRead = true;
                        inputStream.close();
                    } catch (SecurityException | IOException | IllegalArgumentException t) {
                        LOGGER.error("Redfish event listener server failed to start!, re-trying:"
                                + portInterationCount, t);
                    }

                    if (propFileRead) {
                        try (OutputStream outputStream = new FileOutputStream(configFile)) {
                            propFile.put("redfish_event_listener_port", String.valueOf(newPort));

                            propFile.store(outputStream, null);
                            outputStream.close();
                        } catch (IOException | SecurityException | ClassCastException t) {
                            LOGGER.error("Redfish event listener server failed to start!, re-trying:"
                                    + portInterationCount, t);
                        }
                    }

                    ServerFacade.getInstance().initializeProperties();

                    failed = false;
                } catch (IOException | IllegalArgumentException | IllegalStateException ex) {
                    LOGGER.error("Redfish event listener server failed to start!, re-trying:"
                            + portInterationCount, ex);
                    portInterationCount++;
                    failed = true;
                }
            }
        }
    }

    public boolean isEventProcessing() {
        return eventProcessing;
    }

    public void setEventProcessing(final boolean eventProcessing) {
        if (this.eventProcessing != eventProcessing) {
            this.eventProcessing = eventProcessing;
        }
    }
}
