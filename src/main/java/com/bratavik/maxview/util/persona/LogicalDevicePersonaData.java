package com.bratavik.maxview.util.persona;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class LogicalDevicePersonaData {

	private volatile int treeStatus;
	private volatile String interfaceType;
	private volatile String blockSize;
	private volatile String diskName;
	private volatile String raidLevel;
	private volatile String deviceType;
	private volatile int logicalDeviceID;
	private volatile String stripeSize;
	private volatile String status;
	private volatile int physicalDeviceMemberCount;
	private volatile int sparePhysicalDeviceMemberCount;
	private volatile String logicalDeviceName;
	private volatile String treeIcon;
	private volatile String controllerTreeIcon;
	private volatile String systemTreeIcon;
	/**
	 * Stays at 0.0 until setDataSpace runs; no unit is applied in this class.
	 */
	private volatile double dataSpace;
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * Unlike the other persona constructors, this one also takes status; a null status is logged
	 * at trace level and stored, so getStatus returns null until setStatus is given a value.
	 */
	public LogicalDevicePersonaData(final int treeStatus, final int logicalDeviceID, final String status) {
		if(treeStatus<0){
			LOGGER.trace("treeStatus is in negative");
		}
		if(logicalDeviceID<0){
			LOGGER.trace("logicalDeviceId is in negative");
		}
		if(status==null){
			LOGGER.trace("status is null");
		}
		this.treeStatus = treeStatus;
		this.logicalDeviceID = logicalDeviceID;
		this.status = status;
	}

	public String getBlockSize() {
		return blockSize;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getDiskName() {
		return diskName;
	}

	public String getInterfaceType() {
		return interfaceType;
	}

	public int getLogicalDeviceID() {
		return logicalDeviceID;
	}

	public String getLogicalDeviceName() {
		return logicalDeviceName;
	}

	public int getPhysicalDeviceMemberCount() {
		return physicalDeviceMemberCount;
	}

	public String getRaidLevel() {
		return raidLevel;
	}

	public int getSparePhysicalDeviceMemberCount() {
		return sparePhysicalDeviceMemberCount;
	}

	public String getStatus() {
		return status;
	}

	public String getStripeSize() {
		return stripeSize;
	}

	public String getTreeIcon() {
		return treeIcon;
	}

	public int getTreeStatus() {
		return treeStatus;
	}

	/**
	 * The net effect is a plain assignment: a null argument clears the field and a non-null one
	 * replaces it; the other string setters here do the same.
	 */
	public void setBlockSize(final String blockSize) {
		this.blockSize = null;
		if(blockSize!=null){
			this.blockSize = blockSize;
		}
	}

	public void setDeviceType(final String deviceType) {
		this.deviceType = null;
		if(deviceType!=null){
			this.deviceType = deviceType;
		}
	}

	public void setDiskName(final String diskName) {
		this.diskName = null;
		if(diskName!=null){
			this.diskName = diskName;
		}
	}

	public void setInterfaceType(final String interfaceType) {
		this.interfaceType = null;
		if(interfaceType!=null){
			this.interfaceType = interfaceType;
		}
	}

	public void setLogicalDeviceID(final int logicalDeviceID) {
		if(this.logicalDeviceID!=logicalDeviceID){
			this.logicalDeviceID = logicalDeviceID;
		}
	}

	public void setLogicalDeviceName(final String logicalDeviceName) {
		this.logicalDeviceName = null;
		if(logicalDeviceName!=null){
			this.logicalDeviceName = logicalDeviceName;
		}
	}

	/**
	 * The count is stored as given, with no range check and no check against
	 * sparePhysicalDeviceMemberCount, so 0 and negative values are kept.
	 */
	public void setPhysicalDeviceMemberCount(final int physicalDeviceMemberCount) {
		if(this.physicalDeviceMemberCount!=physicalDeviceMemberCount){
			this.physicalDeviceMemberCount = physicalDeviceMemberCount;
		}
	}

	public void setRaidLevel(final String raidLevel) {
		this.raidLevel = null;
		if(raidLevel!=null){
			this.raidLevel = raidLevel;
		}
	}

	/**
	 * Spare members are counted separately from physicalDeviceMemberCount, and nothing here adds
	 * the two together.
	 */
	public void setSparePhysicalDeviceMemberCount(final int sparePhysicalDeviceMemberCount) {
		if(this.sparePhysicalDeviceMemberCount!=sparePhysicalDeviceMemberCount){
			this.sparePhysicalDeviceMemberCount = sparePhysicalDeviceMemberCount;
		}
	}

	public void setStatus(final String status) {
		this.status = null;
		if(status!=null){
			this.status = status;
		}
	}
	
	public void setStripeSize(final String stripeSize) {
		this.stripeSize = null;
		if(stripeSize!=null){
			this.stripeSize = stripeSize;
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

	public String getControllerTreeIcon() {
		return controllerTreeIcon;
	}

	public void setControllerTreeIcon(final String controllerTreeIcon) {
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

	public double getDataSpace() {
		return dataSpace;
	}

	/**
	 * The != test compares double values, so setting -0.0 over a stored 0.0 skips the write and
	 * 0.0 remains, while NaN always differs from itself and is always written.
	 */
	public void setDataSpace(final double dataSpace) {
		if(this.dataSpace!=dataSpace){
			this.dataSpace = dataSpace;
		}
	}
	
	
}
