package com.bratavik.maxview.util.persona;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to store the persona data of system.
 *
 */
public class SystemPersonaData{

	/**
	 * The MaxView Logger
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
	private volatile int treeStatus;

	/** The system name */
	private volatile String systemName;

	/** The no of controller */
	private volatile int numberOfController;

	/** The list of ControllerPersonaData */
	private List<ControllerPersonaData> controllerDetails = new ArrayList<ControllerPersonaData>();

	/** The tree icon */
	private volatile String treeIcon;
	
	/**
	 * These counts start at 0 and change only through their setters. Nothing here derives them
	 * from controllerDetails.
	 */
	private volatile int totalBackplaneCount;

	private volatile int totalEnclosureCount;

	private volatile int totalLogicalDeviceCount;
	
	private volatile int totalPhysicalDeviceCount;
	
	/** To check if one or more physical drives have a valid world wide name */
	private volatile boolean physicalDriveHavingValidWWN;
	
	/**
	 * Constructor
	 * 
	 * @param treeStatus
	 * @param systemName
	 * @param numberOfController
	 */
	public SystemPersonaData(int treeStatus, String systemName, int numberOfController) {
		// Invalid values are only traced. A null name or a negative count is still stored as
		// given.
		if (treeStatus < 0) {
			LOGGER.trace("treeStatus is null");
		}
		if (systemName == null) {
			LOGGER.trace("systemName is null");
		}
		if (numberOfController < 0) {
			LOGGER.trace("numberOfController is in negative");
		}
		/** The fields that has to be set */
		this.treeStatus = treeStatus;
		this.systemName = systemName;
		this.numberOfController = numberOfController;
	}

	/**
	 * This method is used to add the controller persona data
	 */
	public void addControllerPersonaData(ControllerPersonaData controllerPersonaData) {
		// A null argument is traced and then still added, so the list may hold null entries.
		// Duplicates are not checked either, so adding the same object twice lists it twice.
		if (controllerPersonaData == null) {
			LOGGER.trace("controllerPersonaData value is null");
		}
		boolean isAdded = this.controllerDetails.add(controllerPersonaData);
		// ArrayList.add always returns true, so this trace runs on every call that gets this far.
		if (isAdded == true) {
			LOGGER.trace("Added the element to the list");
		}
	}

	/**
	 * This method is ued to get the controllerDetails
	 */
	public List<ControllerPersonaData> getControllerDetails() {
		// Returns the live list, not a copy, so changes made through it alter this object. The
		// list is a plain ArrayList with no synchronization.
		return this.controllerDetails;
	}

	/**
	 * This method is used to get the NumberOfController
	 */
	public int getNumberOfController() {
		// Set only by the constructor and the setter. Adding controllers does not change it, so it
		// can differ from getControllerDetails().size().
		return this.numberOfController;
	}

	/**
	 * This method is used to get the system name
	 */
	public String getSystemName() {
		return this.systemName;
	}

	/**
	 * This method is to get the total BackPlane count
	 */
	public int getTotalBackplaneCount() {
		return this.totalBackplaneCount;
	}

	/**
	 * This method is used to get the total enclosure count
	 */
	public int getTotalEnclosureCount() {
		return this.totalEnclosureCount;
	}

	/**
	 * This method is used to get the total logical device count
	 */
	public int getTotalLogicalDeviceCount() {
		return this.totalLogicalDeviceCount;
	}

	/**
	 * This method is used to get the totalPhysicalDeviceCount
	 */
	public int getTotalPhysicalDeviceCount() {
		return this.totalPhysicalDeviceCount;
	}

	/**
	 * This method is used to get the TreeIcon
	 */
	public String getTreeIcon() {
		return this.treeIcon;
	}

	/**
	 * This method is used to get the tree status
	 */
	public int getTreeStatus() {
		return this.treeStatus;
	}

	/**
	 * Stays false until setPhysicalDriveHavingValidWWN(true) is called.
	 */
	public boolean isPhysicalDriveHavingValidWWN() {
		return this.physicalDriveHavingValidWWN;
	}

	/**
	 * This method is used to set the controllerDetails
	 */
	public void setControllerDetails(List<ControllerPersonaData> controllerDetails) {
		// A non-null list is kept by reference, so later outside changes to it show here. Passing
		// null leaves the field null. After that, addControllerPersonaData throws
		// NullPointerException and getControllerDetails returns null.
		this.controllerDetails = null;
		if (controllerDetails != null) {
			this.controllerDetails = controllerDetails;
		}
	}

	/**
	 * This method is used to set the NumberOfController
	 */
	public void setNumberOfController(int numberOfController) {
		// The field is written only on change, and the result equals a plain assignment.
		if (this.numberOfController != numberOfController) {
			this.numberOfController = numberOfController;
		}
	}
	
	/**
	 * To set if one or more physical drives have a valid world wide name
	 */
	public void setPhysicalDriveHavingValidWWN(boolean physicalDriveHavingValidWWN) {
		if (this.physicalDriveHavingValidWWN != physicalDriveHavingValidWWN) {
			this.physicalDriveHavingValidWWN = physicalDriveHavingValidWWN;
		}
	}

	/**
	 * This method is used to set the systemName
	 */
	public void setSystemName(String systemName) {
		this.systemName = null;
		if (systemName != null) {
			this.systemName = systemName;
		}
	}

	/**
	 * This method is used to set the TotalBackplaneCount
	 */
	public void setTotalBackplaneCount(int totalBackplaneCount) {
		if (this.totalBackplaneCount != totalBackplaneCount) {
			this.totalBackplaneCount = totalBackplaneCount;
		}
	}

	/**
	 * This method is used to set the EnclosureCount
	 */
	public void setTotalEnclosureCount(int totalEnclosureCount) {
		if (this.totalEnclosureCount != totalEnclosureCount) {
			this.totalEnclosureCount = totalEnclosureCount;
		}
	}

	/**
	 * This method is used to set the TotalLogicalDeviceCount
	 */
	public void setTotalLogicalDeviceCount(int totalLogicalDeviceCount) {
		if (this.totalLogicalDeviceCount != totalLogicalDeviceCount) {
			this.totalLogicalDeviceCount = totalLogicalDeviceCount;
		}
	}

	/**
	 * This method is used to seth the TotalPhysicalDevice Count
	 */
	public void setTotalPhysicalDeviceCount(int totalPhysicalDeviceCount) {
		if (this.totalPhysicalDeviceCount != totalPhysicalDeviceCount) {
			this.totalPhysicalDeviceCount = totalPhysicalDeviceCount;
		}
	}

	/**
	 * This method is used to set the TreeIcon
	 */
	public void setTreeIcon(String treeIcon) {
		this.treeIcon = null;
		if (treeIcon != null) {
			this.treeIcon = treeIcon;
		}
	}

	/**
	 * This method is used to set the tree status
	 */
	public void setTreeStatus(int treeStatus) {
		if (this.treeStatus != treeStatus) {
			this.treeStatus = treeStatus;
		}
	}
	
}
