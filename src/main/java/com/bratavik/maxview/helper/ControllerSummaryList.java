/*
 * Carries one controller's display data: its underlying RAID object, image URL, name, model,
 * state, firmware, BIOS and driver versions, WWN, serial number, and selected and rendered flags.
 * The ten-argument constructor fills everything except WWN and serial number, which are set
 * afterwards through setters, and the copy constructor duplicates a row. No method validates or
 * converts values, and the raidObject reference is shared between copies rather than duplicated.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

/**
 * Serializable summary row for one controller. There is no no-argument constructor, so instances
 * come only from these constructors.
 */
public class ControllerSummaryList implements Serializable {

    /**
     * Fixed at 1; changing it makes rows serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Typed as Object, so any value or null is accepted and callers must cast it; if its runtime
     * class is not Serializable, serializing the row throws NotSerializableException.
     */
    private Object raidObject;
    private String imgURL;
    private String displayName;
    private String model;
    private String state;
    private String firmwareVersion;
    private String biosVersion;
    private String driverVersion;
    /**
     * The selected and rendered flags are independent; neither setter changes the other.
     */
    private boolean selected;
    private boolean rendered;
    private String wwn;
    /**
     * Like wwn, not a parameter of the ten-argument constructor, so it stays null until
     * setSerialNumber runs.
     */
    private String serialNumber;

    /**
     * copy constructor
     *
     * @param controllerSummaryList
     */
    public ControllerSummaryList(ControllerSummaryList controllerSummaryList) {
        // Shallow copy: raidObject is the same object in both rows.
        this.raidObject = controllerSummaryList.raidObject;
        this.imgURL = controllerSummaryList.imgURL;
        this.displayName = controllerSummaryList.displayName;
        this.model = controllerSummaryList.model;
        this.state = controllerSummaryList.state;
        this.firmwareVersion = controllerSummaryList.firmwareVersion;
        this.biosVersion = controllerSummaryList.biosVersion;
        this.driverVersion = controllerSummaryList.driverVersion;
        this.selected = controllerSummaryList.selected;
        this.rendered = controllerSummaryList.rendered;
        this.wwn = controllerSummaryList.wwn;
        this.serialNumber = controllerSummaryList.serialNumber;
    }

    /**
     * wwn is not a parameter here and stays null until setWwn.
     */
    public ControllerSummaryList(Object object, String imgURL,
            String displayName, String model, String state,
            String firmVer, String biosVer, String driverVer,
            boolean selected, boolean rendered) {
        // The object parameter becomes raidObject; firmVer, biosVer and driverVer fill the three
        // version fields in that order.
        this.raidObject = object;
        this.imgURL = imgURL;
        this.displayName = displayName;
        this.model = model;
        this.state = state;
        this.firmwareVersion = firmVer;
        this.biosVersion = biosVer;
        this.driverVersion = driverVer;
        this.selected = selected;
        this.rendered = rendered;
    }

    public String getBiosVersion() {
        return this.biosVersion;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDriverVersion() {
        return this.driverVersion;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public String getImgURL() {
        return imgURL;
    }

    public String getModel() {
        return model;
    }

    public Object getRaidObject() {
        // The caller gets the stored object itself.
        return this.raidObject;
    }

    public String getState() {
        return state;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getWwn() {
        return this.wwn;
    }

    public boolean isRendered() {
        return rendered;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBiosVersion(String biosVersion) {
        this.biosVersion = biosVersion;
    }

    /**
     * cardName is stored as displayName.
     */
    public void setDisplayName(String cardName) {
        this.displayName = cardName;
    }

    public void setDriverVersion(String driverVersion) {
        this.driverVersion = driverVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Replacing the object on one row leaves rows copied from it pointing at the old object.
     */
    public void setRaidObject(Object raidObject) {
        this.raidObject = raidObject;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }
}
