/*
 * Holds the display strings for one enclosure element: name, state, speed, temperature, size and a
 * free-form value. Every field is a String, so any formatting or units come from the caller.
 * Instances are built either from six values, where nulls are traced through the shared logger and
 * still stored, or by copying another instance. The setters replace one field at a time with the
 * same trace-on-null behaviour.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class EnclosureElementsList implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    public static MaxViewLogger getLogger(){
        
        return JCRMLogger.getMaxViewLogger();
    }
    
    /**
     * Volatile, so each single read or write is visible across threads. A copy or a series of
     * setter calls is not atomic as a whole.
     */
    private volatile String displayName;
    private volatile String state;
    private volatile String speed;
    private volatile String temperature;
    private volatile String size;
    private volatile String value;
    
    
    /**
     * Copies the six field references from object; because String is immutable, the copy and the
     * source can then be changed independently. A null object yields an instance with every field
     * null, and no trace message is sent.
     */
    public EnclosureElementsList(EnclosureElementsList object) {
        
        if(object!=null){
            
            this.displayName = object.displayName;
            this.state = object.state;
            this.speed = object.speed;
            this.temperature = object.temperature;
            this.size = object.size;
            this.value = object.value;
        }
    }
    
    /**
     * Parameter order matches field order. Swapping two of these String arguments would compile
     * without error and store values in the wrong fields.
     */
    public EnclosureElementsList(String displayName, String state, String speed, String temperature, String size, String value){
        
        if(displayName == null)
            if(getLogger() != null)getLogger().trace("displayName is null");
        if(state == null)
            if(getLogger() != null)getLogger().trace("state is null");
        if(speed == null)
            if(getLogger() != null)getLogger().trace("speed is null");
        if(temperature == null)
            if(getLogger() != null)getLogger().trace("temperature is null");
        if(size == null)
            if(getLogger() != null)getLogger().trace("size is null");
        if(value == null)
            if(getLogger() != null)getLogger().trace("value is null");
        
        this.displayName = displayName;
        this.state = state;
        this.speed = speed;
        this.temperature = temperature;
        this.size = size;
        this.value = value;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public String getSize() {
        return size;
    }
    public String getSpeed() {
        return speed;
    }
    public String getState() {
        return state;
    }
    
    public String getTemperature() {
        return temperature;
    }
    
    public String getValue() {
        return value;
    }
    
    public void setDisplayName(String displayName) {
        
        if(displayName == null)
            if(getLogger() != null)getLogger().trace("displayName is null");
        this.displayName = displayName;
    }
    
    public void setSize(String size) {
        
        if(size == null)
            if(getLogger() != null)getLogger().trace("size is null");
        this.size = size;
    }
    public void setSpeed(String speed) {
        
        if(speed == null)
            if(getLogger() != null)getLogger().trace("speed is null");
        this.speed = speed;
    }
    public void setState(String state) {
        
        if(state == null)
            if(getLogger() != null)getLogger().trace("state is null");
        this.state = state;
    }
    
    public void setTemperature(String temperature) {
        
        if(temperature == null)
            if(getLogger() != null)getLogger().trace("temperature is null");
        this.temperature = temperature;
    }
    
    public void setValue(String value) {
        
        if(value == null)
            if(getLogger() != null)getLogger().trace("value is null");
        this.value = value;
    }
    
}
