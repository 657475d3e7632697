package com.ibm.sysmgt.raidmgr.customlogger.layout.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Log Event that captures Redfish Request and Response
 */

public class RedfishMethodLogEvent implements LogEvent,Serializable{

	private static final long serialVersionUID = 5244036933236613849L;
	private static final MaxViewLogger logger = JCRMLogger.getRedfishClientLogger();
	/**
	 * Each field is volatile or atomic so a value written by one thread is seen by the thread that
	 * logs it. There is no lock, so a reader may see fields from two different updates.
	 */
	private volatile String requestEndpoint;
	private volatile String requestMethod;
	private volatile String requestURL;
	private volatile String requestTime;
	private volatile String requestArguments;
	private volatile String responseEndpoint;
	private volatile String responseForMethod;
	private volatile String response;
	private volatile String responseTime;
	private volatile Throwable exception;
	private volatile String requestThreadName;
	private volatile String responseThreadName;
	private AtomicInteger responseHTTPStatus = new AtomicInteger();
	private AtomicBoolean methodRequested = new AtomicBoolean(false);
	private volatile String httpMethod;
	
	/**
	 * This formatter is shared by both time stamps, which works because DateTimeFormatter is
	 * immutable and thread-safe. Milliseconds follow a colon, and the day of the month is not
	 * zero-padded.
	 */
	private static final DateTimeFormatter LOG_TIME_FORMAT = DateTimeFormatter
			.ofPattern("EEE MMM d HH:mm:ss:SSS z yyyy");
			
	/**
	 * Constructor
	 */
	public RedfishMethodLogEvent(){
		super();
		// These defaults keep the output printable before any setter runs. Arguments show as an
		// empty JSON object, and the URL and response show as empty text. The status stays 100
		// until a real one is set.
		requestArguments = "{}";
		requestURL = "";	
		response = "";
		responseHTTPStatus.set(100);		
	}
	
	/**
	 * Constructor
	 */
	public RedfishMethodLogEvent(String requestMethod)
	{
		super();
		this.requestMethod = null;
		if(requestMethod != null)
			this.requestMethod = requestMethod;
		requestArguments = "{}";
		requestURL = "";	
		response = "";
		responseHTTPStatus.set(100);
	}
	
	/**
	 * Get the Throwable instance
	 * 
	 * @return  exception
	 */
	public Throwable getException() {
		// The stored throwable is wrapped, not returned. Under the Exception(Throwable) contract
		// the wrapper's message is the cause's toString(), so the log line reads as type plus
		// message, e.g. "java.io.IOException: timeout".
		return new Exception(exception);
	}

	/**
	 * Get the Serialized RedfishRequestArguments
	 * 
	 * @return  requestArguments
	 */
	public String getRequestArguments() {
		return requestArguments;
	}

	/**
	 * Get the Serialized RedfishRequestEndpoint
	 * 
	 * @return  requestEndpoint
	 */
	public String getRequestEndpoint() {
		return requestEndpoint;
	}

	/**
	 * Get the Serialized RedfishRequestMethod
	 * 
	 * @return  requestMethod
	 */
	public String getRequestMethod() {
		return requestMethod;
	}

	/**
	 * Get the Serialized RedfishRequestThreadName
	 * 
	 * @return  requestThreadName
	 */
	public String getRequestThreadName() {
		return requestThreadName;
	}

	/**
	 * Get the Serialized RedfishRequestTime
	 * 
	 * @return  requestTime
	 */
	public String getRequestTime() {
		return requestTime;
	}

	/**
	 * Get the Serialized RedfishRequestURL
	 * 
	 * @return  requestURL
	 */
	public String getRequestURL() {
		return requestURL;
	}

	/**
	 * Get the Serialized RedfishResponse
	 * 
	 * @return  response
	 */
	public String getResponse() {
		return response;
	}

	/**
	 * Get the Serialized RedfishResponseEndpoint
	 * 
	 * @return  responseEndpoint
	 */
	public String getResponseEndpoint() {
		return responseEndpoint;
	}

	/**
	 * Get the Serialized RedfishResponseForMethod
	 * 
	 * @return  responseForMethod
	 */
	public String getResponseForMethod() {
		return responseForMethod;
	}

	/**
	 * Get the Serialized RedfishResponseHTTPStatus
	 * 
	 * @return  responseHTTPStatus
	 */
	public int getResponseHTTPStatus() {
		return responseHTTPStatus.get();
	}

	/**
	 * Get the Serialized RedfishResponseThreadName
	 * 
	 * @return  responseThreadName
	 */
	public String getResponseThreadName() {
		return responseThreadName;
	}

	/**
	 * Get the Serialized RedfishResponseTime
	 * 
	 * @return  responseTime
	 */
	public String getResponseTime() {
		return responseTime;
	}

	/**
	 * Get the Serialized RedfishMethodRequested
	 * 
	 * @return  methodRequested
	 */
	public boolean isMethodRequested() {
		return methodRequested.get();
	}

	/**
	 * Set the Throwable instance
	 * 
	 * @param  exception
	 */
	public void setException(Throwable exception) {
		// Clearing the field and then copying only a non-null value has the same effect as plain
		// assignment: a null argument stores null. The other String setters follow the same
		// pattern.
		this.exception = null;
		if(exception != null)
			this.exception = exception;
	}
	
	/**
	 * Set the MethodRequested property
	 * 
	 * @param  methodRequested
	 */
	public void setMethodRequested(boolean methodRequested) {
		// This flag picks the block that toSerializableString prints. True gives the request block
		// and false gives the response block; the value is stored either way.
		if (methodRequested == true)
			logger.trace("methodRequested is true");
		this.methodRequested.set(methodRequested);
	}
	
	/**
	 * Set the RequestArguments property by hiding the sensitive fields
	 * 
	 * @param  propertiesMap
	 * 			Map containing user information
	 * @param  sensitiveFields
	 * 			Array of fields to be hidden
	 */
	public void setRedfishRequestArguments(Map<String,Object> propertiesMap, String... sensitiveFields) {
		// If either argument is null, the previous value is kept (by default "{}"), not cleared.
		if(propertiesMap != null && sensitiveFields != null){
			// Masking works on a copy, so the caller's map keeps its real values. Only keys
			// already present are replaced, and no keys are added. Example: {user=a, password=x}
			// with "password" gives {user=a, password=*****}. HashMap ordering means the key order
			// in the text can differ from the input.
			Map<String,Object> propertiesMapCopy = new HashMap<String,Object>(propertiesMap);
			String[] fields = sensitiveFields;
			int fieldCount = fields.length;
			
			for(int index = 0; index < fieldCount; ++index) {
	            String sensitiveField = fields[index];
	            if(propertiesMapCopy.containsKey(sensitiveField)) {
	            	propertiesMapCopy.replace(sensitiveField, "*****");
	            }
	        }			
			requestArguments = propertiesMapCopy.toString();
		} 		
	}
	
	/**
	 * Set the RequestArguments property by hiding the sensitive fields
	 * 
	 * @param  jsonObject
	 * 			jsonObject containing user information
	 * @param  sensitiveFields
	 * 			Array of fields to be hidden
	 */

	public void setRequestArguments(JSONObject jsonObject, String... sensitiveFields) {
		// A null object or null field list leaves the previous arguments in place. The clone is
		// masked so the caller's object keeps its values.
		if(jsonObject != null && sensitiveFields != null){
			
			String[] fields = sensitiveFields;
            int fieldCount = fields.length;
            
			JSONObject object = (JSONObject) jsonObject.clone();

            for(int index = 0; index < fieldCount; ++index) {
                String sensitiveField = fields[index];
                try{
                	// A JSONException on one field is logged, and the loop goes on to the next
                	// field.
                	if(object.containsKey(sensitiveField)) {
                		object.put(sensitiveField, "*****");
                	}
                }catch(JSONException e) {
                	logger.error(e);
                }
            }
            requestArguments = object.toString();
		}
		
	}
	
	/**
	 * Set the RequestArguments property
	 * 
	 * @param  requestArguments
	 */
	
	public void setRequestArguments(String requestArguments) {
		this.requestArguments = null;
		if(requestArguments != null)
			this.requestArguments = requestArguments;
	}
	
	/**
	 * Set the RequestEndpoint property
	 * 
	 * @param  requestEndpoint
	 */
	public void setRequestEndpoint(String requestEndpoint,boolean hideIPAddress) {
		// Calling this also stamps the request time, so it belongs at the moment the request is
		// sent. A later setRequestTime call overrides the stamp.
		requestTime = LOG_TIME_FORMAT.format(ZonedDateTime.now());
		if(hideIPAddress && requestEndpoint != null)
		{
			// Mask the two middle octets of an IPv4 address
			String ipAddressSplited[] = requestEndpoint.split("\\.");
			if (ipAddressSplited.length == 4)
				requestEndpoint = ipAddressSplited[0] + ".XXX.XXX." + ipAddressSplited[ipAddressSplited.length-1];	
			this.requestEndpoint = requestEndpoint;
		}
		else
		{
			this.requestEndpoint = null;
			if(requestEndpoint != null)
				this.requestEndpoint = requestEndpoint;
		}
	}
	
	
	/**
	 * Set the RequestMethod property
	 * 
	 * @param  requestMethod
	 */
	public void setRequestMethod(String requestMethod) {
		this.requestMethod = null;
		if(requestMethod != null)
			this.requestMethod = requestMethod;
	}
	
	/**
	 * Set the RequestThreadName property
	 * 
	 * @param  requestThreadName
	 */
	public void setRequestThreadName(String requestThreadName) {
		this.requestThreadName = null;
		if(requestThreadName != null)
			this.requestThreadName = requestThreadName;
	}
	
	/**
	 * Set the RequestTime property
	 * 
	 * @param  requestTime
	 */
	public void setRequestTime(String requestTime) {
		this.requestTime = null;
		if(requestTime != null)
			this.requestTime = requestTime;
	}
	
	/**
	 * Set the RequestURL property
	 * 
	 * @param  requestURL
	 */
	public void setRequestURL(String requestURL) {
		this.requestURL = null;
		if(requestURL != null)
			this.requestURL = requestURL;
	}
	
	/**
	 * Set the Response property
	 * 
	 * @param  response
	 */
	public void setResponse(String response) {
		this.response = null;
		if(response != null)
			this.response = response;
	}
	
	/**
	 * Set the ResponseEndpoint property
	 * 
	 * @param  responseEndpoint
	 */
	public void setResponseEndpoint(String responseEndpoint) {
		this.responseEndpoint = null;
		if(responseEndpoint != null)
			this.responseEndpoint = responseEndpoint;
	}
	
	/**
	 * Set the ResponseForMethod property
	 * 
	 * @param  responseForMethod
	 */
	public void setResponseForMethod(String responseForMethod) {
		// Every call restamps the response time. A later setResponseTime call overrides it.
		responseTime = LOG_TIME_FORMAT.format(ZonedDateTime.now());
		this.responseForMethod = null;
		if(responseForMethod != null)
			this.responseForMethod = responseForMethod;
	}
	
	/**
	 * Set the ResponseHTTPStatus property
	 * 
	 * @param  responseHTTPStatus
	 */

	public void setResponseHTTPStatus(int responseHTTPStatus) {
		// A negative status is only traced; it is still stored.
		if(responseHTTPStatus <0)
			logger.trace("responseHTTPStatus value is negative");
		this.responseHTTPStatus.set(responseHTTPStatus);
	}

	/**
	 * Set the ResponseThreadName property
	 * 
	 * @param  responseThreadName
	 */
	public void setResponseThreadName(String responseThreadName) {
		this.responseThreadName = null;
		if(responseThreadName != null)
			this.responseThreadName = responseThreadName;
	}
	
	/**
	 * Set the ResponseTime property
	 * 
	 * @param  responseTime
	 */
	public void setResponseTime(String responseTime) {
		this.responseTime = null;
		if(responseTime != null)
			this.responseTime = responseTime;
	}
	
	/**
	 * Set the response string according to the Method Request or Response
	 * 
	 * @return  log
	 */
	@Override
	public String toSerializableString() {
		StringBuilder builder = new StringBuilder();
		// Each label plus its padded ": " is 24 characters wide, so all values start in the same
		// column. For example, "HTTP Method" (11) plus "%13s" (13) makes 24. Keep that sum at 24
		// when changing a label.
		if(isMethodRequested()){
			builder.append("HTTP Method");
			builder.append(String.format("%13s", ": "));
			builder.append(getHttpMethod());
			builder.append("\n");
			builder.append("Request Method");
			builder.append(String.format("%10s", ": "));
			builder.append(getRequestMethod());
			builder.append("\n");
			builder.append("Request URL");
			builder.append(String.format("%13s", ": "));
			builder.append(getRequestURL());
			builder.append("\n");
			builder.append("Request Arguments");
			builder.append(String.format("%7s", ": "));
			builder.append(getRequestArguments());
			builder.append("\n");
			builder.append("Request End-Point");
			builder.append(String.format("%7s", ": "));
			builder.append(getRequestEndpoint());
			builder.append("\n");
			builder.append("Request Thread");
			builder.append(String.format("%10s", ": "));
			builder.append(getRequestThreadName());
			builder.append("\n");
			builder.append("Request Time");
			builder.append(String.format("%12s", ": "));
			builder.append(getRequestTime());
			builder.append("\n");
			builder.append("----------------------->");
		
		}else{
				// The response block always prints the status, including the default 100.
				builder.append("<-----------------------\n");
				builder.append("Response Time");
				builder.append(String.format("%11s", ": "));
				builder.append(getResponseTime());
				builder.append("\n");
				builder.append("Response Thread");
				builder.append(String.format("%9s", ": "));
				builder.append(getResponseThreadName());
				builder.append("\n");
				builder.append("Response HTTP Status");
				builder.append(String.format("%4s", ": "));
				builder.append(getResponseHTTPStatus());
				builder.append("\n");
				builder.append("Response End-Point");
				builder.append(String.format("%6s", ": "));
				builder.append(getResponseEndpoint());
				builder.append("\n");
				builder.append("Response For Method");
				builder.append(String.format("%5s", ": "));
				builder.append(getResponseForMethod());
				builder.append("\n");
				builder.append("Exception");
				builder.append(String.format("%15s", ": "));
				builder.append(exception != null ? getException().getMessage() : "Not Applicable");
				builder.append("\n");
				builder.append("Response Data");
				builder.append(String.format("%11s", ": "));
				builder.append(getResponse());
				builder.append("\n");
				builder.append("================================================================================");
		}
		return builder.toString();
	}

	/**
	 * Set the response string by passing the date
	 * 
	 * @param  date
	 * @return  log
	 */
	@Override
	public String toSerializableString(String date) {
		// The date argument is ignored, so the output is the same as the no-argument form.
		return toSerializableString();
	}

	/**
	 * Get the HTTP method 
	 * 
	 * @return  httpMethod
	 */
	public String getHttpMethod() {
		return httpMethod;
	}

	/**
	 * Set the HTTPMethod property
	 * 
	 * @param  httpMethod
	 */
	public void setHttpMethod(String httpMethod) {
		this.httpMethod = null;
		if(httpMethod != null)
			this.httpMethod = httpMethod;
	}

}
