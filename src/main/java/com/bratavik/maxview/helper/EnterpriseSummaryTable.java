/*
 * Holds one row of a system summary: status, system name, IP address, operating system, image name
 * and space figures. All space values are plain strings set by the caller, and none is derived
 * from another here, so total, free and used space may disagree unless the caller keeps them in
 * step. The constructor sets everything except usedSpace and usedSpacePercentage, which stay null
 * and 0.0 until their setters run. Nulls and negative percentages are traced through the shared
 * logger and still stored.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

/**
 * Declared final, so no subclass can change how a row is stored.
 */
public final class EnterpriseSummaryTable implements Serializable {

	private static final long serialVersionUID = 1L;

	public static MaxViewLogger getLogger(){
    	
		return JCRMLogger.getMaxViewLogger();
    	
    }
	
	/**
	 * systemStatus is filled from the constructor's status parameter and from setSystemStatus; the
	 * other names here match their constructor parameters directly.
	 */
	private volatile String systemStatus, systemName, ipAddress, operatingSystem, totalSpace, freeSpace, imageName;
	/**
	 * Stored as given, with no range check other than a trace for values below zero, so it is not
	 * clamped to 0..100 and is not computed from the space strings.
	 */
	private volatile double usedSpacePercentage;
	private volatile String usedSpace;

	
	/**
	 * imageName comes first and status second, which differs from the field declaration order;
	 * callers must follow this parameter order.
	 */
	public EnterpriseSummaryTable(String imageName, String status, String systemName, String ipAddress, String operatingSystem, String totalSpace, String freeSpace){
		
		if(status == null)
			if(getLogger() != null)getLogger().trace("status is null");
		if(imageName == null)
			if(getLogger() != null)getLogger().trace("imageName is null");
		if(systemName == null)
			if(getLogger() != null)getLogger().trace("systemName is null");
		if(ipAddress == null)
			if(getLogger() != null)getLogger().trace("ipAddress is null");
		if(operatingSystem == null)
			if(getLogger() != null)getLogger().trace("operatingSystem is null");
		if(totalSpace == null)
			if(getLogger() != null)getLogger().trace("totalSpace is null");
		if(freeSpace == null)
			if(getLogger() != null)getLogger().trace("freeSpace is null");
		
		
		this.systemStatus=status;
		this.systemName = systemName;
		this.ipAddress = ipAddress;
		this.operatingSystem=operatingSystem;
		this.totalSpace = totalSpace;
		this.freeSpace = freeSpace;
		this.imageName = imageName;
	}
	
	public String getFreeSpace() {
		return freeSpace;
	}
	
	public String getImageName() {
		
		return imageName;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public String getOperatingSystem() {
		return operatingSystem;
	}
	public String getSystemName() {
		return systemName;
	}
	public String getSystemStatus() {
		
		return systemStatus;
	}
	public String getTotalSpace() {
		return totalSpace;
	}
	
	public String getUsedSpace() {
		return usedSpace;
	}
	
	public double getUsedSpacePercentage() {
		return usedSpacePercentage;
	}
	public void setFreeSpace(String freeSpace) {
		
		if(freeSpace == null)
			if(getLogger() != null)getLogger().trace("freeSpace is null");
		this.freeSpace = freeSpace;
	}
	/**
	 * Writes imageName even though the parameter is named imgName; the trace message uses the
	 * parameter name.
	 */
	public void setImageName(String imgName) {
		
		if(imgName == null)
			if(getLogger() != null)getLogger().trace("imgName is null");
		
		imageName = imgName;
	}
	public void setIpAddress(String ipAddress) {
		
		if(ipAddress == null)
			if(getLogger() != null)getLogger().trace("ipAddress is null");
		this.ipAddress = ipAddress;
	}
	public void setOperatingSystem(String operatingSystem) {
		
		if(operatingSystem == null)
			if(getLogger() != null)getLogger().trace("operatingSystem is null");
		this.operatingSystem = operatingSystem;
	}
	public void setSystemName(String systemName) {
		
		if(systemName == null)
			if(getLogger() != null)getLogger().trace("systemName is null");
		
		this.systemName = systemName;
	}
	public void setSystemStatus(String status) {
		
		
		if(status == null)
			if(getLogger() != null)getLogger().trace("status is null");
		
		systemStatus = status;
		
	}
	public void setTotalSpace(String totalSpace) {
		
		
		if(totalSpace == null)
			if(getLogger() != null)getLogger().trace("totalSpace is null");
		
		this.totalSpace = totalSpace;
	}		
	
	public void setUsedSpace(String usedSpace) {
		
		
		if(usedSpace == null)
			if(getLogger() != null)getLogger().trace("usedSpace is null");
		this.usedSpace = usedSpace;
	}
	
	public void setUsedSpacePercentage(double usedSpacePercentage) {
		
		if(usedSpacePercentage< 0)
			if(getLogger() != null)getLogger().trace("usedSpacePercentage is neagative");
		
		
		this.usedSpacePercentage = usedSpacePercentage;
	}		
	
}
