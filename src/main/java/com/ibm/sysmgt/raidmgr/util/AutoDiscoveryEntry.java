package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

/**
 * Discovered Redfish service. Equality and ordering go by host name ignoring case, then by service
 * name.
 */
public final class AutoDiscoveryEntry implements Comparable {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private volatile String hostName = null;
	private volatile int portNumber;
	private volatile int communicationProtocol;
	private volatile String transportProtocol;
	private volatile String redfishAccessURL;
	private String serviceName;

	/**
	 * Creates an AutoDiscoveryEntry.
	 * 
	 * @param hostName
	 *            the host name or IP address of this Redfish service.
	 */
	public AutoDiscoveryEntry(String hostName) {

		if (hostName != null) {

			this.hostName = hostName;

		}

		// The service name is fixed here from the host name. Later setHostName calls do not change
		// it, which keeps hashCode stable. With a null host the name ends in "null".
		this.serviceName = "service:Microsemi.redfish" + this.hostName;

	}

	@Override
	public int compareTo(Object object) {

		// Null and objects of other types compare as 0, the same as an equal entry.
		if (object == null) {

			LOGGER.trace("object is null hence returning 0 ....");
			return 0;

		}

		if (this == object || equals(object)) {

			return 0;

		}

		if (object instanceof AutoDiscoveryEntry) {

			AutoDiscoveryEntry entry = (AutoDiscoveryEntry) object;

			// Hosts that differ only in case are ordered by service name.
			if (getHostName().toUpperCase().equals(entry.getHostName().toUpperCase())) {

				return getServiceName().compareTo(entry.getServiceName());

			}

			return getHostName().toUpperCase().compareTo(entry.getHostName().toUpperCase());

		}

		return 0;

	}

	@Override
	public boolean equals(Object object) {

		if (object == null) {

			return false;

		}

		if (object instanceof AutoDiscoveryEntry) {

			AutoDiscoveryEntry entry = (AutoDiscoveryEntry) object;

			// Equal only when host names match ignoring case and service names also match.
			// Different hosts always give false.
			if (getHostName().toUpperCase().equals(entry.getHostName().toUpperCase())) {

				return getServiceName().equals(entry.getServiceName());

			}

			return getHostName().toUpperCase().equals(entry.getHostName().toUpperCase());

		}

		return false;

	}

	/**
	 * Get the Redfish communication protocol for the Redfish Server.
	 * 
	 * @return the redfish communication protocol
	 */
	public int getCommunicationProtocol() {

		return this.communicationProtocol;

	}

	public String getDisplayName() {

		// Any 127.x.x.x loopback address is shown as "localhost".
		if (this.hostName.startsWith("127.")) {

			return "localhost";

		}

		return this.hostName;

	}

	/**
	 * Get the host name or IP address of the Redfish service.
	 * 
	 * @return a String representing the host name or IP address
	 */
	public String getHostName() {

		// return host name
		return this.hostName;
	}

	/**
	 * Get the Redfish port number for the Redfish Server. Returns the
	 * port number.
	 * 
	 * @return port number used to communicate with this Redfish service.
	 */
	public int getPortNumber() {

		return this.portNumber;

	}

	/**
	 * Get the URL that can be used to access the service.
	 * 
	 * @return a String representing the Redfish URL
	 */
	public String getRedfishAccessURL() {

		return this.redfishAccessURL;

	}

	public String getServiceName() {

		return this.serviceName;

	}

	/**
	 * Get the Redfish transport protocol for the Redfish Server.
	 * 
	 * @return the transport protocol
	 */
	public String getTransportProtocol() {

		return this.transportProtocol;

	}

	/**
	 * Hash comes from the service name, which equal entries always share.
	 */
	@Override
	public int hashCode() {

		return getServiceName().hashCode();

	}

	/**
	 * Set the Redfish communication protocol for the Redfish Server.
	 * 
	 * @param commProt
	 *            the communication protocol to use
	 */
	public void setCommunicationProtocol(int commProt) {

		if (this.communicationProtocol != commProt) {

			this.communicationProtocol = commProt;

		}

	}

	/**
	 * Set the host name or IP address for the Redfish Server.
	 * 
	 * @param hostname
	 *            the host name or IP address for this redfish server
	 */
	public void setHostName(String hostname) {

		this.hostName = null;

		if (hostname != null) {

			this.hostName = hostname;

		}

	}

	/**
	 * Set the Redfish port number for the Redfish Server. Sets the port
	 * number.
	 * 
	 * @param pNum
	 *            port number used to communicate with this Redfish Server.
	 */
	public void setPortNumber(int pNum) {

		if (this.portNumber != pNum) {

			this.portNumber = pNum;

		}

	}

	/**
	 * Set the URL that can be used to access the service.
	 * 
	 * @param serviceURL
	 *            the URL used to access the service.
	 */
	public void setRedfishAccessURL(String serviceURL) {

		this.redfishAccessURL = null;

		if (serviceURL != null) {

			this.redfishAccessURL = serviceURL;

		}

	}

	/**
	 * Set the Redfish transport protocol for the Redfish Server.
	 * 
	 * @param transProt
	 *            the transport protocol to use
	 */
	public void setTransportProtocol(String transProt) {

		this.transportProtocol = null;

		if (transProt != null) {

			this.transportProtocol = transProt;

		}

	}

}
