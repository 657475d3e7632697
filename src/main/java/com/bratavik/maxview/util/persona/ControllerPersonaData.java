package com.bratavik.maxview.util.persona;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.ArrayList;
import java.util.List;

public class ControllerPersonaData {

	private volatile int treeStatus;
	private volatile String model;
	private volatile String serialNumber;
	private volatile String worldWideName;
	private volatile String treeNodeName;
	private volatile int logicalDeviceCount;
	private volatile int physicalDeviceCount;
	private volatile int enclosureCount;
	private volatile String firmwareVersion;
	/**
	 * Each child list starts as an empty ArrayList, so the add methods work on a fresh object
	 * without any setter call first. These list references are not volatile, unlike the scalar
	 * fields.
	 */
	private List<LogicalDevicePersonaData> logicalDeviceDetails = new ArrayList<LogicalDevicePersonaData>();
	private List<PhysicalDevicePersonaData> physicalDeviceDetails = new ArrayList<PhysicalDevicePersonaData>();
	private List<EnclosurePersonaData> enclosureDetails = new ArrayList<EnclosurePersonaData>();
	private volatile String treeIcon;
	private volatile String status;
	private volatile String systemTreeIcon;
	private volatile int backplaneCount;
	private List<BackplanePersonaData> backplaneDetails = new ArrayList<BackplanePersonaData>();
	private volatile boolean softwareRaidSupported;
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
	/**
	 * Null or negative arguments are logged at trace level and stored as given, so a controller
	 * built with a null model returns null from getModel until setModel is called.
	 */
	public ControllerPersonaData(final int treeStatus, final String model, final String serialNumber,
			final String worldWideName, final String firmwareVersion) {
		if(treeStatus<0){
			LOGGER.trace("treeStatus is in negative");
		}
		if(model==null){
			LOGGER.trace("model is null");
		}
		if(serialNumber==null){
			LOGGER.trace("serialNumber is null");
		}
		if(worldWideName==null){
			LOGGER.trace("worldWideName is null");
		}
		if(firmwareVersion==null){
			LOGGER.trace("firmwareVersion is null");
		}
		this.treeStatus = treeStatus;
		this.model = model;
		this.serialNumber = serialNumber;
		this.worldWideName = worldWideName;
		this.firmwareVersion = firmwareVersion;
	}

	/**
	 * A null argument is still appended, so the list can hold null entries, and duplicates are
	 * appended too. If setEnclosureDetails stored
	 * null, this add throws NullPointerException.
	 */
	public void addEnclosurePersonaData(final EnclosurePersonaData enclosurePersonaData){
		if(enclosurePersonaData==null){
			LOGGER.trace("enclosurePersonaData is null");
		}
		// ArrayList.add always returns true, so the trace message below is written on every call.
		final boolean isAdded = enclosureDetails.add(enclosurePersonaData);
		if(isAdded){
			LOGGER.trace("enclosurePersonaData added to the list enclosureDetails");
		}
	}

	public void addLogicalDevicePersonaData(final LogicalDevicePersonaData logicalDevicePersonaData){
		if(logicalDevicePersonaData==null){
			LOGGER.trace("logicalPersonaData is null");
		}
		// logicalDeviceCount is not incremented here, so after two adds on a fresh object the list
		// has size 2 while getLogicalDeviceCount still returns 0.
		final boolean isAdded = logicalDeviceDetails.add(logicalDevicePersonaData);
		if(isAdded){
			LOGGER.trace("logicalDevicePersonaData added to the list logicalDeviceDetails");
		}
	}
	
	public void addPhysicalDevicePersonaData(final PhysicalDevicePersonaData physicalDevicePersonaData){
		if(physicalDevicePersonaData==null){
			LOGGER.trace("physicalDevicePersonaData is null");
		}
		// As with the other add methods, a null argument is appended, and physicalDeviceCount
		// stays at its last set value.
		final boolean isAdded = physicalDeviceDetails.add(physicalDevicePersonaData);
		if(isAdded){
			LOGGER.trace("physicalDevicePersonaData added to the list physicalDeviceDetails");
		}
	}
	
	public void addBackplanePersonaData(final BackplanePersonaData backplanePersonaData){
		if(backplanePersonaData==null){
			LOGGER.trace("backplanePersonaData is null");
		}
		// backplaneCount is not touched here; it changes only through setBackplaneCount.
		final boolean isAdded = backplaneDetails.add(backplanePersonaData);
		if(isAdded){
			LOGGER.trace("backplanePersonaData added to the list backplaneDetails");
		}
	}
	
	
	public int getEnclosureCount() {
		return enclosureCount;
	}

	/**
	 * Returns the live list, not a copy, so entries a caller adds or removes through it change
	 * this object's contents.
	 */
	public List<EnclosurePersonaData> getEnclosureDetails() {
		return enclosureDetails;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public int getLogicalDeviceCount() {
		return logicalDeviceCount;
	}

	public List<LogicalDevicePersonaData> getLogicalDeviceDetails() {
		return logicalDeviceDetails;
	}

	public String getModel() {
		return model;
	}

	public int getPhysicalDeviceCount() {
		return physicalDeviceCount;
	}

	public List<PhysicalDevicePersonaData> getPhysicalDeviceDetails() {
		return physicalDeviceDetails;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getTreeIcon() {
		return treeIcon;
	}

	public String getTreeNodeName() {
		return treeNodeName;
	}

	public int getTreeStatus() {
		return treeStatus;
	}

	public String getWorldWideName() {
		return worldWideName;
	}

	public void setEnclosureCount(final int enclosureCount) {
		if(this.enclosureCount!=enclosureCount){
			this.enclosureCount = enclosureCount;
		}
	}

	/**
	 * The caller's list is stored by reference, and a null argument leaves the field null, after
	 * which getEnclosureDetails returns null instead of a list.
	 */
	public void setEnclosureDetails(final List<EnclosurePersonaData> enclosureDetails) {
		this.enclosureDetails = null;
		if(enclosureDetails !=null){
			this.enclosureDetails = enclosureDetails;
		}
	}

	public void setFirmwareVersion(final String firmwareVersion) {
		this.firmwareVersion = null;
		if(firmwareVersion!=null){
			this.firmwareVersion = firmwareVersion;
		}
	}

	/**
	 * Sets the reported count only; the logical device list is not resized or checked against it.
	 */
	public void setLogicalDeviceCount(final int logicalDeviceCount) {
		if(this.logicalDeviceCount!=logicalDeviceCount){			
			this.logicalDeviceCount = logicalDeviceCount;
		}
	}

	/**
	 * Stores the given list itself; a null argument leaves logicalDeviceDetails null, so later
	 * calls to addLogicalDevicePersonaData throw NullPointerException.
	 */
	public void setLogicalDeviceDetails(final List<LogicalDevicePersonaData> logicalDeviceDetails) {
		this.logicalDeviceDetails = null;
		if(logicalDeviceDetails!=null){
			this.logicalDeviceDetails = logicalDeviceDetails;
		}
	}

	public void setModel(final String model) {
		this.model = null;
		if(model!=null){			
			this.model = model;
		}
	}

	public void setPhysicalDeviceCount(final int physicalDeviceCount) {
		if(this.physicalDeviceCount!=physicalDeviceCount){
			this.physicalDeviceCount = physicalDeviceCount;
		}
	}

	/**
	 * Same reference and null rules as setLogicalDeviceDetails.
	 */
	public void setPhysicalDeviceDetails(final List<PhysicalDevicePersonaData> physicalDeviceDetails) {
		this.physicalDeviceDetails = null;
		if(physicalDeviceDetails!=null){
			this.physicalDeviceDetails = physicalDeviceDetails;
		}
	}

	public void setSerialNumber(final String serialNumber) {
		this.serialNumber = null;
		if(serialNumber!=null){
			this.serialNumber = serialNumber;
		}
	}

	public void setTreeIcon(final String treeIcon) {
		this.treeIcon = null;
		if(treeIcon!=null){
			this.treeIcon = treeIcon;
		}
	}

	public void setTreeNodeName(final String treeNodeName) {
		this.treeNodeName = null;
		if(treeNodeName!=null){
			this.treeNodeName = treeNodeName;
		}
	}

	public void setTreeStatus(final int treeStatus) {
		if(this.treeStatus!=treeStatus){
			this.treeStatus = treeStatus;
		}
	}

	public void setWorldWideName(final String worldWideName) {
		this.worldWideName = null;
		if(worldWideName!=null){
			this.worldWideName = worldWideName;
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

	public int getBackplaneCount() {
		return backplaneCount;
	}

	public void setBackplaneCount(final int backplaneCount) {
		if(this.backplaneCount!=backplaneCount){
			this.backplaneCount = backplaneCount;
		}
	}

	public List<BackplanePersonaData> getBackplaneDetails() {
		return backplaneDetails;
	}

	/**
	 * Same reference and null rules as the other list setters: the caller's list becomes this
	 * object's backplane list.
	 */
	public void setBackplaneDetails(final List<BackplanePersonaData> backplaneDetails) {
		this.backplaneDetails = null;
		if(backplaneDetails!=null){
			this.backplaneDetails = backplaneDetails;
		}
	}

	public boolean isSoftwareRaidSupported() {
		return softwareRaidSupported;
	}

	/**
	 * The write is skipped when the flag already matches; the field is false until it is set.
	 */
	public void setSoftwareRaidSupported(final boolean softwareRaidSupported) {
		if(this.softwareRaidSupported!=softwareRaidSupported){
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}
	
}
