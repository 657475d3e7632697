/*
 * Holds one device entry for a view: a raid object reference plus display strings (name, image
 * URL, model, firmware, type, system name), a serial number and three flags (disabled, selected,
 * rendered). Three constructors fill growing subsets of these fields, and the setters can change
 * any of them later. Null or negative inputs are only traced through the shared logger and are
 * then stored unchanged. equals and hashCode both cover the same eleven fields, so two entries
 * match only when every field matches.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;
import java.util.Objects;

public class DeviceList implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fetched anew on every call. Each null check below calls it twice, and when it returns null
	 * the trace is skipped rather than failing.
	 */
	public static MaxViewLogger getLogger(){
    	
		return JCRMLogger.getMaxViewLogger();
    	
    }
	
	
	/**
	 * Typed Object, so serializing an entry throws NotSerializableException at runtime if the
	 * stored object does not implement Serializable.
	 */
	private Object raidObject;
	/**
	 * Volatile, so a single read or write is seen across threads. Setting several fields is not
	 * one atomic step, though, and a reader may see a mix of old and new values.
	 */
	private volatile String name;
	private volatile String imgURL;
	private volatile String model;
	private volatile String firmware;
	private volatile boolean disabled, selected, rendered;
	/** Component type **/
	private volatile String type;
	/** Serial Number **/
	private volatile int sno;
	/** System Name **/
	private volatile String systemName;
	
	
	/**
	 * Leaves type and systemName null, disabled false and sno 0; use a longer constructor or the
	 * setters when those are needed. No argument is rejected: a null only produces a trace
	 * message.
	 */
	public DeviceList(Object raidObject, String name, String imgURL, String model, String firmware, boolean selected, boolean rendered){
		
		if(raidObject ==null)
			if(getLogger() != null)getLogger().trace("raidObject is null");
		if(name == null)
			if(getLogger() != null)getLogger().trace("name is null");
		if(imgURL == null)
			if(getLogger() != null)getLogger().trace("imgURL is null");
		if(model == null)
			if(getLogger() != null)getLogger().trace("model is null");
		if(firmware == null)
			if(getLogger() != null)getLogger().trace("firmware is null");

		
		
		if(Boolean.valueOf(selected) == null)
			if(getLogger() != null)getLogger().trace("selected is null");
		
		if(Boolean.valueOf(rendered) == null)
			if(getLogger() != null)getLogger().trace("selected is null");
		
		
		this.raidObject = raidObject;
		this.name= name;
		this.imgURL = imgURL;
		this.model = model;
		this.firmware = firmware;
		this.selected = selected;
		this.rendered = rendered;
		

		
	
				
	}
	
	
	/**
	 * Same as the first constructor plus type. Setting disabled to false only repeats the field
	 * default, while systemName stays null and sno stays 0.
	 */
	public DeviceList(Object raidObject, String name, String imgURL, String model, String firmware, boolean selected, boolean rendered, String type){
        
        if(raidObject ==null)
            if(getLogger() != null)getLogger().trace("raidObject is null");
        if(name == null)
            if(getLogger() != null)getLogger().trace("name is null");
        if(imgURL == null)
            if(getLogger() != null)getLogger().trace("imgURL is null");
        if(model == null)
            if(getLogger() != null)getLogger().trace("model is null");
        if(firmware == null)
            if(getLogger() != null)getLogger().trace("firmware is null");

        
        
        if(Boolean.valueOf(selected) == null)
            if(getLogger() != null)getLogger().trace("selected is null");
        
        if(Boolean.valueOf(rendered) == null)
            if(getLogger() != null)getLogger().trace("rendered is null");
        
        if(type == null)
			if(getLogger() != null)getLogger().trace("type is null");
		
		this.raidObject = raidObject;
		this.name= name;
		this.imgURL = imgURL;
		this.model = model;
		this.firmware = firmware;
		this.selected = selected;
		this.rendered = rendered;
		this.type = type;
		this.disabled = false;
		

		
		
				
	}
	
	
	/**
	 * Fills every field except sno, which stays 0 until setSno is called.
	 */
	public DeviceList(Object raidObject, String name, String imgURL, String model, String firmware, boolean selected, boolean rendered, String type, String systemName){
        
        if(raidObject ==null)
            if(getLogger() != null)getLogger().trace("raidObject is null");
        if(name == null)
            if(getLogger() != null)getLogger().trace("name is null");
        if(imgURL == null)
            if(getLogger() != null)getLogger().trace("imgURL is null");
        if(model == null)
            if(getLogger() != null)getLogger().trace("model is null");
        if(firmware == null)
            if(getLogger() != null)getLogger().trace("firmware is null");

        
        
        if(Boolean.valueOf(selected) == null)
            if(getLogger() != null)getLogger().trace("selected is null");
        
        if(Boolean.valueOf(rendered) == null)
            if(getLogger() != null)getLogger().trace("rendered is null");
        
        if(type == null)
        	if(getLogger() != null)getLogger().trace("type is null");
        
        if(systemName == null)
        	if(getLogger() != null)getLogger().trace("systemName is null");
		
		this.raidObject = raidObject;
		this.name= name;
		this.imgURL = imgURL;
		this.model = model;
		this.firmware = firmware;
		this.selected = selected;
		this.rendered = rendered;
		this.type = type;
		this.systemName=systemName;
		this.disabled = false;
		

		
		
				
	}
	
	public String getFirmware() {
		return firmware;
	}
	public String getImgURL() {
		return imgURL;
	}
	
	public String getModel() {
		return model;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the stored reference itself, so callers share the raidObject instance with this
	 * entry.
	 */
	public Object getRaidObject() {
		return raidObject;
	}
	
	public int getSno() {
		return sno;
	}
	
	public String getSystemName() {
		return systemName;
	}
	
	public String getType() {
		return type;
	}
	
	public boolean isDisabled() {
		
		return disabled;
	}
	public boolean isRendered() {
		return rendered;
	}
	public boolean isSelected() {
		return selected;
	}
	
	public void setDisabled(boolean disabled) {
		
		if(Boolean.valueOf(disabled) == null)
			if(getLogger() != null)getLogger().trace("selected is null");
		
		this.disabled = disabled;
	}
	
	public void setFirmware(String firmware) {
		
		if(firmware == null)
			if(getLogger() != null)getLogger().trace("firmware is null");
		
		this.firmware = firmware;
	}
	
	public void setImgURL(String imgURL) {
		
		if(imgURL == null)
			if(getLogger() != null)getLogger().trace("imgURL is null");
		
		this.imgURL = imgURL;
	}
	
	public void setModel(String model) {
		
		if(model == null)
			if(getLogger() != null)getLogger().trace("model is null");
		
		this.model = model;
	}
	
	public void setName(String name) {
		
		if(name == null)
			if(getLogger() != null)getLogger().trace("name is null");
		
		this.name = name;
	}
	
	public void setRaidObject(Object raidObject) {
		
		if(raidObject ==null)
			if(getLogger() != null)getLogger().trace("raidObject is null");
		
		this.raidObject = raidObject;
	}
	
	public void setRendered(boolean rendered) {
		
		if(Boolean.valueOf(rendered) == null)
			if(getLogger() != null)getLogger().trace("rendered is null");
		
		this.rendered = rendered;
	}
	
	
	public void setSelected(boolean selected) {
		
		if(Boolean.valueOf(selected) == null)
			if(getLogger() != null)getLogger().trace("selected is null");
		
		this.selected = selected;
	}
	
	public void setSno(int sno) {
		
		// A negative serial number is traced but still stored, so callers cannot rely on sno being
		// zero or more.
		if(sno <0)
				if(getLogger() != null)getLogger().trace("sno is negative");
		this.sno = sno;
	}
	
	public void setSystemName(String systemName) {
		
		if(systemName == null)
			if(getLogger() != null)getLogger().trace("systemName is null");
		
		this.systemName = systemName;
	}
	
	
	public void setType(String type) {
		
		if(type == null)
			if(getLogger() != null)getLogger().trace("type is null");
		
		this.type = type;
	}
	
	
	/**
	 * Hashes the same eleven fields that equals compares, so equal entries get equal hashes. Every
	 * field has a setter, so changing an entry after putting it in a hash-based set or map changes
	 * its hash, and it can no longer be found there.
	 */
	@Override
	public int hashCode()
	{
		return Objects.hash(isDisabled(),getFirmware(),getImgURL(),getModel(),getName(),getRaidObject(),isRendered(),isSelected(),getSno(),getSystemName(),getType());
	}
	
	/**
	 * Compares field by field and returns false at the first difference. String fields and
	 * raidObject count as equal when both are null or when equals holds; the flags and sno are
	 * compared with !=.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null) 
		{ 
			return false; 
		} 
		
		if(this == obj)
		{
			return true;
		}
		
		// Uses the exact class rather than instanceof, so an instance of a subclass never equals a
		// plain DeviceList, which keeps the check symmetric.
		if(getClass() != obj.getClass())
		{
			return false;
		}  
		else 
		{ 
			DeviceList that = (DeviceList) obj; 
			      if(this.isDisabled() != that.isDisabled())
			    	  return false;
			      if (this.getFirmware() == null) {
						if (that.getFirmware() != null)
							return false;
					} else if (!this.getFirmware().equals(that.getFirmware()))
						return false;
			      if (this.getImgURL() == null) {
						if (that.getImgURL() != null)
							return false;
					} else if (!this.getImgURL().equals(that.getImgURL()))
						return false;
			      if (this.getModel() == null) {
						if (that.getModel() != null)
							return false;
					} else if (!this.getModel().equals(that.getModel()))
						return false;
			      if (this.getName() == null) {
						if (that.getName() != null)
							return false;
					} else if (!this.getName().equals(that.getName()))
						return false;
			      // raidObject is compared with its own equals, so whether two entries match
			      // depends on how that object's class defines equality. With the default from
			      // Object, only the same instance matches.
			      if (this.getRaidObject() == null) {
						if (that.getRaidObject() != null)
							return false;
					} else if (!this.getRaidObject().equals(that.getRaidObject()))
						return false;
			      if(this.isRendered() != that.isRendered())
			    	  return false;
			      if(this.isSelected() != that.isSelected())
			    	  return false;
			      if(this.getSno() != that.getSno())
			    	  return false;
			      if (this.getSystemName() == null) {
						if (that.getSystemName() != null)
							return false;
					} else if (!this.getSystemName().equals(that.getSystemName()))
						return false;
			      if (this.getType() == null) {
						if (that.getType() != null)
							return false;
					} else if (!this.getType().equals(that.getType()))
						return false;
			   }
			
		
		// Reached when obj is a different DeviceList instance and all eleven field checks passed.
		return true;
	}
	
	
	
	
	
}
