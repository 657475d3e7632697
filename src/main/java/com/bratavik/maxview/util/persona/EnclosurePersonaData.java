package com.bratavik.maxview.util.persona;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class EnclosurePersonaData {

	private volatile int treeStatus;
	private volatile String model;
	private volatile String serialNumber;
	private volatile String worldWideName;
	private volatile String vendor;
	private volatile int totalSlots;
	private volatile int drivesConnected;
	private volatile int enclosureID;
	private volatile String connectorName;
	private volatile String treeIcon;
	private volatile String controllerTreeIcon;
	private volatile String systemTreeIcon;
	private volatile String status;
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
	/**
	 * Negative arguments are logged at trace level but still stored, so an ID of -3 is kept as -3.
	 */
	public EnclosurePersonaData(final int treeStatus,final int enclosureID) {
		if(treeStatus<0){
			LOGGER.trace("treeStatus is in negative");
		}
		if(enclosureID<0){
			LOGGER.trace("enclosureID is in negative");
		}
		this.treeStatus = treeStatus;
		this.enclosureID = enclosureID;
	}

	public String getConnectorName() {
		return connectorName;
	}

	public int getDrivesConnected() {
		return drivesConnected;
	}

	public int getEnclosureID() {
		return enclosureID;
	}

	public String getModel() {
		return model;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public int getTotalSlots() {
		return totalSlots;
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
	  * The setter writes null first and then the argument if it is non-null, so the field ends
	  * equal to the argument and null clears it; the other string setters in this class work the
	  * same way.
	  */
	 public void setConnectorName(final String connectorName) {
		 this.connectorName = null;
			if(connectorName!=null){
				this.connectorName = connectorName;
	}}
	
	/**
	 * Stored independently of totalSlots; for example, 12 drives on an 8-slot enclosure is
	 * accepted.
	 */
	public void setDrivesConnected(final int drivesConnected) {
		if(this.drivesConnected!=drivesConnected){
			this.drivesConnected = drivesConnected;
		}
	}

	public void setEnclosureID(final int enclosureID) {
		if(this.enclosureID!=enclosureID){
			this.enclosureID = enclosureID;
		}
	}

	public void setModel(final String model) {
		this.model = null;
if(model!=null){
		this.model = model;
}}

	public void setSerialNumber(final String serialNumber) {
		this.serialNumber = null;
if(serialNumber!=null){
		this.serialNumber = serialNumber;
}}

	/**
	 * The write is skipped when the value is unchanged, so the result equals a plain assignment,
	 * and no range check is applied, so 0 or negative counts are stored.
	 */
	public void setTotalSlots(final int totalSlots) {
		if(this.totalSlots!=totalSlots){
			this.totalSlots = totalSlots;
		}
	}

	public void setTreeIcon(final String treeIcon) {
		this.treeIcon = null;
if(treeIcon!=null){
		this.treeIcon = treeIcon;
}}

	public void setTreeStatus(final int treeStatus) {
		if(this.treeStatus!=treeStatus){
			this.treeStatus = treeStatus;
		}
	}

	public void setVendor(final String vendor) {
		this.vendor = null;
if(vendor!=null){
		this.vendor = vendor;
}}

	public void setWorldWideName(final String worldWideName) {
		this.worldWideName = null;
if(worldWideName!=null){
		this.worldWideName = worldWideName;
}}

	public String getControllerTreeIcon() {
		return controllerTreeIcon;
	}

	public void setControllerTreeIcon(final String controllerTreeIcon) {
		this.controllerTreeIcon = null;
if(controllerTreeIcon!=null){
		this.controllerTreeIcon = controllerTreeIcon;
}}

	public String getSystemTreeIcon() {
		return systemTreeIcon;
	}

	public void setSystemTreeIcon(final String systemTreeIcon) {
		this.systemTreeIcon = null;
if(systemTreeIcon!=null){
		this.systemTreeIcon = systemTreeIcon;
}}

	public String getStatus() {
		return status;
	}

	public void setStatus(final String status) {
		this.status = null;
if(status!=null){
		this.status = status;
}}
	
	
}
