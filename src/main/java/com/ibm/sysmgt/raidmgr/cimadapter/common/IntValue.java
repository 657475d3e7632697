package com.ibm.sysmgt.raidmgr.cimadapter.common;

/**
 * A property value that is an integer.
 */
public class IntValue extends ValueAttribute {

    private static final long serialVersionUID = 1L;

    public IntValue(int value) {
        super(value);
    }

    public int getIntData() {
        return (Integer) getValue();
    }
}
