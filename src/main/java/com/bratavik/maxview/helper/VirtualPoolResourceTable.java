package com.bratavik.maxview.helper;

import java.io.Serializable;

/**
 * Resource row of a virtual pool: one logical device it contains. All values are preformatted
 * strings.
 */
public class VirtualPoolResourceTable implements Serializable {

    private static final long serialVersionUID = 1L;

    private String state;
    private String name;
    private String raidLevel;
    private String size;

    public VirtualPoolResourceTable(String state, String name, String raidLevel, String size) {
        this.state = state;
        this.name = name;
        this.raidLevel = raidLevel;
        this.size = size;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    public String getSize() {
        return size;
    }
}
