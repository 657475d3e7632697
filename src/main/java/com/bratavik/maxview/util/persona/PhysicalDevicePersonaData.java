package com.bratavik.maxview.util.persona;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * 
 *This class stores the physical device persona data 
 *
 */
public class PhysicalDevicePersonaData {

	/** The status of the tree */
	private volatile int treeStatus;
	
	/**The interface type */
	private volatile String interfaceType;

	/** The block size of the device */
	private volatile String blockSize;

	/** the disk name */
	private volatile String diskName;
	
	/**The vendor */
	private volatile String vendor;

	/** The slot name */
	private volatile int slotName;

	/** The channel ID */
	private volatile int channelID;

	/** The device id */
	private volatile int deviceID;

	/**the enclosure id */
	private volatile int enclosureID;

	/**The model*/
	private volatile String model;

	/**The serial no*/
	private volatile String serialNumber;
	
	/**The world wide name*/
	private volatile String worldWideName;
	
	/**The connector name*/
	private volatile String connectorName;
	
	/**The tree icon */
	private volatile String treeIcon;
	
	/**The status */
	private volatile String status;
	
	/**The ControllerTreeIcon */
	private volatile String controllerTreeIcon;

	/**The SystemTreeIcon */
	private volatile String systemTreeIcon;
	
	/**
	 * Defaults to 0.0 until setTotalSize runs, because the constructor does not take it.
	 */
	private volatile double totalSize;
	
	/**The backPlane ID */
	private volatile int backplaneID;
	
	/** Indicates whether the physical drive supports software raid */
	private volatile boolean softwareRaidSupported;

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
	/**
	 * The constructor
	 */
	public PhysicalDevicePersonaData(int treeStatus, int slotName, int channelID, int deviceID) {
		// Negative arguments are only traced, not rejected. The object is still built with them,
		// so a negative ID reaches every later reader.
		if (treeStatus < 0) {
			LOGGER.trace("treeStatus is in negative");
		}
		if (slotName < 0) {
			LOGGER.trace("slotName value is in negative");
		}
		if (channelID < 0) {
			LOGGER.trace("channelID is in negative");
		}
		if (deviceID < 0) {
			LOGGER.trace("deviceID is in negative");
		}
		/** The fields that has to be set */
		this.treeStatus = treeStatus;
		this.slotName = slotName;
		this.channelID = channelID;
		this.deviceID = deviceID;
	}

	/**
	 * This method is used to retrieve the BlockSize
	 */
	public String getBlockSize() {
		return this.blockSize;
	}

	/**
	 * This method is used to get the ChannelID
	 */
	public int getChannelID() {
		return this.channelID;
	}

	/**
	 * This method is used get the ConnectorName
	 */
	public String getConnectorName() {
		return this.connectorName;
	}

	/**
	 * This method is used to get the DeviceID
	 */
	public int getDeviceID() {
		return this.deviceID;
	}

	/**
	 * This method is used to get the DiskName
	 */
	public String getDiskName() {
		return this.diskName;
	}

	/**
	 * This method is used to get the EnclosureID
	 */
	public int getEnclosureID() {
		// The constructor does not set this, so it reads 0 until setEnclosureID is called. A 0
		// cannot be told apart from an unset value.
		return this.enclosureID;
	}

	/**
	 * This method is used to get the InterfaceType
	 */
	public String getInterfaceType() {
		return this.interfaceType;
	}

	/**
	 * This method is used to get the Model
	 */
	public String getModel() {
		return this.model;
	}

	/**
	 * This method is used to get the SerialNumber
	 */
	public String getSerialNumber() {
		return this.serialNumber;
	}

	/**
	 * This method is used to get the SlotName
	 */
	public int getSlotName() {
		// Held as an int here, while PersonaData keeps its slot name as a String.
		return this.slotName;
	}

	/**
	 * This method is used to get the TreeIcon
	 */
	public String getTreeIcon() {
		return this.treeIcon;
	}

	/**
	 * This method is used to get the TreeStatus
	 */
	public int getTreeStatus() {
		return this.treeStatus;
	}

	/**
	 * This method is used to get the Vendor
	 */
	public String getVendor() {
		return this.vendor;
	}

	/**
	 * This method is used to get the WorldWideName
	 */
	public String getWorldWideName() {
		return this.worldWideName;
	}

	/**
	 * This method is used to set the BlockSize
	 */
	public void setBlockSize(String blockSize) {
		// Null clears the field. Because of the intermediate write, a concurrent reader may
		// briefly see null even when a value is passed.
		this.blockSize = null;
		if (blockSize != null) {
			this.blockSize = blockSize;
		}
	}

	/**
	 * This method is used to set the ChannelID
	 */
	public void setChannelID(int channelID) {
		// The field is written only when the value changes. For an int the end state equals a
		// plain assignment.
		if (this.channelID != channelID) {
			this.channelID = channelID;
		}
	}

	/**
	 * This method is used to setConnectorName
	 */
	public void setConnectorName(String connectorName) {
		this.connectorName = null;
		if (connectorName != null) {
			this.connectorName = connectorName;
		}
	}

	/**
	 * This method is used to set the DeviceID
	 */
	public void setDeviceID(int deviceID) {
		if (this.deviceID != deviceID) {
			this.deviceID = deviceID;
		}
	}

	/**
	 * This method is used to set the DiskName
	 */
	public void setDiskName(String diskName) {
		this.diskName = null;
		if (diskName != null) {
			this.diskName = diskName;
		}
	}

	/**
	 * This method is used to set the EnclosureID
	 */
	public void setEnclosureID(int enclosureID) {
		if (this.enclosureID != enclosureID) {
			this.enclosureID = enclosureID;
		}
	}

	/**
	 * This method is used to set the InterfaceType
	 */
	public void setInterfaceType(String interfaceType) {
		this.interfaceType = null;
		if (interfaceType != null) {
			this.interfaceType = interfaceType;
		}
	}

	/**
	 * This method is used to set the Model
	 */
	public void setModel(String model) {
		this.model = null;
		if (model != null) {
			this.model = model;
		}
	}

	/**
	 * This method is used to set the SerialNumber
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = null;
		if (serialNumber != null) {
			this.serialNumber = serialNumber;
		}
	}

	/**
	 * This method is used to set the SlotName
	 */
	public void setSlotName(int slotName) {
		if (this.slotName != slotName) {
			this.slotName = slotName;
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
	 * This method is used to set the TreeStatus
	 */
	public void setTreeStatus(int treeStatus) {
		if (this.treeStatus != treeStatus) {
			this.treeStatus = treeStatus;
		}
	}

	/**
	 * This method is used to set the Vendor
	 */
	public void setVendor(String vendor) {
		this.vendor = null;
		if (vendor != null) {
			this.vendor = vendor;
		}
	}

	/**
	 * This method is used to set the WorldWideNAme
	 */
	public void setWorldWideName(String worldWideName) {
		this.worldWideName = null;
		if (worldWideName != null) {
			this.worldWideName = worldWideName;
		}
	}

	public String getStatus() {
		return this.status;
	}

	/**
	 * This method is used to Set the Status
	 */
	public void setStatus(String status) {
		this.status = null;
		if (status != null) {
			this.status = status;
		}
	}

	/**
	 * This method is used to get the ControllerTreeIcon
	 */
	public String getControllerTreeIcon() {
		return this.controllerTreeIcon;
	}

	/**
	 * This method is used to set the ControllerTreeIcon
	 */
	public void setControllerTreeIcon(String controllerTreeIcon) {
		this.controllerTreeIcon = null;
		if (controllerTreeIcon != null) {
			this.controllerTreeIcon = controllerTreeIcon;
		}
	}

	/**
	 * This method is used to get the SystemTreeICon
	 */
	public String getSystemTreeIcon() {
		return this.systemTreeIcon;
	}

	/**
	 * This method is used to set the SystemTreeICon
	 */
	public void setSystemTreeIcon(String systemTreeIcon) {
		this.systemTreeIcon = null;
		if (systemTreeIcon != null) {
			this.systemTreeIcon = systemTreeIcon;
		}
	}

	public double getTotalSize() {
		return this.totalSize;
	}

	/**
	 * The comparison uses !=, so -0.0 does not replace a stored 0.0, and NaN is always written.
	 */
	public void setTotalSize(double totalSize) {
		if (this.totalSize != totalSize) {
			this.totalSize = totalSize;
		}
	}

	/**
	 * The constructor does not set this, so it reads 0 until setBackplaneID runs.
	 */
	public int getBackplaneID() {
		return this.backplaneID;
	}

	public void setBackplaneID(int backplaneID) {
		if (this.backplaneID != backplaneID) {
			this.backplaneID = backplaneID;
		}
	}
	
	/**
	 * Stays false until set, because the constructor leaves the boolean at its default.
	 */
	public boolean isSoftwareRaidSupported() {
		return softwareRaidSupported;
	}

	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
		if(this.softwareRaidSupported != softwareRaidSupported) {
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}
}
