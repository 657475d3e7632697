/*
 * Holds the four strings a confirmation message dialog shows (operation image, operation name,
 * device icon, device type) and passes the user's confirmation on to the controller-mode bean.
 * SetControllerModeDialogBean fills all four at once through setMessage when "HBA Mode" is chosen.
 * The dialog's confirm action later calls setControllerMode, which sends the request. The close
 * handlers do nothing.
 */
package com.bratavik.maxview.controller.setcontrollermode;

import com.bratavik.maxview.helper.BackingBean;

import jakarta.faces.event.ActionEvent;

import org.primefaces.event.CloseEvent;

/*
 * MessageDialogBean handles dialog closing and other dialog operations
 * 

 */

public class MessageDialogBean {

	private String operationImg;
	private String operationName;
	private String deviceIcon;
	private String deviceType;

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getOperationImg() {
		return operationImg;
	}

	public String getOperationName() {
		return operationName;
	}

	/**
	 * On close event.
	 * 
	 */
	public void handleClose(ActionEvent evt) {

	}

	/**
	 * On close event.
	 * 
	 */
	public void onClose(CloseEvent evt) {
	}

	// Sets Controller Mode based on option selected
	public void setControllerMode(ActionEvent evt) {

		// The bean is looked up by name on every call rather than held in a field, so the request
		// uses the node and selectedMode that bean still holds from when the dialog was opened.
		SetControllerModeDialogBean setControllerModeDialogBean = (SetControllerModeDialogBean) BackingBean
				.getBackingBean("setControllerModeDialogBean");

		setControllerModeDialogBean.sendOptRequest();
	}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	// Updates all the fields of the message dialog
	public void setMessage(String operationImg, String operationName, String deviceIcon, String deviceType) {

		// All four fields are overwritten together, so a null argument clears that field rather
		// than keeping its previous value.
		this.operationImg = operationImg;
		this.operationName = operationName;
		this.deviceIcon = deviceIcon;
		this.deviceType = deviceType;
	}

	public void setOperationImg(String operationImg) {
		this.operationImg = operationImg;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

}
