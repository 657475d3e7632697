/*
 * Holds one serializable entry made of an index, a type string, an explanation and a disabled
 * flag, which can be built from values or copied from another entry, then read through getters and
 * changed through setters.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

public class CreationModeList implements Serializable {

    private static final long serialVersionUID = 1L;
    private int index;
    private String type;
    private String explanation;
    /**
     * Stays false unless a constructor or setDisabled sets it.
     */
    private boolean disabled;

    /**
     * copy constructor
     *
     * @param creationModeList
     */
    public CreationModeList(CreationModeList creationModeList) {
        // Copies each field, so later setter calls on either object leave the other unchanged; a
        // null argument throws NullPointerException here.
        this.index = creationModeList.index;
        this.type = creationModeList.type;
        this.explanation = creationModeList.explanation;
        this.disabled = creationModeList.disabled;
    }

    /**
     * Leaves disabled at its default of false.
     */
    public CreationModeList(int index, String type, String explanation) {
        this.index = index;
        this.type = type;
        this.explanation = explanation;
    }

    public CreationModeList(int index, String type, String explanation, boolean disabled) {
        this.index = index;
        this.type = type;
        this.explanation = explanation;
        this.disabled = disabled;
    }

    public String getExplanation() {
        return this.explanation;
    }

    public int getIndex() {
        return this.index;
    }

    public String getType() {
        return this.type;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setExplaination(String explanation) {
        this.explanation = explanation;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(String type) {
        this.type = type;
    }
}
