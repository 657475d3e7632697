/*
 * Serializable holder for reaching one managed system: host, port, user id, password, domain,
 * protocols, the Redfish URL and ESXi flag, and JWT settings. getServerBaseURL builds a base URL
 * from the transport, host and port. checkLocalHost compares the stored host against this
 * machine's addresses and names and records whether the host is this machine.
 * getLocalHostLoginInfo fills an instance for this machine from the Launch singleton's stored
 * credentials. Custom serialization writes the id, password and domain only when the save flag is
 * set, Base64-encodes the password in the stream, and then restores the live fields.
 */
package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMBase64Encryption;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

 public final class LoginInfo implements java.io.Serializable {
     /**
      * Builds login details for this machine: the local host name, the given port, and the id and
      * code held by the Launch singleton. A negative port only logs a trace message; setPort
      * stores the value either way.
      */
     public static LoginInfo getLocalHostLoginInfo(int port) {
        LoginInfo li = new LoginInfo();
        li.setHostname(JCRMNet.getHostName());
        if (port < 0) {
            LOGGER.trace("port is negative");
        } else {
            li.setPort(port);
        }
        li.setPort(port);
        li.setId(Launch.getLaunch().getId2());
        li.setCode(Launch.getLaunch().getCode2());
        return li;
    }

    final private static MaxViewLogger LOGGER =
        JCRMLogger.getMaxViewLogger();
    private volatile String theHostname;
    /**
     * Holds the port in an AtomicInteger so that get and set are atomic; toString prints its
     * numeric value.
     */
    private volatile AtomicInteger thePort = new AtomicInteger();
    private volatile String id = null; // User Id
    private volatile String code = null; // password
    private volatile String theDomain = "";
    private volatile boolean theSaveUIDandPW = false;
    private volatile boolean addRemoteSystem = false;

    /**
     * Starts false and changes only through checkLocalHost or setLocalManagementService.
     */
    private volatile boolean localManagementService = false;// set to true by checkLocalHost()
    private volatile int    communicationProtocol; // communication protocol used to reach the system
    private volatile String transportProtocol; // transport protocol used in the server base URL
    private volatile String redfishAccessURL; // Redfish access URL
    private volatile char operatingSystem; // NODE operating system
    private volatile boolean redfishESXI; // set this to true if the imported machine is ESXi and access through Redfish
    private volatile boolean jwtTokenRequired; // set this to true if the imported machine requires a JWT token
    private volatile String jwtToken; // JWT token used to authenticate

    private static final Object LOCK = new Object();
    /**
     * Clears the flag first, so a null hostname or a host that matches nothing leaves it false. It
     * tries a match by address, then falls back to comparing names.
     */
    public void checkLocalHost() {// sets localManagementService accordingly

        localManagementService = false;
        if (theHostname == null) return; // sanity check

        InetAddress myAddress = JCRMNet.getLocalHost();
        // the theHostname may contain IPv6 address with "[ ]" e.g. "[2001:db8:1f70::999:de8:7648:6e8]"
        // and the Inetaddress.getByName convert properly to the IPv6 address
        // if using contain on contain opertion, it will return false and then do not set the local host correctly for IPv6 case
        try {
            // A bracketed IPv6 literal such as "[2001:db8::1]" parses directly to an address, so
            // two spellings of the same address still compare equal. A name needs resolution, and
            // a failure skips to the name checks.
            InetAddress theHostnameAddress = InetAddress.getByName(theHostname);
            if (myAddress.equals(theHostnameAddress)) {
                localManagementService = true;
                return;
            }
        } catch (UnknownHostException uhe) {
            LOGGER.debug("UnknownHostException Occurred", uhe.getMessage());
        }


        // Candidate names: the reverse-resolved name of the first local address, the local host's
        // name, "localhost", and the text of each non-loopback address.
        Vector namesToCheck = new Vector();
        String shortLocalHostName = myAddress.getHostName();
        InetAddress []theAllAddresses = JCRMNet.getAll();
        try {
            // An InetAddress built from raw bytes has no name attached, so getHostName performs a
            // reverse lookup; if the lookup fails it returns the address text.
            InetAddress resolvedInetaddress = InetAddress.getByAddress(theAllAddresses[0].getAddress());
            String longLocalHostName = resolvedInetaddress.getHostName();
            if (namesToCheck.add(longLocalHostName)) {
                LOGGER.trace("Added the element");
            }
        } catch (UnknownHostException ex) {
            LOGGER.debug("UnknownHostException Occurred", ex.getMessage());
        }

        if (namesToCheck.add(shortLocalHostName)) {
            LOGGER.trace("Added the element");
        }
        if (namesToCheck.add("localhost")) {
            LOGGER.trace("Added the element");
        }

        // Loopback addresses are left out as text; only the name "localhost" covers that case.
        for (int i = 0; i < theAllAddresses.length; i++){
            if (!JCRMNet.isLoopbackIpAddress(theAllAddresses[i].getHostAddress())) {
                if (namesToCheck.add(theAllAddresses[i].getHostAddress())) {
                    LOGGER.trace("Added the element");
                }
            }
        }

        // Matches on whole strings, ignoring case: "NODE1" matches "node1", but "node1.lab" does
        // not match "node1".
        for (int i = 0; i < namesToCheck.size(); i++) {
            if (theHostname.equalsIgnoreCase((String)namesToCheck.get(i))) {
                localManagementService = true;
                break;
            }
        }
    }

    public int getCommunicationProtocol() {return communicationProtocol;}

    public String getHostname() {return theHostname;}

    public char getOperatingSystem() {return operatingSystem;} // NODE operating system
    public String getCode() {
        return code;
    } // password
    public int getPort() {int returnInt = thePort.get(); return returnInt;}
    public String getRedfishAccessURL() {return redfishAccessURL;}
    public String getServerBaseURL() {
        if(isRedfishESXI()){
            return (getTransportProtocol() + "://" + getHostname() + "/AdaptecRedfishServer");
        }
        return (getTransportProtocol() + "://" + getHostname() + ":" + getPort());
    }
    public String getTheDomain() {return theDomain;}
    public String getTransportProtocol() {return transportProtocol;}

    public String getId() {return id;} // user id
    /**
     * getUserID, setUserID, getPassword and setPassword are aliases that read and write the same
     * id and code fields.
     */
    public String getUserID() {return getId();}
    public void setUserID(String userID) {setId(userID);}
    public String getPassword() {return getCode();}
    public void setPassword(String password) {setCode(password);}

    public boolean isAddRemoteSystem() {return addRemoteSystem;}
    public boolean isLocalManagementService() {return localManagementService;} // true if the host is this local system
    public boolean isRedfishESXI() {return redfishESXI;}
    public boolean isSaveUIDandPW() {return theSaveUIDandPW;}

    public void setAddRemoteSystem(boolean addRemoteSystem) {
        if (this.addRemoteSystem != addRemoteSystem) {
            this.addRemoteSystem = addRemoteSystem;
        }
    }
    
    public void setCommunicationProtocol(int communicationProtocol) {
        if (this.communicationProtocol != communicationProtocol) {
            this.communicationProtocol = communicationProtocol;
        }
    }

    public void setHostname(String hostname) {
        theHostname = null;
        if (hostname != null) {
            theHostname = hostname;
        }
    }

    public void setLocalManagementService(boolean localManagementService) {
        if (this.localManagementService != localManagementService) {
            this.localManagementService = localManagementService;
        }
    }
    
    public void setOperatingSystem(char operatingSystem) {
        // The zero character is only logged as unset; it is still stored.
        if (operatingSystem == '\0') {
            LOGGER.trace("operatingSystem is null");
        }
        this.operatingSystem = operatingSystem;
    }

    public void setCode(String code) {
        if (code == null) {
            LOGGER.trace("code is null");
        }

        // Longer passwords are cut to their first 256 characters and an error is logged. For
        // example, a 300-character password is stored as its first 256 characters.
        if (code != null && code.length() > 256) {
            code = code.substring(0,256);
            JCRMUtil.ErrorLog(JCRMUtil.nls("secLenghtyPasswordErr"));
        }
        this.code = code;
    }

    public void setPort(int port) {if (port < 0) {LOGGER.trace("port is negative");}thePort.set(port);}

    /**
     * A null string leaves the port unchanged. A non-numeric string makes Integer.parseInt throw
     * NumberFormatException, which reaches the caller.
     */
    public void setPort(String portStr) {
        if (portStr == null) {
            LOGGER.trace("port is null");
        }else 
        { 
            int portAsInt = Integer.parseInt(portStr);
            setPort(portAsInt);
        }
    }
    
    public void setRedfishAccessURL(String redfishAccessURL) {
        this.redfishAccessURL = null;
        if (redfishAccessURL != null) {
            this.redfishAccessURL = redfishAccessURL;
        }
    }
    
    public void setRedfishESXI(boolean redfishESXI) { // true if the imported system is ESXi and access through Redfish
        if (this.redfishESXI != redfishESXI) {
            this.redfishESXI = redfishESXI;
        }
    }

    public void setSaveUIDandPW(boolean saveUIDandPW) {
        if (theSaveUIDandPW != saveUIDandPW) {
            theSaveUIDandPW = saveUIDandPW;
        }
    }

    public void setTheDomain(String theDomain) {
        this.theDomain = null;
        if (theDomain != null) {
            this.theDomain = theDomain;
        }
    }

    public void setTransportProtocol(String transportProtocol) {
        this.transportProtocol = null;
        if (transportProtocol != null) {
            this.transportProtocol = transportProtocol;
        }
    }

    public void setId(String id) { // user id
        this.id = null;
        if (id != null) {
            this.id = id;
        }
    }
            
    @Override
    public String toString() {
        // LOCK is static and shared across instances. Output is hostname, port, id and domain
        // separated by spaces, for example "node1 8443 admin " when the domain is the default
        // empty string.
        synchronized(LOCK) {
            return "" + theHostname + " " + thePort + " " + id + " " + theDomain;
        }
    }

    // Credentials are only serialized when they are to be saved
    private void writeObject(ObjectOutputStream out)
     throws IOException {
        // Copies the originals so the live object keeps its credentials after writing. The finally
        // block restores them even if the write throws.
        String savedId = id;
        String intermediate = code;
        String savedDomain = theDomain;
        // When saving is off, the id, password and domain are written as null.
        if (!theSaveUIDandPW) {
            id = null;
            code = null;
            theDomain = null;
        }
        // Only the written form is encoded; the code field returns to plain text in the finally
        // block.
        if (code != null) {
            String result = new String(JCRMBase64Encryption.encodeData(code.getBytes(StandardCharsets.UTF_8)), 
                StandardCharsets.UTF_8);
            code = result; 
        }

        try {
            // Every other non-static field, including the JWT settings and the port object, is
            // written by default serialization as it stands.
            out.defaultWriteObject();
        } finally {
            id = savedId;
            code = intermediate;
            theDomain = savedDomain;
        }    
    }

    // JWT token
    public boolean isJwtTokenRequired() {return jwtTokenRequired;}
    public void setJwtTokenRequired(boolean jwtTokenRequired) {
        if (this.jwtTokenRequired != jwtTokenRequired) {
            this.jwtTokenRequired = jwtTokenRequired;
        }
    }
    public String getJwtToken() {return jwtToken;}
    public void setJwtToken(String jwtToken) {
        this.jwtToken = null;
        if (jwtToken != null) {
            this.jwtToken = jwtToken;
        }
    }
} // LoginInfo
