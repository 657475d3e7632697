package com.ibm.sysmgt.raidmgr.common;

import java.io.Serializable;
import java.time.ZonedDateTime;

public interface SMTPServerInfoIntf extends Serializable,Cloneable {

	/*
	 ******************************************************************************** 
	 * Overridden method(s) of Object class
	 ******************************************************************************** 
	 */
	@Override
	boolean equals(Object obj);
	
	@Override
	int hashCode();
	
	/*
	 ******************************************************************************** 
	 * Method(s) for getting member variables' state(data)
	 ******************************************************************************** 
	 */
	
	public ZonedDateTime getDateCreated();
	
	public boolean getDefaultPort();

	public String getPassword();
	
	public String getReplyToAddress();
	
	public String getSmtpServerAddress();

	public String getUserName();
	
	public boolean isSecureServer();

	public void checkForStarttlsSupport(int smtpPort);
	
	/**
	 * Checking the SMTP Server support STARTTLS or not
	 * @return isStarttls
	 */
	boolean isStarttls();

	
}
