/*
 * Backs an events table by pairing the alert list with the current row selection. getEvents reads
 * the alerts from the GUIDataModel singleton on every call. onRowSelect and setSelectedEvent store
 * the chosen AlertData for later reads through getSelectedEvent.
 */
package com.bratavik.maxview.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.AlertData;

import java.util.List;

import org.primefaces.event.SelectEvent;

public class EventBean {

	@SuppressWarnings("unused")
	private static final MaxViewLogger LOGGER = JCRMLogger
			.getMaxViewLogger();
	/**
	 * Declared volatile, so a value written on one thread is visible to reads on another.
	 */
	private volatile String source;
	
	private AlertData selectedEvent;
	
	public EventBean() {
		
	}
	
	public List<AlertData> getEvents() {
		return GUIDataModel.getInstance().getAlerts();
	}
	
	public AlertData getSelectedEvent() {		
		return this.selectedEvent == null? null : this.selectedEvent;		
	}

	public String getSource() {
		return source;
	}
	
	/**
	 * A null select event keeps the previous selection, whereas setSelectedEvent(null) clears it.
	 */
	public void onRowSelect(SelectEvent event) {
		if (event != null) {
			this.selectedEvent = (AlertData)event.getObject();
		}
	}
	
	public void setSelectedEvent(AlertData sEvent) {
		this.selectedEvent = null;
		if (sEvent != null) {
			this.selectedEvent = sEvent;
		}
	}

	public void setSource(String source) {
		this.source = null;
		if (source != null) {
			this.source = source;
		}
	}

}
