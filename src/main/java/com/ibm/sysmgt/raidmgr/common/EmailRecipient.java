/*
 * Holds one email recipient's settings (address, name, event-type filter, support-zip flag,
 * notification and message format codes) and decides, for each RAID event, whether to mail it
 * through SmtpSession. sendEvent drops events by the agent-wide SMTP switch, by event kind and by
 * this recipient's eventType, then sends and records the outcome in lastEvent, lastEmailSent and
 * lastEventDate. modify copies another recipient's state into this one. equals and hashCode
 * identify a recipient by lower-cased address plus notification type. The dates and last event are
 * transient, so after deserialization they are null, and readObject first checks a deserialization
 * permission.
 */
package com.ibm.sysmgt.raidmgr.common;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.SmtpMessage;
import com.ibm.sysmgt.raidmgr.util.SmtpSession;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.SerializablePermission;
import java.time.ZonedDateTime;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The Class EmailRecipient.
 */
public final class EmailRecipient implements EmailRecipientIntf
{
    /**
     * Static, so every instance shares it; in this class only toString takes it, and through
     * tryLock, so no caller ever waits on it.
     */
    private static final Lock LOCK = new ReentrantLock();
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    static final long serialVersionUID = -3121290176907404538L;

    private volatile boolean attachSupportZip;

    /**
     * Set in the constructor but transient, so default serialization skips them and they read back
     * as null.
     */
    private transient ZonedDateTime dateCreated;
    private transient ZonedDateTime dateModified;

    // User-supplied name of the email recipient
    private volatile String recipientName;

    // User-assigned eventType for notification
    private volatile int eventType;

    // User-provided Email Address associated with the recipient
    private volatile String emailAddress;
    /**
     * These three fields are written by sendEvent after each event passes the filters, and by
     * modify when copying another recipient.
     */
    private transient ZonedDateTime lastEventDate;
    private volatile boolean lastEmailSent;
    private transient RaidEvent lastEvent;
    private volatile boolean deleted = false;
    private volatile String hostname;

    /**
     * Defaults, set in both constructors, are 4 (EMAIL_MSG_FORMAT in the interface) and 0
     * (INSTANT_NOTIFICATION).
     */
    private volatile int msgFormatType;
    private volatile int notificationType;

    /**
     * Instantiates a new email recipient.
     */
    private EmailRecipient()
    {
        // Delegates with null name and address, eventType 0 and no zip; the delegate already sets
        // notificationType 0 and msgFormatType 4, and the next two lines assign the same values.
        this(null, null, 0, false);

        this.notificationType = 0;
        this.msgFormatType = 4;
    }

    private EmailRecipient(String recipientName, String emailAddress, int eventType, boolean attachSupportZip)
    {
        // The null and negative checks only log at trace level; every value is stored as given, so
        // a null address is kept and later dereferenced by equals and modify.
        if (recipientName == null)
        {
            LOGGER.trace("recipientName is null");
        }

        if (emailAddress == null)
        {
            LOGGER.trace("emailAddress is null");
        }

        if (eventType < 0)
        {
            LOGGER.trace("eventType is negative");
        }

        if (attachSupportZip == true)
        {
            LOGGER.trace("attachSupportZip is true");
        }

        this.emailAddress = emailAddress;
        this.recipientName = recipientName;
        this.eventType = eventType;
        this.attachSupportZip = attachSupportZip;

        // A new recipient starts with dateModified equal to dateCreated.
        this.dateCreated = ZonedDateTime.now();
        this.dateModified = this.dateCreated;

        // Captured once at construction; no method in this class changes it afterwards.
        this.hostname = JCRMNet.getHostName();
        this.notificationType = 0;
        this.msgFormatType = 4;
    }

    /**
     * Instantiates a new email recipient.
     *
     * @param recipientName name to associate with created recipient data member
     * @param emailAddress the address to associate with the data member
     * @param eventType the event type to utilize for email notification
     * @param attachSupportZip boolean set to override default setting for attaching a support zip file to the
     *            notification
     */
    public static EmailRecipient create(String recipientName, String emailAddress, int eventType, boolean attachSupportZip)
    {
        // Repeats the constructor's trace checks, so each odd argument is logged twice.
        if (recipientName == null)
        {
            LOGGER.trace("recipientName is null");
        }

        if (emailAddress == null)
        {
            LOGGER.trace("emailAddress is null");
        }

        if (eventType < 0)
        {
            LOGGER.trace("eventType is negative");
        }

        if (attachSupportZip == true)
        {
            LOGGER.trace("attachSupportZip is true");
        }

        return new EmailRecipient(recipientName, emailAddress, eventType, attachSupportZip);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        // Accepts any EmailRecipientIntf implementation, not only this class, so the comparison
        // uses only interface getters.
        if(obj instanceof EmailRecipientIntf == false)
        {
            return false;
        }

        final EmailRecipientIntf host = (EmailRecipientIntf) obj;

        // Address match ignores case and notification type must be equal: "A@B" with type 0 equals
        // "a@b" with type 0, but not "a@b" with type 1.
        return (this.getEmailAddress().toLowerCase().equals(host.getEmailAddress().toLowerCase()) && this.getNotificationType()==host.getNotificationType());
    }

    @Override
    public ZonedDateTime getDateCreated()
    {
        // The one-element array returns the same reference; ZonedDateTime is immutable, so callers
        // cannot change the stored value through it.
        final ZonedDateTime dateCreatedArray[] = new ZonedDateTime[1];

        dateCreatedArray[0] = this.dateCreated;

        return dateCreatedArray[0];
    }

    @Override
    public ZonedDateTime getDateModified()
    {
        final ZonedDateTime dateModifiedArray[] = new ZonedDateTime[1];

        dateModifiedArray[0] = this.dateModified;

        return dateModifiedArray[0];
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#getEmailAddress()
     */
    @Override
    public String getEmailAddress()
    {
        return (this.emailAddress);
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#getEventType()
     */
    @Override
    public int getEventType()
    {
        return (this.eventType);
    }

    public final String getHostName()
    {
        return (this.hostname);
    }

    @Override
    public RaidEvent getLastEvent()
    {
        final RaidEvent raidEvents[] = new RaidEvent[1];

        raidEvents[0] = this.lastEvent;

        return raidEvents[0];
    }

    @Override
    public ZonedDateTime getLastEventDate()
    {
        final ZonedDateTime lastEventDateArray[] = new ZonedDateTime[1];

        lastEventDateArray[0] = this.lastEventDate;

        return lastEventDateArray[0];
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#getMsgFormatType()
     */
    @Override
    public int getMsgFormatType()
    {
        return (this.msgFormatType);
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#getNotificationType()
     */
    @Override
    public int getNotificationType()
    {
        return (this.notificationType);
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#getRecipientName()
     */
    @Override
    public String getRecipientName()
    {
        return (this.recipientName);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Uses the same two inputs as equals, lower-casing the address and hashing a null address
        // as null, so equal recipients get equal hash codes.
        return (Objects.hash(getEmailAddress() == null ? null : getEmailAddress().toLowerCase(), getNotificationType()));
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#isAttachSupportZip()
     */
    @Override
    public boolean isAttachSupportZip()
    {
        return (this.attachSupportZip);
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#isDeleted()
     */
    @Override
    public boolean isDeleted()
    {
        return (this.deleted);
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#isLastEmailSent()
     */
    @Override
    public boolean isLastEmailSent()
    {
        return (this.lastEmailSent);
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#modify(EmailRecipientIntf)
     */
    @Override
    public void modify(EmailRecipientIntf newValue)
    {
        // A null argument is logged and leaves this recipient unchanged.
        if (newValue == null)
        {
            LOGGER.info("newValue is null");

            return;
        }

        // When the address changes, last-send state is cleared; both fields are then overwritten
        // by the values copied from newValue below.
        if (!this.getEmailAddress().equals(newValue.getEmailAddress()))
        {
            this.lastEventDate = null;
            this.lastEmailSent = false;
        }

        this.emailAddress = newValue.getEmailAddress();
        this.recipientName = newValue.getRecipientName();
        this.eventType = newValue.getEventType();
        this.attachSupportZip = newValue.isAttachSupportZip();
        this.notificationType = newValue.getNotificationType();
        this.msgFormatType = newValue.getMsgFormatType();
        this.lastEventDate = newValue.getLastEventDate();
        this.lastEmailSent = newValue.isLastEmailSent();
        this.lastEvent = newValue.getLastEvent();
        // dateModified takes newValue's creation date; setDeleted then replaces it with the
        // current time whenever this recipient is not currently marked deleted.
        this.dateModified = newValue.getDateCreated();

        this.setDeleted(newValue.isDeleted());
    }

    /**
     * Read object.
     *
     * @param in the in
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws ClassNotFoundException the class not found exception
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // A null stream returns at once, leaving every field at its default.
        if (in == null)
        {
            return;
        }

        // Check if deserialization is allowed
        if (!isAllowedToDeserialize())
        {
            throw new SecurityException("Unauthorized deserialization");
        }

        // Restores the non-transient fields (name, address, eventType, flags, hostname, format and
        // notification types); the transient dates and lastEvent are not read from the stream.
        in.defaultReadObject();

        if (this.dateCreated != null)
        {
            final ZonedDateTime dateCreatedCopy[] = new ZonedDateTime[1];

            dateCreatedCopy[0] = this.dateCreated;

            this.dateCreated = dateCreatedCopy[0];
        }

        if (this.dateModified != null)
        {
            final ZonedDateTime dateModifiedCopy[] = new ZonedDateTime[1];

            dateModifiedCopy[0] = this.dateModified;

            this.dateModified = dateModifiedCopy[0];
        }

        if (this.lastEventDate != null)
        {
            final ZonedDateTime lastEventDateCopy[] = new ZonedDateTime[1];

            lastEventDateCopy[0] = this.lastEventDate;

            this.lastEventDate = lastEventDateCopy[0];
        }

        if (this.lastEvent != null)
        {
            final RaidEvent raidEvents[] = new RaidEvent[1];

            raidEvents[0] = this.lastEvent;

            this.lastEvent = raidEvents[0];
        }
    }

    /**
     * Check if the allowDeserialization permission is granted for this deserialization.
     *
     * @return true if there is no security manager or the permission is granted, false otherwise
     */
	private boolean isAllowedToDeserialize()
    {
        // With no security manager installed, deserialization is always allowed.
        if (System.getSecurityManager() != null)
        {
            try
            {
                System.getSecurityManager().checkPermission(new SerializablePermission("allowDeserialization"));
            }
            catch (SecurityException se)
            {
                // on client side, caller can avoid this exception by granting permission to
                // its jar file.
                return false;
            }
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#sendEvent(RaidEvent, String, String, SMTPServerInfoIntf)
     */
    @Override
    public boolean sendEvent(RaidEvent evt, String smtpServerAddress, String recipientReplyToAddress, SMTPServerInfoIntf smtpServerInfo)
    {
        if (evt == null)
        {
            LOGGER.trace("evt is null");
        }

        if (smtpServerAddress == null)
        {
            LOGGER.trace("smtpServerAddress is null");
        }

        if (recipientReplyToAddress == null)
        {
            LOGGER.trace("recipientReplyToAddress is null");
        }

        if (smtpServerInfo == null)
        {
            LOGGER.trace("smtpServerInfo is null");
        }

        // When SMTP messages are disabled agent-wide, returns false without touching
        // lastEmailSent, lastEvent or lastEventDate.
        if (JCRMUtil.getAgentParameters().getEnableSMTPMessages() == false)
        {
            return (false);
        }

        // Initial, refresh and status events are never mailed
        if (evt == null || evt.isInitialEvent() || evt.getEventType() == 9 || evt.getEventType() == 14 || "STATE_EVENT".equals(evt.getEventKey())
            || "PROGRESS_EVENT".equals(evt.getEventKey()) || "ALERT_EVENT_NO_SHOW".equalsIgnoreCase(evt.getEventKey()) || "ADV_STAT_EVENT".equalsIgnoreCase(evt.getEventKey())
            || evt.getEventString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("systemRefreshEventMsg")) || evt.getEventString().contains("Refresh the GUI") || evt.getEventString().toUpperCase().contains("FORCE REFRESH"))
        {
            return (false);
        }

        // Did the raidevent match the criteria of what this channel is requesting?
        if (evt.getEventKey() != null && evt.getEventKey().equals("notEventTestEvent") == false)
        {
            // Filter by this recipient's eventType: 0 accepts only event type 4, 1 accepts 4 or 2,
            // 2 accepts every type, any other value rejects. For example eventType 1 with an event
            // of type 2 passes, with type 3 returns false. The test event key, and a null key,
            // skip this filter.
            switch (this.eventType)
            {
                case 0:
                    if (evt.getEventType() != 4)
                    {
                        return (false);
                    }

                    break;

                case 1:
                    if (evt.getEventType() != 4 && evt.getEventType() != 2)
                    {
                        return (false);
                    }

                    break;

                case 2:

                    // Don't take any action...
                    break;

                default:
                    return (false);
            }
        }

        // Recorded before the send is attempted, so it changes even when no mail goes out below.
        this.lastEvent = evt;

        final SmtpMessage message = evt.getSmtpMessage();

        // Format and notification labels are set through static SmtpMessage methods, so the values
        // are shared rather than held per message; this one is set only for the test event and
        // only when still empty.
        if (SmtpMessage.getMsgFormatType().isEmpty() && "notEventTestEvent".equals(evt.getEventKey()))
        {
            SmtpMessage.setMsgFormatType(JCRMUtil.nls("smtpMsgFormatEmail"));
        }

        // Here the test event is recognised by its localized event string, not by its key; unknown
        // notification types are labelled "Instant".
        if (evt.getEventString().equals(JCRMUtil.nls("notEventTestEvent")))
        {
            switch (this.getNotificationType())
            {
                case EmailRecipientIntf.INSTANT_NOTIFICATION:
                    SmtpMessage.setNotificatonType("Instant");
                    break;

                case EmailRecipientIntf.COALESCED_NOTIFICATION:
                    SmtpMessage.setNotificatonType("Coalesced");
                    break;

                default:
                    SmtpMessage.setNotificatonType("Instant");
            }
        }

        // If the message, server address or reply-to address is null, nothing is sent and the
        // method returns the previous lastEmailSent value unchanged.
        if (message != null && smtpServerAddress != null && recipientReplyToAddress != null)
        {
            String status;

            // Secure servers get the configured user name, password, SSL and STARTTLS settings;
            // otherwise the reply-to address is passed as the user name with a fixed password
            // string and both SSL and STARTTLS off.
            if (smtpServerInfo.isSecureServer())
            {
                // code to send via SSL
                status = SmtpSession.sendSMTPMail(message, smtpServerAddress, smtpServerInfo.getUserName(), smtpServerInfo.getPassword(), smtpServerInfo.getReplyToAddress(), recipientReplyToAddress, evt, this.attachSupportZip, true, smtpServerInfo.isStarttls());
            }
            else
            {
                status = SmtpSession.sendSMTPMail(message, smtpServerAddress, smtpServerInfo.getReplyToAddress(), "noPassword", smtpServerInfo.getReplyToAddress(), recipientReplyToAddress, evt, this.attachSupportZip, false, false);
            }

            // Only a status equal to "Failure", ignoring case, counts as failed; any other
            // returned string counts as sent.
            if (status.equalsIgnoreCase("Failure"))
            {
                this.lastEmailSent = false;
            }
            else
            {
                this.lastEmailSent = true;
            }

            // Stamped after every attempted send, whether it succeeded or failed.
            this.setLastEventDate(ZonedDateTime.now());
        }

        return (this.lastEmailSent);
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#setDeleted(boolean)
     */
    @Override
    public void setDeleted(boolean value)
    {
        // The flag is always stored, but dateModified is refreshed only when the recipient is
        // currently not deleted: false to true or false to false stamps the time, true to anything
        // does not.
        if (value == true)
        {
            LOGGER.trace("value is True");
        }

        if (this.deleted == false)
        {
            this.dateModified = ZonedDateTime.now();
        }

        this.deleted = value;
    }

    /**
     * Sets the last event date.
     *
     * @param date the new last event date
     */
    public void setLastEventDate(ZonedDateTime date)
    {
        // A null date clears the stored date rather than being ignored.
        this.lastEventDate = null;

        if (date != null)
        {
            this.lastEventDate = date;
        }
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#setMsgFormatType(int)
     */
    @Override
    public void setMsgFormatType(int msgFormatType)
    {
        if (this.msgFormatType != msgFormatType)
        {
            this.msgFormatType = msgFormatType;
        }
    }

    /*
     * (non-Javadoc)
     * @see EmailRecipientIntf#setNotificationType(int)
     */
    @Override
    public void setNotificationType(int notificationType)
    {
        if (this.notificationType != notificationType)
        {
            this.notificationType = notificationType;
        }
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // If another thread holds the lock the string is built without it, and unlock runs only
        // when tryLock succeeded, so an unowned lock is never released.
        final boolean locked = LOCK.tryLock();

        if (locked)
        {
            LOGGER.trace("LOCK acquired");
        }

        try
        {
            return ("EmailRecipient [emailAddress=" + this.emailAddress + ", recipientName=" + this.recipientName + ", eventType=" + this.eventType + ", attachSupportZip=" + this.attachSupportZip + "]");
        }
        finally
        {
            if (locked)
            {
                LOCK.unlock();
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public final EmailRecipient clone() throws CloneNotSupportedException
    {
        // The interface extends Cloneable, but cloning is refused on every call.
        throw new CloneNotSupportedException();
    }
}
