package com.ibm.sysmgt.raidmgr.cimadapter.common;

import java.io.Serializable;

/**
 * The value of a property that is sent to a controller, array or logical device. This base form
 * carries a value of any type (the connector discovery settings pass their argument text); the
 * subclasses fix the type.
 */
public class ValueAttribute implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object value;

    public ValueAttribute(Object value) {
        this.value = value;
    }

    /** The plain Java value (Integer, Long, String, Boolean ...). */
    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
