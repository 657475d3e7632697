/*
 * Holds one system row for the enterprise view: status, name, address, operating system, and total
 * and free space, all as strings. The constructor logs each null argument at trace level and still
 * stores it, and each setter stores its argument as given, null included. The fields are volatile,
 * so a single get or set is seen across threads, but updating several fields is not atomic.
 */
package com.bratavik.maxview.enterprise;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public final class Enterprise {
    private volatile String systemStatus;
    private volatile String systemName;
    private volatile String ipAddress;
    private volatile String operatingSystem;
    private volatile String totalSpace;
    private volatile String freeSpace;
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * @param systemStatus
     * @param systemName
     * @param ipAddress
     * @param operatingSystem
     * @param totalSpace
     * @param freeSpace
     */
    public Enterprise(final String systemStatus, final String systemName, final String ipAddress, final String operatingSystem, final String totalSpace, final String freeSpace) {
        // Null arguments are only logged, not rejected or replaced, so any getter may return null.
        if (systemStatus == null) {
            LOGGER.trace("systemStatus is null");
        }
        if (systemName == null) {
            LOGGER.trace("systemName is null");
        }
        if (ipAddress == null) {
            LOGGER.trace("ipAddress is null");
        }
        if (operatingSystem == null) {
            LOGGER.trace("operatingSystem is null");
        }
        if (totalSpace == null) {
            LOGGER.trace("totalSpace is null");
        }
        if (freeSpace == null) {
            LOGGER.trace("freeSpace is null");
        }

        // The values are stored exactly as passed; sizes and addresses are not parsed or checked
        // here.
        this.systemStatus = systemStatus;
        this.systemName = systemName;
        this.ipAddress = ipAddress;
        this.operatingSystem = operatingSystem;
        this.totalSpace = totalSpace;
        this.freeSpace = freeSpace;

    }

    /**
     * @return the freeSpace
     */
    public String getFreeSpace() {
        return this.freeSpace;
    }

    /**
     * @return the ipAddress
     */
    public String getIpAddress() {
        return this.ipAddress;
    }

    /**
     * @return the operatingSystem
     */
    public String getOperatingSystem() {
        return this.operatingSystem;
    }

    /**
     * @return the systemName
     */
    public String getSystemName() {
        return this.systemName;
    }

    /**
     * @return the systemStatus
     */
    public String getSystemStatus() {
        return this.systemStatus;
    }

    /**
     * @return the totalSpace
     */
    public String getTotalSpace() {
        return this.totalSpace;
    }

    /**
     * @param freeSpace the freeSpace to set
     */
    public void setFreeSpace(final String freeSpace) {
        // The unconditional assignment already stores null, so the later check changes nothing;
        // each setter in this class works this way.
        this.freeSpace = freeSpace;
        if (freeSpace != null) {
            this.freeSpace = freeSpace;
        }
    }

    /**
     * @param ipAddress the ipAddress to set
     */
    public void setIpAddress(final String ipAddress) {
        this.ipAddress = ipAddress;
        if (ipAddress != null) {
            this.ipAddress = ipAddress;
        }
    }

    /**
     * @param operatingSystem the operatingSystem to set
     */
    public void setOperatingSystem(final String operatingSystem) {
        this.operatingSystem = operatingSystem;
        if (operatingSystem != null) {
            this.operatingSystem = operatingSystem;
        }
    }

    /**
     * @param systemName the systemName to set
     */
    public void setSystemName(final String systemName) {
        this.systemName = systemName;
        if (systemName != null) {
            this.systemName = systemName;
        }
    }

    /**
     * @param status the systemStatus to set
     */
    public void setSystemStatus(final String status) {
        this.systemStatus = status;
        if (status != null) {
            this.systemStatus = status;
        }
    }

    /**
     * @param totalSpace the totalSpace to set
     */
    public void setTotalSpace(final String totalSpace) {
        this.totalSpace = totalSpace;
        if (totalSpace != null) {
            this.totalSpace = totalSpace;
        }
    }

}
