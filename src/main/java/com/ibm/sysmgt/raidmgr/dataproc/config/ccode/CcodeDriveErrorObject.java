package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Locale;
import java.util.Objects;

/**
 * One drive's error counters from a controller error table. Ordering uses only the serial number,
 * while equals compares every field. Two entries with the same serial therefore compare as 0 yet
 * may be unequal.
 */
public class CcodeDriveErrorObject implements Comparable {
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    int logVersion; 
    int hwErrors; 
    int mediumErrors; 
    int parityErrors; 
    int linkFailures; 
    int abortedCommands; 
    int smartWarnings; 
    boolean smartError; 
    String vendorID;
    String productID;
    String serialNumber;
    String wwn;
    String deviceID;

    /**
     * Default Constructor
     *
     */
    public CcodeDriveErrorObject()
    {
    }

    /**
     * Constructor
     *
     * @param  sn   the Serial No. of the item
     */
    public CcodeDriveErrorObject(String sn) {
    	
    	// A null serial stays null. getSerialNumber reads it as "", so null and "" serials
    	// compare, hash and test equal alike.
    	serialNumber = null;
    	
    	if (sn != null) {
    		
    		serialNumber = sn;
    	}

    }
    
    /**
     * Compares this object with the specified object for order by serial
     * number.  Returns a negative integer, zero, or a positive integer as
     * this object is less than, equal to, or greater than the specified object.
     *
     */
    public int compareTo(Object object)

    {
    	
    	if (object == null) {
    		
    		LOGGER.trace("object is null");
    	}

        if (!(object instanceof CcodeDriveErrorObject))

            throw new ClassCastException("Object of type " +

                    object.getClass().getName() +

                    " may not be compared to " +

                    getClass().getName());

        CcodeDriveErrorObject deo = (CcodeDriveErrorObject) object;

		// Sorting and the table's binary search rely on this serial-only order.
		return getSerialNumber().compareTo(deo.getSerialNumber());

    }

    /**
     * Checks equality with another error object
     *
     * @param   obj    the Object to be checked for equality
     * @return  boolean value indicating if the item is the same as another instance of the item
     */
    public boolean equals(Object obj)
    {
    	
    	if (obj == null) {
    		
    		LOGGER.trace("obj is null");
    	}

        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        CcodeDriveErrorObject other = (CcodeDriveErrorObject) obj;
        return getAbortedCommands() == other.getAbortedCommands() && Objects.equals(getDeviceID(), other.getDeviceID()) && getHwErrors() == other.getHwErrors() && getLinkFailures() == other.getLinkFailures() && getLogVersion() == other.getLogVersion() && getMediumErrors() == other.getMediumErrors() && getParityErrors() == other.getParityErrors() && Objects.equals(getProductID(), other.getProductID()) && Objects.equals(getSerialNumber(), other.getSerialNumber()) && getSmartError() == other.getSmartError() && getSmartWarnings() == other.getSmartWarnings() && Objects.equals(getVendorID(), other.getVendorID()) && Objects.equals(getWwn(), other.getWwn());
    }
    
    private String getSerialNumber() {
		return serialNumber != null ? serialNumber : "";
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal objects get equal hashes.
		return Objects.hash(getAbortedCommands(), getDeviceID(), getHwErrors(), getLinkFailures(), getLogVersion(), getMediumErrors(), getParityErrors(), getProductID(), getSerialNumber(), getSmartError(), getSmartWarnings(), getVendorID(), getWwn());
	}

    /**
     * Method to determine if this error object applies to the
     * <code>drive</code> passed in
     * @param  drive    the drive being tested
     */
    public boolean matches(HardDrive drive)
    {
    	
    	if (drive == null) {
    		
    		LOGGER.trace("drive is null");
    	}



        /* match by world wide name */
        if (drive.getWorldWideName().equalsIgnoreCase(wwn))
        {
            return true;
        }

        /* match by serial number prefix */
        else if (drive.getSerialNumber().
                toUpperCase(Locale.US).startsWith(serialNumber.toUpperCase(Locale.US)))
        {
            return true;
        }

        /* no match */
        return false;
    }
    
	/**
	 * @return abortedCommands
	 */
	public final int getAbortedCommands() {
		return abortedCommands;
	}

	/**
	 * @return deviceID
	 */
	public final String getDeviceID() {
		return deviceID;
	}

	/**
	 * @return hwErrors
	 */
	public final int getHwErrors() {
		return hwErrors;
	}

	/**
	 * @return linkFailures
	 */
	public final int getLinkFailures() {
		return linkFailures;
	}

	/**
	 * @return logVersion
	 */
	public final int getLogVersion() {
		return logVersion;
	}

	/**
	 * @return mediumErrors
	 */
	public final int getMediumErrors() {
		return mediumErrors;
	}

	/**
	 * @return parityErrors
	 */
	public final int getParityErrors() {
		return parityErrors;
	}

	/**
	 * @return productID
	 */
	public final String getProductID() {
		return productID;
	}

	/**
	 * @return smartError
	 */
	public final boolean getSmartError() {
		return smartError;
	}

	/**
	 * @return smartWarnings
	 */
	public final int getSmartWarnings() {
		return smartWarnings;
	}

	/**
	 * @return vendorID
	 */
	public final String getVendorID() {
		return vendorID;
	}

	/**
	 * @return wwn
	 */
	public final String getWwn() {
		return wwn;
	}
}
