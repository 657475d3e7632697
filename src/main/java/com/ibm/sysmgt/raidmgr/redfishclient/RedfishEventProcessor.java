/*
 * Queues RAID events from producers and, on a background poll thread, hands them in batches to the
 * GUI event view, email notification and SNMP traps. Producers call addToEventCollection, which
 * sorts each event into an alert or a refresh EventCollection under a shared ReentrantLock and may
 * push refresh keys to EventNonSSEListener at once. The loop started by start swaps out both
 * collections every two or ten seconds and passes each non-empty batch to sendEvents. In the
 * vSphere plugin, sendEvents fires property-change events; otherwise it filters events into
 * per-batch lists, turns them into pooled AlertData for GUIDataModel and submits one SNMP task per
 * batch. A second monitor object keeps that SNMP task from overlapping batch processing, while
 * start, stopPolling and interrupt manage the executor that runs both.
 */
package com.ibm.sysmgt.raidmgr.redfishclient;

import com.ibm.sysmgt.raidmgr.agent.SMTPManagerRMI;
import com.ibm.sysmgt.raidmgr.agent.monitor.MasterRaidMonitor;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.EventCollection;
import com.ibm.sysmgt.raidmgr.util.FreeObjectPool;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewThreadFactory;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.Progress;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.util.EventNonSSEListener;
import com.bratavik.maxview.util.MaxviewUtil;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;

/**
 * Collects the incoming RAID events and processes them for the GUI event view, email notification and SNMP traps.
 */
public class RedfishEventProcessor extends Observable
{
    /**
     * Holder class: the JVM initializes it, and so builds the one instance, on the first call to
     * getInstance and only once, even when threads race.
     */
    private static class RedfishEventProcessorSingleton
    {
        private static final RedfishEventProcessor INSTANCE = new RedfishEventProcessor();
    }

	/**
	 * Log that receives each processed event that shouldLogEventInRaidEvtALog accepts; LOGGER
	 * below takes the diagnostics.
	 */
	private static final MaxViewLogger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();
	private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();
    /**
     * Guards the two EventCollection fields: producers add under it, and the poll loop swaps both
     * collections under it, so an event lands either in the batch being taken or in the next one.
     */
    private static final ReentrantLock LOCK = new ReentrantLock();
	/**
	 * Number of non-empty batches after which the poll loop pauses ten seconds instead of two;
	 * nothing shown changes it.
	 */
	private static int CONTINOUS_EVENT_COUNT_THRESHOLD = 5;
	/**
	 * Monitor held by the poll loop for a whole pass and by each SNMP task while it hands events
	 * to the MasterRaidMonitor, so a trap send never runs during batch processing.
	 */
	private static final Object lock = new Object();

    /**
     * Returns the holder's instance; the one-element array only passes the same reference through.
     */
    public static RedfishEventProcessor getInstance()
    {
        RedfishEventProcessor redfishEventProcessor[] = { RedfishEventProcessorSingleton.INSTANCE };
        return redfishEventProcessor[0];
    }

    // It collects all the events which needs a system refresh to display the latest config and status from UI.
    private EventCollection refreshEventCollection = new EventCollection();

    // It collects all the events which will be shown in the event viewer.
    private EventCollection alertEventCollection = new EventCollection();

    // Flag used for stopping this running thread
    private volatile boolean stopped = false;

    /**
     * Stamped on each sent event by sendEvents; incrementAndGet gives the first event 1, and the
     * count is never reset while the instance lives.
     */
    private AtomicInteger eventSequenceNumber = new AtomicInteger();

    // This holds the list of all the events which will be shown in the event view tab
    private List<RaidEvent> validEventList = new CopyOnWriteArrayList<>();

    // This list will hold the list of all the events which will be triggered as the email
    private List<RaidEvent> validSMTPEmailList = new CopyOnWriteArrayList<>();

    // This list will hold the list of all the events which will be triggered as the SNMP trap
    private List<RaidEvent> validSNMPEmailList = new CopyOnWriteArrayList<>();

    // Contains AlertData objects collection
    private FreeObjectPool<AlertData> pool = new FreeObjectPool<>();

    /**
     * When set, every SMTP validation pass asks it to start its sending thread.
     */
    private SMTPManagerRMI smtpManagerRMI;

    /**
     * Receiver of the SNMP batches; while it is null, sendSNMPEvent's task builds the collection
     * and sends nothing.
     */
    private MasterRaidMonitor masterRaidMonitor;

    /**
     * Fixed pool of five threads created by start; one thread runs the poll loop for as long as it
     * lives, and the rest take the delayed GUI updates and SNMP tasks.
     */
    private ExecutorService executorService;

    private final PropertyChangeSupport eventPropertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Private so that getInstance's holder is the only way to obtain the processor.
     */
    private RedfishEventProcessor()
    {
        eventSequenceNumber.set(0);
    }

    /**
     * Queues an event for the next alert batch; lock blocks while the poll loop swaps the
     * collections or another producer adds.
     */
    private void addToAlertEventCollection(RaidEvent event)
    {
        if (event == null)
        {
            LOGGER.trace("event is null");
        }
    	
        // lock waits until the poll loop has taken its batch, so the event goes into the collection
        // the loop sends next.
        LOCK.lock();
        LOGGER.trace("Lock acquired");
        try
        {
            alertEventCollection.setEvent(event);
        }
        finally
        {
            LOCK.unlock();
        }
    }

    /**
     * Adds the incoming event to the alert or refresh event collection
     *
     * @param event the incoming {@link RaidEvent}
     */
    public void addToEventCollection(RaidEvent event)
    {
        // A null event is only logged; the routing below then skips it.
        if (event == null)
        {
            LOGGER.trace("event is null");
        }
    	
        if (event != null)
        {
            // In the vSphere plugin the event is only queued: no GUI keys are pushed and no
            // expected-event check is made.
            if (ServerFacade.getInstance().isVspherePlugin())
            {
                int eventCode = event.getEventCodeFromServer();
                // Branches are tried in order, so a key test can beat the code test: an
                // ALERT_EVENT with server code 21 goes to the refresh collection by the code-21
                // branch, never to the alert collection.
                if (event.getEventKey().equals("STATE_EVENT") || event.getEventKey().equals("PROGRESS_EVENT"))
                {
                    addToRefreshEventCollection(event);
                }
                
                else if ((event.getEventCode() == 21) || (event.getEventCodeFromServer() == 21))
                {
                    addToRefreshEventCollection(event);
                }

                else if (event.getEventKey().equals("ALERT_EVENT"))
                {
                    addToAlertEventCollection(event);
                }
                else if (isClientGeneratedEventToDisplayInGUI(eventCode, event.getEventKey()))
                {
	                addToAlertEventCollection(event);
                }
            }
            else
            {
                int eventCode = event.getEventCodeFromServer();
                if (event.getEventKey().equals("STATE_EVENT") || event.getEventKey().equals("PROGRESS_EVENT"))
                {
                    addToRefreshEventCollection(event);
                    if (event.getEventKey().equals("PROGRESS_EVENT"))
                    {
                        // Progress is pushed to the GUI now, before the batch holding this event
                        // is processed.
                        updateGUIWithProgressEvent();
                    }
                }
                
                else if ((event.getEventCode() == 21) || (event.getEventCodeFromServer() == 21))
                {
                    addToRefreshEventCollection(event);
                    // The ALERT_EVENT key is pushed now; the event itself waits for the next
                    // batch.
                    updateGUIWithAlertEvent();
                }

                else if (event.getEventKey().equals("ALERT_EVENT"))
                {
                    addToAlertEventCollection(event);
                }
                else if (isClientGeneratedEventToDisplayInGUI(eventCode, event.getEventKey()))
                {
                    addToAlertEventCollection(event);

                    // Client connection events
                    updateGUIWithAlertEvent();
                    // Update the GUI again after a delay on a separate thread for login failures and the
                    // connection related event codes
                    if (event.getEventKey().equalsIgnoreCase("guiEventErrLogInWithReason") || (eventCode == 11) || (eventCode == 22)
                            || (eventCode == 10))
                    {
                        // The delayed update is skipped when start has not run yet or the pool has
                        // been shut down.
                        if (executorService != null && !executorService.isShutdown())
                        {
                            executorService.submit(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    String originalThreadName = Thread.currentThread().getName();
                                    // Pool threads are reused, so the name is put back in the
                                    // finally block.
                                    Thread.currentThread().setName("Client-Connection-Event-Update-GUI-" + event.getServerAddress());
                                    try
                                    {
                                        // Waits five seconds, longer than the poll loop's
                                        // two-second pause, before pushing the alert and progress
                                        // keys a second time.
                                        TimeUnit.SECONDS.sleep(5);
                                        if (LOCK.tryLock())
                                        {
                                            LOGGER.trace("Lock acquired");
                                        }
                                        updateGUIWithAlertEvent();
                                        updateGUIWithProgressEvent();
                                    }
                                    catch (InterruptedException e)
                                    {
                                    	LOGGER.debug("InterruptedException Occurred", e.getMessage());
                                    }
                                    finally
                                    {
                                        // LOCK is released only if the earlier tryLock succeeded.
                                        // The sleep runs before the lock is tried, so the event
                                        // producers, which wait for LOCK, are not held up by it.
                                        if (LOCK.isHeldByCurrentThread())
                                            LOCK.unlock();
                                        Thread.currentThread().setName(originalThreadName);
                                    }
                                }
                            });
                        }
                    }
                }
                else if (event.getEventKey().equals("ALERT_EVENT_NO_SHOW_DIALOG_CLOSE"))
                {
                    // The close-dialog variant goes to the refresh collection, and the
                    // dialog-close key is pushed at once.
                    addToRefreshEventCollection(event);
                    updateGUIWithDialogCloseEvent();
                }
                else if (event.getEventKey().equals("ALERT_EVENT_NO_SHOW"))
                {
                    // An event matching none of these keys or codes is not queued at all, though
                    // the expected-event check that follows this chain still sees it.
                    addToAlertEventCollection(event);
                }

                // check if its expected event
                checkForExpectedEvent(event);
            }
        }
    }

    /**
     * Matches the event against operations the GUI is waiting on, held in GUIDataModel's map from
     * event code to lists of server names or addresses. With tryLock the check goes on even when
     * another thread holds LOCK, and the finally releases LOCK only if it was taken here.
     */
    private void checkForExpectedEvent(RaidEvent event)
    {
        if (LOCK.tryLock())
        {
			LOGGER.trace("Lock acquired");
		}
        try
        {
            if (event == null)
            {
				return;
			}

            // The server and code tests run separately over the whole map: the server in any list,
            // the code among any keys. Example: map {851=[host1]} and an event from host1 with
            // server code 851 set both flags.
            boolean containsServerName = false;
            Map<Integer, List<String>> eventCodeListMap = GUIDataModel.getInstance().getEventCodeListMap();
            for (List<String> data : eventCodeListMap.values())
            {
                if (data.contains(event.getServerAddress()))
                {
					containsServerName = true;
				}
                if (data.contains(event.getServerName()))
                {
					containsServerName = true;
				}
            }

            boolean containsEventCode = false;
            for (Integer data : eventCodeListMap.keySet())
            {
                if (data.intValue() == event.getEventCode())
                {
					containsEventCode = true;
				}
                if (data.intValue() == event.getEventCodeFromServer())
                {
					containsEventCode = true;
				}
            }

            // hide task bar which will be visible once operations like create logical device, complete init etc
            if (containsServerName && containsEventCode)
            {
                // Code 851 also hides the locate-specific progress dialog, besides the general one
                // below.
                if (event.getEventCode() == 851 || event.getEventCodeFromServer() == 851)
                {// locate operation is specific so handle it differently
                    GUIDataModel.getInstance().setHideLocateOperationAjaxProgressDialog(true);
                }

                GUIDataModel.getInstance().setHideAjaxProgressDialog(true);
                // The same flags as GUIDataModel.addAlert sets on a match, which the cleared map
                // keeps it from finding.
                GUIDataModel.getInstance().setExpectedEventReceived(true);
                GUIDataModel.getInstance().setExpectedEventReceivedBeforeClosingStatusDialog(true);
                GUIDataModel.getInstance().setExpectedEventReceivedToCloseAjaxProgressDialog(true);
                // Once the map is cleared, a later event with the same code and server no longer
                // matches.
                GUIDataModel.getInstance().clearEventCodeListMap();
            }
        }
        finally
        {
        	// Releases only when tryLock above succeeded; unlocking a ReentrantLock the thread
        	// does not hold would throw IllegalMonitorStateException.
        	if (LOCK.isHeldByCurrentThread())
        	LOCK.unlock();
		}
    }

    /**
     * This methods determine whether the given event has to be displayed in the GUI event view tab. When new error codes
     * are generated, put them inside this method, so that it gets displayed in the GUI event view tab.
     *
     * @param eventCode
     *            code which is displayed in the event description in the GUI
     * @param eventKey
     *            String which name of the resource bundle (key)
     *
     * @return true if the event has to displayed in the GUI
     */
    private boolean isClientGeneratedEventToDisplayInGUI(int eventCode, String eventKey)
    {
        // A negative code or a null key gives false before the list below is consulted.
        if ((eventCode < 0) || eventKey == null)
        {
			LOGGER.trace("eventCode is negative or eventKey is null");
			return false;
		}
        // True for any listed code, or for either of the two keys compared ignoring case; for
        // example code 22 with any key, or code 5000 with key guiEventSubscribedForEvent.
        return (eventCode == 808) || eventCode == 13818 || eventCode == 13819
                || eventCode == 13820 || (eventCode == 843) || (eventCode == 11105) || (eventCode == 11117)
                || (eventCode == 12134) || (eventCode == 10) || (eventCode == 13) || (eventCode == 14)
                || (eventCode == 15) || (eventCode == 16) || (eventCode == 17) || (eventCode == 18)
                || (eventCode == 19) || (eventCode == 11) || (eventCode == 22) || (eventCode == 207)
                || eventKey.equalsIgnoreCase("guiEventErrLogInWithReason") || eventKey.equalsIgnoreCase("guiEventSubscribedForEvent");

    }

    /**
     * This methods adds the events in GUI globals and sends the events to GUI
     *
     * @param initialRaidEventList
     *            List containing events
     */
    public void addToInitialEventCollection(List<RaidEvent> initialRaidEventList)
    {
        // A null list is only logged and nothing is fired.
        if (initialRaidEventList == null)
        {
			LOGGER.trace("initialRaidEventList is null");
		}
        else
        {
            // Listeners receive the copy, so later changes to the caller's list do not reach them.
            // The old value is a string and the new one a list, so PropertyChangeSupport never
            // finds them equal and always fires.
            List<RaidEvent> initialRaidEventListCopy = new ArrayList<>(initialRaidEventList);
            eventPropertyChangeSupport.firePropertyChange("vSpherePluginRaidEvent", "dummyOldEvent", initialRaidEventListCopy);
        }
    }

    /**
     * Hands a value (an event, or a list of events) straight to the listeners registered for the
     * property name, as sendEvents does for the agents' events.
     */
    public void firePropertyChange(String propertyName, String oldValue, Object newValue)
    {
        // PropertyChangeSupport drops the change when oldValue and newValue are equal and
        // non-null, so passing the same object as both delivers nothing.
        eventPropertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Queues an event for the next refresh batch under the same lock as the alert collection.
     */
    private void addToRefreshEventCollection(RaidEvent event)
    {
        if (event == null)
        {
            LOGGER.trace("event is null");
        }
    	
        LOCK.lock();
        LOGGER.trace("Lock acquired");
        try
        {
            refreshEventCollection.setEvent(event);
        }
        finally
        {
            LOCK.unlock();
        }
    }

	/**
	 * PropertyChangeSupport removes by this call a listener added for all properties, or one
	 * wrapped in a PropertyChangeListenerProxy that names its property; both
	 * addPropertyChangeListener methods here register by property name.
	 */
	public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener)
	{
		if (propertyChangeListener == null)
		{
			LOGGER.trace("propertyChangeListener is null");
		}
		
		eventPropertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
	}

    /**
     * Method to sends the collection of events to all the registed listener objects.
     *
     * @param events collection of events to be sent to the registered clients.
     */
    public void sendEvents(EventCollection events, boolean log)
    {
        // Called by the poll loop for each non-empty batch while it holds the lock monitor; the
        // log flag only changes a trace line.
        if (events == null)
        {
            LOGGER.trace("events is null");
        }
        if (log)
        {
            LOGGER.trace("log is true");
        }
    	
        // The three lists hold only the current batch, because every call clears them first. The
        // SNMP task takes a copy of getValidSNMPEmailList when it is submitted.
        validEventList.clear();
        validSMTPEmailList.clear();
        validSNMPEmailList.clear();
        // Send the events which are valid events and should be displayed in the GUI.
        if (ServerFacade.getInstance().isVspherePlugin())
        {
            // vSphere plugin: each event is numbered and fired on its own as a RaidEvent property
            // change, with no filtering, alert data or SNMP step.
            if (events.getTotalEventCount() > 0)
            {
                for (Enumeration<?> eventsEnum = events.getAllEvents().elements(); eventsEnum.hasMoreElements();)
                {
                    RaidEvent event = (RaidEvent) eventsEnum.nextElement();
                    // Numbers run on across batches and both collections in sending order; a batch
                    // of three after ten earlier events gets 11, 12 and 13.
                    event.setSequenceNumber(eventSequenceNumber.incrementAndGet());
                    eventPropertyChangeSupport.firePropertyChange("RaidEvent", "dummyOldEvent", event);
                }
            }
        }
        else
        {
            if (events.getTotalEventCount() > 0)
            {
                for (Enumeration<?> eventsEnum = events.getAllEvents().elements(); eventsEnum.hasMoreElements();)
                {
                    RaidEvent event = (RaidEvent) eventsEnum.nextElement();
                    event.setSequenceNumber(eventSequenceNumber.incrementAndGet());
                    processEvent(event);
                }
                // Runs after the whole batch is sorted, so it sees every event the batch added to
                // validEventList.
                convertRaidEventToAlertData();
                // SNMP traps are sent once per batch, for the events collected above.
                if (!validSNMPEmailList.isEmpty())
                {
                    sendSNMPEvent();
                }
            }
        }
    }

    /**
     * This processes the event for the following :
     * <ul>
     * <li>For GUI alert display</li>
     * <li>For Email notification</li>
     * <li>For SNMP trap notification</li>
     * </ul>
     *
     * @param event
     */
    private void processEvent(RaidEvent event)
    {
        if (event == null)
        {
            LOGGER.trace("event is null");
        }
    	
        // Sorting runs first, so the key rewrite made there (server code 99998 to
        // ALERT_EVENT_NO_SHOW) is in place when the log filter below reads the key.
        validateAndCollectEvents(event);
        if (!ServerFacade.getInstance().isVspherePlugin())
        {
            if (shouldLogEventInRaidEvtALog(event))
            {
            	REDFISH_EVT_LOGGER.info(event);
            }
        }
    }

    // SNMP Trap handling
    private void sendSNMPEvent()
    {
        // No task is queued when start has not run or the pool is shut down; this batch's traps
        // are then not sent.
        if (executorService != null && !executorService.isShutdown())
        {
            // The batch is copied here, so clearing the shared list for the next batch does not change it.
            final List<RaidEvent> snmpEvents = new ArrayList<>(getValidSNMPEmailList());
            executorService.submit(new Runnable()
            {
                @Override
                public void run()
                {
                    String originalThreadName = Thread.currentThread().getName();
                    Thread.currentThread().setName("SNMP-Event");
                    try
                    {
                        // The copied events are gathered back into an EventCollection, the form
                        // MasterRaidMonitor.sendEvents takes.
                        EventCollection eventCollection = new EventCollection();
                        for (RaidEvent eachRaidEvent : snmpEvents)
                        {
                            eventCollection.setEvent(eachRaidEvent);
                        }
                        if (masterRaidMonitor != null)
                        {
                            // Waits on the same monitor as the poll loop, so it runs only after
                            // the pass that submitted it has finished.
                            synchronized (lock)
                            {
                                masterRaidMonitor.sendEvents(eventCollection);
                                masterRaidMonitor.notifySNMPLock();
                            }
                        }
                    }
                    finally
                    {
                        Thread.currentThread().setName(originalThreadName);
                    }
                }
            });
        }
    }

    /**
     * True for events that get a line in the event log: any with a key, except server code 99998,
     * type 9, progress and state keys, the subscription and no-controller keys, both NO_SHOW keys,
     * and text containing "Established a connection" in any case.
     */
    private boolean shouldLogEventInRaidEvtALog(RaidEvent event)
    {
        if (event == null)
        {
            LOGGER.trace("event is null");
        }
    	
        return (event.getEventCodeFromServer() != 99998) && (event.getEventKey() != null)
                && !event.getEventKey().equals("PROGRESS_EVENT") && !event.getEventKey().equals("STATE_EVENT")
                && event.getEventType() != 9
                && !JCRMUtil.containsIgnoreCase("Established a connection", event.getEventString())
                && !event.getEventKey().equalsIgnoreCase("guiEventSubscribedForEvent")
                && !event.getEventKey().equalsIgnoreCase("guiEventNotSubscribedForEvent")
                && !event.getEventKey().equalsIgnoreCase("agentEventInfNoControllers")
                && !event.getEventKey().equalsIgnoreCase("ALERT_EVENT_NO_SHOW_DIALOG_CLOSE")
                && !event.getEventKey().equalsIgnoreCase("ALERT_EVENT_NO_SHOW");
    }

    /**
     * Maps a severity name to an icon file, ignoring case: Information to info.png, Warning to
     * warning-icon.png, Error to fail_icon.png; null or any other name gives null.
     */
    public String getImgName(String impact)
    {
        if (impact != null)
        {
            if (impact.equalsIgnoreCase("Information"))
            {
				return "info.png";
			}
            if (impact.equalsIgnoreCase("Warning"))
            {
				return "warning-icon.png";
			}
            if (impact.equalsIgnoreCase("Error"))
            {
				return "fail_icon.png";
			}
        }
        else
        {
			LOGGER.trace("severityName is null");
		}
        return null;
    }

    /*
     * Converts the collected valid events to alert data for the event view tab.
     *
     * ALERT_EVENT_NO_PUBLISH events are not added to the alert data, and ALERT_EVENT_NO_SHOW events are not added to
     * the GUI data model.
     */
    private void convertRaidEventToAlertData()
    {
        // Set once any valid event exists, whether or not it produced an alert, so a single
        // ALERT_EVENT key is pushed per batch rather than one per event.
        boolean refreshNeeded = false;
        for (RaidEvent raidEvent : validEventList)
        {
            // Each event takes an AlertData from the pool, or a new one when the pool has none
            // free.
            AlertData alert = getOrCreateAlertData();

            populateAlertData(alert, raidEvent);

            // Runs for every event, including those whose alert is dropped below; a new
            // communication failure pauses this thread for two seconds.
            handleRaidEventDisconnectedHost(raidEvent);

            // An alert with empty text, or from an ALERT_EVENT_NO_PUBLISH event, gets neither the
            // model update nor the configuration refresh.
            if ((alert.getDesc() != null) && (alert.getDesc().length() > 0) && !raidEvent.getEventKey().equals("ALERT_EVENT_NO_PUBLISH"))
            {
                alert.setRefreshScreen(setAlertRefreshScreen(raidEvent));

                LOGGER.debug("Event reveived, adding the valid event to the alert data to update the event tab");

                // ALERT_EVENT_NO_SHOW events still reach the refresh test below but are kept out
                // of the model; a false return from addAlert is only traced.
                if (!raidEvent.getEventKey().equals("ALERT_EVENT_NO_SHOW") && !GUIDataModel.getInstance().addAlert(alert))
                {
					LOGGER.trace("Unable to addAlert");
				}

                if (shouldTriggerSystemRefreshConfiguration(alert))
                {
                    // Runs the managed system's configuration refresh on this thread, before the
                    // next event is handled.
                    triggerSystemRefreshConfiguration(raidEvent);
                }

                LOGGER.debug("Setting the refresh type to update the maxView GUI");
            }
            refreshNeeded = true;
        }

        if (refreshNeeded)
        {
            updateGUIWithAlertEvent();
        }
    }

    /**
     * A reused object is cleared because populateAlertData sets some fields, such as uniqueID and
     * host name, only when the event has them; otherwise values from an earlier event would carry
     * over.
     */
    private AlertData getOrCreateAlertData()
    {
    	AlertData alertData = pool.get();
        if (alertData == null)
        {
			alertData = new AlertData();
		}
        else
        {
			alertData.clear();
		} 
        return alertData;
    }

    private void populateAlertData(AlertData alert, RaidEvent raidEvent)
    {
        if (alert == null)
        {
            LOGGER.trace("alert is null");
        }
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
    	// Both date fields hold the event date's string form, one by toString and one by
    	// concatenation.
    	alert.setDateTime(raidEvent.getEventDate().toString());
    	alert.setNewDate("" + raidEvent.getEventDate());
    	alert.setDesc(raidEvent.getEventString());
        if (raidEvent.getUniqueID() != null)
		{
			alert.setUniqueID(raidEvent.getUniqueID());
		}

		int eventType = raidEvent.getEventType();

        // Event types of 1 and up become severity text and icon through GUIDataModel; zero or a
        // negative type falls back to the localized Information text with severity 1.
        if (eventType >= 1)
        {
        	alert.setSeverity(GUIDataModel.getInstance().getSeverityStr(eventType));
        	alert.setIntSeverity(eventType);
        	alert.setImageName(getImgName(GUIDataModel.getInstance().getSeverityStr(eventType)));
        }
        else
        {
			LOGGER.error("Event type value is not proper, hence setting event type to Information...Event type is :" + eventType);
			alert.setSeverity(JCRMUtil.nls("eventViewerInfo", null));
			alert.setIntSeverity(1);
			alert.setImageName(getImgName(JCRMUtil.nls("eventViewerInfo", null)));
		}
		alert.setSystem(raidEvent.getServerName());
		alert.setFilterId(raidEvent.getFilterId());
		// id holds the local event code and eventCode the server's code;
		// shouldTriggerSystemRefreshConfiguration reads both.
		alert.setId(raidEvent.getEventCode());
        int eventCode = raidEvent.getEventCodeFromServer();
        if (eventCode != Integer.MAX_VALUE)
        {
        	alert.setEventCode(eventCode);
        }
        else
        {
        	alert.setEventCode(Integer.MAX_VALUE);
        }

        if (raidEvent.getRecommendedAction() != null)
        {
			alert.setRecommendedAction(raidEvent.getRecommendedAction());
		}

        alert.setSource(raidEvent.getSource());
        alert.setComponent(raidEvent.getComponent());
        // This second assignment decides the final value: the event's action when non-empty,
        // otherwise the localized no-action text.
        if ((raidEvent.getRecommendedAction() != null) && !raidEvent.getRecommendedAction().isEmpty())
        {
			alert.setRecommendedAction(raidEvent.getRecommendedAction());
		}
        else
        {
			alert.setRecommendedAction(JCRMUtil.nls("noActionRequired"));
		}

        if (raidEvent.getServerAddress() != null)
		{
			alert.setEventHostName(raidEvent.getServerAddress());
		}
    }
    
    /**
     * Keeps GUIDataModel's disconnected-host set in step with the host name in the event's first
     * key argument: eventCommFailure adds a host not yet listed, eventLoggedIn removes a listed
     * one.
     */
    private void handleRaidEventDisconnectedHost(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
        // A repeated failure for a host already listed neither adds it again nor pauses.
        if ((raidEvent.getEventKey() != null) && raidEvent.getEventKey().equals("eventCommFailure") && (raidEvent.getEventKeyArgs()[0] != null)
                && !GUIDataModel.getDisconnectedHosts().contains(raidEvent.getEventKeyArgs()[0]))
        {
            GUIDataModel.addDisconnectedHost((String) raidEvent.getEventKeyArgs()[0]);
            try
            {
                // The pause runs on the caller's thread, which from sendEvents is the poll loop
                // while it holds the lock monitor.
                Thread.sleep(2000);
            }
            catch (InterruptedException e)
            {
            	LOGGER.debug("InterruptedException Occurred", e.getMessage());
            }
        }
        else if ((raidEvent.getEventKey() != null) && raidEvent.getEventKey().equals("eventLoggedIn") && (raidEvent.getEventKeyArgs()[0] != null)
                && GUIDataModel.getDisconnectedHosts().contains(raidEvent.getEventKeyArgs()[0]))
        {
            GUIDataModel.removeDisconnectedHost(raidEvent.getEventKeyArgs()[0]);
        }
        else if ((raidEvent.getEventKey() != null) && !raidEvent.getEventKey().equals("eventStartupNetwork") && raidEvent.getEventKey().equals("eventLoggedOut"))
        {
        }
    }

    /**
     * Decides whether the GUI redraws for this alert: always for the last event of a server's
     * list, otherwise when the text contains one of these phrases, ignoring case, or the server
     * code is listed. Example: "Failed to connect to host" matches; server code 21 with other text
     * does not.
     */
    private boolean setAlertRefreshScreen(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
        if (raidEvent.isLastEventFromServerEventList())
        {
            return true;
        }

        // Refresh the screen for connection and subscription related messages and the listed event codes
        return MaxviewUtil.containsIgnoreCase("Re-connected successfully", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Unsubscribed for events", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Subscribe", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("The IP Address entered in the server.properties", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Failed with reason", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("maxView is unable", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Establish", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Failed to connect", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Restore config failed", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Logged out from Crypto", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Locate operation", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Stop locate", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Successfully subscribed", raidEvent.getEventString())
                || MaxviewUtil.containsIgnoreCase("Could not initialize logical device", raidEvent.getEventString())
                || (raidEvent.getEventCodeFromServer() == 12134) || (raidEvent.getEventCodeFromServer() == 11105)
                || (raidEvent.getEventCodeFromServer() == 11117) || (raidEvent.getEventCodeFromServer() == 18)
                || (raidEvent.getEventCodeFromServer() == 19) || (raidEvent.getEventCodeFromServer() == 11)
                || (raidEvent.getEventCodeFromServer() == 13) || (raidEvent.getEventCodeFromServer() == 12)
                || (raidEvent.getEventCodeFromServer() == 16) || (raidEvent.getEventCodeFromServer() == 17)
                || (raidEvent.getEventCodeFromServer() == 14) || (raidEvent.getEventCodeFromServer() == 15)
                || (raidEvent.getEventCodeFromServer() == 20) || (raidEvent.getEventCodeFromServer() == 10)
                || (raidEvent.getEventCodeFromServer() == 201);
    }

    /**
     * True when the server code is one of the listed codes, or the local code (id) is 11105 or
     * 11117; 11154 counts only as a server code.
     */
    private boolean shouldTriggerSystemRefreshConfiguration(AlertData alert)
    {
        if (alert == null)
        {
            LOGGER.trace("alert is null");
        }
    	
        int eventCode = alert.getEventCode();
        int id = alert.getId();
        return (eventCode == 808) || eventCode == 13818
                || eventCode == 13819 || eventCode == 13820
                || (eventCode == 843) || (eventCode == 11154)
                || (id == 11105) || (id == 11117);
    }

    /**
     * Pushes the JSON text ["ALERT_EVENT"] to EventNonSSEListener; a JSON failure is only logged.
     */
    public void updateGUIWithAlertEvent()
    {
        Set<String> refreshKey = new HashSet<>();
        if (refreshKey.add("ALERT_EVENT"))
		{
			LOGGER.trace("Added the element to list");
		}
        try
        {
            JSONArray jsonArray = new JSONArray(refreshKey);
            EventNonSSEListener.addData(jsonArray.toString());
        }
        catch (JSONException e)
        {
        	LOGGER.error("JSONException occurred " + e.getMessage());
		}
    }

    /**
     * Pushes one progress key to EventNonSSEListener, or nothing under either vSphere plugin.
     */
    private void updateGUIWithProgressEvent()
    {
        Set<String> refreshKey = new HashSet<>();
        // No progress update for the vSphere plugins
        if (ServerFacade.getInstance().isVspherePlugin() || ServerFacade.getInstance().isVspherePlugin8())
        {
			return;
		}

        // A percentage-only change goes under its own key and the flag is reset, so the next push
        // is PROGRESS_EVENT unless the flag is set again in between.
        if (GUIDataModel.getInstance().isOnlyProgressPercentageChange())
        {
            if (refreshKey.add("PROGRESS_EVENT_ONLY_PERCENTAGE_CHANGED"))
			{
				LOGGER.trace("Added the element to list");
			}
			GUIDataModel.getInstance().setOnlyProgressPercentageChange(false);
		}
		else
		{
            if (refreshKey.add("PROGRESS_EVENT"))
			{
				LOGGER.trace("Added the element to list");
			}
        }
        try
        {
            JSONArray jsonArray = new JSONArray(refreshKey);
            EventNonSSEListener.addData(jsonArray.toString());
        }
        catch (JSONException e)
        {
        	LOGGER.error("JSONException occurred " + e.getMessage());
		}
    }

    /**
     * Pushes ["ALERT_EVENT_NO_SHOW_DIALOG_CLOSE"] to EventNonSSEListener the same way.
     */
    private void updateGUIWithDialogCloseEvent()
    {
        Set<String> refreshKey = new HashSet<>();
        if (refreshKey.add("ALERT_EVENT_NO_SHOW_DIALOG_CLOSE"))
		{
			LOGGER.trace("Added the element to list");
		}
        try
        {
            JSONArray jsonArray = new JSONArray(refreshKey);
            EventNonSSEListener.addData(jsonArray.toString());
        }
        catch (JSONException e)
        {
        	LOGGER.error("JSONException occurred " + e.getMessage());
		}
    }

    /**
     * Finds the managed system in three lookups, tried in turn: by the event itself, by name using
     * the server address, then by address; only the first one found is refreshed.
     */
    private void triggerSystemRefreshConfiguration(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
        ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems()
                .findManagedSystemForEvent(raidEvent);

        if (managedSystem != null)
        {
            // ALERT_EVENT is pushed only when refreshConfiguration reports true; a false result
            // leaves the GUI as it is and is not logged.
            boolean status = managedSystem.getDataProc().refreshConfiguration();

            if (status)
            {
                updateGUIWithAlertEvent();
                LOGGER.info("Refresh configuration triggered for the event: " + raidEvent.toString());
            }
        }
        else
        {
            // Fall back to the server address of the event
            managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(raidEvent.getServerAddress());
            if (managedSystem != null)
            {
                boolean status = managedSystem.getDataProc().refreshConfiguration();

                if (status)
                {
                    updateGUIWithAlertEvent();
                    LOGGER.info("Refresh configuration triggered for the event: " + raidEvent.toString());
                }
            }
            else
            {
                managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(raidEvent.getServerAddress());

                if (managedSystem != null)
                {
                    boolean status = managedSystem.getDataProc().refreshConfiguration();

                    if (status)
                    {
                        updateGUIWithAlertEvent();
                        LOGGER.info("Refresh configuration triggered for the event: " + raidEvent.toString());
                    }
                }
            }
        }
    }

    /**
     * Sorts one event into the SMTP, SNMP and GUI lists. The SMTP and SNMP steps run before the
     * type test, so a type 9 event, kept out of the GUI list, can still be emailed or trapped.
     */
    public void validateAndCollectEvents(RaidEvent event)
    {
        if (event == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
        if (JCRMUtil.getAgentParameters().getEnableSMTPMessages())
		{
			validateAndCollectSMTPEvents(event);
		}

        if (JCRMUtil.isMaxViewSNMPInstalled())
		{
			validateAndCollectSNMPEvents(event);
		}

        // Type 10 takes the refresh path, and every other type except 9 takes the alert path.
        switch (event.getEventType())
        {
        case 9:
            return;
        case 10:
        {
            handleRefreshEvent(event);
        }
        break;

        default:
        {
            handleAlertEvents(event);
        }
        }
    }

    private void handleRefreshEvent(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
        // A null key or STATE_EVENT leaves the event out of every GUI list.
        if ((raidEvent.getEventKey() != null) && !raidEvent.getEventKey().equals("STATE_EVENT"))
        {
            if (raidEvent.getEventKey().equals("PROGRESS_EVENT"))
            {
                handleProgressEvent(raidEvent);
            }
            else
            {
                handleNonProgressRefreshEvent(raidEvent);
            }
        }
    }

    private void handleProgressEvent(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
        @SuppressWarnings("unchecked")
        ArrayList<Progress> jobs = (ArrayList<Progress>) raidEvent.getEventKeyArgs()[2];
        String hostName = (String) raidEvent.getEventKeyArgs()[3];
        // Skipped only when both the model's job list and the incoming list are empty, so an empty
        // incoming list still reaches updateProgressList while the model holds jobs.
        if (!GUIDataModel.getInstance().getJobs().isEmpty() || !jobs.isEmpty())
        {
            if (!GUIDataModel.getInstance().updateProgressList(jobs, hostName))
			{
				LOGGER.trace("Unable to update progress");
			}
        }
    }

    private void handleNonProgressRefreshEvent(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
		// Server code 99998 becomes ALERT_EVENT_NO_SHOW, which pushes an ALERT_EVENT key and keeps
		// the event out of validEventList.
		if (raidEvent.getEventCodeFromServer() == 99998)
			raidEvent.setEventKey("ALERT_EVENT_NO_SHOW");
		if (raidEvent.getEventKey().equals("ALERT_EVENT_NO_SHOW"))
        {
			updateGUIWithAlertEvent();
		} 
		else
		{
            if (validEventList.add(raidEvent))
			{
				LOGGER.trace("Added the element");
			}
        }
    }

    private void handleAlertEvents(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }

		// Same rewrite as for refresh events; here a NO_SHOW event may still enter validEventList
		// through handleAlertEventNoShow.
		if (raidEvent.getEventCodeFromServer() == 99998) {
			raidEvent.setEventKey("ALERT_EVENT_NO_SHOW");
		}
        if (raidEvent.getEventKey().equals("ALERT_EVENT_NO_SHOW_DIALOG_CLOSE") || raidEvent.getEventKey().equals("ALERT_EVENT_NO_SHOW"))
        {
            handleAlertEventNoShow(raidEvent);
        }
        else
        {
            if (validEventList.add(raidEvent))
			{
				LOGGER.trace("Added the element");
			}
            // A controller's latest warning or error event, the one its status and warning links
            // look up (ManagedSystem.getEventByCode)
            if ((raidEvent.getEventType() == 2) || (raidEvent.getEventType() == 4))
            {
                // Keyed by adapter number, so each adapter keeps only its latest warning or error
                // event.
                ManagedSystem.getWarningAndErrorEventMap().put(raidEvent.getAdapterNumber(), raidEvent);
            }
        }
    }

    /**
     * Pushes the key for the NO_SHOW variant, then keeps the event for the alert step only when
     * its text contains "Task monitor"; there a NO_SHOW_DIALOG_CLOSE event reaches the model,
     * while a plain NO_SHOW one is kept out.
     */
    private void handleAlertEventNoShow(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
        if (raidEvent.getEventKey().equals("ALERT_EVENT_NO_SHOW_DIALOG_CLOSE"))
        {
            updateGUIWithDialogCloseEvent();
        }
        else if (raidEvent.getEventKey().equals("ALERT_EVENT_NO_SHOW"))
        {
            updateGUIWithAlertEvent();
        }
        if (raidEvent.getEventString().contains("Task monitor") && validEventList.add(raidEvent))
		{
			LOGGER.trace("Added the element");
		}
    }

    private void validateAndCollectSNMPEvents(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
        // Initial events never join the SNMP list. Advanced-status, NO_SHOW, progress and state
        // keys, and refresh notices recognized by text, are filtered out before the rest join the
        // batch's list.
        if (!raidEvent.isInitialEvent())
        {
            if (raidEvent.getEventKey().equalsIgnoreCase("ADV_STAT_EVENT")
                    || raidEvent.getEventString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("systemRefreshEventMsg"))
                    || raidEvent.getEventKey().equalsIgnoreCase("ALERT_EVENT_NO_SHOW")
                    || raidEvent.getEventString().contains("Refresh the GUI on")
                    || raidEvent.getEventKey().equalsIgnoreCase("PROGRESS_EVENT")
                    || raidEvent.getEventKey().equalsIgnoreCase("STATE_EVENT")
                    || raidEvent.getEventString().contains("Refresh the GUI"))
            {
                return;
            }

            if (validSNMPEmailList.add(raidEvent))
			{
				LOGGER.trace("Added the element");
			}

            // SNMP traps are sent once per batch by sendEvents.
        }
    }
    
    private void validateAndCollectSMTPEvents(RaidEvent raidEvent)
    {
        if (raidEvent == null)
        {
            LOGGER.trace("raidEvent is null");
        }
    	
        // Same filter as the SNMP list, plus any text containing FORCE REFRESH in any case.
        if (!raidEvent.isInitialEvent())
        {
            if (raidEvent.getEventKey().equalsIgnoreCase("ADV_STAT_EVENT")
                    || raidEvent.getEventString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("systemRefreshEventMsg"))
                    || raidEvent.getEventKey().equalsIgnoreCase("ALERT_EVENT_NO_SHOW")
                    || raidEvent.getEventString().contains("Refresh the GUI on")
                    || raidEvent.getEventKey().equalsIgnoreCase("PROGRESS_EVENT")
                    || raidEvent.getEventKey().equalsIgnoreCase("STATE_EVENT")
                    || raidEvent.getEventString().toUpperCase().contains("FORCE REFRESH")
                    || raidEvent.getEventString().contains("Refresh the GUI"))
            {
                return;
            }

            if (validSMTPEmailList.add(raidEvent))
			{
				LOGGER.trace("Added the element");
			}
        }

        // Reached on every call while SMTP is enabled, including initial and filtered events, so
        // startSMTPThread is called even when nothing was added.
        if (smtpManagerRMI != null)
		{
			smtpManagerRMI.startSMTPThread();
		}
    }

    /**
     * This method starts the thread that checks for events and sends them to the client
     */
    public void start()
    {
        LOGGER.info("---------------------- 'Redfish Event Processor thread' section started ----------------------");
        LOGGER.info("Starting Event Processor thread to continuously monitor the events");
        // Cleared before the pool is checked, so a restart after stopPolling runs the loop again.
        stopped = false;

        // A pool that is shut down cannot take tasks, so a new one is created; a running pool is
        // reused.
        if (executorService == null || executorService.isShutdown() || executorService.isTerminated())
        {
            executorService = Executors.newFixedThreadPool(5, new MaxViewThreadFactory("RedfishEventProcessor"));
        }

        executorService.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Counts non-empty batches since the last pass that found both collections empty.
                int continuousEventCount = 0;
                while (!stopped)
                {
                    try
                    {
                        // The emptiness test reads the fields without LOCK; an event missed here
                        // is taken on the next pass.
                        if ((alertEventCollection.getTotalEventCount() == 0) && (refreshEventCollection.getTotalEventCount() == 0))
                        {
                            continuousEventCount = 0;
                        }
                        else
                        {
                            // Holding the monitor keeps SNMP tasks from sending while these
                            // batches are processed.
                            synchronized (lock)
                            {
                                // The batches are taken under the producers' lock, so events added
                                // while sending go into the fresh collections.
                                EventCollection alertEvents;
                                EventCollection refreshEvents;
                                LOCK.lock();
                                try
                                {
                                    alertEvents = alertEventCollection;
                                    alertEventCollection = new EventCollection();
                                    refreshEvents = refreshEventCollection;
                                    refreshEventCollection = new EventCollection();
                                }
                                finally
                                {
                                    LOCK.unlock();
                                }
                                // Process the alertEvents
                                if (alertEvents.getTotalEventCount() > 0)
                                {
                                    // The alert batch goes first, then the refresh batch; each
                                    // sendEvents call clears the per-batch lists, so the refresh
                                    // batch replaces the alert batch's lists.
                                    sendEvents(alertEvents, true);
                                    alertEvents.clearAllEvents();
                                    // Each non-empty batch counts once, so a pass with both adds
                                    // two.
                                    continuousEventCount++;
                                }
                                // Process the refreshEvents
                                if (refreshEvents.getTotalEventCount() > 0)
                                {
                                    sendEvents(refreshEvents, true);
                                    refreshEvents.clearAllEvents();
                                    continuousEventCount++;
                                }
                            }
                        }

                        // After handling events continuously up to the threshold, wait for a longer period of time
                        if (continuousEventCount >= CONTINOUS_EVENT_COUNT_THRESHOLD)
                        {
                            // Example: events in both collections on three passes in a row give
                            // counts 2, 4 and 6, so the pause after the third pass is ten seconds,
                            // and it stays ten until a pass finds both collections empty.
                            TimeUnit.SECONDS.sleep(10);
                        }
                        else
                        {
                            TimeUnit.SECONDS.sleep(2);
                        }
                    }
                    catch (InterruptedException ex)
                    {
						// An interrupt only cuts the pause short; the loop ends only once stopped
						// is true.
						LOGGER.debug("Event occurred, interrupting the event thread to update the GUI immediately");
					}
                }

            }
        });
        
        LOGGER.info("Started Event Processor thread to continuously monitor the events");
        LOGGER.info("---------------------- 'Redfish Event Processor thread' section completed ----------------------");
    }

    /**
     * This method stops the event processor thread.
     */
    public void stopPolling()
    {
        // Set first, so the loop exits at its next check even if its pause is interrupted.
        stopped = true;
        if (executorService != null)
        {
            LOGGER.info("Stopping the redfish event processor thread");
            // shutdown lets the current pass finish; the loop then exits when it sees stopped.
            executorService.shutdown();
            try
            {
                // Tasks still running, such as a delayed GUI update or an SNMP send, get five
                // seconds before they are interrupted.
                if (!executorService.awaitTermination(5, TimeUnit.SECONDS))
                {
                	LOGGER.info("Forcing redfish event processor thread to shutdown");
                    executorService.shutdownNow();   	
                }
            }
            catch (InterruptedException e)
            {
                if (!executorService.isTerminated())
                	executorService.shutdownNow();
            }
        }
    }

    /**
     * Stops the running event processor thread, waits for it to terminate and starts it again
     */
    public void interrupt()
    {
        // Restarts the processor: interrupts the pool's threads, stops polling, waits in
        // half-second steps until every task has ended, then starts a fresh pool and loop. The
        // caller is blocked until the old pool terminates.
        LOGGER.debug("Interrupting the redfish event processor thread to process with the new events");
        if (executorService != null)
        {
            // The returned list of queued tasks is dropped, so queued SNMP sends and delayed
            // updates do not run.
            List<Runnable> executorServiceList = executorService.shutdownNow();
            if (executorServiceList.isEmpty())
			{
				LOGGER.trace("executorServiceList is empty");
			}
            stopPolling();
            while (!executorService.isTerminated())
            {
                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                    // The interrupt flag is set again, and the wait keeps looping until the pool
                    // terminates.
                    Thread.currentThread().interrupt();
                }
            }
        }
        // start sees a terminated pool, or none, and creates a new one.
        start();
    }

    public void setFreeObjectPool(FreeObjectPool<AlertData> pool)
    {
        // A null pool is ignored and the current one is kept.
        if (pool == null)
		{
			LOGGER.trace("pool is null");
		}
        else
        {
			this.pool = pool;
		} 
    }

    public SMTPManagerRMI getSmtpManagerRMI()
    {
    	// The one-element array passes the same reference through; no copy is made.
    	final SMTPManagerRMI[] smtpManagerRMIs = {smtpManagerRMI};
        return smtpManagerRMIs[0];
    }

    public void setSmtpManagerRMI(SMTPManagerRMI smtpManagerRMI)
    {
    	final SMTPManagerRMI[] smtpManagerRMIs = {smtpManagerRMI};
        if (smtpManagerRMI == null)
		{
			LOGGER.trace("smtpManagerRMI is null");
		}
        this.smtpManagerRMI = smtpManagerRMIs[0];
    }

    /**
     * Returns the live list that sendEvents clears and fills, not a copy.
     */
    public List<RaidEvent> getValidEventList()
    {
    	final List<RaidEvent>[] validEventListArray = new List[] {validEventList};
    	return validEventListArray[0];
    }

    /**
     * Replaces the list that sendEvents clears and fills; a null is logged and still stored.
     */
    public void setValidEventList(List<RaidEvent> validEventList)
    {
    	final List<RaidEvent>[] validEventListArray = new List[] {validEventList};
        if (validEventList == null)
		{
			LOGGER.trace("validEventList is null");
		}
        this.validEventList = validEventListArray[0];
    }

    /**
     * Live list of the current batch's email events; each sendEvents call clears it first.
     */
    public List<RaidEvent> getValidSMTPEmailList()
    {
    	final List<RaidEvent>[] validSMTPEmailListArray = new List[] {validSMTPEmailList};
    	return validSMTPEmailListArray[0];
    }

    public void setValidSMTPEmailList(List<RaidEvent> validSMTPEmailList)
    {
    	final List<RaidEvent>[] validSMTPEmailListArray = new List[] {validSMTPEmailList};
        if (validSMTPEmailList == null)
		{
			LOGGER.trace("validSMTPEmailList is null");
		}
        this.validSMTPEmailList = validSMTPEmailListArray[0];
    }

    public MasterRaidMonitor getMasterRaidMonitor()
    {
    	final MasterRaidMonitor[] masterRaidMonitors = {masterRaidMonitor};
        return masterRaidMonitors[0];
    }

    /**
     * Stored as given, null included; with null, SNMP tasks send nothing.
     */
    public void setMasterRaidMonitor(MasterRaidMonitor masterRaidMonitor)
    {
    	final MasterRaidMonitor[] masterRaidMonitors = {masterRaidMonitor};
        if (masterRaidMonitor == null)
		{
			LOGGER.trace("masterRaidMonitor is null");
		}
        this.masterRaidMonitor = masterRaidMonitors[0];
    }

    /**
     * Registers for the RaidEvent property only, which sendEvents fires in the vSphere plugin.
     */
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener)
    {
        if (propertyChangeListener == null)
        {
            LOGGER.trace("propertyChangeListener is null");
        }
    	
        LOGGER.info("Adding the Property change listener: " + propertyChangeListener.getClass().getSimpleName());
        eventPropertyChangeSupport.addPropertyChangeListener("RaidEvent", propertyChangeListener);
        LOGGER.info("Added the Property change listener: " + propertyChangeListener.getClass().getSimpleName());
    }

    /**
     * Registers for any named property, such as vSpherePluginRaidEvent, which
     * addToInitialEventCollection fires.
     */
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener, String name)
    {
        if (propertyChangeListener == null)
        {
            LOGGER.trace("propertyChangeListener is null");
        }
        if (name == null)
        {
            LOGGER.trace("name is null");
        }
    	
        eventPropertyChangeSupport.addPropertyChangeListener(name, propertyChangeListener);
    }

    /**
     * Live list; sendSNMPEvent copies it before submitting its task.
     */
    public List<RaidEvent> getValidSNMPEmailList()
    {
    	final List<RaidEvent>[] validSNMPEmailLists = new List[] {validSNMPEmailList};
    	return validSNMPEmailLists[0];
    }

    public void setValidSNMPEmailList(List<RaidEvent> validSNMPEmailList)
    {
    	final List<RaidEvent>[] validSNMPEmailLists = new List[] {validSNMPEmailList};
        if (validSNMPEmailList == null)
		{
			LOGGER.trace("validSNMPEmailList is null");
		}
        this.validSNMPEmailList = validSNMPEmailLists[0];
    }
}
