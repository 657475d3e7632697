/*
 * Extends RaidEvent with the address array that JCRMNet.getAll() returns when the event is built,
 * and makes that array part of equality and hashing. Constructors without a filterId pass
 * serverName as the filter id to RaidEvent. Constructors without updateSystemStatus pass true.
 * equals and hashCode each hold this instance's objLock while they run.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.net.InetAddress;
import java.util.Arrays;

public class ClientRaidEvent extends RaidEvent {

	static final long serialVersionUID = 4154849672680071641L;
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * Set once in every constructor, after the RaidEvent fields are filled.
	 */
	final InetAddress[] clientIpAddresses;
	private final Object objLock = new Object();

	public ClientRaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString,
			int adapterNumber) {
		this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, true);
	}

	public ClientRaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString,
			int adapterNumber, boolean updateSystemStatus) {
		super(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, updateSystemStatus, serverName);

		this.clientIpAddresses = JCRMNet.getAll();
	}

	public ClientRaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString,
			int adapterNumber, boolean updateSystemStatus, String filterId) {
		super(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, updateSystemStatus, filterId);

		this.clientIpAddresses = JCRMNet.getAll();
	}

	public ClientRaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString,
			int adapterNumber, boolean updateSystemStatus, String source, String component, String recommendedAction) {
		super(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, updateSystemStatus, source,
				component, recommendedAction, serverName);

		this.clientIpAddresses = JCRMNet.getAll();
	}

	public ClientRaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString,
			int adapterNumber, boolean updateSystemStatus, String source, String component, String recommendedAction,
			int eventCode) {
		super(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, updateSystemStatus, source,
				component, recommendedAction, serverName, eventCode);

		this.clientIpAddresses = JCRMNet.getAll();
	}

	public ClientRaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString,
			int adapterNumber, String filterId) {
		this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, true, filterId);
	}

	public ClientRaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString,
			int adapterNumber, String source, String component, String recommendedAction) {
		this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, true, source, component,
				recommendedAction);
	}

	@Override
	public boolean equals(Object obj) {

		// The lock belongs to this instance, so it does not guard the other object being compared.
		synchronized (objLock) {

			// Checking for null reference
			if (obj == null) {

				LOGGER.info("obj is null, returning");

				return false;

			}

			if (this == obj)
				return true;
			// RaidEvent's fields are compared first. The exact class check then keeps a subclass
			// instance from ever equalling a ClientRaidEvent.
			if (!super.equals(obj))
				return false;
			if (getClass() != obj.getClass())
				return false;
			ClientRaidEvent other = (ClientRaidEvent) obj;
			// Compares the arrays element by element in order. Two null arrays count as equal, and
			// the same addresses in a different order do not.
			if (!Arrays.equals(clientIpAddresses, other.clientIpAddresses))
				return false;
			return true;

		}

	}

	@Override
	public int hashCode() {

		synchronized (objLock) {

			final int prime = 31;
			int result = super.hashCode();
			// If super.hashCode() is 7 and the array hash is 100, the result is 31 * 7 + 100 =
			// 317. A null array adds 0.
			result = prime * result + Arrays.hashCode(clientIpAddresses);

			// Handling int overflow
			if (result <= Integer.MIN_VALUE || result >= Integer.MAX_VALUE) {

				LOGGER.trace("int value overflow");

			}

			return result;

		}

	}

}
