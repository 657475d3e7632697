/*
 * Selects alerts from the event panel's filtered list whose severity matches the "severity"
 * request parameter, then orders them by event time and description. select returns only the first
 * alert after sorting unless the "showAll" parameter is true. selectAll always returns the whole
 * sorted list. Both read the eventPanBean's current filtered events, so the results follow
 * whatever filter the panel has applied.
 */
package com.bratavik.maxview.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.BackingBean;

import jakarta.faces.event.ActionEvent;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LastRecentlyFoundSelector extends ComponentEventSelector {
	private static final MaxViewLogger LOGGER = JCRMLogger
		.getMaxViewLogger();
	
	public LastRecentlyFoundSelector(ActionEvent event, Map<String, String> params) {
		super(event, params);
	}
	
	/**
	 * Returns null for null text or text that does not match the pattern, so sorting never sees a
	 * parse exception from here.
	 */
	private static ZonedDateTime parseEventTime(String text, DateTimeFormatter format) {
		try {
			return text == null ? null : ZonedDateTime.parse(text, format);
		} catch (DateTimeParseException e) {
			LOGGER.info("Error in parsing the date format is:" + text);
			return null;
		}
	}
	
	private List<AlertData> filterBySeverity() {
		List<AlertData> list = new ArrayList<AlertData>();
		EventPanBean eventPanBean = (EventPanBean)BackingBean.getBackingBean("eventPanBean");
		List<AlertData> alertList = eventPanBean.getFilteredEvents();
		
		if (alertList != null) {
			// Matching uses case-sensitive equals on the alert's severity string, and a missing
			// parameter leaves the list empty.
			String severity = paramsMap.get("severity");			
			if (severity != null) {
				for (AlertData alert: alertList) {
					if (alert.getSeverity().equals(severity)) {
						if (list.add(alert) == true) {
							LOGGER.trace("Added the element");
						}
					}
				}
			}
		}
		
		if (list.size() > 0) {		
			// Sorts by event time, earliest first, then by description. Null alerts compare as
			// equal, so those pairs keep no defined order. Missing or unparseable times sort last.
			Collections.sort(list, new Comparator<AlertData>() {  
			    @Override
			    public int compare(final AlertData alert1, final AlertData alert2) {  
			          	
			    	// The pattern expects English day and month abbreviations, unpadded minutes
			    	// and seconds, and a zone name. The formatter is rebuilt on every comparison.
			    	final DateTimeFormatter EVENT_DATE_FORMAT = 
							DateTimeFormatter.ofPattern(
							"EEE MMM d yyyy HH:m:s z", Locale.ENGLISH);
			    	try {
			    		if (alert1 == null || alert2 == null) {
			    			LOGGER.trace("alert1 or alert2 is null");
			    			return 0;
			    		}
			    		
			    		ZonedDateTime alertOneDate = parseEventTime(alert1.getDateTime(), EVENT_DATE_FORMAT);
			            ZonedDateTime alertTwoDate = parseEventTime(alert2.getDateTime(), EVENT_DATE_FORMAT);
			            if (alertOneDate == null || alertTwoDate == null) {
			            	if (alertOneDate == alertTwoDate) return 0;
			            	// For example, if only alert1 lacks a parseable time, the result is 1
			            	// and alert1 sorts after alert2.
			            	return alertOneDate == null ? 1 : -1;
			            }
		    			
			            int result = 0;
			            if (alertOneDate != null) {
			            	result = alertOneDate.compareTo(alertTwoDate);
			            }
				        
			            if (result != 0) return result;		            
				        
				        // Alerts with equal times are ordered by their descriptions' natural
				        // String order.
				        return alert1.getDesc().compareTo(alert2.getDesc());
			    	} catch (DateTimeParseException e) {
						LOGGER.info("Error in parsing the date formatalert1 is:"+alert1.getDateTime()+":"+alert1.getDesc());
						LOGGER.info("Error in parsing the date formatalert2 is:"+alert2.getDateTime()+":"+alert2.getDesc());
			    	}
			          	
			    	return 0; 
			    }  
			});
		}
		
		return list;
	}

	@Override
	protected List<AlertData> select() {
		List<AlertData> list = filterBySeverity();
		
		// Boolean.parseBoolean returns true only for "true" in any case; any other value or a
		// missing parameter keeps single-alert mode.
		String showAllParam = paramsMap.get("showAll");
		boolean showAll = false;
		if (showAllParam != null) {
			showAll = Boolean.parseBoolean(showAllParam);
		}
		
		if (list.size() > 0 && !showAll) {
			List<AlertData> oneAlertList = new ArrayList<AlertData>();
			// Keeps only the head of the sorted list, which is the alert with the earliest
			// parseable time.
			if (oneAlertList.add(list.get(0)) == true) {
				LOGGER.trace("Added the element");
			}
			return oneAlertList;
		} else {
			return list;
		}
	}
	
	@Override
	protected List<AlertData> selectAll() {
		List<AlertData> list = filterBySeverity();		
		return list;
	}	

}
