/*
 * Mutable holder for a device type string and an event type string; both stay null until set, and
 * setters accept any value unchecked.
 */
package com.bratavik.maxview.helper;

public class JSonEvent {

    private String devicetype;
    public String getDevicetype() {
        return devicetype;
    }

    public String getEventType() {
        return eventType;
    }

    private String eventType;

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
