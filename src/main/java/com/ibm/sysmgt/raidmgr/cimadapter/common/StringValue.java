package com.ibm.sysmgt.raidmgr.cimadapter.common;

/**
 * A property value that is a text.
 */
public class StringValue extends ValueAttribute {

    private static final long serialVersionUID = 1L;

    public StringValue(String value) {
        super(value);
    }
}
