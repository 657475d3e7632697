/*
 * Holds display attributes for one node of a storage management tree, covering system, controller,
 * logical device, physical device and enclosure details, mostly as strings plus two double sizes.
 * The constructor turns a numeric status string into a status icon path. Every other field starts
 * at its default (null or 0.0) and is filled through setters. All instance fields are volatile, so
 * a value written by one thread is visible to another thread's later read, but a group of setter
 * calls is not applied as one unit. Getters return the stored reference as is.
 */
package com.bratavik.maxview.util.persona;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public final class PersonaData {

	/**
	 * systemName is the only field here without a doc comment; it is written only by setSystemName
	 * and read only by getSystemName.
	 */
	private volatile String systemName;

	/** The tree node name */
	private volatile String treeNodeName;

	/** The no of controller */
	private volatile String numberOfController;

	/** The status of the tree */
	private volatile String treeStatus;

	/** The model */
	private volatile String model;

	/** The serial no */
	private volatile String serialNumber;

	/** The world wide name */
	private volatile String worldWideName;

	/** The firmware version */
	private volatile String firmwareVersion;

	/** The interface type */
	private volatile String interfaceType;

	/** The block size of the device */
	private volatile String blockSize;

	/** the disk name */
	private volatile String diskName;

	/** THe raid level */
	private volatile String raidLevel;

	/** The device type */
	private volatile String deviceType;

	/** The logical device ID */
	private volatile String logicalDeviceID;

	/** The stripe size */
	private volatile String stripeSize;

	/** The status of the device */
	private volatile String status;

	/** the physical device member count */
	private volatile String physicalDeviceMemberCount;

	/** the spare device member count */
	private volatile String sparePhysicalDeviceMemberCount;

	/**
	 * The vendor
	 */
	private volatile String vendor;

	/**
	 * The slot name
	 */
	private volatile String slotName;

	/**
	 * The channel ID
	 */
	private volatile String channelID;

	/**
	 * The device id
	 */
	private volatile String deviceID;

	/**
	 * the enclosure id
	 */
	private volatile String enclosureID;

	/**
	 * The total slot
	 */
	private volatile String totalSlots;

	/**
	 * To check how many no of drives connected to the controller
	 */
	private volatile String drivesConnected;

	/**
	 * The image name
	 */
	private volatile String imageName;

	/**
	 * The connector enclosure slot information
	 */
	private volatile String connectorEnclosureSlotInformation;

	/** The logical device name */
	private volatile String logicalDeviceName;

	/** The tree icons */

	private volatile String treeIcon;
	/**
	 * Separate icon paths for each tree level, set independently of treeIcon and of imageName;
	 * nothing in this class derives one from another.
	 */
	private volatile String systemTreeIcon;
	private volatile String controllerTreeIcon;
	private volatile String logicalTreeIcon;
	private volatile String physicalTreeIcon;
	private volatile String enclosureTreeIcon;

	/**
	 * Unlike the String fields these default to 0.0 rather than null, so a getter cannot tell an
	 * unset size from a real zero.
	 */
	private volatile double totalSize;
	private volatile double dataSpace;
	private volatile String backplaneID;

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * Only imageName is set here; the treeStatus argument is not stored, so getTreeStatus returns
	 * null until setTreeStatus is called.
	 */
	public PersonaData(String treeStatus) {
		// Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such
		// as " 1" with a leading space, so no object is built for such input; negative numbers
		// parse and fall to the default case.
		switch (Integer.parseInt(treeStatus)) {
		case 1:
			// OK
			imageName = "../resource/images/ok_icon.png";
			break;
		case 2:
		// Values 2 and 3 share the warning icon; for example "3" matches here and imageName
		// becomes the warning-icon path.
		case 3:
			// Warning
			imageName = "../resource/images/warning-icon.png";
			break;
		// Case 4 has no break, so control falls into case 6 and both 4 and 6 yield the fail icon.
		case 4:
			// Fail
		case 6:
			imageName = "../resource/images/fail_icon.png";
			break;
		// Any other value, for example "0" or "5", leaves no icon; the explicit null matches the
		// field's default.
		default:
			imageName = null;
			break;
		}
	}

	public String getBlockSize() {
		return this.blockSize;
	}

	public String getChannelID() {
		return this.channelID;
	}

	public String getConnectorEnclosureSlotInformation() {
		return this.connectorEnclosureSlotInformation;
	}

	public String getDeviceID() {
		return this.deviceID;
	}

	public String getDeviceType() {
		return this.deviceType;
	}

	public String getDiskName() {
		return this.diskName;
	}

	public String getDrivesConnected() {
		return this.drivesConnected;
	}

	public String getEnclosureID() {
		return this.enclosureID;
	}

	public String getFirmwareVersion() {
		return this.firmwareVersion;
	}

	/**
	 * Returns the icon chosen by the constructor unless setImageName has since replaced it.
	 */
	public String getImageName() {
		return this.imageName;
	}

	public String getInterfaceType() {
		return this.interfaceType;
	}

	public String getLogicalDeviceID() {
		return this.logicalDeviceID;
	}

	public String getLogicalDeviceName() {
		return this.logicalDeviceName;
	}

	public String getModel() {
		return this.model;
	}

	public String getNumberOfController() {
		return this.numberOfController;
	}

	public String getPhysicalDeviceMemberCount() {
		return this.physicalDeviceMemberCount;
	}

	public String getRaidLevel() {
		return this.raidLevel;
	}

	public String getSerialNumber() {
		return this.serialNumber;
	}

	public String getSlotName() {
		return this.slotName;
	}

	public String getSparePhysicalDeviceMemberCount() {
		return this.sparePhysicalDeviceMemberCount;
	}

	public String getStatus() {
		return this.status;
	}

	public String getStripeSize() {
		return this.stripeSize;
	}

	public String getSystemName() {
		return this.systemName;
	}

	public String getTotalSlots() {
		return this.totalSlots;
	}

	/**
	 * @return this.treeNodeName;
	 */
	public String getTreeNodeName() {
		return this.treeNodeName;
	}

	/**
	 * @return this.treeStatus;
	 */
	public String getTreeStatus() {
		// Returns the value given to setTreeStatus, not the constructor argument, which is parsed
		// only to pick the icon.
		return this.treeStatus;
	}

	public String getVendor() {
		return this.vendor;
	}

	public String getWorldWideName() {
		return this.worldWideName;
	}

	/**
	 * Same pattern as every String setter below: the field is cleared, then set when the argument
	 * is non-null, so the end state equals a plain assignment, null included. Because the field is
	 * volatile, a reader on another thread can observe the interim null even while a non-null
	 * value is being stored.
	 */
	public void setBlockSize(String blockSize) {
		this.blockSize = null;
		if (blockSize != null) {
			this.blockSize = blockSize;
		}
	}

	public void setChannelID(String channelID) {
		this.channelID = null;
		if (channelID != null) {
			this.channelID = channelID;
		}
	}

	public void setConnectorEnclosureSlotInformation(String connectorEnclosureSlotInformation) {
		this.connectorEnclosureSlotInformation = null;
		if (connectorEnclosureSlotInformation != null) {
			this.connectorEnclosureSlotInformation = connectorEnclosureSlotInformation;
		}
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = null;
		if (deviceID != null) {
			this.deviceID = deviceID;
		}
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;
		}
	}

	public void setDiskName(String diskName) {
		this.diskName = null;
		if (diskName != null) {
			this.diskName = diskName;
		}
	}

	public void setDrivesConnected(String drivesConnected) {
		this.drivesConnected = null;
		if (drivesConnected != null) {
			this.drivesConnected = drivesConnected;
		}
	}

	public void setEnclosureID(String enclosureID) {
		this.enclosureID = null;
		if (enclosureID != null) {
			this.enclosureID = enclosureID;
		}
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = null;
		if (firmwareVersion != null) {
			this.firmwareVersion = firmwareVersion;
		}
	}

	/**
	 * Overwrites the status icon picked by the constructor, and passing null clears it.
	 */
	public void setImageName(String imageName) {
		this.imageName = null;
		if (imageName != null) {
			this.imageName = imageName;
		}
	}

	public void setInterfaceType(String interfaceType) {
		this.interfaceType = null;
		if (interfaceType != null) {
			this.interfaceType = interfaceType;
		}
	}

	public void setLogicalDeviceID(String logicalDeviceID) {
		this.logicalDeviceID = null;
		if (logicalDeviceID != null) {
			this.logicalDeviceID = logicalDeviceID;
		}
	}

	public void setLogicalDeviceName(String logicalDeviceName) {
		this.logicalDeviceName = null;
		if (logicalDeviceName != null) {
			this.logicalDeviceName = logicalDeviceName;
		}
	}

	public void setModel(String model) {
		this.model = null;
		if (model != null) {
			this.model = model;
		}
	}

	public void setNumberOfController(String numberOfController) {
		this.numberOfController = null;
		if (numberOfController != null) {
			this.numberOfController = numberOfController;
		}
	}

	public void setPhysicalDeviceMemberCount(String physicalDeviceMemberCount) {
		this.physicalDeviceMemberCount = null;
		if (physicalDeviceMemberCount != null) {
			this.physicalDeviceMemberCount = physicalDeviceMemberCount;
		}
	}

	public void setRaidLevel(String raidLevel) {
		this.raidLevel = null;
		if (raidLevel != null) {
			this.raidLevel = raidLevel;
		}
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = null;
		if (serialNumber != null) {
			this.serialNumber = serialNumber;
		}
	}

	public void setSlotName(String slotName) {
		this.slotName = null;
		if (slotName != null) {
			this.slotName = slotName;
		}
	}

	public void setSparePhysicalDeviceMemberCount(String sparePhysicalDeviceMemberCount) {
		this.sparePhysicalDeviceMemberCount = null;
		if (sparePhysicalDeviceMemberCount != null) {
			this.sparePhysicalDeviceMemberCount = sparePhysicalDeviceMemberCount;
		}
	}

	public void setStatus(String status) {
		this.status = null;
		if (status != null) {
			this.status = status;
		}
	}

	public void setStripeSize(String stripeSize) {
		this.stripeSize = null;
		if (stripeSize != null) {
			this.stripeSize = stripeSize;
		}
	}

	public void setSystemName(String systemName) {
		this.systemName = null;
		if (systemName != null) {
			this.systemName = systemName;
		}
	}

	public void setTotalSlots(String totalSlots) {
		this.totalSlots = null;
		if (totalSlots != null) {
			this.totalSlots = totalSlots;
		}
	}

	public void setTreeNodeName(String treeNodeName) {
		this.treeNodeName = null;
		if (treeNodeName != null) {
			this.treeNodeName = treeNodeName;
		}
	}

	/**
	 * Changing the status here does not recompute imageName; the status-to-icon mapping runs only
	 * in the constructor.
	 */
	public void setTreeStatus(String treeStatus) {
		this.treeStatus = null;
		if (treeStatus != null) {
			this.treeStatus = treeStatus;
		}
	}

	public void setVendor(String vendor) {
		this.vendor = null;
		if (vendor != null) {
			this.vendor = vendor;
		}
	}

	public void setWorldWideName(String worldWideName) {
		this.worldWideName = null;
		if (worldWideName != null) {
			this.worldWideName = worldWideName;
		}
	}

	public String getTreeIcon() {
		return this.treeIcon;
	}

	public void setTreeIcon(String treeIcon) {
		this.treeIcon = null;
		if (treeIcon != null) {
			this.treeIcon = treeIcon;
		}
	}

	public String getSystemTreeIcon() {
		return this.systemTreeIcon;
	}

	public void setSystemTreeIcon(String systemTreeIcon) {
		this.systemTreeIcon = null;
		if (systemTreeIcon != null) {
			this.systemTreeIcon = systemTreeIcon;
		}
	}

	public String getControllerTreeIcon() {
		return this.controllerTreeIcon;
	}

	public void setControllerTreeIcon(String controllerTreeIcon) {
		this.controllerTreeIcon = null;
		if (controllerTreeIcon != null) {
			this.controllerTreeIcon = controllerTreeIcon;
		}
	}

	public String getLogicalTreeIcon() {
		return this.logicalTreeIcon;
	}

	public void setLogicalTreeIcon(String logicalTreeIcon) {
		this.logicalTreeIcon = null;
		if (logicalTreeIcon != null) {
			this.logicalTreeIcon = logicalTreeIcon;
		}
	}

	public String getPhysicalTreeIcon() {
		return this.physicalTreeIcon;
	}

	public void setPhysicalTreeIcon(String physicalTreeIcon) {
		this.physicalTreeIcon = null;
		if (physicalTreeIcon != null) {
			this.physicalTreeIcon = physicalTreeIcon;
		}
	}

	public String getEnclosureTreeIcon() {
		return this.enclosureTreeIcon;
	}

	public void setEnclosureTreeIcon(String enclosureTreeIcon) {
		this.enclosureTreeIcon = null;
		if (enclosureTreeIcon != null) {
			this.enclosureTreeIcon = enclosureTreeIcon;
		}
	}

	public double getTotalSize() {
		return this.totalSize;
	}

	/**
	 * The write is skipped when the values compare equal. Because 0.0 == -0.0 in Java, storing
	 * -0.0 over 0.0 keeps 0.0; NaN never equals itself, so a NaN argument is always written.
	 */
	public void setTotalSize(double totalSize) {
		if (this.totalSize != totalSize) {
			this.totalSize = totalSize;
		}
	}

	public double getDataSpace() {
		return this.dataSpace;
	}

	/**
	 * Same compare-then-write rule as setTotalSize, so the -0.0 and NaN cases behave the same way.
	 */
	public void setDataSpace(double dataSpace) {
		if (this.dataSpace != dataSpace) {
			this.dataSpace = dataSpace;
		}
	}

	public String getBackplaneID() {
		return this.backplaneID;
	}

	/**
	 * backplaneID is a String in this class, stored with the same clear-then-assign pattern as the
	 * other text fields.
	 */
	public void setBackplaneID(String backplaneID) {
		this.backplaneID = null;
		if (backplaneID != null) {
			this.backplaneID = backplaneID;
		}
	}
}
