/*
 * Holds one row of a virtual pool summary as four text values, set together by the constructor and
 * then read or replaced one at a time.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

public class VirtualPoolsGroupSummaryTable implements Serializable{

    private String name;
    private String tierLevel;
    private String chunkSize;
    private String capacity;

    /**
     * Arguments are stored in the order name, tier level, chunk size, capacity, and are kept
     * exactly as passed, nulls included.
     */
    public VirtualPoolsGroupSummaryTable(String name, String tierlevel, String chunksize,
            String capacity) {
        this.name = name;
        this.tierLevel = tierlevel;
        this.chunkSize = chunksize;
        this.capacity = capacity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTierLevel() {
        return tierLevel;
    }

    public void setTierLevel(String tl) {
        this.tierLevel = tl;
    }

    public String getChunkSize() {
        return chunkSize;
    }

    /**
     * Replaces the chunk size, the value getChunkSize returns.
     */
    public void setSize(String size) {
        this.chunkSize = size;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
}
