package com.ibm.sysmgt.raidmgr.util;

/**
 * An encryption (maxCrypto) login session on one controller: the host and controller it belongs
 * to, the role it logged in with (kept as controllerVendorID) and its password (kept as
 * controllerSubVendorID), so later operations on that controller can log in again.
 */
public class MaxCryptoSessionManagement {

	private volatile String controllerVendorID;

	private volatile String controllerSubVendorID;

	private volatile String maxCryptoLoginStatus;

	private volatile String hostname;

	private volatile String hostAddress;

	private volatile int controllerID;

	private volatile String controllerWWN;

	public MaxCryptoSessionManagement(String role, String password) {
		this.controllerVendorID = role;
		this.controllerSubVendorID = password;
	}

	public String getControllerVendorID() {
		return controllerVendorID;
	}

	public String getControllerSubVendorID() {
		return controllerSubVendorID;
	}

	public void setControllerSubVendorID(String password) {
		this.controllerSubVendorID = password;
	}

	public void setMaxCryptoLoginStatus(String maxCryptoLoginStatus) {
		this.maxCryptoLoginStatus = maxCryptoLoginStatus;
	}

	public String getMaxCryptoLoginStatus() {
		return maxCryptoLoginStatus;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getHostAddress() {
		return hostAddress;
	}

	public void setHostAddress(String hostAddress) {
		this.hostAddress = hostAddress;
	}

	public int getControllerID() {
		return controllerID;
	}

	public void setControllerID(int controllerID) {
		this.controllerID = controllerID;
	}

	public String getControllerWWN() {
		return controllerWWN;
	}

	public void setControllerWWN(String controllerWWN) {
		this.controllerWWN = controllerWWN;
	}
}
