package com.ibm.sysmgt.raidmgr.common;

import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.io.Serializable;
import java.time.ZonedDateTime;

/**
 * The interface EmailRecipientIntf
 */
public interface EmailRecipientIntf extends Serializable, Cloneable
{
    /**
     * Values returned by getNotificationType. EmailRecipient starts at INSTANT_NOTIFICATION, and
     * in EmailRecipient.equals two recipients with different notification types are never equal.
     */
    public static final int INSTANT_NOTIFICATION = 0;
    public static final int COALESCED_NOTIFICATION = 1;

    /**
     * Values for getMsgFormatType. EmailRecipient defaults to EMAIL_MSG_FORMAT.
     */
    public static final int SMS_MSG_FORMAT = 3;
    public static final int EMAIL_MSG_FORMAT = 4;

    /**
     * Equals.
     *
     * @param obj the obj
     * @return true, if successful
     */
    @Override
    boolean equals(Object obj);

    /**
     * Gets the datecreated data member
     * @return the date value created for the specific EmailRecipient
     */
    ZonedDateTime getDateCreated();

    /**
     * Gets the dateModified data member
     * @return the date value modified for the specific EmailRecipient
     */
    ZonedDateTime getDateModified();

    /**
     * Gets the email address associated with the recipient.
     *
     * @return the email address
     */
    String getEmailAddress();

    /**
     * Gets the value of the eventType associated with the specified recipient
     *
     * @return the event type
     */
    int getEventType();

    /**
     * Gets the lastEvent data member
     * @return the last event value for the specific EmailRecipient
     */
    RaidEvent getLastEvent();

    /**
     * Gets the date associated with the event of highest interest to the recipient
     * @return the date value associated with the last event for the object
     */
    ZonedDateTime getLastEventDate();

    /**
     * gets the MsgFormatType data member
     * @return the MsgFormatType value for the specific EmailRecipient
     */
    int getMsgFormatType();

    /**
     * gets the NotificationType data member
     * @return the NotificationType value for the specific EmailRecipient
     */
    int getNotificationType();

    /**
     * Gets the name of the recipient
     *
     * @return the recipient name as specified during creation
     */
    String getRecipientName();

    /**
     * Hash code.
     *
     * @return the int
     */
    @Override
    int hashCode();

    /**
     * Checks if is attach support zip.
     *
     * @return true, if is attach support zip
     */
    boolean isAttachSupportZip();

    /**
     * Checks if the recipient is deleted.
     *
     * @return true, if deleted
     */
    boolean isDeleted();

    /**
     * retrieves the boolean value associated with the lastEventEmail data member
     * @return true if an email was sent for the last event, else false
     */
    boolean isLastEmailSent();

    /**
     * Modify.
     *
     * @param newValue the new value
     */
    void modify(EmailRecipientIntf newValue);

    /**
     * Send event.
     *
     * @param evt the evt
     * @return true, if successful
     */
    boolean sendEvent(RaidEvent evt, String smtpServerAddress, String recipientReplyToAddress, SMTPServerInfoIntf smtpServerInfo);

    /**
     * Sets the deleted.
     *
     * @param value the new deleted
     */
    void setDeleted(boolean value);

    /**
     * sets the value of the msgFormatType data member
     */
    void setMsgFormatType(int msgFormatType);

    /**
     * Sets the  Notification Type
     * @param notificationType -
     */
    void setNotificationType(int notificationType);
}
