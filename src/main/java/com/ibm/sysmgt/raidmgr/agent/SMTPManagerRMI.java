/*
 * Keeps the agent's e-mail notification settings and mails collected events to every recipient.
 * The SMTP server and the recipient list are loaded from one serialized file when the object is
 * built, and each change to either is written back in full. startSMTPThread starts a daemon thread
 * that takes events one by one from the event processor's e-mail list and sends each to a snapshot
 * of the recipients. The thread ends when that list is empty, so it must be started again after
 * new events arrive.
 */
package com.ibm.sysmgt.raidmgr.agent;

import com.ibm.sysmgt.raidmgr.common.EmailRecipientIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPServerInfo;
import com.ibm.sysmgt.raidmgr.common.SMTPServerInfoIntf;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.AlreadyInListException;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.NotFoundException;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * E-mail notification of the agent: the SMTP server, the recipients (both kept in RaidSMTP.ser in
 * the save folder) and the thread that mails the events the event processor collects. The on/off
 * switch is the agent property agent.enable.smtpmessages.
 */
public class SMTPManagerRMI implements SMTPManagerIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Holds the server info followed by the recipient vector; load and save must keep that order.
     */
    private final File settingsFile;
    /**
     * Compound check-then-change steps lock this vector, and readers get copies so they never
     * iterate the live list.
     */
    private final Vector<EmailRecipientIntf> recipients = new Vector<>();
    /**
     * Volatile so the mailing thread sees a server set through setSMTPServerInfo; it starts as a
     * fresh SMTPServerInfo so a missing file still leaves a value.
     */
    private volatile SMTPServerInfoIntf serverInfo = SMTPServerInfo.create();
    /**
     * Non-null only while the mailing thread runs, and read or changed only under this object's
     * monitor.
     */
    private Thread smtpThread;

    public SMTPManagerRMI() {
        this(new File(JCRMUtil.getSavePath(), "RaidSMTP.ser"));
    }

    /**
     * Reads the settings at once, so the getters reflect the file as soon as construction ends.
     */
    SMTPManagerRMI(File settingsFileIN) {
        settingsFile = settingsFileIN;
        load();
    }

    @Override
    public void addEmailRecipient(EmailRecipientIntf recipient) throws AlreadyInListException {
        synchronized (recipients) {
            // The duplicate test uses the recipient's equals; a duplicate throws before anything
            // is added or saved.
            if (recipients.contains(recipient)) {
                throw new AlreadyInListException(recipient.getEmailAddress());
            }
            recipients.add(recipient);
        }
        // Saving runs outside the recipients lock and takes this object's monitor instead.
        save();
    }

    @Override
    public Vector getEmailRecipientList() {
        return new Vector<>(recipients);
    }

    @Override
    public SMTPServerInfoIntf getSMTPServerInfo() {
        return serverInfo;
    }

    @Override
    public boolean isSMTPMessagesEnabled() {
        return JCRMUtil.getAgentParameters().getEnableSMTPMessages();
    }

    @Override
    public boolean modifyEmailRecipient(EmailRecipientIntf oldValue, EmailRecipientIntf newValue) throws NotFoundException {
        synchronized (recipients) {
            int index = recipients.indexOf(oldValue);
            if (index < 0) {
                throw new NotFoundException(oldValue == null ? null : oldValue.getEmailAddress());
            }
            // The stored recipient is changed in place, so it keeps its position in the list.
            recipients.get(index).modify(newValue);
        }
        save();
        return true;
    }

    @Override
    public void removeEmailRecipient(EmailRecipientIntf recipient) throws NotFoundException {
        if (!recipients.remove(recipient)) {
            throw new NotFoundException(recipient == null ? null : recipient.getEmailAddress());
        }
        save();
    }

    /**
     * Mails the event to the recipient through the configured server, from the server's reply-to
     * address; the recipient's event level decides whether it is sent.
     */
    @Override
    public boolean sendEventMessage(EmailRecipientIntf recipient, RaidEvent evt) {
        SMTPServerInfoIntf info = serverInfo;
        // The recipient's own sendEvent decides by event level whether a mail goes out, and its
        // result is passed back.
        return recipient.sendEvent(evt, info.getSmtpServerAddress(), recipient.getEmailAddress(), info);
    }

    @Override
    public boolean setEmailRecipientList(Vector<EmailRecipientIntf> recipientList) {
        // A null list leaves both the kept list and the file untouched.
        if (recipientList == null) {
            return false;
        }
        synchronized (recipients) {
            recipients.clear();
            recipients.addAll(recipientList);
        }
        save();
        return true;
    }

    @Override
    public void setSMTPMessagesEnabled(boolean on) {
        Properties changed = new Properties();
        changed.setProperty(JCRMAgentParameters.enableSMTPMessagesName, Boolean.toString(on));
        JCRMUtil.getAgentParameters().replaceProperties(changed);
    }

    @Override
    public void setSMTPServerInfo(SMTPServerInfoIntf smtpServerInfo) {
        // A null server is ignored and the previous one is kept.
        if (smtpServerInfo != null) {
            serverInfo = smtpServerInfo;
            save();
        }
    }

    /**
     * Starts the mailing thread unless it is running; it mails every event waiting in the event
     * processor's e-mail list to every recipient and ends when the list is empty.
     */
    public synchronized void startSMTPThread() {
        if (smtpThread == null) {
            // This thread drains the list and then ends, so callers start it again after adding
            // events.
            smtpThread = new Thread(this::sendWaitingEvents, "SMTP-Event");
            smtpThread.setDaemon(true);
            smtpThread.start();
        }
    }

    private void sendWaitingEvents() {
        while (true) {
            RaidEvent evt;
            // Taking this monitor makes the empty check and clearing smtpThread one step against
            // startSMTPThread. For example, an event added after the list was found empty is
            // mailed by the new thread that the next start call creates.
            synchronized (this) {
                List<RaidEvent> waiting = RedfishEventProcessor.getInstance().getValidSMTPEmailList();
                if (waiting.isEmpty()) {
                    smtpThread = null;
                    return;
                }
                evt = waiting.remove(0);
            }
            // The copy lets recipients change while mail is sent; a failure for one recipient is
            // logged and the others still get the event.
            for (EmailRecipientIntf recipient : new Vector<>(recipients)) {
                try {
                    if (!sendEventMessage(recipient, evt)) {
                        LOGGER.debug("Event not mailed to " + recipient.getEmailAddress());
                    }
                } catch (RuntimeException e) {
                    LOGGER.error("Unable to mail the event to " + recipient.getEmailAddress(), e);
                }
            }
        }
    }

    private void load() {
        // With no file, the default server and an empty list stay in place.
        if (!settingsFile.isFile()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(settingsFile))) {
            serverInfo = (SMTPServerInfoIntf) in.readObject();
            // If reading fails after the server info was read, that server stays and the list
            // remains empty.
            recipients.addAll((Vector<EmailRecipientIntf>) in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            LOGGER.error("Unable to read the e-mail notification settings " + settingsFile, e);
        }
    }

    private synchronized void save() {
        // The whole file is rewritten each time, holding the current server and a copy of the
        // list.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(settingsFile))) {
            out.writeObject(serverInfo);
            out.writeObject(new Vector<>(recipients));
        } catch (IOException e) {
            LOGGER.error("Unable to save the e-mail notification settings " + settingsFile, e);
        }
    }
}
