/*
 * Identity key for a managed system, built from an InetAddress. equals and hashCode both use the
 * host address text, and when the address is this machine's local IP, that text becomes JCRMNet's
 * host address. The simulated host name is stored alongside the address but plays no part in
 * equality or hashing. An ID without an address equals only itself.
 */
package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.net.InetAddress;
import java.util.Objects;

public final class ManagedSystemID {

    final private static MaxViewLogger LOGGER =
        JCRMLogger.getRaidLogger();
    /**
     * getIDBasedOn always returns this value, so the basis check in equals always passes between
     * two IDs.
     */
    private static final int BASED_ON_INET = 1;
    
    private InetAddress inetAddress = null;

    /**
     * Volatile, so a name set by one thread is visible to others; neither equals nor hashCode
     * reads it.
     */
    private volatile String simulatedHostName = null;

    // Used for creating a local managed system. No host name needed just use 'this host'.
    public ManagedSystemID() { 
        // With no address, getHostAddress and getHostName return null.
        inetAddress = null;
    }
    
    public ManagedSystemID(InetAddress inetAddress) {
        // A null address leaves the field null, which gives the same behaviour as the no-argument
        // constructor.
        if (inetAddress != null) {
            this.inetAddress = inetAddress;
        }
    }

    public ManagedSystemID(String simulatedHostName) {
        // This constructor sets no address, so this ID compares equal only to itself.
        if (simulatedHostName != null) {
            this.simulatedHostName = simulatedHostName;
        }
    }
    
    /**
     * Two different IDs are equal only when both have an address and their getHostAddress strings
     * are equal. Two IDs built from separate InetAddress objects with the same text are therefore
     * equal.
     */
    public boolean equals(Object compareTo) {        
        boolean equal = false;
        if (compareTo == null) {
            equal = false;
        } else if (compareTo == this) {
            equal = true;
        } else if (! (compareTo instanceof ManagedSystemID)) {
            equal = false;
        } else {
            final ManagedSystemID compareID[] = {(ManagedSystemID)compareTo};
            String hostAddress = getHostAddress();
            
            if (getIDBasedOn() != compareID[0].getIDBasedOn()) {
                equal = false;
            } else if (
                (getIDBasedOn() == BASED_ON_INET) &&
                    (hostAddress != null) &&
                    hostAddress.equals(compareID[0].getHostAddress())) {
                equal = true;
            }
        }
        
        return equal;
    }

    // the local IP address is reported as this host's address
    public String getHostAddress() {
        if (inetAddress != null) {
            if (inetAddress.getHostAddress().equalsIgnoreCase(JCRMUtil.getLocalIpAddress())) {
                return JCRMNet.getHostAddress();
            } else {
                return inetAddress.getHostAddress();
            }
        } else {
            return null;
        }
    } 

    /**
     * Uses the same local-address mapping as getHostAddress. For other addresses
     * InetAddress.getHostName may do a reverse lookup.
     */
    public String getHostName() {
        if (inetAddress != null) {
            if (inetAddress.getHostAddress().equalsIgnoreCase(JCRMUtil.getLocalIpAddress())) {
                return JCRMNet.getHostName();
            } else {
                return inetAddress.getHostName();
            }
        } else {
            return null;
        }
    }

    private int getIDBasedOn() {return BASED_ON_INET;}

    public String getSimulatedHostName() {return simulatedHostName;}
    /**
     * Uses the same getHostAddress value as equals, so equal IDs hash alike; every ID without an
     * address hashes to Objects.hash(null), which is 31.
     */
    public int hashCode() {return Objects.hash(getHostAddress());}
    public void setSimulatedHostName(String simulatedHostName) {
        this.simulatedHostName = null;
        if (simulatedHostName != null) {
            this.simulatedHostName = simulatedHostName;
        }
    }

    /**
     * Always throws, so an ID is never copied; callers must build a new one.
     */
    public final ManagedSystemID clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
