/*
 * Records one side of a method call for the log. The request side holds endpoint, method, thread,
 * time and masked arguments; the response side holds endpoint, method, thread, code, status, time
 * and exception text. The methodRequested flag chooses which block toSerializableString emits, so
 * callers set it before rendering; a fresh event renders as a response. setRequestMethod and
 * setResponseCode each stamp the current time as a side effect, and the explicit time setters
 * overwrite that stamp. Argument maps are copied before sensitive values are replaced with
 * asterisks, so callers' maps are not modified.
 */
package com.ibm.sysmgt.raidmgr.customlogger.layout.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains the details of the method call along with the source of the call
 */
public class MaxViewMethodLogEvent implements LogEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private volatile String requestEndpoint;

	private volatile String requestMethod;

	/**
	 * Formatted with LOG_TIME_FORMAT when set through setRequestMethod; setRequestTime stores any
	 * string as given.
	 */
	private volatile String requestTime;

	/**
	 * Defaults to "{}", the same text an empty Map prints, so a request with no arguments still
	 * renders a map-like value.
	 */
	private volatile String requestArguments;

	private volatile String responseEndpoint;

	private volatile String responseForMethod;

	private volatile String responseCode;

	private volatile String responseStatus;

	private volatile String responseTime;

	/**
	 * Defaults to "Not Applicable" so a response without an error still prints a readable
	 * Exception line.
	 */
	private volatile String exception;

	private volatile String requestThreadName;
	
	private volatile String responseThreadName;

	/**
	 * Starts false, so an event is rendered as a response until setMethodRequested(true) is
	 * called.
	 */
	private AtomicBoolean methodRequested = new AtomicBoolean(false);

	/**
	 * DateTimeFormatter is immutable and thread-safe, so a single static instance is shared. The
	 * pattern gives day name, month name, day of month, time with milliseconds after a colon, zone
	 * and year.
	 */
	private static final DateTimeFormatter LOG_TIME_FORMAT = DateTimeFormatter
			.ofPattern("EEE MMM d HH:mm:ss:SSS z yyyy");

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	public MaxViewMethodLogEvent() {
		this.requestArguments = "{}";
		this.exception = "Not Applicable";
	}

	/**
	 * Unlike setRequestMethod, this constructor does not stamp requestTime, so that field stays
	 * null until a setter fills it.
	 */
	public MaxViewMethodLogEvent(final String requestMethod) {
		this.requestMethod = null;
		if (requestMethod != null) {
			this.requestMethod = requestMethod;
		}
		this.requestArguments = "{}";
		this.exception = "Not Applicable";
	}

	public String getException() {
		return exception;
	}

	public String getRequestArguments() {
		return requestArguments;
	}

	public String getRequestEndpoint() {
		return requestEndpoint;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	
	public String getRequestThreadName() {
		return requestThreadName;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public String getResponseCode() {
		return responseCode;
	}

	/**
	 * @return the responseEndpoint
	 */
	public String getResponseEndpoint() {
		return responseEndpoint;
	}

	public String getResponseForMethod() {
		return responseForMethod;
	}

	public String getResponseStatus() {
		return responseStatus;
	}

	
	public String getResponseThreadName() {
		return responseThreadName;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public boolean isMethodRequested() {
		return this.methodRequested.get();
	}

	/**
	 * @param exception
	 *            the exception to set
	 */
	public void setException(final String exception) {
		this.exception = null;
		if (exception != null) {
			this.exception = exception;
		}
	}

	/**
	 * Selects the request block (true) or the response block (false) in toSerializableString.
	 */
	public void setMethodRequested(final boolean methodRequested) {
		if (methodRequested) {
			LOGGER.trace("methodRequested is false");
		}
		this.methodRequested.set(methodRequested);
	}

	/**
	 * Same masking as setRequestArguments without the trace output. A null map or a null varargs
	 * array returns early and keeps the previous requestArguments.
	 */
	public void setRedfishRequestArguments(final Map<String, Object> propertiesMap,
			final String... sensitiveFields) {
		/* Sanity Check */
		if (propertiesMap == null || sensitiveFields == null) {
			return;
		}
        // The HashMap copy is what gets masked, so the caller's map keeps its real values.
        final Map<String, Object> propertiesMapArray = new HashMap<>(propertiesMap);

		for (final String field : sensitiveFields) {
			// Only names present as keys are masked, and absent names are ignored. A key mapped to
			// null still counts as present and becomes "*****".
			if (propertiesMapArray.containsKey(field)) {
				propertiesMapArray.replace(field, "*****");
			}
		}
		// HashMap.toString gives "{k=v, ...}" in hash order, not insertion order. For example,
		// {user=a, password=p} with "password" sensitive gives user=a and password=***** in some
		// order.
		this.requestArguments = propertiesMapArray.toString();
	}

	public void setRequestArguments(final Map<String, Object> propertiesMap,
			final String... sensitiveFields) {
		if (sensitiveFields == null) {
			LOGGER.trace("sensitiveFields is null");
		}
		/* Sanity Check */
		if (propertiesMap == null || sensitiveFields == null) {
			return;
		}
		// Masking works on this copy, leaving the caller's map unchanged.
		final Map<String, Object> propertiesMapCopy = new HashMap<>(propertiesMap);

		for (final String field : sensitiveFields) {
			if (propertiesMapCopy.containsKey(field)) {
				propertiesMapCopy.replace(field, "*****");
			}
		}
		if (this.requestArguments == null) {
			LOGGER.trace("request arguments is null");
		}
		// Replaces any earlier arguments, including the "{}" default.
		this.requestArguments = propertiesMapCopy.toString();
	}

	/**
	 * Replaces the arguments text wholesale with no masking; null stores null, which renders as
	 * "null".
	 */
	public void setRequestArguments(final String requestArguments) {
		this.requestArguments = null;
		if (requestArguments != null) {
			this.requestArguments = requestArguments;
		}
	}

	/**
	 * @param requestEndpoint
	 *            the requestEndpoint to set
	 * @param hideIPAddress
	 *            if true, it hides the two middle octets of the IP Address (XXX.XXX)
	 * 
	 */
	public void setRequestEndpoint(final String requestEndpoint, final boolean hideIPAddress) {
		if (hideIPAddress && requestEndpoint != null) {
			// split takes a regex, so the dot is escaped. Trailing empty parts are dropped, so
			// "1.2.3." yields three parts and is stored unmasked.
			final String[] ipAddressSplited = requestEndpoint.split("\\.");
			if (ipAddressSplited.length == 4) {
				this.requestEndpoint = ipAddressSplited[0] + ".XXX.XXX."
						+ ipAddressSplited[ipAddressSplited.length - 1];
			} else {
				this.requestEndpoint = requestEndpoint;
			}
		} else {
			// Without masking, this behaves like the other setters: null clears the field, and any
			// other value is stored as is.
			this.requestEndpoint = null;
			if (requestEndpoint != null) {
				this.requestEndpoint = requestEndpoint;
			}
		}
	}

	/**
	 * @param requestMethod
	 *            the requestMethod to set
	 */
	public void setRequestMethod(final String requestMethod) {
		if (requestMethod == null) {
			LOGGER.trace("requestMethod is null");
		}
		// The request time is taken at the moment the method name is set, and each call restamps
		// it.
		this.requestTime = LOG_TIME_FORMAT.format(ZonedDateTime.now());
		this.requestMethod = requestMethod;
	}

	
	public void setRequestThreadName(final String requestThreadName) {
		this.requestThreadName = null;
		if (requestThreadName != null) {
			this.requestThreadName = requestThreadName;
		}
	}

	/**
	 * @param requestTime
	 *            the requestTime to set
	 */
	public void setRequestTime(final String requestTime) {
		this.requestTime = null;
		if (requestTime != null) {
			this.requestTime = requestTime;
		}
	}

	public void setResponseCode(final String responseCode) {
		if (responseCode == null) {
			LOGGER.trace("responseCode is null");
		}
		// Setting the response code marks the response time, overwriting any value from
		// setResponseTime.
		this.responseTime = LOG_TIME_FORMAT.format(ZonedDateTime.now());
		this.responseCode = responseCode;
	}

	/**
	 * @param responseEndpoint
	 *            the responseEndpoint to set
	 */
	public void setResponseEndpoint(final String responseEndpoint) {
		this.responseEndpoint = null;
		if (responseEndpoint != null) {
			this.responseEndpoint = responseEndpoint;
		}
	}

	/**
	 * @param responseForMethod
	 *            the responseForMethod to set
	 */
	public void setResponseForMethod(final String responseForMethod) {
		this.responseForMethod = null;
		if (responseForMethod != null) {
			this.responseForMethod = responseForMethod;
		}
	}

	/**
	 * @param responseStatus
	 *            the responseStatus to set
	 */
	public void setResponseStatus(final String responseStatus) {
		this.responseStatus = null;
		if (responseStatus != null) {
			this.responseStatus = responseStatus;
		}
	}

	
	public void setResponseThreadName(final String responseThreadName) {
		this.responseThreadName = null;
		if (responseThreadName != null) {
			this.responseThreadName = responseThreadName;
		}
	}

	/**
	 * @param responseTime
	 *            the responseTime to set
	 */
	public void setResponseTime(final String responseTime) {
		this.responseTime = null;
		if (responseTime != null) {
			this.responseTime = responseTime;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.sysmgt.raidmgr.customlogger.layout.event.LogEvent#
	 * toSerializableString()
	 */
	@Override
	public String toSerializableString() {
		final StringBuilder builder = new StringBuilder();
		if (this.isMethodRequested()) {
			builder.append("Request End-Point");
			// Each label plus its padded ": " totals 24 columns (17 + 7, 14 + 10, 12 + 12 and so
			// on), so every value starts at column 25 and the colons line up.
			builder.append(String.format("%7s", ": "));
			builder.append(this.getRequestEndpoint());
			builder.append("\n");
			builder.append("Request Method");
			builder.append(String.format("%10s", ": "));
			builder.append(this.getRequestMethod());
			builder.append("\n");
			builder.append("Request Thread");
			builder.append(String.format("%10s", ": "));
			builder.append(this.getRequestThreadName());
			builder.append("\n");
			builder.append("Request Time");
			builder.append(String.format("%12s", ": "));
			builder.append(this.getRequestTime());
			builder.append("\n");
			builder.append("Request Arguments");
			builder.append(String.format("%7s", ": "));
			builder.append(this.getRequestArguments());
			builder.append("\n");
			// The arrow marks the request side; the response block opens with the matching reverse
			// arrow.
			builder.append("----------------------->");
		} else {
			builder.append("<-----------------------\n");
			builder.append("Response End-Point");
			// The response labels follow the same 24-column alignment: 18 + 6, 19 + 5, 15 + 9, 13
			// + 11 and 9 + 15.
			builder.append(String.format("%6s", ": "));
			builder.append(this.getResponseEndpoint());
			builder.append("\n");
			builder.append("Response For Method");
			builder.append(String.format("%5s", ": "));
			builder.append(this.getResponseForMethod());
			builder.append("\n");
			builder.append("Response Thread");
			builder.append(String.format("%9s", ": "));
			builder.append(this.getResponseThreadName());
			builder.append("\n");
			builder.append("Response Code");
			builder.append(String.format("%11s", ": "));
			builder.append(this.getResponseCode());
			builder.append("\n");
			builder.append("Response Status");
			builder.append(String.format("%9s", ": "));
			builder.append(this.getResponseStatus());
			builder.append("\n");
			builder.append("Response Time");
			builder.append(String.format("%11s", ": "));
			builder.append(this.getResponseTime());
			builder.append("\n");
			builder.append("Exception");
			builder.append(String.format("%15s", ": "));
			builder.append(this.getException());
			builder.append("\n");
			// A rule of equals signs closes the response block and so ends the request/response
			// pair in the log.
			builder.append("================================================================================");
		}
		return builder.toString();
	}

	@Override
	public String toSerializableString(final String date) {
		// The date argument is ignored; output depends only on the fields and the methodRequested
		// flag.
		return this.toSerializableString();
	}
}
