package com.ibm.sysmgt.raidmgr.cimadapter.common;

/**
 * A property value that is a boolean.
 */
public class BooleanValue extends ValueAttribute {

    private static final long serialVersionUID = 1L;

    public BooleanValue(boolean value) {
        super(value);
    }
}
