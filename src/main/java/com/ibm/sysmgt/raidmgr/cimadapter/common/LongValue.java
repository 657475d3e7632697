package com.ibm.sysmgt.raidmgr.cimadapter.common;

/**
 * A property value that is a long.
 */
public class LongValue extends ValueAttribute {

    private static final long serialVersionUID = 1L;

    public LongValue(long value) {
        super(value);
    }
}
