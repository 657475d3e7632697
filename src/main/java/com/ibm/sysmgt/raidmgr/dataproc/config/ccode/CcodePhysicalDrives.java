package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDrives;

/**
 * Physical drive container for this adapter type. It adds no state, so equality and hashing are
 * the parent's.
 */
public class CcodePhysicalDrives extends PhysicalDrives {

    static final long serialVersionUID = 3641739482489069134L;

    /**
    *   Constrcutor.
    *
    *   @param adapterIN    The parent Adapter of this node
    */
    public CcodePhysicalDrives(Adapter adapterIN) {
        super(adapterIN);
    }

    /**
    *   Compares this object to the specified object and 
    *   indicates if they are equal.
    * 
    *   @param  objectIN    The Object to compare with this object
    *
    *   @return True if the objects are the same
    */
    public boolean equals(Object objectIN) {

        // Same instance is equal at once. Otherwise the result is exactly the parent's, since no
        // fields are added.
        if (this == objectIN) {
            return true;
        }

        //check each parent
        if (!super.equals(objectIN)) {
            return false;
        }
                    
        return true;
    }

    protected String getXMLQType() {
        return "o:CcodePhysicalDrives";
    }

    /**
    *   Returns the hash code for this object.
    *
    *   @return the hash code for this object
    */
    public int hashCode() {

        // 0 ^ h is h, so the hash is the parent's, matching the equals rule.
        int hashCode = 0;

        hashCode ^= super.hashCode(); //process extended classes

        return hashCode;
    }
}
