/*
 * Polls a Redfish server's task service on one background thread and turns each task into a
 * Progress object tied to a physical or logical drive in the managed system's RAID tree.
 * startMonitor runs a loop that calls getTaskCollection. That method fetches the expanded task
 * collection, or on HTTP 510 the plain collection plus each member URI, and passes the JSON
 * through taskResponseHTTPStatus and parseTask. sendProgressEvent then hands ADD or DELETE
 * PROGRESS_EVENT RaidEvents to RedfishEventProcessor. Between polls the loop waits on a Condition
 * of a static ReentrantLock that every instance shares, for 3 seconds or 60 seconds after three
 * empty polls in a row; notifyRedfishTaskMonitor and stopMonitor signal it. previousJobListSize
 * holds the last sent count, so a list that grew or shrank also triggers a delayed event with code
 * 21.
 */
package com.ibm.sysmgt.raidmgr.redfishclient;

import com.ibm.sysmgt.raidmgr.cimadapter.event.MaxViewEventHandler;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.cimadapter.model.DataModel;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.customlogger.layout.event.RedfishTaskLogEvent;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishClient;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonToJavaConverter;
import com.ibm.sysmgt.raidmgr.redfishclient.util.RedfishClientResponse;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.MaxViewThreadFactory;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.SessionListener;
import com.ibm.sysmgt.storage.api.Progress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Keeps on polling the redfish client for the tasks on a monitor thread.
 * When tasks are received, it creates the progress events and sends them to the redfish event processor.
 * All the necessary data manipulation is done in this class.
 *
 */
public final class RedfishTaskMonitor {

    /**
     * Receives a RedfishTaskLogEvent twice per parsed task: once before the device lookup and once
     * in parseTask's finally block.
     */
    private static final MaxViewLogger REDFISH_TASK_CALL_TRACE_LOGGER = JCRMLogger.getRedfishTaskCallLogger();

    private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();

    /**
     * Await timeout in milliseconds for the poll loop. The loop sets 3000 or 60000 before each
     * wait, and stopMonitor sets 100 just before signalling.
     */
    private volatile long sleepTime = 3000; // 3 seconds

    /**
     * Short host name, with any domain suffix removed unless it is an IPv4 address. It is used as
     * source and target of every RaidEvent and in worker thread names.
     */
    private String hostName;

    /**
     * Loop guard for the poll thread. It is volatile so the worker sees the false written by
     * stopMonitor on another thread.
     */
    private volatile boolean runThread = false; // flag for the running thread

    private ManagedSystem managedSystem;

    private RedfishClient redfishClient;

    /**
     * Static, so one lock is shared by every monitor in the process. Polling, event sending and
     * condition waits of all instances are serialized through it.
     */
    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * Each instance has its own Condition, but all are bound to the shared static lock, so
     * signalling requires holding that lock.
     */
    private final Condition lockCondition = LOCK.newCondition();

    /**
     * Size of the job list last passed to sendProgressEvent. The next list is compared against it
     * to decide between the added and deleted follow-up events. stopMonitor sets it to -1.
     */
    private volatile int previousJobListSize = 0;

    /**
     * Executor for the poll loop. startMonitor creates a new one on each successful start, and
     * stopMonitor shuts it down.
     */
    private ExecutorService executorService;

    /**
     * Constructor for RedfishTaskMonitor
     *
     * @param redfishClient
     * @param hostNameIn
     * @param managedSystem
     */
    public RedfishTaskMonitor(final RedfishClient redfishClient,
            final String hostNameIn, final ManagedSystem managedSystem) {

        if (redfishClient == null) {
            LOGGER.trace("redfishClient is null");
        }

        if (hostNameIn == null) {
            LOGGER.trace("hostNameIn is null");
        }

        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null");
        }

        final ManagedSystem[] managedSystems = new ManagedSystem[] { managedSystem };

        hostName = hostNameIn;

        // IPv4 addresses are kept whole; any other dotted name is cut at the first dot, so
        // "node7.lab.local" becomes "node7".
        if (hostName != null && !JCRMNet.isValidIPV4Address(hostName)) {
            if (hostName.contains(".")) {
                final String[] hostNameWithDomain = hostName.split("\\.");
                hostName = hostNameWithDomain[0];
            }
        }

        this.redfishClient = redfishClient;

        this.managedSystem = managedSystems[0];

        // Outside vSphere plugin mode the monitor registers with the launch session listener;
        // stopMonitor(true) deregisters it.
        if (!(ServerFacade.getInstance().isVspherePlugin())) {
            final SessionListener listener = Launch
                    .getLaunch()
                    .getSessionListener();
            if (listener != null) {
                listener.register(this);
            }
        }
    }

    /**
     * Get the device information for the task
     *
     * @param jsonObject
     * @return The device information
     */
    private Map<String, Object> getDevicesInformationForTask(
            final JSONObject jsonObject) {

        if (jsonObject == null) {
            LOGGER.trace("jsonObject is null");
        }

        // Map keys read back by parseTask: islogical, controllerID, channelID, deviceID,
        // logicalDeviceID. Only islogical is always present.
        final Map<String, Object> map = new HashMap<String, Object>();

        // Defaults to false so parseTask can unbox it even when the description has no device
        // information.
        map.put("islogical", false);

        try {
            if (jsonObject.has("Messages")) {
                final JSONObject messages = jsonObject
                        .getJSONObject("Messages");
                if (messages.has("TaskDescription")) {
                    final String taskDescription = messages
                            .getString("TaskDescription");
                    final String[] taskDescriptionList = taskDescription
                            .split(" ");
                    // The word after "controller" (case-insensitive), with commas removed, becomes
                    // the controller number. For "Rebuild on controller 1, physical device 0_3",
                    // the token "1," gives controllerID 1.
                    for (int listIndex = 0; listIndex < taskDescriptionList.length; listIndex++) {
                        if (taskDescriptionList[listIndex]
                                .equalsIgnoreCase("controller")) {
                            String controllerID = taskDescriptionList[listIndex + 1];
                            controllerID = controllerID.replaceAll(",", "");
                            map.put("controllerID", Integer.parseInt(controllerID));
                            break;
                        }
                    }
                    // A description containing "logical device", or "maxcache" in any case, is
                    // treated as a logical-drive task, and its last word is parsed as the logical
                    // drive number. For example, "... logical device 2" gives 2.
                    if (taskDescription.contains("logical device")
                            || (taskDescription.toLowerCase()
                                    .contains("maxcache"))) {
                        map.put("islogical", true);
                        map.put("logicalDeviceID", Integer.parseInt(taskDescriptionList[taskDescriptionList.length-1]));
                    } else if (taskDescription.contains("physical device")) {
                        // For physical devices the last word is channel_device. "0_3" gives
                        // channelID 0 and deviceID 3.
                        final String deviceID = taskDescriptionList[taskDescriptionList.length - 1];
                        final String[] deviceIDList = deviceID.split("_");
                        // A last word without an underscore sets neither id, so parseTask leaves
                        // the task without a device and drops it.
                        if (deviceIDList.length > 1) {
                            map.put("channelID", Integer.parseInt(deviceIDList[0]));
                            map.put("deviceID", Integer.parseInt(deviceIDList[1]));
                        }
                    }
                }
            }
        } catch (final JSONException e) {
            // On a JSON error the map built so far is still returned, so controller information
            // found earlier survives.
            LOGGER.error("JSON parsing error occured", e);
        }
        return map;
    }

    /**
     * Get the managed system of this task
     *
     * @return Manged system of this task
     */
    public ManagedSystem getManagedSystem() {

        final ManagedSystem[] managedSystems = new ManagedSystem[] { managedSystem };

        return managedSystems[0];

    }

    /**
     * Poll for the task collection in the redfish server
     *
     * @see Progress
     */
    private List<Progress> getTaskCollection() {

        // Assuming that there will be no progress events
        List<Progress> progressList = new ArrayList<Progress>();

        // tryLock does not block. When called from the poll loop the lock is already held, so this
        // only increases the hold count, and the finally block releases just that one hold.
        if (LOCK.tryLock()) {
            LOGGER.trace("Lock acquired");
        }

        try {

            // When the system becomes unreachable, one DELETE PROGRESS_EVENT with an empty list is
            // sent. The flag then suppresses repeats on later unreachable polls.
            if (!getManagedSystem().isReachable()) {
                if (!getManagedSystem().isSystemNotReachableAndTaskUpdated()) {
                    LOGGER.info("The system is not reachable, so return null...");
                    Object[] args = new Object[] { "DELETE", "JOB",
                            progressList, hostName };
                    RaidEvent event = new RaidEvent(hostName,
                            10, "PROGRESS_EVENT",
                            args, null, Integer.MAX_VALUE, Integer.MAX_VALUE,
                            hostName);
                    RedfishEventProcessor.getInstance().addToEventCollection(
                            event);
                    notifyRedfishTaskMonitor();
                    getManagedSystem().setSystemNotReachableAndTaskUpdated(
                            true);
                }
            } else {

                // Clearing the flag on a reachable poll re-arms the single DELETE event for the
                // next outage.
                getManagedSystem().setSystemNotReachableAndTaskUpdated(false);

                RedfishTaskLogEvent logEvent = new RedfishTaskLogEvent(
                        "parseTask");

                final MaxViewEventHandler handler = MaxViewEventHandler
                        .getInstance(hostName);

                final DataModel dataModel = handler.getDataModel();

                try {
                    // Asks the server to inline every task in Members, so one request returns the
                    // whole collection. The ESXi variant uses the parameter name without the
                    // dollar sign.
                    String objectURI = "/redfish/v1/TaskService/Tasks?$expand=Members";

                    // Redfish Request for TaskService/Tasks specific changes
                    if ((getManagedSystem().getLoginInfo()).isRedfishESXI()) {
                        objectURI = "/redfish/v1/TaskService/Tasks?expand=Members";
                    }

                    logEvent.setExpandedURL(redfishClient.getBaseURL()
                            + objectURI);

                    RedfishClientResponse clientResponse = redfishClient
                            .getTaskCollection(objectURI);
                    if (clientResponse != null) {

                        // Any status other than 510 (Not Extended) means the expanded body is
                        // parsed directly as a collection.
                        if (clientResponse.getHTTPStatus() != 510) {

                            progressList = taskResponseHTTPStatus(logEvent,
                                    dataModel, clientResponse,
                                    clientResponse.getHTTPStatus());
                        } else {
                            // With 510 the server did not honour the expand query, so the plain
                            // collection is fetched and then each member is fetched by its
                            // @odata.id.
                            logEvent.setResponse("Not Extended");

                            logEvent = new RedfishTaskLogEvent("parseTask");

                            objectURI = "/redfish/v1/TaskService/Tasks";

                            logEvent.setUrl(redfishClient.getBaseURL()
                                    + objectURI);

                            logEvent.setRequest(false);

                            clientResponse = redfishClient
                                    .getTaskCollection(objectURI);

                            if (clientResponse != null) {

                                final JSONObject taskResponse = new JSONObject(
                                        clientResponse.getJsonResponse());

                                // Parse Members
                                if (taskResponse.has("Members")) {
                                    final JSONArray tasksJsonArray = taskResponse
                                            .getJSONArray("Members");
                                    final Object[] members = tasksJsonArray
                                            .toArray();

                                    for (final Object eachTask : members) {

                                        if (eachTask instanceof JSONObject) {
                                            final JSONObject eachTaskJsonObject = (JSONObject) eachTask;

                                            if (eachTaskJsonObject
                                                    .has("@odata.id")) {
                                                final String taskObjectURI = eachTaskJsonObject
                                                        .getString("@odata.id");
                                                final RedfishClientResponse eachTaskURIResponse = redfishClient
                                                        .getTaskCollection(taskObjectURI);
                                                if (eachTaskURIResponse != null) {
                                                    logEvent.setResponse(eachTaskURIResponse
                                                            .getJsonResponse());
                                                    // Each member body is passed with status 510 so
                                                    // taskResponseHTTPStatus treats it as a single task
                                                    // object. Each of these calls sends its own progress
                                                    // event for that one task, and the results are
                                                    // appended.
                                                    progressList.addAll(taskResponseHTTPStatus(
                                                            logEvent, dataModel,
                                                            eachTaskURIResponse,
                                                            510));
                                                } else {
                                                    LOGGER.trace("eachTaskURIResponse is null");
                                                }

                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }

                } catch (final JSONException | MaxviewException
                        | IllegalArgumentException
                        | UnsupportedOperationException
                        | ClassCastException e) {
                    // Failures are logged only. The list collected so far is returned, and the
                    // loop treats an empty result as a poll with no progress.
                    LOGGER.error(
                            "Exception occured while fetching the task collections from the redfish server: ",
                            e);
                }

            }
        } finally {
            if (LOCK.isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
        // Never null; it is an empty list when nothing was found or the system was unreachable.
        return progressList;
    }

    /*
     * Returns List of Progress Task Object
     */
    private List<Progress> taskResponseHTTPStatus(
            final RedfishTaskLogEvent logEvent, final DataModel dataModel,
            final RedfishClientResponse clientResponse, final int httpStatus)
            throws JSONException {

        if (logEvent == null) {
            LOGGER.trace("logEvent is null");
        }

        if (dataModel == null) {
            LOGGER.trace("dataModel is null");
        }

        if (clientResponse == null) {
            LOGGER.trace("clientResponse is null");
        }

        if (httpStatus < 0) {
            LOGGER.trace("httpStatus is negative");
        }

        // A response with status Unauthorized or Failed returns an empty list without touching the
        // data model or sending any event.
        if (clientResponse.getStatus().equals("Unauthorized")
                || clientResponse.getStatus().equals("Failed")) {
            return new ArrayList<Progress>();
        } else {
            // Every other response records the current time as the system's last operation time,
            // even if the body turns out to be empty.
            managedSystem.setLastOperationTime(System.currentTimeMillis());
            final String jsonResponse = clientResponse
                    .getJsonResponse();
            final List<Progress> jobList = new ArrayList<Progress>();
            // With an empty body nothing is sent and the data model is left unchanged, so a
            // progress display stays as it was.
            if (jsonResponse == null || jsonResponse.isEmpty()) {
                LOGGER.debug("Task response is empty");
            } else {

                // Status decides the shape of the body: anything but 510 is a collection with a
                // Members array, and 510 marks a single task object.
                if (httpStatus != 510) {
                    final JSONArray members = new JSONObject(jsonResponse)
                            .getJSONArray("Members");
                    if (members != null && !members.isEmpty()) {
                        for (int index = 0; index < members.length(); index++) {
                            final JSONObject json = members.getJSONObject(index);

                            final Progress progressTask = parseTask(json,
                                    logEvent, jsonResponse);

                            // Tasks that parseTask cannot map to a drive return null and are left
                            // out of the list.
                            if (progressTask != null) {
                                if (jobList.add(progressTask)) {
                                    LOGGER.trace("Added the element");
                                }
                            }
                        }
                    }
                } else {
                    final JSONObject json = new JSONObject(jsonResponse);
                    if (!json.isEmpty()) {
                        final Progress progressTask = parseTask(json,
                                logEvent, jsonResponse);

                        if (progressTask != null) {
                            if (jobList.add(progressTask)) {
                                LOGGER.trace("Added the element");
                            }
                        }
                    }
                }
                // A non-empty list marks progress as running, clears the model's running job keys
                // and sends an ADD event with the whole list. This happens on every poll that
                // finds tasks.
                if (!jobList.isEmpty()) {

                    if (!dataModel.isProgressRunning()) {
                        dataModel.setProgressRunning(true);
                    }
                    dataModel.clearRunningJobKeys();
                    sendProgressEvent(jobList, true);
                } else {
                    // Only the first empty poll after a running period sends DELETE. Later empty
                    // polls find progressRunning false and send nothing.
                    if (dataModel.isProgressRunning()) {
                        dataModel.setProgressRunning(false);
                        sendProgressEvent(jobList, false);
                    }
                }
            }
            return jobList;
        }
    }

    /*
     * Parse the JSON for Progress Tasks
     */
    private Progress parseTask(final JSONObject json,
            final RedfishTaskLogEvent logEvent, final String expandResponse) {

        if (logEvent == null) {
            LOGGER.trace("logEvent is null");
        }

        if (json == null) {
            LOGGER.trace("json is null");
        }

        if (expandResponse == null) {
            LOGGER.trace("expandResponse is null");
        }

        String uri = null;

        // The task's own @odata.id becomes both the logged URL and the Progress task URI.
        if (json != null) {
            uri = json.optString("@odata.id");
            logEvent.setUrl(redfishClient.getBaseURL() + uri);
        }

        logEvent.setExpandURLResponse(expandResponse);

        RaidObject raidObject = null;

        Progress progress = null;

        try {
            // Logs the request side before the device lookup; the finally block logs the event
            // again with the response or exception filled in.
            REDFISH_TASK_CALL_TRACE_LOGGER
                    .info(logEvent);

            logEvent.setRequest(false);

            if (json != null) {

                final Map<String, Object> map = getDevicesInformationForTask(json);

                // Safe to unbox because getDevicesInformationForTask always stores islogical.
                final Boolean taskForLogicalDevice = (Boolean) map
                        .get("islogical");

                final Integer controllerid = (Integer) map.get("controllerID");

                final Integer channelid = (Integer) map.get("channelID");

                final Integer deviceid = (Integer) map.get("deviceID");

                final Integer logicalid = (Integer) map.get("logicalDeviceID");

                final RaidSystem raidSystem = managedSystem
                        .getRaidSystemForTree();

                // Without a controller number the task cannot be placed in the RAID tree, so null
                // is returned.
                if (raidSystem != null && controllerid != null) {

                    // Controller numbers in task descriptions start at 1 and adapter indexes at 0,
                    // so controller 1 maps to getAdapter(0).
                    final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidSystem
                            .getAdapter(controllerid - 1);

                    if (ccodeAdapter != null) {
                        // A physical task needs both the channel and the device id. A logical task
                        // looks up the drive by logicalid alone.
                        if (!taskForLogicalDevice) {
                            if (channelid != null && deviceid != null) {
                                raidObject = ccodeAdapter
                                        .getPhysicalDeviceByDeviceID(channelid,
                                                deviceid);
                            }
                        } else {
                            raidObject = ccodeAdapter
                                    .getLogicalDrive(logicalid);
                        }

                        logEvent.setResponse(json.
                                toString());

                        // A task whose drive is not in the current tree yields no Progress and is
                        // skipped by the caller.
                        if (raidObject != null) {
                            progress = JsonToJavaConverter
                                    .getProgressFromTask(json,
                                            raidObject);
                            progress.setTaskURI(uri);
                            // Tag the task with the server it belongs to
                            progress.setSourceAddress(raidSystem.getServerName());
                        }
                    }
                }
            }
        } catch (final ClassCastException e) {
            // A ClassCastException, for example from the CcodeAdapter cast, is attached to the log
            // event, and null is returned.
            logEvent.setException(e);
        } finally {
            REDFISH_TASK_CALL_TRACE_LOGGER
                    .info(logEvent);
        }

        return progress;
    }

    /**
     * Resets the sleep time to zero
     */
    public void resetSleepTime() {
        sleepTime = 0;
    }

    /**
     * Sends progress event
     *
     * @param jobList
     *            The job list
     * @param add
     *            Add the progress event
     */
    public void sendProgressEvent(final List<Progress> jobList,
            final boolean add) {

        // Same non-blocking acquire as getTaskCollection; when reached from the poll loop the lock
        // is already held by this thread.
        if (LOCK.tryLock()) {
            LOGGER.trace("Lock acquired");
        }

        try {

            if (jobList == null) {
                LOGGER.trace("jobList is null");
            }

            if (add) {
                LOGGER.trace("add is true");
            }

            RaidEvent event = null;

            // The event's first argument selects the action. ADD carries the current task list,
            // and DELETE carries the list that is now empty.
            if (add) {
                Object[] args = new Object[] { "ADD", "JOB", jobList,
                        hostName };
                event = new RaidEvent(hostName, 10,
                        "PROGRESS_EVENT", args, null, Integer.MAX_VALUE,
                        Integer.MAX_VALUE, hostName);
            } else {
                Object[] args = new Object[] { "DELETE", "JOB", jobList,
                        hostName };
                event = new RaidEvent(hostName, 10,
                        "PROGRESS_EVENT", args, null, Integer.MAX_VALUE,
                        Integer.MAX_VALUE, hostName);
            }

            RedfishEventProcessor.getInstance().addToEventCollection(event);

            // The follow-up helpers compare against previousJobListSize before it is updated
            // below. Reversing the order would make them always see equal sizes.
            if (add) {
                progressTaskAdded(jobList);
            } else {
                progressTaskDeleted(jobList);
            }

            // For example, previous 1 and a new list of 2: progressTaskAdded fires, then the
            // stored size becomes 2, so the next list of 2 does not fire again.
            previousJobListSize = jobList.size();

        } finally {
            if (LOCK.isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    private void progressTaskDeleted(final List<Progress> jobList) {

        if (jobList == null) {
            LOGGER.trace("jobList is null");
        }

        // Fires when the list did not grow. From 1 to 0 it fires, and from 0 to 0 it fires too.
        // After stopMonitor sets -1, a size of 0 does not fire.
        if (jobList.size() <= previousJobListSize) {

            // A fresh single-thread executor per event. shutdown right after submit lets its
            // thread end once the task finishes.
            final ExecutorService executorService = Executors
                    .newSingleThreadExecutor(new MaxViewThreadFactory(
                            "Progress-Event-Deleted-" + hostName));

            executorService.submit(new Runnable() {

                @Override
                public void run() {

                    try {
                        // Short delay so the event processor handles the PROGRESS_EVENT before
                        // this follow-up alert.
                        TimeUnit.MILLISECONDS.sleep(500);
                    } catch (final InterruptedException e) {
                        LOGGER.debug("InterruptedException: " + e.getMessage());
                    }

                    // Non-blocking attempt. The alert is queued whether or not the lock was
                    // obtained, and it is released only if it was.
                    final boolean isLocked = LOCK.tryLock();

                    if (isLocked) {
                        LOGGER.trace("Lock acquired");
                    }

                    try {
                        LOGGER.info("Task has beed deleted/removed, gererating dummy event after 1 second");
                        final RaidEvent raidEvent = new RaidEvent(hostName,
                                1, "ALERT_EVENT_NO_SHOW",
                                null,
                                "Task has been deleted",
                                Integer.MAX_VALUE, Integer.MAX_VALUE,
                                hostName);
                        // Both the server and local event codes are set to 21 for this hidden
                        // alert.
                        raidEvent.setEventCodeFromServer(21);
                        raidEvent.setEventCode(21);
                        RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
                    } finally {
                        if (isLocked) {
                            LOCK.unlock();
                        }
                    }

                }
            });
            executorService.shutdown();
        }
    }

    private void progressTaskAdded(final List<Progress> jobList) {

        if (jobList == null) {
            LOGGER.trace("jobList is null");
        }

        // Fires only when the list grew. After a stop (previous size -1) any non-empty list counts
        // as growth.
        if (jobList.size() > previousJobListSize) {

            final ExecutorService executorService = Executors
                    .newSingleThreadExecutor(new MaxViewThreadFactory(
                            "Progress-Event-Update-" + hostName));

            executorService.submit(new Runnable() {

                @Override
                public void run() {

                    try {
                        TimeUnit.MILLISECONDS.sleep(500);
                    } catch (final InterruptedException e) {
                        LOGGER.debug("InterruptedException: " + e.getMessage());
                    }

                    boolean isLocked = LOCK.tryLock();

                    if (isLocked) {
                        LOGGER.trace("Lock acquired");
                    }

                    try {
                        // Reads the same list object given to sendProgressEvent, later and on
                        // another thread. The last element names the task in the log.
                        final Progress progress = jobList.get(jobList.size() - 1);

                        if (progress != null) {
                            LOGGER.info("New task has beed added, task name is "
                                    + progress.getTaskDescription()
                                    + " for task ID " + progress.getTaskID()
                                    + " generating dummy event after 1 second");
                        }

                        final RaidEvent raidEvent = new RaidEvent(hostName,
                                1, "ALERT_EVENT_NO_SHOW",
                                null,
                                "New task has been added",
                                Integer.MAX_VALUE, Integer.MAX_VALUE,
                                hostName);
                        raidEvent.setEventCodeFromServer(21);
                        raidEvent.setEventCode(21);
                        RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
                    } finally {
                        if (isLocked) {
                            LOCK.unlock();
                        }
                    }

                }
            });
            executorService.shutdown();
        }
    }

    /**
     * Set the managed system for this task
     *
     * @param managedSystem
     *            The managed system
     */
    public void setManagedSystem(final ManagedSystem managedSystem) {

        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null");
        }

        final ManagedSystem[] managedSystems = new ManagedSystem[] { managedSystem };

        this.managedSystem = managedSystems[0];
    }

    /**
     * Start the monitor
     */
    public void startMonitor() {

        // The body runs whether or not tryLock succeeded; the finally block releases only a hold
        // this thread actually has.
        if (LOCK.tryLock()) {
            LOGGER.trace("Lock acquired");
        }

        try {
            // A second start while running is ignored, so at most one poll loop runs per instance.
            if (runThread) {
                LOGGER.debug("Redfish task monitor is already running. Ignoring start request.");
                return;
            }

            runThread = true;

            executorService = Executors
                    .newSingleThreadExecutor(new MaxViewThreadFactory(
                            "Start-Redfish-Task-Monitor-" + hostName));
            executorService.submit(new Runnable() {

                @Override
                public void run() {

                    // Run monitoring loop until stopMonitor() is called
                    int noProgressTrialCount = 0;
                    // runThread is checked once per pass, so after stopMonitor the loop exits when
                    // its current wait ends or is interrupted.
                    while (runThread) {

                        // Blocking acquire held across the poll and the wait. await releases the
                        // lock while waiting, so other threads can lock and signal.
                        LOCK.lock();
                        try {
                            // This call fetches the task collection from the
                            // server.
                            // After which, it parses the JSON and gets the
                            // appropriate JSON and saves the progress task
                            List<Progress> progressCollection = getTaskCollection();
                            // Three empty polls in a row switch the wait to 60 seconds, which
                            // stays until a poll finds tasks. For example: empty (3 s), empty (3
                            // s), empty (now 60 s), then tasks found (back to 3 s).
                            if (progressCollection == null
                                    || progressCollection.isEmpty()) {
                                noProgressTrialCount++;
                                if (sleepTime != 60000) {
                                    sleepTime = 3000;
                                }
                            } else {
                                noProgressTrialCount = 0;
                                sleepTime = 3000;
                            }

                            if (noProgressTrialCount == 3) {
                                sleepTime = 60000; // One minute
                                noProgressTrialCount = 0;
                            }

                            try {
                                // A false return means the full timeout passed without a signal,
                                // which is the normal case.
                                if (!lockCondition.await(sleepTime, TimeUnit.MILLISECONDS)) {
                                    LOGGER.trace("Unable to wait for " + sleepTime + " ms");
                                }
                            } catch (final InterruptedException e) {
                                LOGGER.debug("Task monitor interrupted");
                            }
                        } finally {
                            LOCK.unlock();
                        }

                    }
                }
            });
        } finally {
            if (LOCK.isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    /**
     * Stop the monitor
     */
    public void stopMonitor(final boolean isClean) {

        // The class monitor serializes stop requests across all instances and is separate from
        // LOCK.
        synchronized (RedfishTaskMonitor.class) {

            if (!runThread) {
                LOGGER.info("Redfish task monitor is already stopped. Ignoring stop request.");
                return;
            }

            if (LOCK.tryLock()) {
                LOGGER.trace("Lock acquired");
            }

            try {
                // Cleared before the interrupt so the worker leaves its loop instead of polling
                // again.
                runThread = false;

                if (executorService != null) {

                    executorService.shutdownNow();

                    if (!executorService.isShutdown()) {
                        executorService.shutdownNow();
                    }

                }

                // -1 makes the next non-empty list after a restart count as added, while an empty
                // one does not count as deleted.
                previousJobListSize = -1;

                try {
                    // signalAll needs the lock, so the early wake-up happens only if tryLock
                    // succeeded above.
                    sleepTime = 100;
                    if (LOCK.isHeldByCurrentThread()) {
                        lockCondition.signalAll();
                    }
                } finally {
                    if (LOCK.isHeldByCurrentThread()) {
                        LOCK.unlock();
                    }
                }

            } finally {
                // A clean stop deregisters from the session listener and sends an empty DELETE
                // event so listeners drop this host's tasks.
                if (isClean) {

                    if (!(ServerFacade.getInstance().isVspherePlugin())) {

                        final SessionListener listener = Launch
                                .getLaunch().getSessionListener();

                        if (listener != null) {
                            listener.deregister(this);
                            final List<Progress> progressList = new ArrayList<Progress>();
                            LOGGER.info("Deleted the system. Deregistered the tasks...");
                            Object[] args = new Object[] { "DELETE", "JOB",
                                    progressList, hostName };
                            RaidEvent event = new RaidEvent(hostName,
                                    10,
                                    "PROGRESS_EVENT", args, null,
                                    Integer.MAX_VALUE, Integer.MAX_VALUE,
                                    hostName);
                            RedfishEventProcessor.getInstance()
                            .addToEventCollection(event);
                            notifyRedfishTaskMonitor();
                        }
                    }
                }
                // Wakes any thread waiting on the class monitor once stopping has finished.
                RedfishTaskMonitor.class.notifyAll();
            }
        }
    }

    /**
     * Get the previous job list size
     *
     * @return The previous job list size
     */
    public int getPreviousJobListSize() {
        return previousJobListSize;
    }

    /**
     * Set the previous job list size
     *
     * @param previousJobListSize
     *            Size of the previous job
     */
    public void setPreviousJobListSize(final int previousJobListSize) {
        // The value is written only when it differs from the stored one.
        if (this.previousJobListSize != previousJobListSize) {
            this.previousJobListSize = previousJobListSize;
        }
    }

    /**
     * This method is used to notify the monitor thread from outside. Monitor
     * thread will be waked up only if it is waiting for a predefined time
     * interval. If monitor thread is busy doing the <code>DataModel</code> or
     * session
     * operations, then this notification can not wake up the monitor thread,
     * this is by <code>Condition</code> definition.
     */
    public void notifyRedfishTaskMonitor() {
        // Blocks until the lock is free. Since it is reentrant, a call from a thread already
        // holding it, such as the poll thread in getTaskCollection, does not deadlock.
        LOCK.lock();
        try {
            if (LOCK.isHeldByCurrentThread()) {
                lockCondition.signalAll();
            }
        } finally {
            LOCK.unlock();
        }

    }

    /**
     * Set the hostname
     *
     * @param hostName
     *            Hostname to be set
     */
    public void setHostName(final String hostName) {

        // The name is stored as given, without the domain stripping that the constructor applies;
        // null clears it.
        this.hostName = null;

        if (hostName != null) {
            this.hostName = hostName;
        }
    }

    /**
     * Get the hostname
     *
     * @return Hostname
     */
    public String getHostName() {
        return hostName;
    }
}
