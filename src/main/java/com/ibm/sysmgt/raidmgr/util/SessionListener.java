/*
 * Ties Redfish discovery and task-monitor threads to the servlet session lifecycle. Registered
 * tasks start when they are registered and again when newSessionCreated records a login; they stop
 * only when the currently active session is destroyed. replaceActiveSession swaps in one active
 * session under a write lock and invalidates the one it replaced. It records that session's id in
 * a static set, so other code can tell a forced logout from an ordinary one. sessionDestroyed
 * takes the same lock, so a swap and a destroy cannot interleave.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishServersDiscoveryThread;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishTaskMonitor;

import jakarta.servlet.http.HttpSession;
import jakarta.servlet.http.HttpSessionEvent;
import jakarta.servlet.http.HttpSessionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * This class is used to keep track of a user's session in order to start and stop
 * a thread as a user logs in or out.
 */
public class SessionListener implements HttpSessionListener {
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	/**
	 * Copy-on-write, so the loops in newSessionCreated and sessionDestroyed iterate over a
	 * snapshot and do not fail when register or deregister run at the same time.
	 */
	private CopyOnWriteArrayList<Object> tasks;
	/**
	 * Ids are added by newSessionCreated and removed by sessionDestroyed.
	 */
	private ConcurrentSkipListSet<String> sessionSet;
	/**
	 * Static, so it is shared by every listener instance. An id is added when replaceActiveSession
	 * invalidates a session and is removed only by consumeForcedInvalidatedSessionId.
	 */
	private final static ConcurrentSkipListSet<String> forcedInvalidatedSessionIds = new ConcurrentSkipListSet<String>();

	private volatile long sessionCreationTime;
	/**
	 * Makes the swap in replaceActiveSession and the active-session check in sessionDestroyed
	 * mutually exclusive.
	 */
	private final ReadWriteLock activeSessionLock = new ReentrantReadWriteLock();
	/**
	 * The one session whose destruction pauses the tasks. It is null until the first
	 * replaceActiveSession call and again after that session is destroyed.
	 */
	private volatile HttpSession activeSession;

	public SessionListener() {
		this.tasks = new CopyOnWriteArrayList<Object>();
		this.sessionSet = new ConcurrentSkipListSet<String>();
		
	}

	/**
	 * Deregister the task to be monitored using session listeners
	 * 
	 * @param task Task to be deregistered
	 */
	public void deregister(Object task) {
		if (task == null) {
			LOGGER.trace("task is null");
		}
		// Removal matches by equals; a null task is only logged.
		if (task != null) {
			if (tasks.remove(task)) {
				LOGGER.trace("Removed the element");
			}
		}
	}

	public long getSessionCreationTime() {
		return sessionCreationTime;
	}

	public void newSessionCreated(HttpSession session) {
		if (session == null) {
			LOGGER.trace("session is null");
		}
		if (session != null) {
			LOGGER.info("New session created, get the tasks and resume the task monitoring");
			// Stored in epoch milliseconds and read back through getSessionCreationTime.
			setSessionCreationTime(System.currentTimeMillis());
			if (sessionSet.add(session.getId())) {
				LOGGER.trace("Added the element");
			}
			// Only the two known task types are restarted; any other registered object is skipped.
			for (Object task : tasks) {
				if (task instanceof RedfishServersDiscoveryThread) {
					RedfishServersDiscoveryThread redfishServersDiscoveryThread = (RedfishServersDiscoveryThread) task;
					redfishServersDiscoveryThread.startDiscovery();
				} else if (task instanceof RedfishTaskMonitor) {
					RedfishTaskMonitor redfishTaskMonitor = (RedfishTaskMonitor) task;
					redfishTaskMonitor.startMonitor();
				}
			}

			ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			// With no local managed system the tasks have already been restarted, but the resume
			// event is not queued.
			if (managedSystem == null) {
				LOGGER.error("managed system object is null.");
				return;
			}
			// Queues a resume notice for the local host so the event processor reports that
			// monitoring continues.
			RaidEvent raidEvent = new ClientRaidEvent(managedSystem.getHostname(), 1,
					"ALERT_EVENT_NO_SHOW", null, "Task monitor was paused due to logged out of maxView GUI, resuming it", -1, managedSystem.getHostname());

			RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
			List<String> hostnameList = new ArrayList<String>(2);
			if (hostnameList.add(managedSystem.getHostname())) {
				LOGGER.trace("Added the element");
			}
			if (hostnameList.add(managedSystem.getManagedSystemID().getHostAddress())) {
				LOGGER.trace("Added the element");
			}
		}
	}

	/**
	 * Returns the session that was active before, or null if none was. A null argument returns
	 * null and leaves the active session unchanged.
	 */
	public HttpSession replaceActiveSession(HttpSession session) {
		if (session == null) {
			LOGGER.trace("session is null");
			return null;
		}
		HttpSession previousSession;

		activeSessionLock.writeLock().lock();
		try {
			previousSession = this.activeSession;
			this.activeSession = session;
		} finally {
			activeSessionLock.writeLock().unlock();
		}

		// By the time invalidate fires sessionDestroyed for the old session, activeSession already
		// points to the new one. The old session therefore counts as non-active, and the tasks
		// keep running.
		invalidatePreviousSession(previousSession, session);

		return previousSession;
	}

	private void invalidatePreviousSession(HttpSession previousSession, HttpSession currentSession) {
		// Reference comparison: passing the already active session again does not invalidate it.
		if (previousSession != null && (previousSession != currentSession)) {
			String previousSessionId;
			if (currentSession != null) {
				LOGGER.trace("currentSessions[0] is not null");				
			}
			try {
				previousSessionId = previousSession.getId();
				if (previousSessionId != null) {
					// The id is recorded before invalidate so that code reacting to the destroy
					// can already see it as forced.
					if (forcedInvalidatedSessionIds.add(previousSessionId)) {
						LOGGER.trace("Element added to collections");
					}
				}
				previousSession.invalidate();
			} catch (IllegalStateException ex) {
				LOGGER.debug("Previous session already invalidated", ex);
			}
		}
	}

	/**
	 * One-shot check: true only on the first call for an id that was force-invalidated, because
	 * the id is removed.
	 */
	public static boolean consumeForcedInvalidatedSessionId(String sessionId) {
		if (sessionId == null) {
			return false;
		}
		return forcedInvalidatedSessionIds.remove(sessionId);
	}

	/**
	 * Unlike consumeForcedInvalidatedSessionId, this leaves the id in the set.
	 */
	public static boolean isForcedInvalidatedSessionId(String sessionId) {
		if (sessionId == null) {
			return false;
		}
		return forcedInvalidatedSessionIds.contains(sessionId);
	}

	/**
	 * Register the task to be monitored using session listeners
	 * 
	 * @param task Task to be registered
	 */
	public void register(Object task) {
		if (task == null) {
			LOGGER.trace("task is null");
		}
		// Duplicates, by equals, are ignored. A new task is started at once, whether or not any
		// session exists.
		if ((task != null) && !(tasks.contains(task))) {
			if (tasks.add(task)) {
				LOGGER.trace("Added the element");
			}
			if (!tasks.isEmpty()) {
				if (task instanceof RedfishServersDiscoveryThread) {
					RedfishServersDiscoveryThread redfishServersDiscoveryThread = (RedfishServersDiscoveryThread) task;
					redfishServersDiscoveryThread.startDiscovery();
				} else if (task instanceof RedfishTaskMonitor) {
					RedfishTaskMonitor redfishTaskMonitor = (RedfishTaskMonitor) task;
					redfishTaskMonitor.startMonitor();
				}
			}
		}
	}

	// implement HttpSessionListener methods
	public void sessionCreated(HttpSessionEvent event) {
    }

	/**
	 * Runs under the write lock so replaceActiveSession cannot change activeSession between the
	 * comparison and the stop loop.
	 */
	public void sessionDestroyed(HttpSessionEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
			return;
		}
		HttpSession session;
		HttpSessionEvent localEvent = new HttpSessionEvent(event.getSession());

		session = localEvent.getSession();
		if (session == null) {
			LOGGER.trace("session is null");
			return;
		}

		activeSessionLock.writeLock().lock();
		try {
			if (sessionSet.remove(session.getId())) {
				LOGGER.trace("Removed the element");
			}
			// Reference comparison. Destroying an older or replaced session leaves the tasks
			// running.
			if (activeSession != session) {
				LOGGER.info("Non-active session destroyed. Keep the task monitoring running.");
				return;
			}
			LOGGER.info("Active session destroyed, pause the monitoring of task");
			// Cleared before stopping, so a later destroy of the same session finds it non-active
			// and does nothing more.
			activeSession = null;

			for (Object task : tasks) {
				if (task instanceof RedfishServersDiscoveryThread) {
					RedfishServersDiscoveryThread redfishServersDiscoveryThread = (RedfishServersDiscoveryThread) task;
					redfishServersDiscoveryThread.stopDiscovery();
				} else if (task instanceof RedfishTaskMonitor) {
					RedfishTaskMonitor redfishTaskMonitor = (RedfishTaskMonitor) task;
					redfishTaskMonitor.stopMonitor(false);
				}
			}
		} finally {
			activeSessionLock.writeLock().unlock();
		}

	}

	/**
	 * Only writes when the value differs; readers see it through the volatile field.
	 */
	public void setSessionCreationTime(long sessionCreationTime) {
		if (this.sessionCreationTime != sessionCreationTime) {
			this.sessionCreationTime = sessionCreationTime;
		}
	}
}
