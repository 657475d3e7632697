/*
 * Turns property-change notifications that carry RaidEvent objects into updates of the shared GUI
 * data model and configuration refreshes of managed systems. propertyChange casts the new value
 * and first calls parseConfigurationFromEvent, which finds the managed system, stamps last-event
 * data on it and re-reads its configuration. It then dispatches on event type and key: statistics
 * events hand a result to a thread waiting on the stats lock, progress events update job lists,
 * and the rest become AlertData entries through addAlertInGUIDataModel. Disconnected-host tracking
 * lives in static GUIDataModel collections, and the AlertData pool must be set through
 * setFreeObjectPool before any alert is built.
 */
package com.bratavik.maxview.event;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.FreeObjectPool;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.util.MaxviewUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.cim.CIMInstance;

public class GUIEventListener implements PropertyChangeListener {

    static Date EVENT_PUBLISH_TIME = new Date();

    /**
     * Supplies reusable AlertData objects; it is dereferenced without a null check in
     * addAlertInGUIDataModel.
     */
    private FreeObjectPool<AlertData> pool;

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();


    /**
     * Builds one AlertData from the event, tracks disconnected hosts, adds the alert to the model
     * when it has a description, and for a fixed set of codes looks up the event's managed system
     * and asks the communicator to refresh its configuration.
     */
    private void addAlertInGUIDataModel(RaidEvent evt) {
        // A null from the pool means a fresh AlertData is made; a recycled one is cleared first so
        // no field from an earlier alert survives into this one.
        AlertData alert = pool.get();
        if (alert == null)
            alert = new AlertData();
        else
            alert.clear();
        // The same event date is stored twice as strings, once in each of two alert fields.
        alert.setDateTime((evt.getEventDate()).toString());
        alert.setNewDate("" +evt.getEventDate());
        alert.setDesc(evt.getEventString());
        // The event type doubles as the severity. A value below 1 is logged and forced to integer
        // severity 1 with the localized info text, so a type of 0 or -3 is shown as an information
        // alert.
        int tmpsev = evt.getEventType();
        if (tmpsev >= 1) {
            alert.setSeverity(GUIDataModel.getInstance().getSeverityStr(tmpsev));
            alert.setIntSeverity(tmpsev);
            // getImgName compares against English severity names, so the icon is null whenever the
            // localized text matches none of them.
            alert.setImageName(getImgName(GUIDataModel.getInstance().getSeverityStr(tmpsev)));
        } else {
            LOGGER.error("Event type value is not proper, hence setting event type to Information..."
                    + "Event type is :" + String.valueOf(tmpsev));
            alert.setSeverity(JCRMUtil.nls("eventViewerInfo", null));
            alert.setIntSeverity(1);
            alert.setImageName(getImgName(JCRMUtil.nls("eventViewerInfo", null)));
        }
        alert.setSystem(evt.getServerName());
        alert.setFilterId(evt.getFilterId());
        alert.setId(evt.getEventCode());
        // Integer.MAX_VALUE marks an event with no server-side code; the refresh checks on
        // specific codes below never match it.
        int errorCodeFromRestAdapter = evt.getEventCodeFromServer();
        if (errorCodeFromRestAdapter != Integer.MAX_VALUE)
            alert.setEventCode(errorCodeFromRestAdapter);
        else
            alert.setEventCode(Integer.MAX_VALUE);
        if (evt.getRecommendedAction()!=null)
        {
            alert.setRecommendedAction(evt.getRecommendedAction());
        }
        alert.setSource(evt.getSource());
        alert.setComponent(evt.getComponent());
        // The final recommended action is the event's own text when it is non-empty, otherwise the
        // localized noActionRequired text, replacing any value set above.
        if(evt.getRecommendedAction()!=null && !evt.getRecommendedAction().isEmpty()) {
            alert.setRecommendedAction(evt.getRecommendedAction());
        } else {
            alert.setRecommendedAction(JCRMUtil.nls("noActionRequired"));
        }
        // A communication failure records the first key argument as a disconnected host only if it
        // is not already listed, then pauses this thread for two seconds; an interrupt during the
        // pause re-sets the thread's interrupt flag instead of dropping it.
        if (evt.getEventKey() != null && evt.getEventKey().equals("eventCommFailure")) {
            if (evt.getEventKeyArgs()[0] != null && !GUIDataModel.getDisconnectedHosts().contains(evt.getEventKeyArgs()[0])) {
                GUIDataModel.addDisconnectedHost((String) evt.getEventKeyArgs()[0]);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
            }
        } else if (evt.getEventKey() != null && evt.getEventKey().equals("eventLoggedIn")) {
            if (evt.getEventKeyArgs()[0] != null && GUIDataModel.getDisconnectedHosts().contains(evt.getEventKeyArgs()[0])) {
                GUIDataModel.removeDisconnectedHost(evt.getEventKeyArgs()[0]);
            }
        } else if(evt.getEventKey()!=null && !evt.getEventKey().equals("eventStartupNetwork")){
            if(evt.getEventKey().equals("eventLoggedOut"))
            {
            }
        }
        // Alerts with a null or empty description, or keyed ALERT_EVENT_NO_PUBLISH, are neither
        // added nor used to trigger a refresh.
        if (alert.getDesc() != null && alert.getDesc().length() > 0 && !evt.getEventKey().equals("ALERT_EVENT_NO_PUBLISH")) {
            // refreshScreen starts false and becomes true for the last event of a server event
            // list, for event text containing any listed phrase in any case (for example "Failed
            // to connect to host"), or for a server code in the listed set.
            alert.setRefreshScreen(false);
            if (evt.isLastEventFromServerEventList()) {
                alert.setRefreshScreen(true);
            }else if (MaxviewUtil.containsIgnoreCase("Re-connected successfully", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Unsubscribed for events", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Subscribe", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("The IP Address entered in the server.properties", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Failed with reason", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("maxView is unable", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Establish", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Failed to connect", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Restore config failed", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Logged out from Crypto", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Locate operation", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Stop locate", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Successfully subscribed", evt.getEventString())
                    || MaxviewUtil.containsIgnoreCase("Could not initialize logical device", evt.getEventString())) {
                alert.setRefreshScreen(true);
            } else if (evt.getEventCodeFromServer() == 12134
                    || evt.getEventCodeFromServer() == 11105
                    || evt.getEventCodeFromServer() == 11117
                    || evt.getEventCodeFromServer() == 18
                    || evt.getEventCodeFromServer() == 19
                    || evt.getEventCodeFromServer() == 11
                    || evt.getEventCodeFromServer() == 13
                    || evt.getEventCodeFromServer() == 12
                    || evt.getEventCodeFromServer() == 16
                    || evt.getEventCodeFromServer() == 17
                    || evt.getEventCodeFromServer() == 14
                    || evt.getEventCodeFromServer() == 15
                    || evt.getEventCodeFromServer() == 20
                    || evt.getEventCodeFromServer() == 10
                    || evt.getEventCodeFromServer() == 201){
                alert.setRefreshScreen(true);
            }
            // The alert's id comes from getEventCode, while its event code is the server-side
            // code, so the test below mixes both numbers.
            GUIDataModel.getInstance().addAlert(alert);
            // TO FIND MANAGEDSYSTEM BY SERVER WISE:
            if (alert.getEventCode() == 808 ||
            		alert.getEventCode() == 13818 ||
            		alert.getEventCode() == 13819 ||
            		alert.getId() == 11105 ||
            		alert.getId() == 11117) {
                // Each branch tries three lookups in turn: by event, by name using the server
                // address, then by address; the first non-null system is refreshed and if none is
                // found nothing is refreshed.
                ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemForEvent(evt);
                if (managedSystem != null) {
                    ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
                } else {
                    // The name lookup is given the server address, not the server name.
                    managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(evt.getServerAddress());
                    if (managedSystem != null) {
                        ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
                    } else {
                        managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(evt.getServerAddress());
                        if (managedSystem != null)
                            ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
                    }
                }
            } else if (alert.getEventCode() == 843) {
            	ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemForEvent(evt);
                if (managedSystem != null) {
                    ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
                    
                } else {
                    managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(evt.getServerAddress());
                    if (managedSystem != null) {
                        ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
                    } else {
                    	managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(evt.getServerAddress());
                        if (managedSystem != null)
                            ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
                    }
                }
            } else if (alert.getEventCode() == 13820) {
            	ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemForEvent(evt);
                if (managedSystem != null) {
                    ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
                    
                } else {
                    managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(evt.getServerAddress());
                    if (managedSystem != null) {
                        ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
                    } else {
                    	managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(evt.getServerAddress());
                        if (managedSystem != null)
                            ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
                    }
                }
            }
        }
    }

    /**
     * Maps a severity string, ignoring case, to an icon file name; any other text yields null, and
     * a null argument throws NullPointerException.
     */
    public String getImgName(String severity) {
        if (severity.equalsIgnoreCase("Information")) {
            return "info.png";
        } else if (severity.equalsIgnoreCase("Warning")) {
            return "warning-icon.png";
        } else if (severity.equalsIgnoreCase("Error")) {
            return "fail_icon.png";
        } else {
            return null;
        }
    }

    /**
     * Resolves the event's managed system through a fallback chain that stops at the first hit:
     * unique ID, server name, server address, the event-based lookup, then management station
     * name. An event with a unique ID but server code 40 skips the unique-ID search and starts
     * with the name.
     */
    private ManagedSystem getManagedSystemForEvent(RaidEvent evt) {
        ManagedSystem managedSystem = null;
        if (evt.getUniqueID() != null && evt.getEventCodeFromServer() > 50) {
            // search using unique id
            managedSystem = Launch.getLaunch().getManagedSystems().findManagementStationByUniqueID(evt.getUniqueID());
        }
        if (managedSystem == null && evt.getServerName() != null) {
            // System Name wise
            managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(evt.getServerName());
        }
        if (managedSystem == null && evt.getServerAddress() != null) {
            // IP wise
            managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(evt.getServerAddress());
        }
        if(managedSystem == null){
            managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemForEvent(evt);
        }
        if (managedSystem == null && evt.getManagementStationName() != null) {
            // MS Name wise
            managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(evt.getManagementStationName());
        }
        // Only a found system is stamped; an event ID of 0 is treated as absent so it does not
        // overwrite the stored last ID.
        if (managedSystem != null) {
            if (evt.getEventDateInServerFormat() != null) {
                managedSystem.setLastEventDate(evt.getEventDateInServerFormat());
            }
            if (evt.getEventID() != 0) {
                managedSystem.setLastEventID(evt.getEventID());
            }
            // if event code is 99998, record the time of the force refresh event
            if (evt.getEventCodeFromServer() == 99998) {
                managedSystem.setLastForceRefreshEventDate(System.currentTimeMillis());
            }
        } else {
            LOGGER.info("Managed system is null for event " + evt.toString());
        }
        return managedSystem;
    }

    /**
     * Returns true as soon as any element is a CIMInstance; an empty list returns false.
     * propertyChange uses this to choose between the job-list and progress-list updates.
     */
    private boolean isCIMJobProgress(List<?> list) {
        Iterator<?> it = list.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof CIMInstance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Event text containing "dialog" in any case skips this step entirely, so such events neither
     * stamp last-event data nor trigger a configuration re-read.
     */
    private void parseConfigurationFromEvent(RaidEvent evt) {
        if (!MaxviewUtil.containsIgnoreCase("dialog", evt.getEventString())) {
            ManagedSystem managedSystem = getManagedSystemForEvent(evt);
            // The configuration is re-read only for a found, reachable system whose error detail
            // is not Unauthorized; Redfish data processors are skipped because their configuration
            // is handled elsewhere.
            if (managedSystem != null && !"Unauthorized".equals(managedSystem.getSystemErrorDetail()) && managedSystem.isReachable()) {
                if (managedSystem.getDataProc() instanceof RedfishAdapterDataProc) {
                    LOGGER.info("For redfish no need to parse configuration as the configuration already parsed in RedfishEventListenerServer");
                } else {
                    if ((Object) managedSystem.getDataProc() instanceof GUIDataProc) {
                        // In vSphere plugin mode every re-read raises the event-arised flag, and
                        // text containing DELETED or REMOVED in any case also requests navigation.
                        managedSystem.getDataProc().getConfig(null);
						if (ServerFacade.getInstance().isVspherePlugin()) {
							if (evt.getEventString().toUpperCase().contains("DELETED")
									|| evt.getEventString().toUpperCase().contains("REMOVED")) {
								Launch.getLaunch().setvSpherePluginNavigationRequired(true);
							}
						Launch.getLaunch().setvSpherePluginEventArised(true);
					}
				} else {
                    LOGGER.info("Dataproc is returning null");
                }
            }
            } else {
                // Both the unauthorized and the unreachable message can be logged for the same
                // system.
                if (managedSystem == null) {
                    LOGGER.info("Managed system is null");
                } else {
                    if ("Unauthorized".equals(managedSystem.getSystemErrorDetail())) {
                        LOGGER.info("Managed system's user is unauthorized");
                    }
                    if (!managedSystem.isReachable()) {
                        LOGGER.info("Managed system is not reachable");
                    }
                }
            }
        }
    }


    /**
     * Entry point for each notification; a null new value is ignored and any other value is cast
     * to RaidEvent, throwing ClassCastException for another type. Configuration parsing runs
     * before any filtering, so even type 9 and statistics events update managed-system state.
     */
    public void propertyChange(PropertyChangeEvent event) {
        RaidEvent evt = null;
        LOGGER.info("Event received to maxView GUIEventListener");
        Object obj = event.getNewValue();
        if (obj == null)
            return;
        evt = (RaidEvent) obj;
        parseConfigurationFromEvent(evt);
        // Type 9 events stop here, after the configuration step.
        if (evt.getEventType() == 9)
            return;
        // A statistics event needs at least three key arguments; the third is the statistics
        // object.
        if (evt.getEventKey() != null && evt.getEventKey().equals("ADV_STAT_EVENT")) {
            if (evt.getEventKeyArgs().length < 3)
                return;
            GUIDataModel.getInstance().setStatDataObj((RaidObject) evt.getEventKeyArgs()[2]);
            // The sync flag is set before notify so the woken thread finds the data ready; notify
            // must run while holding the lock's monitor and wakes only one waiting thread.
            GUIDataModel.getInstance().setStatDataSync(true);
            Object syncObject = GUIDataModel.getInstance().getStatsLock();
            synchronized (syncObject) {
                syncObject.notify();
            }
            return;
        }
        // Type 10 events without a key, or keyed STATE_EVENT, are dropped.
        if (evt.getEventType() == 10) {
            if (evt.getEventKey() != null) {
                if (evt.getEventKey().equals("STATE_EVENT")) {
                    return;
                } else if (evt.getEventKey().equals("PROGRESS_EVENT")) {
                    // Progress events carry the job list at index 2 and the host address at index
                    // 3. When both the model's jobs and the new list are empty nothing changes; an
                    // empty list with existing jobs is passed to updateJobMap for that host.
                    ArrayList tmpjobList = (ArrayList) evt.getEventKeyArgs()[2];
                    String hostAddress = (String) evt.getEventKeyArgs()[3];
                    if (GUIDataModel.getInstance().getJobs().size() > 0 || tmpjobList.size() > 0) {
                        if (tmpjobList.size() > 0) {
                            if (isCIMJobProgress(tmpjobList)) {
                                GUIDataModel.getInstance().updateJobList(tmpjobList, hostAddress);
                            } else {
                                GUIDataModel.getInstance().updateProgressList(tmpjobList, hostAddress);
                            }
                        } else {
                            GUIDataModel.getInstance().updateJobMap(hostAddress, tmpjobList);
                        }
                    }
                    return;
                } else {
                    // A server code of 99998 is rekeyed so the event only sets the alert-received
                    // flag and never becomes a visible alert.
                    if (evt.getEventCodeFromServer() == 99998) {
                        evt.setEventKey("ALERT_EVENT_NO_SHOW");
                    }
                    if (evt.getEventKey().equals("ALERT_EVENT_NO_SHOW")) {
                        GUIDataModel.getInstance().setAlertEventReceived(true);
                    } else {
                        addAlertInGUIDataModel(evt);
                    }
                }
            } else {
                return;
            }
        } else {
            // Outside type 10 the key is compared without a null check. Events from both no-show
            // keys set their flag, and only those whose text contains "Task monitor"
            // (case-sensitive) are still added as alerts.
            if (evt.getEventCodeFromServer() == 99998) {
                evt.setEventKey("ALERT_EVENT_NO_SHOW");
            }
            if (evt.getEventKey().equals("ALERT_EVENT_NO_SHOW_DIALOG_CLOSE")
                    || evt.getEventKey().equals("ALERT_EVENT_NO_SHOW")) {
                if (evt.getEventKey().equals("ALERT_EVENT_NO_SHOW_DIALOG_CLOSE")) {
                    GUIDataModel.getInstance().setDialogCloseEventReceived(true);
                } else if (evt.getEventKey().equals("ALERT_EVENT_NO_SHOW")) {
                    GUIDataModel.getInstance().setAlertEventReceived(true);
                }
                if (evt.getEventString().contains("Task monitor")) {
                    LOGGER.info("Event received to GUIEventListener: " + evt.toString());
                    addAlertInGUIDataModel(evt);
                }
            } else {
                // Every other event is logged and added as an alert.
                LOGGER.info("Event received to GUIEventListener: " + evt.toString());
                addAlertInGUIDataModel(evt);
            }
        }
     }

    /**
     * Must be called before the first alert-producing event, since addAlertInGUIDataModel draws
     * from this pool.
     */
    public void setFreeObjectPool(FreeObjectPool<AlertData> pool){
        this.pool = pool;
    }
}
