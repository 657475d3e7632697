/*
 * Holds one notification's body, date, time, severity code and server name, and renders them as an
 * alert email's subject and body. Two static settings, the notification type and the message
 * format, are shared by all instances and guarded by one static lock. getMessage holds that lock
 * while it reads them and chooses a one-line text or an HTML table layout. In HTML, the body shows
 * as one cell for the test event, as one row per line for non-instant notices, or as a single row
 * for instant ones. Labels are localized through JCRMUtil.nls.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * SmtpMessage provides a single container for storing a SmtpMessage, which is just some text.
 *
 */
public class SmtpMessage {	
	/**
	 * One lock for both static settings, held by their getters, setters and getMessage, so a
	 * message is built from a consistent pair.
	 */
	private static final Lock LOCK = new ReentrantLock();

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	/**
	 * Both setters store whatever they get, including null. getMessage calls equalsIgnoreCase on
	 * both values, so they must be non-null by the time it runs.
	 */
	private static String notificatonType = "";
	private static String msgFormatType ="";

	 public static String getMsgFormatType() {
		 LOCK.lock();
		 LOGGER.trace("LOCK acquired");
	        try {
	            return msgFormatType;
	        } finally {
	        	LOCK.unlock();
	        }
	  }

	 public static String getNotificatonType() {
		 LOCK.lock();
		 LOGGER.trace("LOCK acquired");
	        try {
	            return notificatonType;
	        } finally {
	        	LOCK.unlock();
	          
	        }
	  }
	 
	

	 public static void setMsgFormatType(String msgFormatType) {
		 // Null is only logged and still stored.
		 if(msgFormatType == null) {
			 LOGGER.trace("msgFormatType is null");
		 }
		 LOCK.lock();
		 LOGGER.trace("LOCK acquired");
		 try {
			 	SmtpMessage.msgFormatType = msgFormatType;
	            return;
	        } finally {
	        	LOCK.unlock();
	            
	        }
	        
	  }

	 public static void setNotificatonType(String notificatonType) {
		 if(notificatonType == null) {
			 LOGGER.trace("notificatonType is null");
		 }
		 LOCK.lock();
		 LOGGER.trace("LOCK acquired");
		 try {
			 	SmtpMessage.notificatonType = notificatonType;	            
		 } finally {
	        	LOCK.unlock();
	            
	        }
	 }
	 
	
	private String messageBody = null;
	private String messageDate = null;
	private String messageTime = null;
	private int eventType;
	private String serverName = null;

	/**
	 * Null values and a negative eventType are only logged; every argument is stored as given.
	 */
	public SmtpMessage(String messageBody, String messageDate, String messageTime, int eventType, String serverName) {
		if (messageBody == null) {
			LOGGER.trace("messageBody is null");
		}
		if (messageDate == null) {
			LOGGER.trace("messageDate is null");
		}
		if (messageTime == null) {
			LOGGER.trace("messageTime is null");
		}
		if (eventType < 0) {
			LOGGER.trace("eventType is negative");
		}
		if (serverName == null) {
			LOGGER.trace("smtpMessage is null");
		}
		this.messageBody = messageBody;
		this.messageDate = messageDate;
		this.messageTime = messageTime;
		this.eventType = eventType;
		this.serverName = serverName;
	}

    /**
     * Maps severity codes to localized labels. Codes 1 and 8 both give the informational label, 2
     * warning and 4 critical. Any other code gives an empty string, never null.
     */
    public String getEventType() {
        StringBuffer tmp = new StringBuffer();
        
        switch (eventType) {
            case 1:
                tmp.append(JCRMUtil.nls("smtpInformational",null));
                break;
            case 2:
                tmp.append(JCRMUtil.nls("smtpWarning",null));
                break;
            case 4:
                tmp.append(JCRMUtil.nls("smtpCritical",null));
                break;
            case 8:
                tmp.append(JCRMUtil.nls("smtpInformational",null));
                break;
        }
        return tmp.toString();
     }

    /**
     * The static lock is held for the whole build so the format and notification type cannot
     * change halfway through.
     */
    public String getMessage() {
		LOCK.lock();
		LOGGER.trace("Lock acquired");
		try {
			 StringBuffer tmp = new StringBuffer();

		        // A case-insensitive match on the localized email format name selects HTML. Any
		        // other value yields one plain line, for example "<label> : <sender@server> :
		        // <body>", with the server name and body printed as stored.
		        if (!msgFormatType.equalsIgnoreCase(JCRMUtil.nls("smtpMsgFormatEmail")))  {
		            tmp.append("<" + getEventType() + "> : ");
		            tmp.append("<" + JCRMUtil.nls("smtpEmailSender") +"@"+ getServerName() + "> : ");
		            tmp.append("<" + getMessageBody() + ">");
		            return tmp.toString();
		        } else {
		            tmp.append("<table style='width: 100%;\r\n" + 
		            		"  border: 1px solid #ddd;'>");
		            tmp.append("<tr>");
		            tmp.append("<td style='border: 1px solid #b3afaf;\r\n" + 
		            		"    text-align: center;\r\n" + 
		            		"    font-weight: bold;padding: 8px;font-size: 16px;'>");
		            tmp.append(JCRMUtil.nls("smtpBodyLineStart"));
		            tmp.append(" ("+notificatonType+")");
		            tmp.append("</td>");
		            tmp.append("</tr>");
		            tmp.append("</table>");
		            tmp.append("<table style='border-collapse: collapse;\r\n" + 
		            		"  border-spacing: 0;\r\n" + 
		            		"  width: 100%;\r\n" + 
		            		"  border: 1px solid #ddd;float:left;'>");
		            tmp.append("<tr>");
		            tmp.append("<td style='padding: 8px;font-weight:bold;'>");
		            tmp.append(JCRMUtil.nls("smtpEventType",null));
		            tmp.append("</td>");
		            tmp.append("<td style='padding: 8px;'>");
		            tmp.append("<label style='font-weight:bold;'>");
		            tmp.append(": ");
		            tmp.append("</label>");
		            // getEventType never returns null, so this falls back to "Informational" only
		            // when the code is not 1, 2, 4 or 8.
		            if(getEventType().toString() == null || getEventType().toString().isEmpty()) {
		            	tmp.append("Informational");
		            }else {
		            	tmp.append(getEventType().toString());
		            }
		            
		            tmp.append("</td>");
		            tmp.append("</tr>");
		            tmp.append("<tr>");
		            tmp.append("<td style='padding: 8px;font-weight:bold;'>");
		            tmp.append(JCRMUtil.nls("smtpEventSource",null));
		            tmp.append("</td>");
		            tmp.append("<td style='padding: 8px;'>");
		            tmp.append("<label style='font-weight:bold;'>");
		            tmp.append(": ");
		            tmp.append("</label>");
		            // In the HTML form the server name, date and time are dereferenced with
		            // toString, so they must be non-null here.
		            tmp.append(JCRMUtil.nls("smtpEmailSender",null) +"@"+(getServerName()).toString());
		            tmp.append("</td>");	 
		            tmp.append("</tr>");
		            tmp.append("<tr>");
		            tmp.append("<td style='padding: 8px;font-weight:bold;'>");
		            tmp.append(JCRMUtil.nls("smtpDate",null));
		            tmp.append("</td>");
		            tmp.append("<td style='padding: 8px;'>");
		            tmp.append("<label style='font-weight:bold;'>");
		            tmp.append(": ");
		            tmp.append("</label>");
		            tmp.append((getMessageDate()).toString());
		            tmp.append("</td>");          
		            tmp.append("</tr>");
		            tmp.append("<tr>");
		            tmp.append("<td style='padding: 8px;font-weight:bold;'>");
		            tmp.append(JCRMUtil.nls("smtpTime",null));
		            tmp.append("</td>");
		            tmp.append("<td style='padding: 8px;'>");
		            tmp.append("<label style='font-weight:bold;'>");
		            tmp.append(": ");
		            tmp.append("</label>");
		            tmp.append((getMessageTime()).toString());
		            tmp.append("</td>");
		            tmp.append("</tr>");
		            tmp.append("</table>");
		            tmp.append("<table style='border-collapse: collapse;\r\n" + 
		            		"  border-spacing: 0;\r\n" + 
		            		"  width: 100%;\r\n" + 
		            		"  border: 1px solid #ddd;'>");
		            tmp.append("<tr>");
		            tmp.append("<th style='text-align: left;\r\n" + 
		            		"  padding: 8px;text-align: center;\r\n" + 
		            		"    font-weight: bold;'>");
		            tmp.append(JCRMUtil.nls("smtpEventDescription",null));
		            tmp.append("</th>");
		            tmp.append("</tr>");
		            tmp.append("</table>");
		            tmp.append("<table style='border-collapse: collapse;\r\n" + 
		            		"  border-spacing: 0;\r\n" + 
		            		"  width: 100%;\r\n" + 
		            		"  border: 1px solid #ddd;text-align: justify;'>");
		            // The body "This is a test event.", matched case-insensitively, is shown as
		            // one cell with no column headers.
		            if(getMessageBody().equalsIgnoreCase("This is a test event.")) {
		            	tmp.append("<tr>");
		            	tmp.append("<td>");
		            	tmp.append(getMessageBody().toString());
		            	tmp.append("</td>");
		            	tmp.append("</tr>");
		            	tmp.append("</table>");
		            }else {
		            	tmp.append("<tr>");
		            	// The four headers assume each event has date/time, system name,
		            	// description and action fields in that order.
		            	tmp.append("<th style='text-align: center;font-weight: bold;border: solid #dddddd 1px;width: 18%;'>");
		            	tmp.append("Date and Time");
		            	tmp.append("</th>");
		            	tmp.append("<th style='text-align: center;font-weight: bold;border: solid #dddddd 1px;width: 12%;'>");
		            	tmp.append("System Name");
		            	tmp.append("</th>");
		            	tmp.append("<th style='text-align: center;font-weight: bold;border: solid #dddddd 1px;width: 50%;'>");
		            	tmp.append("Description");
		            	tmp.append("</th>");
		            	tmp.append("<th style='text-align: center;font-weight: bold;border: solid #dddddd 1px;width: 30%;'>");
		            	tmp.append("Recommended Action");
		            	tmp.append("</th>");
		            	tmp.append("</tr>");   	            
		            	// Any type other than "Instant", matched case-insensitively, is treated as
		            	// a batch: the body is split on line breaks (\n or \r\n), and each
		            	// non-empty line becomes one table row.
		            	if(!notificatonType.equalsIgnoreCase("Instant")) {
		            		// one event per line, fields separated by "#@#"
		            		List<String> eventLists = new ArrayList<String>();
		            		String elements[] = (getMessageBody().toString()).split("\\r?\\n");
		            		    for (String element : elements) {
		            		    if(eventLists.add(element))
		            		    {
		            		    	LOGGER.trace("Added the element");
		            		    }			    	
		            			
		            		    }		            		
		            		       
		            		    for(String eventList : eventLists) {		            		    	
		            		    	// Blank lines, such as one from a trailing break followed by
		            		    	// more text, are skipped instead of producing empty rows.
		            		    	if(eventList != null && !eventList.isEmpty()) {
		            		    		List<String> eventDetails = new ArrayList<String>();		            		    		
		            		    		// Each field becomes one cell, for example "a#@#b#@#c#@#d"
		            		    		// gives four cells. The count is not checked against the
		            		    		// four headers.
		            		    		String eventDetailsElements[] = (eventList).split("#@#");
		            		    		for (String eventDetailsString : eventDetailsElements) {
		            		    			if(eventDetails.add(eventDetailsString))
		    			            		    {
		    			            		    	LOGGER.trace("Added the element");
		    			            		    }
			            		   		}
		            		    		tmp.append("<tr>");
		            		    		
		            		    		for(String item: eventDetails) {
		            		    			if(item != null) {
		            		    				// Fields that parse as a date in the isValidDate
		            		    				// pattern get a left-aligned cell; all others get
		            		    				// the default style.
		            		    				if (isValidDate(item)) {
		            		    					tmp.append("<td style='text-align:left;padding: 8px;border: 1px solid #ddd;'>");
		            		    					
		            		    				}else {
		            		    					tmp.append("<td style='padding: 8px;border: 1px solid #ddd;'>");
		            		    				}
		            		    				tmp.append(item);		            		    		
		            		    				tmp.append("</td>");
		            		    			}
			            		    		
			            		    	}						            		    		
					            		tmp.append("</tr>");
		            		    	}
			            		    	
			            		   }
		            		
		            	}else {
		            		// Instant notices carry a single event, so the whole body is split
		            		// into fields for one row, without looking for line breaks.
		            		List<String> eventDetails = new ArrayList<String>();		            		    		
		            		String eventDetailsElements[] = (getMessageBody()).split("#@#");
		            		for (String eventDetailsString : eventDetailsElements) {
		            			if(eventDetails.add(eventDetailsString))
		            			{
		            				LOGGER.trace("Added the element");
		            			}
		            		}
		            		tmp.append("<tr>");
		            		
		            		for(String item: eventDetails) {
		            			if (isValidDate(item)) {
		            				tmp.append("<td style='text-align:left;padding: 8px;border: 1px solid #ddd;'>");
		            				
		            			}else {
		            				tmp.append("<td style='padding: 8px;border: 1px solid #ddd;'>");
		            			}
		            			tmp.append(item);		            		    		
		            			tmp.append("</td>");
		            			
		            		}
		            		
		            		tmp.append("</tr>");
		            	}
		            	            	
		            	tmp.append("</table>");
		            }
		            // Every HTML message ends with the same localized note row.
		            tmp.append("<table style='border-collapse: collapse;\r\n" + 
		            		"  border-spacing: 0;\r\n" + 
		            		"  width: 100%;'>");
		            tmp.append("<tr>");
		            tmp.append("<td style='text-align: left;\r\n" + 
		            		"  padding: 8px;text-align: center;'>");
		            tmp.append("**[Note]");
		            tmp.append(": ");
		            tmp.append(JCRMUtil.nls("smtpBodyLine1",null));
		            tmp.append(" ");
		            tmp.append(JCRMUtil.nls("smtpBodyLine2",null));
		            tmp.append("</td>");
		            tmp.append("</tr>");
		            tmp.append("</table>");
		            return tmp.toString();
		        }
	        
		}finally {
        	LOCK.unlock();
          
       }
    }
	
    
	public String getMessageBody() {
		return messageBody;
	}

	public String getMessageDate() {
		return messageDate;
	}

	public String getMessageTime() {
		return messageTime;
	}
	
	public String getServerName() {
		return serverName;
	}

    /**
     * The subject is the localized title, a space and the severity label, or "Informational" when
     * the code has no label.
     */
    public String getSubject()  {
        StringBuffer tmp = new StringBuffer();
        tmp.append(JCRMUtil.nls("smtpSubjectTitle",null));
        tmp.append(" ");
        if(getEventType() == null || getEventType().toString().isEmpty()) {
        	tmp.append("Informational");
        }else {
        	tmp.append(getEventType().toString());
        }
        return tmp.toString();
    }

	
    /**
     * A field counts as a date only if the whole text parses with this pattern. Day and month
     * names are read in the default locale, and a parse failure returns false.
     */
    private  boolean isValidDate(String date) {
        DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("EEE MMM dd yyyy HH:mm:ss z");
        try {
        	dateFormat.parse(date);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }

    }
}
