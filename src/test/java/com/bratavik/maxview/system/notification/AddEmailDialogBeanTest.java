/*
 * Checks that adding a notification recipient fails cleanly when the host's SMTP manager is
 * missing or throws. Each test builds a notification dialog that already holds one recipient and
 * is wired to the context's dialog template bean. It then selects an enterprise node whose host
 * agent returns the given manager and submits a new recipient. The list must still hold one entry,
 * and the template must show the "emailAddFailed" text as an error.
 */
package com.bratavik.maxview.system.notification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.EmailList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentLocal;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Adding a recipient in the notification dialog.
 */
class AddEmailDialogBeanTest {

    private ControllerTestContext context;

    private NotificationDialogBean notificationDialogBean;

    @BeforeEach
    void setUp() throws Exception {
        // A fresh context per test holds the bean map and the selected tree node, and tearDown
        // closes it again.
        context = new ControllerTestContext();
        notificationDialogBean = new NotificationDialogBean();
        // One entry is seeded so that a size of 1 after the add proves nothing was appended; the
        // list is wrapped in an ArrayList so it can grow.
        notificationDialogBean.setEmailList(new ArrayList<>(List.of(new EmailList("ops@example.test", "Error", "Instant", false))));
        // The template field is private, so reflection points it at the context's
        // "dialogTemplateBean"; the messages the dialog shows then land in the bean the assertions
        // read.
        Field template = NotificationDialogBean.class.getDeclaredField("dlgTemplateBean");
        template.setAccessible(true);
        template.set(notificationDialogBean, context.beans.get("dialogTemplateBean"));
        // Registered under this name so the add dialog can find the notification dialog through
        // the context's bean map.
        context.beans.put("notificationDialogBean", notificationDialogBean);
    }

    @AfterEach
    void tearDown() {
        context.close();
    }

    /** The enterprise node's first host has the given SMTP manager. */
    private void selectEnterpriseWith(SMTPManagerIntf manager) throws Exception {
        // An agent built without a connection whose only change is that getSMTPManager returns the
        // given manager, which may be null.
        GUIManagementAgentLocal agent = new GUIManagementAgentLocal(null) {
            @Override
            public SMTPManagerIntf getSMTPManager() {
                return manager;
            }
        };
        ManagedSystem system = new ManagedSystem(null, ManagedSystem.REMOTE, null, ManagedSystem.REMOTE);
        // ManagedSystem has no setter for its agent, so the private field is written directly.
        Field managementAgent = ManagedSystem.class.getDeclaredField("managementAgent");
        managementAgent.setAccessible(true);
        managementAgent.set(system, agent);
        TreeNode enterprise = context.select("enter", null, null, null);
        // The host node is a child of the enterprise node, so the dialog reaches the host through
        // the enterprise selection.
        new DefaultTreeNode("host", new Node(system, "host node", "", null, "host"), enterprise);
    }

    private void addRecipientAndExpectFailure() {
        AddEmailDialogBean bean = new AddEmailDialogBean();
        bean.setEmail("admin@example.test");
        bean.setEventType("3");
        bean.setNotificationType("1");

        // A null event is enough here, because the test needs only the bean's own fields.
        bean.addNewEmail(null);

        // Still 1, meaning only the seeded recipient; the failed address is not listed.
        assertEquals(1, notificationDialogBean.getEmailList().size());
        DialogTemplateBean shown = (DialogTemplateBean) context.beans.get("dialogTemplateBean");
        assertEquals(MaxviewUtil.getMsgNls().getString("emailAddFailed"), shown.getHelpText());
        assertTrue(shown.isErrorMessage());
    }

    /** The host has no SMTP manager, so the list is stored nowhere. */
    @Test
    void aRecipientWithoutSMTPManagerIsNotListedAndShownAsFailed() throws Exception {
        selectEnterpriseWith(null);

        addRecipientAndExpectFailure();
    }

    /** The agent's SMTP manager cannot be reached, so nothing is saved. */
    @Test
    void aRecipientThatCouldNotBeSavedIsNotListedAndShownAsFailed() throws Exception {
        // A dynamic proxy whose every method throws RemoteException, standing in for an agent that
        // cannot be reached.
        selectEnterpriseWith((SMTPManagerIntf) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SMTPManagerIntf.class }, (proxy, method, args) -> {
                    throw new RemoteException("agent unreachable");
                }));

        addRecipientAndExpectFailure();
    }
}
