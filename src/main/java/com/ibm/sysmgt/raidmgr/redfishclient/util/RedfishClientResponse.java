/*
 * Holds the result of one Redfish request: the body as text and as bytes, status and error
 * strings, content type, response headers, the numeric HTTP status and the input that produced it.
 * String setters replace their field, and null clears it. The byte body and headers follow other
 * rules, given below. Header names are stored in lower case, so lookups should use lower-case
 * names.
 */
package com.ibm.sysmgt.raidmgr.redfishclient.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedfishClientResponse {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	volatile String jsonResponse;
	volatile String status;
	volatile String error;
	volatile String contentType;
	/**
	 * Keys are lower-cased by setHeaderFields. This is not volatile, unlike the other fields, and
	 * the copy constructor shares it with its source.
	 */
	Map<String, List<String>> headerFields;
	volatile String actualInput;
	volatile int HTTPStatus;
	/**
	 * The setter stores the caller's array as given, while the getter hands out a copy.
	 */
	volatile byte[] jsonResponseInBytes;

	public RedfishClientResponse() {
		this.headerFields = new HashMap<>();
	}

	/**
	 * Copies references only, so the header map and byte array are shared with the source. A null
	 * source leaves every field at its default, except headerFields, which starts as an empty map.
	 */
	public RedfishClientResponse(RedfishClientResponse redfishClientResponse) {

		// Handling null parameter
		if (redfishClientResponse == null) {

			LOGGER.info("redfishClientResponse is null, returning");

			this.headerFields = new HashMap<>();

			return;

		}

		this.jsonResponse = redfishClientResponse.jsonResponse;
		this.status = redfishClientResponse.status;
		this.error = redfishClientResponse.error;
		this.contentType = redfishClientResponse.contentType;
		this.headerFields = redfishClientResponse.headerFields;
		this.actualInput = redfishClientResponse.actualInput;
		this.HTTPStatus = redfishClientResponse.HTTPStatus;
		this.jsonResponseInBytes = redfishClientResponse.jsonResponseInBytes;

	}

	/**
	 * Builds a failure result: status is always "Failed", and error is the given text or null.
	 */
	public RedfishClientResponse(String error) {

		this();

		this.error = null;

		if (error != null) {

			this.error = error;

		}

		this.status = "Failed";

	}

	public String getActualInput() {

		return this.actualInput;

	}

	public String getContentType() {

		return this.contentType;

	}

	public String getError() {

		return this.error;

	}

	public Map<String, List<String>> getHeaderFields() {

		// Returns the live map, so a caller's changes show up in this response. When the field is
		// null, a new empty map is returned and writes to it are lost.
		return this.headerFields == null ? new HashMap<>() : (HashMap<String, List<String>>) this.headerFields;

	}

	public int getHTTPStatus() {

		return this.HTTPStatus;

	}

	public String getJsonResponse() {

		return this.jsonResponse;

	}

	public byte[] getJsonResponseInBytes() {
		

		if(this.jsonResponseInBytes == null) {
			
			// A null body reads as an empty array, so callers need no null check.
			return new byte[0];
			
		}
		
		// Cloning keeps callers from changing the stored body.
		return this.jsonResponseInBytes.clone();

	}

	public String getStatus() {

		return this.status;

	}

	public void setActualInput(String actualInput) {

		this.actualInput = null;

		if (actualInput != null) {

			this.actualInput = actualInput;

		}

	}

	public void setContentType(String contentType) {

		this.contentType = null;

		if (contentType != null) {

			this.contentType = contentType;

		}

	}

	public void setError(String error) {

		this.error = null;

		if (error != null) {

			this.error = error;

		}

	}

	public void setHeaderFields(Map<String, List<String>> header) {

		if (header != null) {

			// Works on a copy of the argument, so the caller's map is not read while this map is
			// written.
			Map<String, List<String>> headerCopy = new HashMap<>(header);

			for (Map.Entry<String, List<String>> entry : headerCopy.entrySet()) {

				if (entry.getKey() != null) {

					// Merges into the existing map rather than replacing it. "Content-Type" is
					// stored as "content-type". If two names differ only in case, the one visited
					// later replaces the other, and HashMap order decides which. Null keys are
					// dropped.
					this.headerFields.put(entry.getKey().toLowerCase(), entry.getValue());

				}

			}

		}

	}

	public void setHTTPStatus(int HTTPStatus) {

		if (this.HTTPStatus != HTTPStatus) {

			this.HTTPStatus = HTTPStatus;

		}

	}

	public void setJsonResponse(String jsonResponse) {

		this.jsonResponse = null;

		if (jsonResponse != null) {

			this.jsonResponse = jsonResponse;

		}

	}

	public void setJsonResponseInBytes(byte[] jsonResponseInBytes) {

		// Handling null parameter
		if (jsonResponseInBytes == null) {

			LOGGER.trace("jsonResponseInBytes is null");

		} else {

			// A null argument leaves the previous body in place instead of clearing it.
			this.jsonResponseInBytes = jsonResponseInBytes;

		}

	}

	public void setStatus(String status) {

		this.status = null;

		if (status != null) {

			this.status = status;

		}

	}

}
