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
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.wink.json4j.JSONArray;

/**
 * Servlet implementation class EventSSEListener
 */

public class EventSSEListener extends HttpServlet { 
	
	/**
	 * Same wait-then-report flow as the plain poll, but the answer is a single Server-Sent Events
	 * message, after which the stream is closed.
	 */
	private static final long serialVersionUID = 1L;

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Tried while a poll runs and released only if it was acquired. tryLock returns at once, so
	 * a request that finds the lock held still runs without it instead of waiting.
	 */
	private static final Lock lock = new ReentrantLock();
	
	private static final int TWO_SECONDS = 2;
	private static final int FIVE_MINUTE_IN_SECONDS = 300;
	
	public EventSSEListener() {
		super();
	}

	/**
	 * Waits for a GUI event flag, then answers with one Server-Sent Events message.
	 */
	@Override
	protected final void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		JSONArray eventTypeJsonArray = new JSONArray();
		boolean locked = lock.tryLock();
		if (locked) {
			LOGGER.trace("Lock acquired");
		}
    	try{
    		LOGGER.info("Entering to doGet of SSE Event listener");
    		response.setContentType("text/event-stream");
    		response.setCharacterEncoding("UTF-8");
    		response.addHeader("Cache-Control","no-transform");
    		response.addHeader("Cache-Control","no-cache");
    		
    		// This state belongs to the current request only, so concurrent polls do not
    		// share it.
    		int totalTimeWaitedToRefresh = 0;
    		boolean eventReceived = false;
    		
    		while (
    				!GUIDataModel.getInstance().isAlertEventReceived() 
    				&& !GUIDataModel.getInstance().isProgressEventReceived()
    				&& !GUIDataModel.getInstance().isDialogCloseEventReceived()
    				&& !GUIDataModel.getInstance().isExpectedEventReceived()
    				) {
    			
    			// Counts by the sleep length. After 150 sleeps of 2 seconds the total reaches 300
    			// and the wait ends without an event.
    			totalTimeWaitedToRefresh = totalTimeWaitedToRefresh + TWO_SECONDS ;

    			TimeUnit.SECONDS.sleep(2);
    			
    			//no event received in 5 minutes. expect the client or the network connection is broken. 
    			//Opened client connections are over
    			if (totalTimeWaitedToRefresh >= FIVE_MINUTE_IN_SECONDS) {
    				totalTimeWaitedToRefresh = 0;
    				break;
    			}
    		}
    		
    		// The array belongs to this request; clearing it keeps it empty before names are
    		// added.
    		eventTypeJsonArray.clear();
    		//check the status of Alert Event
    		if (GUIDataModel.getInstance().isAlertEventReceived()) {
    			// There is no duplicate check here, so an alert plus an expected event yields
    			// ALERT_EVENT twice.
    			eventTypeJsonArray.add("ALERT_EVENT");
    			GUIDataModel.getInstance().setAlertEventReceived(false);
    			eventReceived = true;
    		}    		
    		
    		//check the status of Progress Event
    		if (GUIDataModel.getInstance().isProgressEventReceived()) {
    			if (GUIDataModel.getInstance().isOnlyProgressPercentageChange()) {
    				eventTypeJsonArray.add("PROGRESS_EVENT_ONLY_PERCENTAGE_CHANGED");
    				GUIDataModel.getInstance().setProgressEventReceived(false);
    				eventReceived = true;
    			}else  {
    				eventTypeJsonArray.add("PROGRESS_EVENT");
        			GUIDataModel.getInstance().setProgressEventReceived(false);
        			eventReceived = true;
    			}
    		}
    		
    		//check the status of DialogCloseEvent Event - which corresponds the Wizard or Dialog opened on server
    		if (GUIDataModel.getInstance().isDialogCloseEventReceived()) {
    			eventTypeJsonArray.add("ALERT_EVENT_NO_SHOW_DIALOG_CLOSE");
    			// The wizard-or-dialog-open flag is neither cleared nor checked in this servlet.
    			GUIDataModel.getInstance().setDialogCloseEventReceived(false);
    			eventReceived = true;
    		}
    		
    		//check the status of Expected Event
    		if (GUIDataModel.getInstance().isExpectedEventReceived()) {
    			eventTypeJsonArray.add("ALERT_EVENT");
    			GUIDataModel.getInstance().setExpectedEventReceived(false);
    			eventReceived = true;
    		}
    		
    		if (eventReceived) {
    			LOGGER.info("Event received: " + GUIDataModel.getInstance().getEventDescription());
    			PrintWriter writer = null;
    			writer = response.getWriter();
    			SecurityManager securityManager = System.getSecurityManager();
    			if (securityManager != null) {
    				securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
    			}
    			// SSE framing: a "data:" line ended by a blank line is one event, e.g. data:
    			// ["ALERT_EVENT"] followed by two newlines.
    			writer.write("data: "
    					+ eventTypeJsonArray
    					+ "\n\n");
    			writer.flush();
    			writer.close();
    			eventReceived = false;
    			LOGGER.info("Done with Event received: " + GUIDataModel.getInstance().getEventDescription());
    		}
    	}catch (SecurityException | IllegalArgumentException | IOException | InterruptedException e) {                  
    		try{
    			LOGGER.error("Unable to update the UI screen due to exception: ", e);
    			response.setContentType("text/event-stream");
    			response.setCharacterEncoding("UTF-8");
    			PrintWriter writer = null;
    			writer=null;
    			writer = response.getWriter();
    			// The error path sends REFRESH_GUI in the same framing, after any names already
    			// collected.
    			eventTypeJsonArray.add("REFRESH_GUI");
    			SecurityManager securityManager = System.getSecurityManager();
    			if (securityManager != null) {
    				securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
    			}
    			writer.write("data: "
    					+ eventTypeJsonArray
    					+ "\n\n");
    			writer.flush();
    			writer.close();
    		}catch (SecurityException | IllegalArgumentException  | IOException ex) {                  
    			LOGGER.error("security Exception", ex);
    		}    
    	} finally {
    		// Release the lock if acquired
    		if (locked) {
    			lock.unlock();
    		}
    	}
    }	
}
