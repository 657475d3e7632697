/*
 * Holds the request or response details of one Redfish task and renders them as an aligned text
 * block for the log. The constructor records the task name and start time, fills empty defaults
 * and marks the event as a request. Callers fill fields through the setters. setResponse also
 * stamps the end time. toSerializableString reads the request flag to choose between the request
 * layout and the response layout, so a caller must call setRequest(false) before rendering a
 * response. setInput masks named top-level JSON fields on a clone before storing the text.
 */
package com.ibm.sysmgt.raidmgr.customlogger.layout.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

public class RedfishTaskLogEvent implements LogEvent, Serializable{
	/**
	 * <code>RedfishTaskLogEvent</code> holds log event data that
	 * captures request and Response details of a Redfish task.
	 */
	
	private static final long serialVersionUID = 5244036933236613849L;
	private static final MaxViewLogger logger = JCRMLogger.getRedfishClientLogger();
	
	private volatile String name;
	private volatile String url;
	private volatile String expandedURL;
	private volatile String input;
	private volatile String response;
	private volatile String startTime;
	private volatile String endTime;
	/**
	 * Starts false but is set to true in the constructor, so a new event renders in the request
	 * layout until setRequest(false) is called.
	 */
	private AtomicBoolean request = new AtomicBoolean();
	private volatile Throwable exception;
	/**
	 * The constructor sets 100 here, and toSerializableString treats 100 as "no status", leaving
	 * the HTTP Status line out.
	 */
	private AtomicInteger HTTPStatus = new AtomicInteger();
	private volatile String expandURLResponse;
	
	/**
	 * Constructor
	 */
	public RedfishTaskLogEvent(String name) {
		super();
		// The pattern prints weekday, month, day, time with milliseconds after a colon, zone and
		// year. Both start and end times use this same pattern.
		final DateTimeFormatter LOG_TIME_FORMAT = 
				DateTimeFormatter.ofPattern("EEE MMM d HH:mm:ss:SSS z yyyy");
		this.name = null;
		if(name != null)
			this.name = name;
		input = "{}";
		startTime = LOG_TIME_FORMAT.format(ZonedDateTime.now());
		url = "";
		response = "";
		request.set(true);
		HTTPStatus.set(100);
		expandedURL = "";
		expandURLResponse = "";
	}
	
	
	/**
	 * Get the Serialized TaskLog Endtime
	 * 
	 * @return  endTime
	 */
	public String getEndTime() {
		final DateTimeFormatter LOG_TIME_FORMAT = 
				DateTimeFormatter.ofPattern("EEE MMM d HH:mm:ss:SSS z yyyy");
		// If setResponse has not run yet, the first read fixes endTime to the current time, and
		// later reads return that same value.
		if(endTime == null)
			endTime = LOG_TIME_FORMAT.format(ZonedDateTime.now());
		return endTime;
	}
	
	/**
	 * Get the Throwable instance
	 * 
	 * @return  exception
	 */
	public Throwable getException() {
		// Wraps the stored throwable as the cause of a new Exception, so getMessage() returns the
		// cause's toString(): its class name followed by its message.
		return new Exception(exception);
	}
	
	/**
	 * Get the Serialized TaskLog CompletionStatus
	 * 
	 * @return  HTTPStatus
	 */
	public int getHTTPStatus() {
		return HTTPStatus.get();
	}
	
	/**
	 * Get the Serialized TaskLog Input
	 * 
	 * @return  input
	 */
	public String getInput() {
		return input;
	}
	
	/**
	 * Get the Serialized TaskLog Method Name
	 * 
	 * @return  name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Get the Serialized TaskLog Response
	 * 
	 * @return  response
	 */
	public String getResponse() {
		return response;
	}
	
	/**
	 * Get the Serialized TaskLog StartTime
	 * 
	 * @return  startTime
	 */
	public String getStartTime() {
		return startTime;
	}
	
	/**
	 * Get the Serialized TaskLog EndPoint
	 * 
	 * @return  url
	 */
	public String getUrl() {
		return url;
	}
	
	/**
	 * Get the Serialized TaskLog Request object
	 * 
	 * @return  request
	 */
	public boolean isRequest() {
		return request.get();
	}
	
	/**
	 * Set the Throwable instance
	 * 
	 * @param  exception
	 */
	public void setException(Throwable exception) {
		this.exception = null;
		if(exception != null)
			this.exception = exception;
	}
	
	/**
	 * Set the TaskLog CompletionStatus property
	 * 
	 * @param  hTTPStatus
	 */
	public void setHTTPStatus(int hTTPStatus) {
		// A negative value is only traced; it is still stored.
		if(hTTPStatus <0)
			logger.trace("hTTPStatus value is negative");
		this.HTTPStatus.set(hTTPStatus);
	}
	
	/**
	 * Set the Input property by passing jsonObject
	 * 
	 * @param  jsonObject
	 */
	public void setInput(JSONObject jsonObject, String... sensitiveFields) {
		
		// If either argument is null, input keeps its previous value, which is "{}" after
		// construction.
		if(jsonObject != null && sensitiveFields != null){
			String[] fields = sensitiveFields;
            int fieldCount = fields.length;
            
			// Masking works on a clone, so the caller's object keeps its real values. Only
			// top-level keys are checked, so a sensitive key inside a nested object is not masked.
			// Example: fields "Password" on {"User":"a","Password":"b"} stores text with
			// "Password":"*****" and "User":"a".
			JSONObject object = (JSONObject) jsonObject.clone();

            for(int index = 0; index < fieldCount; ++index) {
                String sensitiveField = fields[index];
                try{
                	if(object.containsKey(sensitiveField)) {
                		// A failing put is caught for each field on its own, so the remaining
                		// fields are still masked.
                		object.put(sensitiveField, "*****");
                	}
                }catch(JSONException e) {
                	logger.error(e);
                }
            }
            input = object.toString();
		}
		
	}
	
	/**
	 * Set the Input property 
	 * 
	 * @param  input
	 */
	public void setInput(String input) {
		this.input = null;
		if(input != null)
			this.input = input;
	}
	
	/**
	 * Set the TaskLog method request property
	 * 
	 * @param  request
	 */
	public void setRequest(boolean request) {
		if (request == true)
			logger.trace("request is false");
		this.request.set(request);
	}
	
	/**
	 * Set the Response property 
	 * 
	 * @param  response
	 */
	public void setResponse(String response) {
		final DateTimeFormatter LOG_TIME_FORMAT = 
				DateTimeFormatter.ofPattern("EEE MMM d HH:mm:ss:SSS z yyyy");
		if (this.response == null) {
			this.response = "";
		}
		this.response = null;
		if(response != null)
			this.response = response;
		// Overwrites any end time that getEndTime filled in earlier, so the response time reflects
		// the latest setResponse call.
		endTime = LOG_TIME_FORMAT.format(ZonedDateTime.now());
	}
	
	/**
	 * Set the Url property 
	 * 
	 * @param  url
	 */
	public void setUrl(String url) {
		this.url = null;
		if(url != null)
			this.url = url;
	}
	
	/**
	 * Convert TaskLog string to serializable string
	 */
	@Override
	public String toSerializableString() {
		StringBuffer sb = new StringBuffer();
		String jsonResponse;
		if (isRequest()) {
			sb.append("Method");
			// The "%Ns" width right-pads ": " so that each label plus its padding is 24 columns:
			// "Method" (6) + 18 = 24, "URI" (3) + 21 = 24. A new label needs a width of 24 minus
			// its length.
			sb.append(String.format("%18s", ": "));
			sb.append(getName());
			sb.append("\n");
			sb.append("Input");
			sb.append(String.format("%19s", ": "));
			sb.append(getInput());
			sb.append("\n");
			sb.append("Expanded URI");
			sb.append(String.format("%12s", ": "));
			sb.append(getExpandedURL());
			sb.append("\n");
			sb.append("URI");
			sb.append(String.format("%21s", ": "));
			sb.append(getUrl());
			sb.append("\n");
			sb.append("Request Time");
			sb.append(String.format("%12s", ": "));
			sb.append(getStartTime());
			sb.append("\n");
			sb.append("----------------------->");
			
		} else {
			sb.append("<-----------------------\n");
			jsonResponse = getResponse();
			if(jsonResponse != null){
				try{
					// The response must parse as a JSON object. If it does not, the JSONException
					// is caught and logged, and the Response Time and Expanded URI Response lines
					// are also skipped, since they are appended inside the try.
					JSONObject jsonObject = new JSONObject(jsonResponse);
					sb.append("Response Time");
					sb.append(String.format("%11s", ": "));
					sb.append(getEndTime());
					sb.append("\n");
					sb.append("Expanded URI Response");
					sb.append(String.format("%3s", ": "));
					sb.append(getExpandURLResponse());
					sb.append("\n");
					// Task details are printed only when the response has a "Messages" object. If
					// any getString call throws, the lines already appended stay, the rest are
					// skipped, and the error is logged.
					jsonObject = jsonObject.optJSONObject("Messages");
					if(jsonObject != null) {
						sb.append("Task ID");
						sb.append(String.format("%17s", ": "));
						sb.append(jsonObject.getString("TaskID"));
						sb.append("\n");
						sb.append("Task Name");
						sb.append(String.format("%15s", ": "));
						sb.append(jsonObject.getString("TaskName"));
						sb.append("\n");
						sb.append("Completed(%)");
						sb.append(String.format("%12s", ": "));
						sb.append(jsonObject.getString("TaskPercentageCompleted"));
						sb.append("\n");
						sb.append("Priority");
						sb.append(String.format("%16s", ": "));
						sb.append(jsonObject.getString("TaskPriority"));
						sb.append("\n");
						
					}
				}catch(JSONException ex) {
					logger.error("An exception has occured..." + ex.getMessage());
				}
			}
			// Leaves out the status line while the value is still the constructor default of 100.
			if (getHTTPStatus() != 100) {
				sb.append("HTTP Status");
				sb.append(String.format("%13s", ": "));
				sb.append(getHTTPStatus());
				sb.append("\n");
			}
			sb.append("Exception");
			sb.append(String.format("%15s", ": "));
			// The message comes from the wrapping Exception, so it shows the stored throwable's
			// class name and message.
			sb.append(exception != null ? getException().getMessage() : "Not Applicable");
			sb.append("\n");
			sb.append("================================================");
		}
		return sb.toString();
	}

	/**
	 * Convert TaskLog string to serializable string by passing date string
	 */
	@Override
	public String toSerializableString(String date) {
		// The date argument is ignored. The output is the same as from the no-argument form.
		return toSerializableString();
	}


	public String getExpandedURL() {
		return expandedURL;
	}


	public void setExpandedURL(String expandedURL) {
		this.expandedURL = null;
		if(expandedURL != null)
			this.expandedURL = expandedURL;
	}


	public String getExpandURLResponse() {
		return expandURLResponse;
	}


	public void setExpandURLResponse(String expandURLResponse) {
		this.expandURLResponse = null;
		if(expandURLResponse != null)
			this.expandURLResponse = expandURLResponse;
	}
}
