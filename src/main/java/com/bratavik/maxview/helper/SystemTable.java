/*
 * Holds one managed system's row for display and selection: identity, credentials, connection
 * settings and a numeric health code. Helpers turn the numeric protocol and status codes into
 * localized labels and icon paths through the message bundle from MaxviewUtil. Equality and
 * hashing rest on the IP address alone, so collections treat two rows with the same address as one
 * system, whatever their id or name. The credential fields are transient, so a serialized copy
 * comes back without them, while clone keeps them.
 */
package com.bratavik.maxview.helper;

import com.bratavik.maxview.util.MaxviewUtil;

import java.io.Serializable;

public class SystemTable implements Serializable, Cloneable {

	private static final long serialVersionUID = 1000L;
	private int sysId;
	private String sysName;
	/**
	 * Transient, so Java serialization leaves the credentials out; after deserialization both read
	 * as null and must be set again before use.
	 */
	private transient String userName;
	private transient String password; 
	private String status;
	private String transportProtocol;
	/**
	 * Protocol code where 1 is CIM, 2 Redfish and 4 ESXi; it stays 0 until set, which
	 * getCommunicationProtocolStr shows as Redfish.
	 */
	private int communicationProtocol;
	private String communicationProtocolAsString;
	private int port;
	/**
	 * Health code where 1 is optimal, 2 and 3 warning, 4 fatal, 5 system and 6 unknown; any other
	 * value, the default 0 included, gets the unknown label and no icon.
	 */
	private int systemStatus;
	private String systemStatusAsString;
	private boolean selectSystem;
	private boolean checked;
	private boolean singleSignOn;
	private String redfishAccessURL;
	private String id;
	private String code;
	private String operatingSystem;
	private String hostName;
	private String imageName;
	private String ipAddress;
	
	/**
	 * Uses sysName as the host name; a new row starts selected, with the localized reachable
	 * status text.
	 */
	public SystemTable(int sysId, String sysName, String userName,
			String password, String ipAddress) {
		this.selectSystem = true;
		this.status = MaxviewUtil.getMsgNls().getString("reachable");
		this.sysId = sysId;
		this.sysName = sysName;
		this.userName = userName;
		this.password = password;
		this.ipAddress = ipAddress;
		this.hostName = sysName;
	}
	
	public SystemTable(int sysId, String sysName, String userName,
			String password, String ipAddress, String hostName) {
		this.selectSystem = true;
		this.status = MaxviewUtil.getMsgNls().getString("reachable");
		this.sysId = sysId;
		this.sysName = sysName;
		this.userName = userName;
		this.password = password;
		this.ipAddress = ipAddress;
		this.hostName = hostName;
	}

	/**
	 * Shallow copy through Object.clone: every field, the transient credentials included, is
	 * copied by reference.
	 */
	public SystemTable clone(){
		try {
		    return (SystemTable) super.clone();
		} catch (CloneNotSupportedException e) {
		       return null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Only ipAddress is compared, so rows with different sysId or name but the same address
		// string are equal, and two rows with null addresses are equal too.
		SystemTable other = (SystemTable) obj;
		if (ipAddress == null) {
			if (other.ipAddress != null)
				return false;
		} else if (!ipAddress.equals(other.ipAddress))
			return false;
		return true;
	}

	public String getCode() {
		return code;
	}

	public int getCommunicationProtocol() {
		return communicationProtocol;
	}

	/**
	 * Besides returning the code, this also stores it: Redfish gives 2, CIM 1 and ESXi 4, and any
	 * other text, such as lower-case redfish, falls to 2. A null argument throws
	 * NullPointerException from the string switch.
	 */
	public int getCommunicationProtocol(String communicationProtocol) {
		switch (communicationProtocol) {
		case "Redfish":
			this.communicationProtocol = 2;
			break;
			
		case "CIM":
			this.communicationProtocol = 1;
			break;
			
		case "ESXi":
			this.communicationProtocol = 4;
			break;
			
		default:
			this.communicationProtocol = 2;
			break;
		}
		
		return this.communicationProtocol;
	}
	
	/**
	 * Starts from the Redfish label and replaces it only for codes 1 and 4, so 2, 0 or any unknown
	 * code all read as Redfish.
	 */
	public String getCommunicationProtocolStr() {
		communicationProtocolAsString = MaxviewUtil.getMsgNls().getString("redfish");

		if (communicationProtocol == 1)
			communicationProtocolAsString = MaxviewUtil.getMsgNls().getString("cim");
			
		else if (communicationProtocol == 4)
			communicationProtocolAsString = MaxviewUtil.getMsgNls().getString("esxi");
		
		return communicationProtocolAsString;
	}

	public String getHostName() {
		return hostName;
	}

	public String getId() {
		return id;
	}

	/**
	 * Appends an icon file name to the bundle's imagePath prefix; codes 4 and 6 share the fail
	 * icon, while 5, 0 and any other code return null, so callers must allow for a missing image.
	 */
	public String getImageName() {
		imageName = "";
				
		switch (this.systemStatus) {
		case 1:
			imageName = MaxviewUtil.getMsgNls().getString("imagePath") + "ok_icon.png";
			break;
			
		case 2:
		case 3:
			imageName = MaxviewUtil.getMsgNls().getString("imagePath") + "warning-icon.png";
			break;
			
		case 4:
			imageName = MaxviewUtil.getMsgNls().getString("imagePath") + "fail_icon.png";
			break;
			
		case 6:
			imageName = MaxviewUtil.getMsgNls().getString("imagePath") + "fail_icon.png";
			break;
			
		default:
			imageName = null;
			break;
		}
		
		return imageName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getOperatingSystem() {
		return operatingSystem;
	}

	public String getPassword() {
		return password;
	}

	public int getPort() {
		return port;
	}

	public String getRedfishAccessURL() {
		return redfishAccessURL;
	}

	public String getStatus() {
		return status;
	}

	public int getSysId() {
		return sysId;
	}

	public String getSysName() {
		return sysName;
	}
	
	public int getSystemStatus() {
		return systemStatus;
	}

	/**
	 * Uses the same codes as getImageName but always yields a label: 5 gives the system text, and
	 * 6 or anything unrecognised gives unknown.
	 */
	public String getSystemStatusStr() {
		systemStatusAsString = MaxviewUtil.getMsgNls().getString("unknown");
		
		switch (this.systemStatus) {
		case 1:
			systemStatusAsString = MaxviewUtil.getMsgNls().getString("optimal");
			break;
			
		case 2:
		case 3:
			systemStatusAsString = MaxviewUtil.getMsgNls().getString("warning");
			break;
			
		case 4:
			systemStatusAsString = MaxviewUtil.getMsgNls().getString("fatal");
			break;
			
		case 5:
			systemStatusAsString = MaxviewUtil.getMsgNls().getString("system");
			break;
			
		case 6:
			systemStatusAsString = MaxviewUtil.getMsgNls().getString("unknown");
			break;
		
		default:
			systemStatusAsString = MaxviewUtil.getMsgNls().getString("unknown");
			break;	
		}	
		
		return systemStatusAsString;
	}

	public String getTransportProtocol() {
		return transportProtocol;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Hashes only ipAddress, matching equals; a null address hashes to 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((ipAddress == null) ? 0 : ipAddress.hashCode());
		return result;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isSelectSystem() {
		return selectSystem;
	}

	public boolean isSingleSignOn() {
		return singleSignOn;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCommunicationProtocol(int communicationProtocol) {
		this.communicationProtocol = communicationProtocol;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The address drives equals and hashCode, so a row must not change it while held in a HashSet
	 * or used as a HashMap key.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setOperatingSystem(String operatingSystem) {
		this.operatingSystem = operatingSystem;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Sets transport, port and URL in one call; the path argument becomes the value returned by
	 * getRedfishAccessURL.
	 */
	public void setRedfishAccessPath(String transportProtocol, int port, String redfishAccessPath) {
		this.transportProtocol = transportProtocol;
		this.port = port;
		this.redfishAccessURL = redfishAccessPath;
	}

	public void setRedfishAccessURL(String redfishAccessURL) {
		this.redfishAccessURL = redfishAccessURL;
	}

	public void setSelectSystem(boolean selectSystem) {
		this.selectSystem = selectSystem;
	}

	public void setSingleSignOn(boolean singleSignOn) {
		this.singleSignOn = singleSignOn;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	public void setSysId(int sysId) {
		this.sysId = sysId;
	}
	
	public void setSysName(String sysName) {
		this.sysName = sysName;
	}
	
	public void setSystemStatus(int systemStatus) {
		this.systemStatus = systemStatus;
	}
	
	public void setTransportProtocol(String transportProtocol) {
		this.transportProtocol = transportProtocol;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
