/*
 * Parameter object that names just one adapter by number. The adapter id, the class-exact equality
 * test and the hash all come from DataProcParms. This class adds only its debug and toString text.
 */
package com.ibm.sysmgt.raidmgr.dataproc.parms;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class AdapterParms extends DataProcParms {

    static final long serialVersionUID = -3124555829170092782L;

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    public AdapterParms() {
        super();
    }

    /**
     * A negative id is traced here and again by the parent constructor, but it is still stored.
     */
    public AdapterParms(int adapterID) {
        super(adapterID);
        if (adapterID < 0) {
            LOGGER.trace("adapterID is negative");
        }
    }

    public boolean equals(Object object) {
        if (object == null) {
            LOGGER.info("object is null, returning");
            return false;
        }

        if (object == this) {
            return true;
        } else {
            // The parent test requires the identical runtime class, so an AdapterParms never
            // equals an instance of a subclass or sibling, even with the same adapter id.
            if (super.equals(object) == false) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * XOR with 0 leaves the parent hash unchanged, so adapter 2 hashes to 103*103+2 = 10611.
     */
    public final int hashCode() {
        int result = 0;
        result = result ^ super.hashCode();
        return result;
    }

    @Override
    public String toDebugString() {
        StringBuffer buffer = new StringBuffer();
        String sep = System.getProperty("line.separator");
        buffer.append("AdapterParms").append(sep);
        buffer.append("adapterID : " + this.getAdapterID() + sep);
        return buffer.toString();
    }

    public String toString() {
        return new String("AdapterParms:adapter " + this.getAdapterID());
    }

}
