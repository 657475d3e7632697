package com.ibm.sysmgt.raidmgr.cimadapter.common;

import java.io.Serializable;

/**
 * A named property to be set on a controller, array or logical device, for example
 * {@code SPReadCacheMode} with an {@link IntValue}. The communicators collect these in a list and
 * hand the list to the data processor; {@link #getValue()} gives the plain Java value.
 */
public class Property implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    private final ValueAttribute value;

    public Property(String name, ValueAttribute value) {
        this.name = name;
        this.value = value;
    }

    public Property(String name, boolean value) {
        this(name, new BooleanValue(value));
    }

    public String getName() {
        return name;
    }

    /** The plain value, or null when the property has none. */
    public Object getValue() {
        return value == null ? null : value.getValue();
    }

    @Override
    public String toString() {
        return name + "=" + getValue();
    }
}
