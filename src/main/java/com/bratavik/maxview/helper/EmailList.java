/*
 * Carries one email notification setting: a recipient id, an event type, a notification type and
 * whether a support archive is attached. The constructor and setters store any value given,
 * including null, and only send a trace message through the shared logger when a string is null.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class EmailList implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public static MaxViewLogger getLogger(){
    	
		return JCRMLogger.getMaxViewLogger();
    	
    }
	
	/**
	 * Volatile, so each single field write is visible to other threads. There is no equals or
	 * hashCode, so two entries compare by identity.
	 */
	private volatile String id, eventType, notificationType;
	private volatile boolean attachSupportZip;
	
	/**
	 * Arguments are stored in the order given; a null string is traced and kept, not replaced by a
	 * default.
	 */
	public EmailList(String id, String eventType, String notificationType, boolean attachSupportZip){
		
		if(id== null)
			if(getLogger() != null)getLogger().trace("id is null");
		if(eventType == null)
			if(getLogger() != null)getLogger().trace("eventType is null");
		if(notificationType == null)
			if(getLogger() != null)getLogger().trace("notificationType is null");
		if(Boolean.valueOf(attachSupportZip) == null)
			if(getLogger() != null)getLogger().trace("attachSupportZip is null");
		
		this.id = id;
		this.eventType = eventType;
		this.notificationType = notificationType;
		this.attachSupportZip = attachSupportZip;
	}
	
	
	public String getEventType() {
		return eventType;
	}

	public String getId() {
		return id;
	}
	
	public String getNotificationType() {
		return notificationType;
	}

	public boolean isAttachSupportZip() {
		return attachSupportZip;
	}

	public void setAttachSupportZip(boolean attachSupportZip) {
		
		if(Boolean.valueOf(attachSupportZip) == null)
			if(getLogger() != null)getLogger().trace("attachSupportZip is null");
		this.attachSupportZip = attachSupportZip;
	}
	public void setEventType(String eventType) {
		
		if(eventType == null)
			if(getLogger() != null)getLogger().trace("eventType is null");
		this.eventType = eventType;
	}
	public void setId(String id) {
		
		if(id== null)
			if(getLogger() != null)getLogger().trace("id is null");
		this.id = id;
	}
	public void setNotificationType(String notificationType) {
		
		if(notificationType == null)
			if(getLogger() != null)getLogger().trace("notificationType is null");
		this.notificationType = notificationType;
	}

	
}
