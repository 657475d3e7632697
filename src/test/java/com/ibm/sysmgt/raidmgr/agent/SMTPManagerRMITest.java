/*
 * Tests SMTPManagerRMI against an in-process GreenMail SMTP server. It covers saving recipients
 * and server settings to a settings file, background mailing of events gathered by
 * RedfishEventProcessor, and direct sendEventMessage calls filtered by the recipient's level.
 * catalina.base points into a class-wide temporary folder for the whole class, and each test
 * writes its own RaidSMTP.ser in a fresh folder, so no settings carry over between tests.
 */
package com.ibm.sysmgt.raidmgr.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.ibm.sysmgt.raidmgr.common.EmailRecipient;
import com.ibm.sysmgt.raidmgr.common.EmailRecipientIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPServerInfo;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.AlreadyInListException;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.NotFoundException;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.io.File;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

class SMTPManagerRMITest {

    @RegisterExtension
    static GreenMailExtension smtpServer = new GreenMailExtension(ServerSetupTest.SMTP);

    @TempDir
    static Path runDir;

    /**
     * A fresh folder for each test, so every manager starts from an empty settings file.
     */
    @TempDir
    Path dir;

    /** The settings files go to the run folder, the parent of catalina.base. */
    @BeforeAll
    static void useTemporaryRunFolder() {
        // Set before any test makes a manager, so no settings are written into the real server
        // folder.
        System.setProperty("catalina.base", runDir.resolve("tomcat").toString());
    }

    @AfterAll
    static void restore() {
        // Cleared so that later test classes in the same JVM do not inherit the temporary folder.
        System.clearProperty("catalina.base");
    }

    @Test
    void keepsEachRecipientOnceAndSavesTheSettings() throws Exception {
        File settings = dir.resolve("RaidSMTP.ser").toFile();
        SMTPManagerRMI manager = new SMTPManagerRMI(settings);
        manager.addEmailRecipient(EmailRecipient.create(null, "admin@localhost", 2, false));
        manager.setSMTPServerInfo(SMTPServerInfo.create("127.0.0.1", null, "raid@localhost", "", "", false, true));

        // The same address in other letter case is rejected, so duplicate detection ignores case.
        assertThrows(AlreadyInListException.class, () -> manager.addEmailRecipient(EmailRecipient.create(null, "ADMIN@localhost", 2, false)));
        // Removing a recipient that was never added throws instead of doing nothing.
        assertThrows(NotFoundException.class, () -> manager.removeEmailRecipient(EmailRecipient.create(null, "other@localhost", 2, false)));

        // A second manager on the same file sees one recipient and the server address. The setters
        // save as they go, and the rejected duplicate was never stored.
        SMTPManagerRMI reloaded = new SMTPManagerRMI(settings);
        assertEquals(1, reloaded.getEmailRecipientList().size());
        assertEquals("127.0.0.1", reloaded.getSMTPServerInfo().getSmtpServerAddress());
    }

    @Test
    void mailsACollectedEventToTheRecipient() throws Exception {
        SMTPManagerRMI manager = new SMTPManagerRMI(dir.resolve("RaidSMTP.ser").toFile());
        new AgentGUIManagerRMI(null).setAgentProperty(JCRMAgentParameters.smtpServerPortName,
                String.valueOf(smtpServer.getSmtp().getPort()));
        manager.setSMTPMessagesEnabled(true);
        manager.setSMTPServerInfo(SMTPServerInfo.create("127.0.0.1", null, "raid@localhost", "", "", false, true));
        manager.setEmailRecipientList(new Vector<>(List.of(EmailRecipient.create(null, "admin@localhost", 2, false))));

        // The event is queued before the thread starts, so the thread finds it on its first pass.
        RedfishEventProcessor.getInstance().getValidSMTPEmailList()
                .add(new RaidEvent("host1", 4, "Logical device 1 failed", 1234, ZonedDateTime.now(), "host1"));
        manager.startSMTPThread();

        // Waits up to 10000 ms for one message; delivery happens on the background thread, not in
        // this call.
        assertTrue(smtpServer.waitForIncomingEmail(10000, 1));
        assertEquals("admin@localhost", smtpServer.getReceivedMessages()[0].getAllRecipients()[0].toString());
    }

    /** The test e-mail of the notification dialog reaches a recipient whose level would drop the event. */
    @Test
    void mailsTheTestEventWhateverTheRecipientsLevel() throws Exception {
        SMTPManagerRMI manager = new SMTPManagerRMI(dir.resolve("RaidSMTP.ser").toFile());
        manager.setSMTPMessagesEnabled(true);
        manager.setSMTPServerInfo(SMTPServerInfo.create("127.0.0.1:" + smtpServer.getSmtp().getPort(), null, "raid@localhost", "", "", false, false));
        // The recipient and the second argument 1 are the same for both sends. The ordinary event
        // is refused while the test event is mailed, so the test event bypasses the level filter.
        EmailRecipientIntf errorsOnly = EmailRecipient.create(null, "admin@localhost", 0, false);
        RaidEvent testEvent = new RaidEvent("host1", 1, "notEventTestEvent", null, JCRMUtil.nls("notEventTestEvent"), Integer.MAX_VALUE, "host1");

        assertFalse(manager.sendEventMessage(errorsOnly, new RaidEvent("host1", 1, "Logical device 1 created", 346, ZonedDateTime.now(), "host1")));
        assertTrue(manager.sendEventMessage(errorsOnly, testEvent));
        assertTrue(smtpServer.waitForIncomingEmail(10000, 1));
        // Exactly one message arrives, which confirms the refused event produced none.
        assertEquals(1, smtpServer.getReceivedMessages().length);
    }

    /** An event without an event key is filtered and mailed like any other. */
    @Test
    void mailsAnEventThatHasNoEventKey() throws Exception {
        SMTPManagerRMI manager = new SMTPManagerRMI(dir.resolve("RaidSMTP.ser").toFile());
        manager.setSMTPMessagesEnabled(true);
        manager.setSMTPServerInfo(SMTPServerInfo.create("127.0.0.1:" + smtpServer.getSmtp().getPort(), null, "raid@localhost", "", "", false, false));
        // The event key argument is null, and the event is still filtered by the recipient's level
        // 2 and then sent.
        RaidEvent noKey = new RaidEvent("host1", 4, null, null, "Logical device 1 failed", 0, false, 1234, "host1");

        assertTrue(manager.sendEventMessage(EmailRecipient.create(null, "admin@localhost", 2, false), noKey));
        // sendEventMessage returning true is not enough; the message must also reach the server.
        assertTrue(smtpServer.waitForIncomingEmail(10000, 1));
    }
}
