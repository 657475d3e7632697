/*
 * Holds one row as five strings, set only by the constructor and read back through getters; there
 * are no setters, so a row does not change after it is built.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

/**
 * Resource row of a virtual volume: one virtual pool it draws from. All values are preformatted
 * strings.
 */
public class VirtualVolumeResourceTable implements Serializable {

    /**
     * Changing this value makes rows serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String state;
    private String name;
    private String tierLevel;
    private String size;
    private String chunkSize;

    /**
     * Arguments are stored as given, with no checks, so a null passes through to its getter.
     */
    public VirtualVolumeResourceTable(String state, String name, String tierLevel, String size, String chunkSize) {
        this.state = state;
        this.name = name;
        this.tierLevel = tierLevel;
        this.size = size;
        this.chunkSize = chunkSize;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getTierLevel() {
        return tierLevel;
    }

    public String getSize() {
        return size;
    }

    public String getChunkSize() {
        return chunkSize;
    }
}
