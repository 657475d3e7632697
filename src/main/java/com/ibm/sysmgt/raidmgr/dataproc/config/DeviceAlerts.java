/*
 * Holds one device alert, addressed by controller, array and logical device IDs. Channel, physical
 * device, code, level, message and item ID are filled in later through setters. Fields the
 * constructor does not receive start at Integer.MAX_VALUE, an empty message, or 0 for itemID.
 * equals and hashCode cover all nine fields, so such records can serve as keys in hash-based
 * collections. Each field is volatile, but updates to several fields are not grouped atomically.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Objects;

public class DeviceAlerts implements Comparable<Object> {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private volatile int controllerID;
	private volatile int channelID;
	private volatile int physicalDeviceID;
	private volatile int logicalDeviceID;
	private volatile int arrayID;
	private volatile int deviceAlertCode;
	private volatile int deviceAlertLevel;
	private volatile String deviceAlertMessage;
	private volatile int itemID;

	/**
	 * Negative IDs are only traced; they are stored as given.
	 */
	public DeviceAlerts(final int controllerID, final int arrayID,
			final int logicalDeviceID) {
		if (controllerID < 0) {
			LOGGER.trace("controllerID value is in negative");
		}

		if (arrayID < 0) {
			LOGGER.trace("arrayID value is in negative");
		}

		if (logicalDeviceID < 0) {
			LOGGER.trace("logicalDeviceID value is in negative");
		}

		this.controllerID = controllerID;
		this.arrayID = arrayID;
		this.logicalDeviceID = logicalDeviceID;
		channelID = Integer.MAX_VALUE;
		physicalDeviceID = Integer.MAX_VALUE;
		deviceAlertCode = Integer.MAX_VALUE;
		deviceAlertLevel = Integer.MAX_VALUE;
		deviceAlertMessage = "";
	}

	@Override
	public int compareTo(final Object o) {
		return (0);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			LOGGER.trace("obj is null");
		}

		if (this == obj) {
			return true;
		}
		// Requires the exact same class, so a subclass instance is never equal to a plain
		// DeviceAlerts.
		if ((obj == null) || (this.getClass() != obj
				.getClass())) {
			return false;
		}

		final DeviceAlerts that = (DeviceAlerts) obj;
		// All nine fields must match. The message is compared with Objects.equals, so two null
		// messages count as equal.
		return this.getArrayID() == that.getArrayID()
				&& this.getChannelID() == that.getChannelID()
				&& this.getControllerID() == that.getControllerID()
				&& this.getDeviceAlertCode() == that.getDeviceAlertCode()
				&& this.getDeviceAlertLevel() == that.getDeviceAlertLevel()
				&& java.util.Objects.equals(this.getDeviceAlertMessage(), that
						.getDeviceAlertMessage())
				&& this.getItemID() == that.getItemID()
				&& this.getLogicalDeviceID() == that.getLogicalDeviceID()
				&& this.getPhysicalDeviceID() == that.getPhysicalDeviceID();
	}

	/**
	 * @return Returns the arrayID.
	 */
	public int getArrayID() {
		return this.arrayID;
	}

	/**
	 * @return Returns the channelID.
	 */
	public int getChannelID() {
		return this.channelID;
	}

	/**
	 * @return Returns the controllerID.
	 */
	public int getControllerID() {
		return this.controllerID;
	}

	/**
	 * @return Returns the deviceAlertCode.
	 */
	public int getDeviceAlertCode() {
		return this.deviceAlertCode;
	}

	/**
	 * @return Returns the deviceAlertLevel.
	 */
	public int getDeviceAlertLevel() {
		return this.deviceAlertLevel;
	}

	/**
	 * @return Returns the deviceAlertMessage.
	 */
	public String getDeviceAlertMessage() {
		return this.deviceAlertMessage;
	}

	/**
	 * @return Returns the itemID.
	 */
	public int getItemID() {
		return this.itemID;
	}

	/**
	 * @return Returns the logicalDeviceID.
	 */
	public int getLogicalDeviceID() {
		return this.logicalDeviceID;
	}

	/**
	 * @return Returns the physicalDeviceID.
	 */
	public int getPhysicalDeviceID() {
		return this.physicalDeviceID;
	}

	@Override
	public int hashCode() {
		// Hashes the same nine fields that equals compares. Objects.hash accepts a null message.
		return Objects.hash(this.getArrayID(), this.getChannelID(), this
				.getControllerID(), this.getDeviceAlertCode(), this
				.getDeviceAlertLevel(), this.getDeviceAlertMessage(), this
				.getItemID(), this.getLogicalDeviceID(), this
				.getPhysicalDeviceID());
	}

	/**
	 * @param arrayID
	 *            The arrayID to set.
	 */
	public void setArrayID(final int arrayID) {

		// Writes only on a change; the result is the same as a plain assignment.
		if (this.arrayID != arrayID) {
			this.arrayID = arrayID;
		}
	}

	/**
	 * @param channelID
	 *            The channelID to set.
	 */
	public void setChannelID(final int channelID) {

		if (this.channelID != channelID) {
			this.channelID = channelID;
		}
	}

	/**
	 * @param controllerID
	 *            The controllerID to set.
	 */
	public void setControllerID(final int controllerID) {

		if (this.controllerID != controllerID) {
			this.controllerID = controllerID;
		}
	}

	/**
	 * @param deviceAlertCode
	 *            The deviceAlertCode to set.
	 */
	public void setDeviceAlertCode(final int deviceAlertCode) {

		if (this.deviceAlertCode != deviceAlertCode) {
			this.deviceAlertCode = deviceAlertCode;
		}
	}

	/**
	 * @param deviceAlertLevel
	 *            The deviceAlertLevel to set.
	 */
	public void setDeviceAlertLevel(final int deviceAlertLevel) {

		if (this.deviceAlertLevel != deviceAlertLevel) {
			this.deviceAlertLevel = deviceAlertLevel;
		}
	}

	/**
	 * @param deviceAlertMessage
	 *            The deviceAlertMessage to set.
	 */
	public void setDeviceAlertMessage(final String deviceAlertMessage) {
		// The net effect is to store the argument as given, including null, unlike the empty
		// string the constructor sets.
		this.deviceAlertMessage = null;
		if (deviceAlertMessage != null) {
			this.deviceAlertMessage = deviceAlertMessage;
		}
	}

	/**
	 * @param itemID
	 *            The itemID to set.
	 */
	public void setItemID(final int itemID) {

		if (this.itemID != itemID) {
			this.itemID = itemID;
		}
	}

	/**
	 * @param logicalDeviceID
	 *            The logicalDeviceID to set.
	 */
	public void setLogicalDeviceID(final int logicalDeviceID) {

		if (this.logicalDeviceID != logicalDeviceID) {
			this.logicalDeviceID = logicalDeviceID;
		}
	}

	/**
	 * @param physicalDeviceID
	 *            The physicalDeviceID to set.
	 */
	public void setPhysicalDeviceID(final int physicalDeviceID) {

		if (this.physicalDeviceID != physicalDeviceID) {
			this.physicalDeviceID = physicalDeviceID;
		}
	}
}
