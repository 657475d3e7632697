/*
 * Holds the details of one physical drive as a mutable serializable bean: descriptive strings,
 * sizes as text and as numbers for display, PCI and NVMe attributes, and selection flags. Setters
 * store whatever they are given, including null or negative values, and only emit a trace message
 * through the shared logger for those cases. Three getters derive their result from
 * physicalDeviceName instead of returning what was set, so the name must be assigned before
 * getSlotId, getPhysicalDeviceDisplayName or getSoftwareRaidPhysicalDeviceDisplayName are read.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

/**
 * Physical Devices Resource Node for physical device details.
 */
public final class PhysicalDevicesResourceNode implements Serializable {
	/**
	 * Fixed serialization version; changing it makes instances serialized with the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long	serialVersionUID	= 1L;

	// Variables for Physical Devices Resource
	private volatile java.lang.String	imageURL;
	private volatile java.lang.String	connectorName;
	private volatile java.lang.String	enclosureID;
	private volatile java.lang.String	physicalDeviceName;
	private volatile java.lang.String	state;
	private volatile java.lang.String	interfaceType;
	/**
	 * Sizes are kept as text here, separate from the numeric uiFreeSize and uiTotalSize; no setter
	 * converts one form into the other, so callers must set both.
	 */
	private volatile java.lang.String	blockSize;
	private volatile java.lang.String	totalSize;
	private volatile java.lang.String	freeSize;
	private volatile java.lang.String	model;
	private volatile java.lang.String	id;
	/**
	 * Overwritten on every getSlotId call with the number parsed from physicalDeviceName, so a
	 * value stored by setSlotId lasts only until the next read.
	 */
	private volatile int				slotId;
	private volatile double				uiFreeSize;
	private volatile double				uiTotalSize;
	private volatile boolean			navigationLink;
	private volatile java.lang.String	vendor;
	private volatile java.lang.String	wwn;
	private volatile java.lang.String	sedType;
	private volatile int				deviceID;
	private volatile java.lang.String	sedOwnershipStatus;

	private volatile int				backplaneID;
	/**
	 * Recomputed and overwritten by its getter on every read, so a value given to the setter is
	 * never what the getter returns.
	 */
	private volatile String				physicalDeviceDisplayName;

	/**
	 * Likewise replaced by physicalDeviceName whenever its getter runs.
	 */
	private volatile String				softwareRaidPhysicalDeviceDisplayName;
	private volatile String				pciAddress;
	private volatile String				pciSlot;
	private volatile String				pciSlotLabel;
	private volatile String				pciSlotLabelOriginal;
	private volatile boolean			selected;
	private volatile boolean			disableSelection;
	private volatile boolean			nvmeDriveAlreadyConfigured;
	private volatile String				nvmeDriveConfiguredStatus;
	private volatile String				parentPCIAddress;
	private volatile String				pciAddressInDecimal;
	private		boolean			unmanagedOSBootDrive;

	/**
	 * To get the maxViewLogger instance
	 */
	public static MaxViewLogger getLogger() {

		// Return the reference
		return JCRMLogger.getMaxViewLogger();
	}

	public java.lang.String getBlockSize() {
		return blockSize;
	}

	public java.lang.String getConnectorName() {
		return connectorName;
	}

	public int getDeviceID() {
		return deviceID;
	}

	/**
	 * @return the enclosureID
	 */
	public java.lang.String getEnclosureID() {
		return enclosureID;
	}

	public java.lang.String getFreeSize() {
		return freeSize;
	}

	public java.lang.String getId() {
		return id;
	}

	public java.lang.String getImageURL() {
		return imageURL;
	}

	public java.lang.String getInterfaceType() {
		return interfaceType;
	}

	public java.lang.String getModel() {
		return model;
	}

	/**
	 * @return the physicalDeviceName
	 */
	public java.lang.String getPhysicalDeviceName() {
		return physicalDeviceName;
	}

	/**
	 * @return the sedOwnershipStatus
	 */
	public java.lang.String getSedOwnershipStatus() {
		return sedOwnershipStatus;
	}

	/**
	 * @return the sedType
	 */
	public java.lang.String getSedType() {
		return sedType;
	}

	/**
	 * @return a slotId
	 */
	public int getSlotId() {

		// Get physical Device Name
		String slotName = getPhysicalDeviceName();
		// Splits on each single space. For example "Device 3" gives ["Device", "3"] and the slot
		// is 3. A null name throws NullPointerException, a name without a space throws
		// ArrayIndexOutOfBoundsException, and a non-numeric second word throws
		// NumberFormatException. Two spaces in a row, as in "Device  3", leave an empty second
		// token, which also fails to parse.
		String[] slot = slotName.split(" ");

		// Set slot ID from the second word of the name
		slotId = Integer.parseInt(slot[1]);
		// The parsed value is cached in the field as well as returned, so the field always matches
		// the most recent read.
		return slotId;
	}

	public java.lang.String getState() {
		return state;
	}

	public java.lang.String getTotalSize() {
		return totalSize;
	}

	public double getUiFreeSize() {
		return uiFreeSize;
	}

	public double getUiTotalSize() {
		return uiTotalSize;
	}

	public java.lang.String getVendor() {
		return vendor;
	}

	public java.lang.String getWwn() {
		return wwn;
	}

	public boolean isNavigationLink() {
		return navigationLink;
	}

	public void setBlockSize(java.lang.String blockSize) {
		// Null is not rejected: the check only produces a trace line and the null is still stored.
		// The remaining string setters follow this same pattern.
		if (blockSize == null) {
			// The logger lookup can yield null, so it is checked before use; the trace call
			// fetches it a second time rather than reusing the first result.
			if (getLogger() != null) {
				getLogger().trace("blockSize is null");
			}
		}
		this.blockSize = blockSize;
	}

	public void setConnectorName(java.lang.String connectorName) {
		if (connectorName == null) {
			if (getLogger() != null) {
				getLogger().trace("connectorName is null");
			}
		}
		this.connectorName = connectorName;
	}

	public void setDeviceID(int deviceID) {
		// Negative IDs are traced but still stored unchanged.
		if (deviceID < 0) {
			if (getLogger() != null) {
				getLogger().trace("deviceID is negative");
			}
		}
		this.deviceID = deviceID;
	}

	/**
	 * @param enclosureID
	 *            the enclosureID to set
	 */
	public void setEnclosureID(java.lang.String enclosureID) {
		if (enclosureID == null) {
			if (getLogger() != null) {
				getLogger().trace("enclosureID is null");
			}
		}
		this.enclosureID = enclosureID;
	}

	public void setFreeSize(java.lang.String freeSize) {
		if (freeSize == null) {
			if (getLogger() != null) {
				getLogger().trace("freeSize is null");
			}
		}
		this.freeSize = freeSize;
	}

	public void setId(java.lang.String id) {
		if (id == null) {
			if (getLogger() != null) {
				getLogger().trace("id is null");
			}
		}
		this.id = id;
	}

	public void setImageURL(java.lang.String imageURL) {
		if (imageURL == null) {
			if (getLogger() != null) {
				getLogger().trace("imageURL is null");
			}
		}
		this.imageURL = imageURL;
	}

	public void setInterfaceType(java.lang.String interfaceType) {
		if (interfaceType == null) {
			if (getLogger() != null) {
				getLogger().trace("interfaceType is null");
			}
		}
		this.interfaceType = interfaceType;
	}

	public void setModel(java.lang.String model) {
		if (model == null) {
			if (getLogger() != null) {
				getLogger().trace("model is null");
			}
		}
		this.model = model;
	}

	public void setNavigationLink(boolean navigationLink) {
		// For this flag the trace fires when the value is true; false is stored silently.
		if (navigationLink) {
			if (getLogger() != null) {
				getLogger().trace("navigationLink is true");
			}
		}
		this.navigationLink = navigationLink;
	}

	/**
	 * @param physicalDeviceName
	 *            the physicalDeviceName to set
	 */
	public void setPhysicalDeviceName(java.lang.String physicalDeviceName) {
		if (physicalDeviceName == null) {
			if (getLogger() != null) {
				getLogger().trace("physicalDeviceName is null");
			}
		}
		this.physicalDeviceName = physicalDeviceName;
	}

	/**
	 * @param sedOwnershipStatus
	 *            the sedOwnershipStatus to set
	 */
	public void setSedOwnershipStatus(java.lang.String sedOwnershipStatus) {
		if (sedOwnershipStatus == null) {
			if (getLogger() != null) {
				getLogger().trace("sedOwnershipStatus is null");
			}
		}
		this.sedOwnershipStatus = sedOwnershipStatus;
	}

	/**
	 * @param sedType
	 *            the sedType to set
	 */
	public void setSedType(java.lang.String sedType) {
		if (sedType == null) {
			if (getLogger() != null) {
				getLogger().trace("sedType is null");
			}
		}
		this.sedType = sedType;
	}

	/**
	 * @param slotId
	 *            the slotId to set
	 */
	public void setSlotId(int slotId) {
		// The value stored here is replaced the next time getSlotId parses the device name.
		if (slotId < 0) {
			if (getLogger() != null) {
				getLogger().trace("slotId is negative");
			}
		}
		this.slotId = slotId;
	}

	public void setState(java.lang.String state) {
		if (state == null) {
			if (getLogger() != null) {
				getLogger().trace("state is null");
			}
		}
		this.state = state;
	}

	public void setTotalSize(java.lang.String totalSize) {
		if (totalSize == null) {
			if (getLogger() != null) {
				getLogger().trace("totalSize is null");
			}
		}
		this.totalSize = totalSize;
	}

	public void setUiFreeSize(double uiFreeSize) {
		// A negative size is traced and still stored, so display code reading this value may
		// receive a negative number.
		if (uiFreeSize < 0) {
			if (getLogger() != null) {
				getLogger().trace("uiFreeSize is negative");
			}
		}
		this.uiFreeSize = uiFreeSize;
	}

	public void setUiTotalSize(double uiTotalSize) {
		// Same as uiFreeSize: negative totals are traced, then kept.
		if (uiTotalSize < 0) {
			if (getLogger() != null) {
				getLogger().trace("uiTotalSize is negative");
			}
		}
		this.uiTotalSize = uiTotalSize;
	}

	public void setVendor(java.lang.String vendor) {
		if (vendor == null) {
			if (getLogger() != null) {
				getLogger().trace("vendor is null");
			}
		}
		this.vendor = vendor;
	}

	public void setWwn(java.lang.String wwn) {
		if (wwn == null) {
			if (getLogger() != null) {
				getLogger().trace("wwn is null");
			}
		}
		this.wwn = wwn;
	}

	/**
	 * @return the backplaneID
	 */
	public int getBackplaneID() {
		return backplaneID;
	}

	/**
	 * @param backplaneID
	 *            the backplaneID to set
	 */
	public void setBackplaneID(int backplaneID) {
		if (backplaneID < 0) {
			if (getLogger() != null) {
				getLogger().trace("backplaneID is negative");
			}
		}
		this.backplaneID = backplaneID;
	}

	/**
	 * @return the physicalDeviceDisplayName
	 */
	public String getPhysicalDeviceDisplayName() {

		// Combine connector name, EnclosureID and physical Device name
		physicalDeviceDisplayName = getConnectorName() + ": " + getEnclosureID() + ": " + getPhysicalDeviceName();
		// String concatenation turns any null part into the text "null". For example, connector
		// "C0", enclosure "E1" and name "Device 3" produce "C0: E1: Device 3".
		return physicalDeviceDisplayName;
	}

	/**
	 * @param physicalDeviceDisplayName
	 *            the physicalDeviceDisplayName to set
	 */
	public void setPhysicalDeviceDisplayName(String physicalDeviceDisplayName) {
		if (physicalDeviceDisplayName == null) {
			if (getLogger() != null) {
				getLogger().trace("physicalDeviceDisplayName is null");
			}
		}
		// The value set here is overwritten when getPhysicalDeviceDisplayName next rebuilds it
		// from the connector, enclosure and name.
		this.physicalDeviceDisplayName = physicalDeviceDisplayName;
	}

	/**
	 * @return the softwareRaidPhysicalDeviceDisplayName
	 */
	public String getSoftwareRaidPhysicalDeviceDisplayName() {

		// Software RAID display name is the physical Device name
		softwareRaidPhysicalDeviceDisplayName = getPhysicalDeviceName();
		// Returns the device name unchanged, and null when no name has been set.
		return softwareRaidPhysicalDeviceDisplayName;
	}

	/**
	 * @param softwareRaidPhysicalDeviceDisplayName
	 *            the softwareRaidPhysicalDeviceDisplayName to set
	 */
	public void setSoftwareRaidPhysicalDeviceDisplayName(String softwareRaidPhysicalDeviceDisplayName) {
		if (softwareRaidPhysicalDeviceDisplayName == null) {
			if (getLogger() != null) {
				getLogger().trace("softwareRaidPhysicalDeviceDisplayName is null");
			}
		}
		// The value set here is overwritten by the getter with physicalDeviceName.
		this.softwareRaidPhysicalDeviceDisplayName = softwareRaidPhysicalDeviceDisplayName;
	}

	/**
	 * @return the pciAddress
	 */
	public String getPciSlot() {
		return pciSlot;
	}

	public void setPciSlot(String pciSlot) {
		// Unlike the other setters, this one stores the value directly with no trace for null.
		this.pciSlot = pciSlot;
	}

	public String getPciAddress() {
		return pciAddress;
	}

	/**
	 * @param pciAddress
	 *            the pciAddress to set
	 */
	public void setPciAddress(String pciAddress) {
		// A null address is traced, then stored.
		if (pciAddress == null) {
			if (getLogger() != null) {
				getLogger().trace("pciAddress is null");
			}
		}
		this.pciAddress = pciAddress;
	}

	/**
	 * @return the pciSlotLabel
	 */
	public String getPciSlotLabel() {
		return pciSlotLabel;
	}

	/**
	 * @param pciSlotLabel
	 *            the pciSlotLabel to set
	 */
	public void setPciSlotLabel(String pciSlotLabel) {
		if (pciSlotLabel == null) {
			if (getLogger() != null) {
				getLogger().trace("pciSlotLabel is null");
			}
		}
		this.pciSlotLabel = pciSlotLabel;
	}

	/**
	 * @return the pciSlotLabelOriginal
	 */
	public String getPciSlotLabelOriginal() {
		return pciSlotLabelOriginal;
	}

	/**
	 * @param pciSlotLabelOriginal
	 *            the pciSlotLabelOriginal to set
	 */
	public void setPciSlotLabelOriginal(String pciSlotLabelOriginal) {
		if (pciSlotLabelOriginal == null) {
			if (getLogger() != null) {
				getLogger().trace("pciSlotLabelOriginal is null");
			}
		}
		this.pciSlotLabelOriginal = pciSlotLabelOriginal;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param selected
	 *            the selected to set
	 */
	public void setSelected(boolean selected) {
		// The trace fires when the flag is true; the value is stored either way.
		if (selected) {
			if (getLogger() != null) {
				getLogger().trace("selected is null");
			}
		}
		this.selected = selected;
	}

	/**
	 * @return the disableSelection
	 */
	public boolean isDisableSelection() {
		return disableSelection;
	}

	/**
	 * @param disableSelection
	 *            the disableSelection to set
	 */
	public void setDisableSelection(boolean disableSelection) {
		// The trace fires only when selection is being disabled; both values are stored.
		if (disableSelection) {
			if (getLogger() != null) {
				getLogger().trace("disableSelection is null");
			}
		}
		this.disableSelection = disableSelection;
	}

	/**
	 * @return the nvmeDriveAlreadyConfigured
	 */
	public boolean isNvmeDriveAlreadyConfigured() {
		return nvmeDriveAlreadyConfigured;
	}

	/**
	 * @param nvmeDriveAlreadyConfigured
	 *            the nvmeDriveAlreadyConfigured to set
	 */
	public void setNvmeDriveAlreadyConfigured(boolean nvmeDriveAlreadyConfigured) {
		// The trace fires on true; false is stored without logging.
		if (nvmeDriveAlreadyConfigured) {
			if (getLogger() != null) {
				getLogger().trace("nvmeDriveAlreadyConfigured is true");
			}
		}
		this.nvmeDriveAlreadyConfigured = nvmeDriveAlreadyConfigured;
	}

	/**
	 * @return the nvmeDriveConfiguredStatus
	 */
	public String getNvmeDriveConfiguredStatus() {
		return nvmeDriveConfiguredStatus;
	}

	/**
	 * @param nvmeDriveConfiguredStatus
	 *            the nvmeDriveConfiguredStatus to set
	 */
	public void setNvmeDriveConfiguredStatus(String nvmeDriveConfiguredStatus) {
		// The status string is stored independently of nvmeDriveAlreadyConfigured; neither setter
		// updates the other.
		if (nvmeDriveConfiguredStatus == null) {
			if (getLogger() != null) {
				getLogger().trace("nvmeDriveConfiguredStatus is null");
			}
		}
		this.nvmeDriveConfiguredStatus = nvmeDriveConfiguredStatus;
	}

	/**
	 * @return the parentPCIAddress
	 */
	public String getParentPCIAddress() {
		return parentPCIAddress;
	}

	/**
	 * @param parentPCIAddress
	 *            the parentPCIAddress to set
	 */
	public void setParentPCIAddress(String parentPCIAddress) {
		// A null parent address is traced and still stored.
		if (parentPCIAddress == null) {
			if (getLogger() != null) {
				getLogger().trace("parentPCIAddress is null");
			}
		}
		this.parentPCIAddress = parentPCIAddress;
	}

	/**
	 * @return the pciAddressInDecimal
	 */
	public String getPciAddressInDecimal() {
		return pciAddressInDecimal;
	}

	/**
	 * @param pciAddressInDecimal
	 *            the pciAddressInDecimal to set
	 */
	public void setPciAddressInDecimal(String pciAddressInDecimal) {
		// Kept as a separate string from pciAddress; nothing here converts between the two forms,
		// so each must be set by the caller.
		if (pciAddressInDecimal == null) {
			if (getLogger() != null) {
				getLogger().trace("pciAddressInDecimal is null");
			}
		}
		this.pciAddressInDecimal = pciAddressInDecimal;
	}

}
