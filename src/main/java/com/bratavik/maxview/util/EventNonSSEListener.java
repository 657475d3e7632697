/*
 * Servlet that long-polls for GUI refresh types. addData pushes refresh type strings into a static
 * queue shared by every request, and doGet blocks on that queue, gathers what arrives into a set
 * and writes the set as the response. A session that is missing or has no user gets a 401 with a
 * plain-text reason. On a live session, any query parameter cancels all pending CommandHandler
 * requests instead of polling. destroy queues a JSON array holding EXIT, which doGet checks for
 * after its first poll.
 */
package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.redfishclient.CommandHandler;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.SessionListener;
import com.bratavik.maxview.data.GUIDataModel;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.SerializablePermission;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;

public class EventNonSSEListener extends HttpServlet {
	private static final long serialVersionUID = 1L;

	private static final MaxViewLogger logger = JCRMLogger.getMaxViewLogger();

	/**
	 * Unbounded queue shared by all requests; poll and drainTo remove items, so each refresh type
	 * reaches only one waiting request.
	 */
	private static final BlockingQueue<String> REFRESH_TYPE = new LinkedBlockingQueue<String>();

	@Override
	protected final void doGet(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {
		if (request == null) {
			logger.trace("request is null");
			return;
		}
		if (response == null) {
			logger.trace("response is null");
			return;
		}
		// Any query parameter at all, not just a particular one, marks the request as a logout
		// redirect.
		boolean queryStringRedirectFromLogout = false;
		if (request.getParameterMap() != null && !request.getParameterMap().isEmpty()) {
			queryStringRedirectFromLogout = true;
		}
		final HttpSession session = request.getSession(false);
		// The session check comes before the logout check, so a logout redirect with no live
		// session still gets 401.
		if (session == null || session.getAttribute("user") == null) {
			// Session is expired
			final String requestedSessionId = request.getRequestedSessionId();
			// The result selects the SESSION_FORCED or SESSION_EXPIRED body written below.
			boolean forcedInvalidation = SessionListener.consumeForcedInvalidatedSessionId(requestedSessionId);
			if (forcedInvalidation) {
				final String remoteAddr = request.getRemoteAddr();
				final String remoteHost = request.getRemoteHost();
				logger.info("Forced session invalidation detected for session id " + requestedSessionId
						+ ", remoteAddr=" + remoteAddr + ", remoteHost=" + remoteHost);
			}
			response.setStatus(401);
			response.setContentType("text/plain;charset=UTF-8");
			final SecurityManager securityManager = System.getSecurityManager();
			if (securityManager != null) {
				securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
			}
			final PrintWriter printWriter = response.getWriter();
			printWriter.write(forcedInvalidation ? "SESSION_FORCED" : "SESSION_EXPIRED");
			printWriter.flush();
			printWriter.close();
			return;
		}

		if (queryStringRedirectFromLogout) {
			logger.info("Session is expired, cancelling all the HTTPURLConnection request");
			CommandHandler.getInstance().cancelAllRequests();
			return;
		}

		// Session is alive
		try {
			final SecurityManager sm = System.getSecurityManager();
			if (sm != null) {
				sm.checkPermission(new RuntimePermission("getClassLoader"));
			}
			final Set<String> refreshTypeSet = new HashSet<String>();
			// Waits up to five minutes for the first refresh type. On timeout data is null, and if
			// nothing is drained the body is an empty set, printed as [].
			String data = REFRESH_TYPE.poll(5, TimeUnit.MINUTES);

			if (data != null) {
				if (refreshTypeSet.add(data)) {
					logger.trace("Added the elements to set");
				}
			}
			// Moves everything queued right now into the set without waiting; duplicates collapse
			// into one entry.
			int numberRefreshTypeAdded = REFRESH_TYPE.drainTo(refreshTypeSet);
			logger.trace(numberRefreshTypeAdded + " number of refresh types drained to set");
			// Only the first polled item is tested here; items drained with it are sent as
			// ordinary refresh types.
			if (MaxviewUtil.containsIgnoreCase("EXIT", data)) {
				return;
			}

			// Then waits in 100 ms steps for more. Each item found is put back on the queue and
			// drained with any others, and the loop ends after the first 100 ms that bring
			// nothing, so a burst is gathered into one response.
			data = REFRESH_TYPE.poll(100, TimeUnit.MILLISECONDS);
			while (data != null) {
				if (REFRESH_TYPE.add(data)) {
					logger.trace("Added the elements to set");
				}
				numberRefreshTypeAdded = REFRESH_TYPE.drainTo(refreshTypeSet);
				logger.trace(numberRefreshTypeAdded + " number of refresh types drained to set");
				data = REFRESH_TYPE.poll(100, TimeUnit.MILLISECONDS);
			}
			response.setContentType("text/html;charset=UTF-8");
			response.addHeader("Cache-Control", "no-transform");
			response.addHeader("Cache-Control", "no-cache");
			response.setCharacterEncoding("UTF-8");
			final PrintWriter printWriter = response.getWriter();

			// Writes the set's toString, such as [A, B], in no fixed order.
			printWriter.print(refreshTypeSet);
			printWriter.flush();
			printWriter.close();
		} catch (InterruptedException e) {

			// An interrupted wait sends a single server-sent-event style line asking the GUI to
			// refresh fully, instead of the set.
			try {
				response.setContentType("text/html;charset=UTF-8");
				response.addHeader("Cache-Control", "no-transform");
				response.addHeader("Cache-Control", "no-cache");
				response.setCharacterEncoding("UTF-8");
				final PrintWriter printWriter1 = response.getWriter();
				final SecurityManager securityManager = System.getSecurityManager();
				if (securityManager != null) {
					securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
				}
				printWriter1.write("data: ['REFRESH_GUI']\n\n");
				printWriter1.flush();
				printWriter1.close();
				logger.info("Done with Event received: " + GUIDataModel.getInstance().getEventDescription());
			} catch (SecurityException | IllegalArgumentException | IOException ex) {
				logger.error("security Exception", ex);
			}
		}
	}

	/**
	 * Called when a refresh type is received from the RedfishEventProcessor.
	 * The refresh type is queued until the GUI polls for it, and then handed
	 * back to the waiting request.
	 *
	 * @param data
	 *            the refresh type; ignored when null
	 */
	public static void addData(final String data) {
		if (data != null) {
			logger.debug("Refresh type " + data + " received from the RedfishEventProcessor");
			// Records that an event arrived while the GUI had lost focus, before the type is
			// queued.
			if (GUIDataModel.getInstance().isMaxViewGUILostFocus()) {
				GUIDataModel.getInstance().setMaxViewGUILostFocusAndEventReceived(true);
			}
			if (REFRESH_TYPE.add(data)) {
				logger.trace("Added the element to list");
			}
		}

	}

	/**
	 * Queues an "EXIT" command so that a GUI request waiting for refresh
	 * types returns without a response body. Called when the servlet is
	 * destroyed.
	 */
	public static void clearQueue() {
		final Set<String> refreshKey = new HashSet<String>();
		List<RaidEvent> raidEvents = null;
		if (refreshKey.add("EXIT")) {
			logger.trace("Added the element to list");
		}
		try {
			// The one-element set becomes a JSON array string, which goes through addData like any
			// refresh type.
			final JSONArray jsonArray = new JSONArray(refreshKey);
			addData(jsonArray.toString());
		} catch (JSONException e) {
			logger.error("JSONException occurred");
		}

	}

	@Override
	public void destroy() {
		clearQueue();
	}

}
