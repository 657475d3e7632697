/*
 * Specializes SmartArrays for an adapter only by its XML QName type; equality and hashing defer
 * entirely to the superclass.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArrays;

public class CcodeArrays extends SmartArrays {
    static final long serialVersionUID = 5833870863209000586L;

    public CcodeArrays(Adapter adapterIN) {
        super(adapterIN);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) return false;
        return true;
    }

    /**
     * @return  the XML QName type as a String
     */
    protected String getXMLQType() {
        return "o:CcodeLogicalDrives";
    }

    public int hashCode() {
        int result = 0;
        // XOR with zero returns the superclass hash unchanged, which stays consistent with equals.
        result ^= super.hashCode();
        return result;
    }
}
