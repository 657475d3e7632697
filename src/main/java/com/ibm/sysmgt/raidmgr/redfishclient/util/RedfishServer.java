/*
 * Holds the address and session details for one Redfish server: IP, base URI, protocol, session id
 * and URI, auth token, id, code and an access level. The constructor sets only the address and
 * base URI, and setters fill in the rest later. The other string setters replace their field and
 * clear it on null. setSessionId instead parses its argument and ignores null.
 */
package com.ibm.sysmgt.raidmgr.redfishclient.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public final class RedfishServer {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private String serverIP;
	private String baseURI;
	private String sessionId;
	private String sessionURI;
	private String authToken;
	private String protocol;
	private String id;
	private String code;
	/**
	 * Stays 0 until setAccessLevel is called.
	 */
	private int accessLevel;

	/**
	 * Null arguments are only traced and are stored as null.
	 */
	public RedfishServer(String serverIP, String baseURI) {

		// Handling null parameter
		if (serverIP == null) {

			LOGGER.trace("serverIP is null");

		}

		// Handling null parameter
		if (baseURI == null) {

			LOGGER.trace("baseURI is null");

		}

		this.serverIP = serverIP;
		this.baseURI = baseURI;

	}

	public int getAccessLevel() {

		return this.accessLevel;

	}

	public String getAuthToken() {

		return this.authToken;

	}

	public String getBaseURI() {

		return this.baseURI;

	}

	public String getCode() {

		return this.code;

	}

	public String getProtocol() {

		return this.protocol;

	}

	public String getServerIP() {

		return this.serverIP;

	}

	public String getSessionId() {

		return this.sessionId;

	}

	public String getSessionURI() {

		return this.sessionURI;

	}

	public String getId() {

		return this.id;

	}

	public void setAccessLevel(int accessLevel) {

		if (this.accessLevel != accessLevel) {

			this.accessLevel = accessLevel;

		}

	}

	public void setAuthToken(String authToken) {

		this.authToken = null;

		if (authToken != null) {

			this.authToken = authToken;

		}

	}

	public void setBaseURI(String baseURI) {

		this.baseURI = null;

		if (baseURI != null) {

			this.baseURI = baseURI;

		}

	}

	public void setCode(String code) {

		this.code = null;

		if (code != null) {

			this.code = code;

		}

	}

	public void setProtocol(String protocol) {

		this.protocol = null;

		if (protocol != null) {

			this.protocol = protocol;

		}

	}

	public void setServerIP(String serverIP) {

		this.serverIP = null;

		if (serverIP != null) {

			this.serverIP = serverIP;

		}

	}

	public void setSessionId(String sessionId) {

		// Handling null parameter
		if (sessionId == null) {

			LOGGER.trace("sessionId is null");

		} else {

			// Expects a name=value pair and keeps the second piece: "sid=abc123" gives "abc123",
			// and "a=b=c" gives "b". Input with no "=", or one like "sid=" whose trailing empty
			// piece split drops, throws ArrayIndexOutOfBoundsException.
			String[] sessionIDSplit = sessionId.split("=");
			this.sessionId = sessionIDSplit[1];

		}

	}

	public void setSessionURI(String sessionURI) {

		this.sessionURI = null;

		if (sessionURI != null) {

			this.sessionURI = sessionURI;

		}

	}

	public void setId(String id) {

		this.id = null;

		if (id != null) {

			this.id = id;

		}

	}

}
