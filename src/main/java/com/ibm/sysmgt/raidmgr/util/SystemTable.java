/*
 * Holds one managed system's record: identity, address, protocol settings, user name and password
 * strings, recovery values and status, all in volatile fields so each single read or write is seen
 * across threads. Callers build it with one of two constructors, then fill or change fields
 * through the setters. The constructors and setRedfishAccessPath log null or negative inputs at
 * trace level but store them anyway. Some getters derive text from the numeric fields and also
 * cache it in a field: getCommunicationProtocolStr, getSystemStatusStr and getImageName. Equality
 * and hashing depend only on the IP address, so two entries with the same address count as the
 * same system in hash-based collections.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.io.Serializable;

public final class SystemTable implements Serializable, Cloneable {
    private static final long serialVersionUID = 1000L;
    private volatile int sysId;
    private volatile String sysName;
    private volatile String variable1;
    private volatile String variable2;
    private volatile String ipAddress;
    private volatile String hostName;
    private volatile int communicationProtocol;
    private volatile int port;
    private volatile String transportProtocol;
    private volatile String redfishAccessURL;
    private volatile int systemStatus;
    /**
     * Starts as "Reachable" until setStatus changes it, and setStatus(null) leaves it null.
     */
    private volatile String status = "Reachable";
    private volatile String communicationProtocolAsString;
    private volatile String imageName;
    private volatile String operatingSystem;
    private volatile String systemStatusAsString;
    /**
     * New entries start selected, while checked, singleSignOn and esxi8 start false.
     */
    private volatile boolean selectSystem = true;
    private volatile boolean checked;
    private volatile boolean singleSignOn;
    private volatile String id;
    private volatile String code;
    private volatile String recoveryMechanism1;
    private volatile String recoveryMechanism2;
    private volatile boolean esxi8;

    /**
     * Static, so it is shared by every instance and is not part of the serialized state.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Stores every value as given, including nulls and a negative id, which are only logged. The
     * recovery fields stay null, and protocol, port and status keep their zero defaults.
     */
    public SystemTable(final int sysId, final String sysName,
            final String variable1, final String variable2,
            final String ipAddress, final String hostName) {
        if (sysId < 0) {
            LOGGER.trace("sysTd is in negative");
        }
        if (sysName == null) {
            LOGGER.trace("sysName is null");
        }
        if (variable1 == null) {
            LOGGER.trace("variable1 is null");
        }
        if (variable2 == null) {
            LOGGER.trace("variable2 is null");
        }
        if (ipAddress == null) {
            LOGGER.trace("ipAddress is null");
        }
        if (hostName == null) {
            LOGGER.trace("hostName is null");
        }
        this.sysId = sysId;
        this.sysName = sysName;
        this.variable1 = variable1;
        this.variable2 = variable2;
        this.ipAddress = ipAddress;
        this.hostName = hostName;
    }

    /**
     * No host name is passed, so hostName is copied from sysName. Both recovery values go through
     * JCRMUtil.encrypt before they are stored.
     */
    public SystemTable(final int sysId, final String sysName,
            final String variable1, final String variable2,
            final String ipAddress, final String recoveryMechanism1,
            final String recoveryMechanism2) {
        if (sysId < 0) {
            LOGGER.trace("sysTd is in negative");
        }
        if (sysName == null) {
            LOGGER.trace("sysName is null");
        }
        if (variable1 == null) {
            LOGGER.trace("variable1 is null");
        }
        if (variable2 == null) {
            LOGGER.trace("variable2 is null");
        }
        if (ipAddress == null) {
            LOGGER.trace("ipAddress is null");
        }
        if (recoveryMechanism1 == null) {
            LOGGER.trace("recoveryMechanism1 is null");
        }
        if (recoveryMechanism2 == null) {
            LOGGER.trace("recoveryMechanism2 is null");
        }
        this.sysId = sysId;
        this.sysName = sysName;
        this.variable1 = variable1;
        this.variable2 = variable2;
        this.ipAddress = ipAddress;
        this.hostName = sysName;
        this.recoveryMechanism1 = JCRMUtil.encrypt(recoveryMechanism1);
        this.recoveryMechanism2 = JCRMUtil.encrypt(recoveryMechanism2);
    }

    /**
     * Object.clone makes a shallow copy: every field value is copied, and the String fields refer
     * to the same immutable strings. The class implements Cloneable, so Object.clone does not
     * throw here and the null return is not reached.
     */
    @Override
    public SystemTable clone() {
        try {
            return (SystemTable) super.clone();
        } catch (final CloneNotSupportedException ex) {
            LOGGER.debug("CloneNotSupportedException Occurred", ex.getMessage());
            return null;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            LOGGER.trace("obj is null");
        }

        // Two instances are equal when both IP addresses are null or both are equal strings. Every
        // other field is ignored, so entries with sysId 1 and sysId 2 and the same address compare
        // equal.
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        final SystemTable other = (SystemTable) obj;
        if (getIpAddress() == null) {
            if (other.getIpAddress() != null) {
                return false;
            }
        } else if (!getIpAddress().equals(other.getIpAddress())) {
            return false;
        }
        return true;
    }

    public String getCode() {
        return code;
    }

    /**
     * @return the communicationProtocol
     */
    public int getCommunicationProtocol() {
        return communicationProtocol;
    }

    /**
     * @param communicationProtocolAsString the protocol name to map.
     * @return the communicationProtocol matching the given name
     */
    public int getCommunicationProtocol(
            final String communicationProtocolAsString) {
        // Maps the name and also stores the result in communicationProtocol, so this lookup
        // changes the object. "CIM" gives 1 and "ESXi" gives 4. "Redfish", or any other name such
        // as "redfish" in lower case, gives 2. A null name throws NullPointerException, as any
        // switch on a null String does.
        switch (communicationProtocolAsString) {
            case "Redfish":
                communicationProtocol = 2;
                break;
            case "CIM":
                communicationProtocol = 1;
                break;
            case "ESXi":
                communicationProtocol = 4;
                break;
            default:
                communicationProtocol = 2;
                break;
        }
        return communicationProtocol;
    }

    /**
     * @return the communicationProtocolAsString
     */
    public String getCommunicationProtocolStr() {
        // Starting from "Redfish" means every code other than 1 and 4, including the default 0,
        // reads as Redfish. The text is also cached in communicationProtocolAsString, and for 1, 2
        // and 4 this reverses getCommunicationProtocol(String).
        communicationProtocolAsString = "Redfish";

        if (communicationProtocol == 1) {
            communicationProtocolAsString = "CIM";
        } else if (communicationProtocol == 4) {
            communicationProtocolAsString = "ESXi";
        }

        return communicationProtocolAsString;
    }

    /**
     * @return the hostName
     */
    public String getHostName() {
        return hostName;
    }

    public String getId() {
        return id;
    }

    public String getImageName() {
        // Rebuilt from systemStatus on each call and cached in imageName. Status 1 gives the ok
        // icon, 2 and 3 the warning icon, and 4 and 6 the fail icon. Any other value, including 5
        // and the default 0, gives null, so callers must handle a null path.
        imageName = "";

        switch (systemStatus) {
            case 1:
                imageName = "../resource/images/ok_icon.png";
                break;
            case 2:
            case 3:
                imageName = "../resource/images/warning-icon.png";
                break;
            case 4:
                imageName = "../resource/images/fail_icon.png";
                break;
            case 6:
                imageName = "../resource/images/fail_icon.png";
                break;
            default:
                imageName = null;
                break;
        }
        return imageName;
    }

    /**
     * @return the ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * @return the operatingSystem
     */
    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getVariable2() {
        return variable2;
    }

    /**
     * @return the port
     */
    public int getPort() {
        return port;
    }

    /**
     * @return the recoveryMechanism1
     */
    public String getRecoveryMechanism1() {
        return recoveryMechanism1;
    }

    /**
     * @return the recoveryMechanism2
     */
    public String getRecoveryMechanism2() {
        return recoveryMechanism2;
    }

    /**
     * @return the redfishAccessURL
     */
    public String getRedfishAccessURL() {
        return redfishAccessURL;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the sysId
     */
    public int getSysId() {
        return sysId;
    }

    /**
     * @return the sysName
     */
    public String getSysName() {
        return sysName;
    }

    /**
     * @return the systemStatus
     */
    public int getSystemStatus() {
        return systemStatus;
    }

    /**
     * @return the systemStatusAsString
     */
    public String getSystemStatusStr() {
        // Rebuilt on each call and cached: 1 is Optimal, 2 or 3 is Warning, 4 is Fatal, 5 is
        // System, and 6 or any other value is Unknown. Status 5 has text here but a null image in
        // getImageName.
        systemStatusAsString = "Unknown";

        switch (systemStatus) {
            case 1:
                systemStatusAsString = "Optimal";
                break;
            case 2:
            case 3:
                systemStatusAsString = "Warning";
                break;
            case 4:
                systemStatusAsString = "Fatal";
                break;
            case 5:
                systemStatusAsString = "System";
                break;
            case 6:
                systemStatusAsString = "Unknown";
                break;

            default:
                systemStatusAsString = "Unknown";
                break;
        }

        return systemStatusAsString;
    }

    /**
     * @return the transportProtocol
     */
    public String getTransportProtocol() {
        return transportProtocol;
    }

    /**
     * @return the variable1
     */
    public String getVariable1() {
        return variable1;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal objects hash alike. The result is 31 plus
        // the address's hash, wrapping on int overflow, or just 31 when the address is null. For
        // example, two entries with one address land in one bucket, and a HashSet keeps only the
        // first.
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ((getIpAddress() == null) ? 0 : getIpAddress().hashCode());

        if ((result <= Integer.MIN_VALUE) || (result >= Integer.MAX_VALUE)) {
            LOGGER.trace("int value overflow");
        }
        return result;
    }

    /**
     * @return the checked
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * @return the selectSystem
     */
    public boolean isSelectSystem() {
        return selectSystem;
    }

    /**
     * @return the singleSignOn
     */
    public boolean isSingleSignOn() {
        return singleSignOn;
    }

    /**
     * @param checked the checked to set.
     */
    public void setChecked(final boolean checked) {
        // Writes only when the value changes, but either way the field ends equal to the argument.
        // The other primitive setters use the same pattern.
        if (this.checked != checked) {
            this.checked = checked;
        }
    }

    /**
     * @param code the code to set.
     */
    public void setCode(final String code) {
        // Clearing first and then copying a non-null argument leaves the field equal to the
        // argument, so passing null clears it. The other String setters use this same pattern.
        this.code = null;

        if (code != null) {
            this.code = code;
        }
    }

    /**
     * @param communicationProtocol the communicationProtocol to set.
     */
    public void setCommunicationProtocol(final int communicationProtocol) {
        if (this.communicationProtocol != communicationProtocol) {
            this.communicationProtocol = communicationProtocol;
        }
    }

    /**
     * @param hostName the hostName to set.
     */
    public void setHostName(final String hostName) {
        this.hostName = null;

        if (hostName != null) {
            this.hostName = hostName;
        }
    }

    /**
     * @param id the id to set.
     */
    public void setId(final String id) {
        this.id = null;

        if (id != null) {
            this.id = id;
        }
    }

    /**
     * @param ipAddress the ipAddress to set.
     */
    public void setIpAddress(final String ipAddress) {
        this.ipAddress = null;

        if (ipAddress != null) {
            this.ipAddress = ipAddress;
        }
    }

    /**
     * @param operatingSystem the operatingSystem to set.
     */
    public void setOperatingSystem(final String operatingSystem) {
        this.operatingSystem = null;

        if (operatingSystem != null) {
            this.operatingSystem = operatingSystem;
        }
    }

    public void setVariable2(final String variable2) {
        this.variable2 = null;

        if (variable2 != null) {
            this.variable2 = variable2;
        }
    }

    /**
     * @param port the port to set.
     */
    public void setPort(final int port) {
        if (this.port != port) {
            this.port = port;
        }
    }

    /**
     * @param recoveryMechanism1 the recoveryMechanism1 to set.
     */
    public void setRecoveryMechanism1(final String recoveryMechanism1) {
        // Stores the value exactly as given, without the JCRMUtil.encrypt call the seven-argument
        // constructor applies. setRecoveryMechanism2 does the same.
        this.recoveryMechanism1 = null;

        if (recoveryMechanism1 != null) {
            this.recoveryMechanism1 = recoveryMechanism1;
        }
    }

    /**
     * @param recoveryMechanism2 the recoveryMechanism2 to set.
     */
    public void setRecoveryMechanism2(final String recoveryMechanism2) {
        this.recoveryMechanism2 = null;

        if (recoveryMechanism2 != null) {
            this.recoveryMechanism2 = recoveryMechanism2;
        }
    }

    /**
     * @param transportProtocol the transportProtocol to set.
     * @param port the port to set.
     * @param redfishAccessURL the redfishAccessURL to set.
     */
    public void setRedfishAccessPath(final String transportProtocol,
            final int port, final String redfishAccessURL) {
        // Sets the three parts of the Redfish access path together. Null or negative values are
        // only logged and then stored, so a negative port can end up in this object.
        if (transportProtocol == null) {
            LOGGER.trace("transportProtocol is null");
        }
        if (port < 0) {
            LOGGER.trace("port is in negative");
        }
        if (redfishAccessURL == null) {
            LOGGER.trace("redfishAccessURL is null");
        }
        this.transportProtocol = transportProtocol;
        this.port = port;
        this.redfishAccessURL = redfishAccessURL;
    }

    /**
     * @param redfishAccessURL the redfishAccessURL to set.
     */
    public void setRedfishAccessURL(final String redfishAccessURL) {
        this.redfishAccessURL = null;

        if (redfishAccessURL != null) {
            this.redfishAccessURL = redfishAccessURL;
        }
    }

    /**
     * @param selectSystem the selectSystem to set.
     */
    public void setSelectSystem(final boolean selectSystem) {
        if (this.selectSystem != selectSystem) {
            this.selectSystem = selectSystem;
        }
    }

    /**
     * @param singleSignOn the singleSignOn to set.
     */
    public void setSingleSignOn(final boolean singleSignOn) {
        if (this.singleSignOn != singleSignOn) {
            this.singleSignOn = singleSignOn;
        }
    }

    /**
     * @param status the status to set.
     */
    public void setStatus(final String status) {
        this.status = null;

        if (status != null) {
            this.status = status;
        }
    }

    /**
     * @param sysId the sysId to set.
     */
    public void setSysId(final int sysId) {
        if (this.sysId != sysId) {
            this.sysId = sysId;
        }
    }

    /**
     * @param sysName the sysName to set.
     */
    public void setSysName(final String sysName) {
        this.sysName = null;

        if (sysName != null) {
            this.sysName = sysName;
        }
    }

    /**
     * @param systemStatus the systemStatus to set.
     */
    public void setSystemStatus(final int systemStatus) {
        if (this.systemStatus != systemStatus) {
            this.systemStatus = systemStatus;
        }
    }

    /**
     * @param transportProtocol the transportProtocol to set.
     */
    public void setTransportProtocol(final String transportProtocol) {
        this.transportProtocol = null;

        if (transportProtocol != null) {
            this.transportProtocol = transportProtocol;
        }
    }

    /**
     * @param variable1 the variable1 to set.
     */
    public void setVariable1(final String variable1) {
        this.variable1 = null;

        if (variable1 != null) {
            this.variable1 = variable1;
        }
    }

    /** The user name is kept in variable1. */
    public String getUserName() {
        return getVariable1();
    }

    public void setUserName(final String userName) {
        // Goes through setVariable1, so a null user name clears variable1 and getVariable1 returns
        // whatever is set here.
        setVariable1(userName);
    }

    /** The password is kept in variable2. */
    public String getPassword() {
        return getVariable2();
    }

    public void setPassword(final String password) {
        // Goes through setVariable2, so getVariable2 and getPassword always return the same value
        // and a null clears both.
        setVariable2(password);
    }

    public boolean isEsxi8() {
        return esxi8;
    }

    public void setEsxi8(final boolean esxi8) {
        if (this.esxi8 != esxi8) {
            this.esxi8 = esxi8;
        }
    }
}
