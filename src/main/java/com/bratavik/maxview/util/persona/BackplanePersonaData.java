/*
 * Holds the details of one backplane as a mutable bean: the constructor fixes a tree status and an
 * ID, and the other text fields start null until their setters run. Getters return the stored
 * values directly, and no method derives one field from another, so callers set and read each
 * field on its own. Most fields are volatile, so a write on one thread is seen by later reads on
 * other threads; status and serialNumber are not volatile.
 */
package com.bratavik.maxview.util.persona;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class BackplanePersonaData {

	private volatile int treeStatus;
	private volatile String model;
	private volatile String worldWideName;
	private volatile String vendor;
	private volatile int backplaneID;
	private volatile String connectorName;
	private volatile String treeIcon;
	private volatile String controllerTreeIcon;
	private volatile String systemTreeIcon;
	private String status;
	private String serialNumber;
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
	/**
	 * Negative values are only logged at trace level and are then stored unchanged, so a backplane
	 * built with ID -1 reports -1 from getBackplaneID.
	 */
	public BackplanePersonaData(final int treeStatus,final int backplaneID) {
		if(treeStatus<0){
			LOGGER.trace("treeStatus is negative");
		}
		if(backplaneID<0){
			LOGGER.trace("backplaneID is in negative");
		}
		this.treeStatus = treeStatus;
		this.backplaneID = backplaneID;
	}

	public String getConnectorName() {
		return connectorName;
	}

	public int getBackplaneID() {
		return backplaneID;
	}
	
	public String getModel() {
		return model;
	}

	public String getTreeIcon() {
		return treeIcon;
	}

	public int getTreeStatus() {
		return treeStatus;
	}

	public String getVendor() {
		return vendor;
	}

	public String getWorldWideName() {
		return worldWideName;
	}

	/**
	 * The setter clears the field to null and then copies a non-null argument, so the field always
	 * ends equal to the argument and passing null clears the connector name; the other string
	 * setters in this class follow the same pattern.
	 */
	public void setConnectorName(final String connectorName) {
		this.connectorName = null;
		if(connectorName!=null){
			this.connectorName = connectorName;
		}
	}

	/**
	 * The write is skipped when the ID is unchanged, which gives the same final value as a plain
	 * assignment.
	 */
	public void setBackplaneID(final int backplaneID) {
		if(this.backplaneID!=backplaneID){
			this.backplaneID = backplaneID;
		}
	}

	public void setModel(final String model) {
		this.model = null;
		if(model!=null){
			this.model = model;
		}
	}

	public void setTreeIcon(final String treeIcon) {
		this.treeIcon = null;
		if(treeIcon!=null){
			this.treeIcon = treeIcon;
		}
	}

	public void setTreeStatus(final int treeStatus) {
		if(this.treeStatus!=treeStatus){
			this.treeStatus = treeStatus;
		}
	}

	public void setVendor(final String vendor) {
		this.vendor = null;
		if(vendor!=null){
			this.vendor = vendor;
		}
	}

	public void setWorldWideName(final String worldWideName) {
		this.worldWideName = null;
		if(worldWideName!=null){
			this.worldWideName = worldWideName;
		}
	}

	public String getControllerTreeIcon() {
		return controllerTreeIcon;
	}

	public void setControllerTreeIcon(String controllerTreeIcon) {
		this.controllerTreeIcon = null;
		if(controllerTreeIcon!=null){
			this.controllerTreeIcon = controllerTreeIcon;
		}
	}

	public String getSystemTreeIcon() {
		return systemTreeIcon;
	}

	public void setSystemTreeIcon(final String systemTreeIcon) {
		this.systemTreeIcon = null;
		if(systemTreeIcon!=null){
			this.systemTreeIcon = systemTreeIcon;
		}
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(final String status) {
		this.status = null;
		if(status!=null){
			this.status = status;
		}
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(final String serialNumber) {
		this.serialNumber = null;
		if(serialNumber!=null){
			this.serialNumber = serialNumber;
		}
	}
	
}
