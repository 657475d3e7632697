package com.bratavik.maxview.helper;

import java.io.Serializable;

/**
 * Summary row of the virtual volumes group: one virtual volume or pass-through logical device.
 * All values are preformatted strings.
 */
public class VirtualVolumesGroupSummaryTable implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String state;
    private String size;
    private String type;

    public VirtualVolumesGroupSummaryTable(String name, String state, String size, String type) {
        this.name = name;
        this.state = state;
        this.size = size;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }
}
