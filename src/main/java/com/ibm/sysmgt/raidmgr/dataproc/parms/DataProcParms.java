/*
 * Abstract base for parameter objects keyed by an adapter number. The no-argument constructor
 * stores -1, and isFullyInitialized reports true only once the id is 0 or more. setField lets
 * callers set fields by case-insensitive name. Subclasses handle their own names and pass the rest
 * here, where any name other than adapterID throws IllegalArgumentException. Equality needs the
 * same runtime class and the same adapter id, and hashCode is derived from that id alone.
 */
package com.ibm.sysmgt.raidmgr.dataproc.parms;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLTargetIntf;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.Debuggable;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public abstract class DataProcParms implements Debuggable, XMLTargetIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger
            .getRaidLogger();

    /**
     * Not final, so it can be reassigned at run time. LogicalDriveParms also reads it directly,
     * and a change would alter every hash computed afterwards.
     */
    static int PRIME = 103;

    private int adapterID;

    public DataProcParms() {
        this.adapterID = -1;
    }

    public DataProcParms(int adapterID) {
        if (adapterID < 0) {
            LOGGER.trace("adapterID is negative");
        }
        this.adapterID = adapterID;
    }

    public boolean equals(Object object) {
        if (object == null) {
            LOGGER.info("object is null");
            return false;
        }
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Exact class match, not instanceof, so parameter objects of different subclasses are
        // never equal even when their adapter ids match.
        if (object.getClass() != this.getClass()) {
            return false;
        }
        final DataProcParms other = (DataProcParms) object;
        if (this.getAdapterID() != other.getAdapterID()) {
            return false;
        }
        return true;
    }

    public final int getAdapterID() {
        return this.adapterID;
    }

    public final int getPRIME() {
        return PRIME;
    }

    public int hashCode() {
        int result = getPRIME();
        // Computes 103*103 + adapterID, e.g. 10609 for adapter 0 and 10608 for the unset value -1.
        // addExact throws ArithmeticException instead of wrapping when the sum overflows, which
        // happens for an adapter id above Integer.MAX_VALUE - 10609.
        result = Math.addExact(getPRIME() * result, this.getAdapterID());
        return result;
    }

    public boolean isFullyInitialized() {
        return this.adapterID >= 0;
    }

    public void setAdapterID(int adapterID) {
        if (this.adapterID != adapterID) {
            this.adapterID = adapterID;
        }
    }

    /**
     * For adapterID, value must be an Integer. A null value fails with NullPointerException on
     * unboxing, and another type with ClassCastException. The null value is only traced before
     * that point.
     */
    public void setField(String fieldName, Object value) {
        if (fieldName == null) {
            LOGGER.info("fieldName is null, returning");
            return;
        }
        if (value == null) {
            LOGGER.trace("value is null");
        }
        if (fieldName.equalsIgnoreCase("adapterID")) {
            this.adapterID = ((Integer) value).intValue();
        } else {
            throw new IllegalArgumentException(fieldName + ":" + value);
        }
    }

}
