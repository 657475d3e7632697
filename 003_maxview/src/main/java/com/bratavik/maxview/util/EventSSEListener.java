package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.data.GUIDataModel;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.SerializablePermission;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.wink.json4j.JSONArray;

/**
 * The Class EventSSEListener is an HTTP servlet that implements Server-Sent Events (SSE)
 * for real-time event updates. This servlet processes HTTP GET requests and sends events
 * to connected clients using the "text/event-stream" content type.
 * It falls back to a GUI refresh event when the alert event cannot be prepared.
 */
public class EventSSEListener extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	// Lock held while processing events, so the shared event array is rebuilt by one request at a time
	private static final Lock lock = new ReentrantLock();

	// JSON array to hold event types
	private JSONArray eventTypeJsonArray = new JSONArray();

	/**
	 * Handles the HTTP GET request and streams server-sent events to the client.
	 *
	 * @param request  the HttpServletRequest object containing client request data
	 * @param response the HttpServletResponse object used to send data back to the client
	 * @throws ServletException if a servlet error occurs while processing the request
	 * @throws IOException      if an I/O error occurs
	 */
	@Override
	protected final void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		PrintWriter out = null;
		String roomList = null;

		// Check if request or response is null and log accordingly
		if (request == null) {
			LOGGER.trace("request is null");
		}

		// Only logged; a null response still fails on setContentType with a NullPointerException
		// the catch does not handle.
		if (response == null) {
			LOGGER.trace("response is null");
		}

		// Assign response to local variable for further processing
		HttpServletResponse[] responseArray = { response };

		// Acquire the lock, waiting if another request holds it
		lock.lock();
		boolean locked = true;

		// The shared event array is cleared and rebuilt below only while the lock is held.
		if (locked) {
			LOGGER.trace("Lock acquired");
		}

		try {
			// Set response content type and character encoding for SSE
			responseArray[0].setContentType("text/event-stream");
			responseArray[0].setCharacterEncoding("UTF-8");

			// Set headers to prevent caching and transformations
			responseArray[0].addHeader("Cache-Control", "no-transform");
			// addHeader appends, so both Cache-Control values are sent.
			responseArray[0].addHeader("Cache-Control", "no-cache");

			// Clear previous event types and add new event
			eventTypeJsonArray.clear();
			if (eventTypeJsonArray.add("ALERT_EVENT")) {
				LOGGER.trace("Added the element");
			}

			// Convert the event JSON array to string
			roomList = eventTypeJsonArray.toString();

			// Log received event details
			LOGGER.info("Event received: " + GUIDataModel.getInstance().getEventDescription());

			// Get PrintWriter to send data to the client
			out = responseArray[0].getWriter();
			LOGGER.info("Done with Event received: " + GUIDataModel.getInstance().getEventDescription());

		} catch (SecurityException | IllegalArgumentException | IOException ex) {
			// Handle exceptions if there are security or input/output issues
			try {
				LOGGER.error("Unable to update the UI screen due to exception: ", ex);

				// Set content type and character encoding for fallback
				responseArray[0].setContentType("text/event-stream");
				responseArray[0].setCharacterEncoding("UTF-8");
				out = responseArray[0].getWriter();

				// Add fallback event type for UI refresh
				if (eventTypeJsonArray.add("REFRESH_GUI")) {
					LOGGER.trace("Added the element");
				}

				// Rebuilt so the written payload includes the fallback type.
				roomList = eventTypeJsonArray.toString();
			} catch (SecurityException | IllegalArgumentException | IOException ex2) {
				// Log exceptions raised while preparing the fallback
				LOGGER.error("security Exception", ex2);
			}

		} finally {
			// Release the lock if acquired
			if (locked) {
				// Unlocking a ReentrantLock this thread does not hold throws
				// IllegalMonitorStateException, hence the check.
				lock.unlock();
			}

			// Handle data streaming to the client
			if (out != null) {
				// Runs only when a writer was obtained; otherwise the response body stays empty.
				SecurityManager sm = System.getSecurityManager();
				if (sm != null) {
					// A denied permission throws SecurityException out of the finally block, and
					// no event is written.
					sm.checkPermission(new SerializablePermission("enableSubclassImplementation"));
				}

				// Send event data to client
				out.write("data: " + roomList + "\n\n");
				// The blank line written above ends one SSE event, e.g. data: ["ALERT_EVENT"]
				// followed by two newlines.
				out.flush();
				// Closing ends the stream after one event; an EventSource client reconnects for
				// the next.
				out.close();
			}
		}
	}
}
