package com.ibm.sysmgt.raidmgr.common;

import com.ibm.sysmgt.raidmgr.util.AlreadyInListException;
import com.ibm.sysmgt.raidmgr.util.NotFoundException;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * This interface defines the methods used to manage email recipients and the SMTP server
 * used to send event notifications by email.
 */

public interface SMTPManagerIntf {

	/**
	 * This method adds an email recipient to the objects initialization scheme
	 *
	 * @param recipient the recipient for inclusion
	 * @throws RemoteException the remote exception
	 * @throws AlreadyInListException the already in list exception
	 */
	void addEmailRecipient(EmailRecipientIntf recipient)
		throws RemoteException, AlreadyInListException;

	/**
	 * This method returns a list of the registered listeners.
	 *
	 * @return a vector associated with the registered listeners
	 * @throws RemoteException the remote exception
	 */
	Vector getEmailRecipientList() throws RemoteException;

	/**
	 * Gets the smtP server info.
	 *
	 * @return the smtP server info
	 * @throws RemoteException the remote exception
	 */
	SMTPServerInfoIntf getSMTPServerInfo() throws RemoteException;

	/**
	 * This method determines if smtp messages are enabled.
	 *
	 * @return true if smtp messages are enabled, false otherwise
	 * @throws RemoteException the remote exception
	 */
	boolean isSMTPMessagesEnabled() throws RemoteException;

	/**
	 * Modify email recipient.
	 *
	 * @param oldValue the old value
	 * @param newValue the new value
	 * @return true, if successful
	 * @throws RemoteException the remote exception
	 * @throws NotFoundException the not found exception
	 */
	boolean modifyEmailRecipient(
		EmailRecipientIntf oldValue,
		EmailRecipientIntf newValue)
		throws RemoteException, NotFoundException;

	/**
	 * This method removes an email recipient from the objects initialization scheme.
	 *
	 * @param recipient the registered client for removal
	 * @throws RemoteException the remote exception
	 * @throws NotFoundException the not found exception
	 */
	void removeEmailRecipient(EmailRecipientIntf recipient)
		throws RemoteException, NotFoundException;

	/**
	 * Send event message.
	 *
	 * @param recipient the recipient
	 * @param evt the evt
	 * @return true, if successful
	 * @throws RemoteException the remote exception
	 */
	boolean sendEventMessage(EmailRecipientIntf recipient, RaidEvent evt)
		throws RemoteException;

	/**
	 * This method sets the list of registered listeners.
	 *
	 * @param recipientList a list of Recipients to enter to the Provider
	 * @return true, if successful
	 * @throws RemoteException the remote exception
	 * @throws NotFoundException the not found exception
	 */
	boolean setEmailRecipientList(Vector<EmailRecipientIntf> recipientList)
		throws RemoteException, NotFoundException;

	/**
	 * This method sets smtp messages on/off.
	 *
	 * @param on true if smtp messages are enable, false otherwise
	 * @throws RemoteException the remote exception
	 */
	void setSMTPMessagesEnabled(boolean on) throws RemoteException;

	/**
	 * Sets the smtp server info.
	 *
	 * @param smtpServerInfo the new smtp server info
	 * @throws RemoteException the remote exception
	 */
	void setSMTPServerInfo(SMTPServerInfoIntf smtpServerInfo)
		throws RemoteException;
}
