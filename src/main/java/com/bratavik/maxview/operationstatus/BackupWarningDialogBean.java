package com.bratavik.maxview.operationstatus;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Holds the five strings that a backup warning dialog shows. Every field is volatile, so a value
 * written by one thread is seen by the next read on another thread. No method here checks or
 * alters the values.
 */
public class BackupWarningDialogBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Name of the device icon.
	 */
	private volatile String deviceIcon;

	/**
	 * Name of the device type (type + number).
	 */
	private volatile String deviceType;

	/**
	 * Operation icon.
	 */
	private volatile String operationImg;

	/**
	 * Name of the operation.
	 */
	private volatile String operationName;

	/**
	 * Status message to show to user indicating status of the operation.
	 */
	private volatile String statusMessage;

	/**
	 * Returns name of the device icon.
	 * 
	 * @return name of the device icon.
	 */
	public String getDeviceIcon() {
		return deviceIcon;
	}

	/**
	 * Returns name of the device type (type + number).
	 * 
	 * @return name of the device type (type + number).
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Returns operation icon.
	 * 
	 * @return operation icon.
	 */
	public String getOperationImg() {
		return operationImg;
	}

	/**
	 * Returns name of the operation.
	 * 
	 * @return name of the operation.
	 */
	public String getOperationName() {
		return operationName;
	}

	/**
	 * Returns status message to show to user indicating status of the operation.
	 * 
	 * @return status message to show to user indicating status of the operation.
	 */
	public String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * Called when user clicks on <b>Close</b> button of status dialog.
	 */
	public void handleClose() {

	}

	/**
	 * Called when user closes status dialog.
	 */
	public void onClose() {

	}

	/**
	 * Sets the cache message dialog.
	 * 
	 * @param operationImg
	 *            operation image.
	 * @param operationName
	 *            name of the operation.
	 * @param deviceIcon
	 *            name of the device icon.
	 * @param deviceType
	 *            name of the device type.
	 * @param statusMessage
	 *            status message to show to user indicating status of the
	 *            operation.
	 */
	public void setCacheMessageDialog(String operationImg, String operationName, String deviceIcon, String deviceType,
			String statusMessage) {
		// Null arguments are only traced, never rejected. All five fields are overwritten
		// afterwards, so passing null clears whatever an earlier call stored.
		if (operationImg == null) {
			LOGGER.trace("operationImg is null");
		}
		if (operationName == null) {
			LOGGER.trace("operationName is null");
		}
		if (deviceIcon == null) {
			LOGGER.trace("deviceIcon is null");
		}
		if (deviceType == null) {
			LOGGER.trace("deviceType is null");
		}
		if (statusMessage == null) {
			LOGGER.trace("statusMessage is null");
		}
		// The fields are written one at a time without a lock. A reader on another thread can see
		// a mix of old and new values until the last write.
		this.operationImg = operationImg;
		this.operationName = operationName;
		this.deviceIcon = deviceIcon;
		this.deviceType = deviceType;
		this.statusMessage = statusMessage;
	}

	/**
	 * Sets name of the device icon.
	 * 
	 * @param deviceIcon
	 *            name of the device icon.
	 */
	public void setDeviceIcon(String deviceIcon) {
		// The field is cleared before the null check, so a null argument leaves it null. The net
		// effect is the same as a plain assignment, here and in the setters below.
		this.deviceIcon = null;
		if (deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}
	}

	/**
	 * Sets name of the device type (type + number).
	 * 
	 * @param deviceType
	 *            name of the device type (type + number).
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;
		}
	}

	/**
	 * Sets operation icon.
	 * 
	 * @param operationImg
	 *            operation icon.
	 */
	public void setOperationImg(String operationImg) {
		this.operationImg = null;
		if (operationImg != null) {
			this.operationImg = operationImg;
		}
	}

	/**
	 * Sets name of the operation.
	 * 
	 * @param operationName
	 *            name of the operation.
	 */
	public void setOperationName(String operationName) {
		this.operationName = null;
		if (operationName != null) {
			this.operationName = operationName;
		}
	}

	/**
	 * Sets status message to show to user indicating status of the operation.
	 * 
	 * @param statusMessage
	 *            status message to show to user indicating status of the
	 *            operation.
	 */
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = null;
		if (statusMessage != null) {
			this.statusMessage = statusMessage;
		}
	}

}
