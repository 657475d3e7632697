/*
 * Checks that changing a recipient leaves the listed entry as it was when saving through the SMTP
 * manager throws. The test builds a RemoteException proxy manager, an agent returning it, a host
 * under an enterprise node and a notification dialog holding one recipient with event type
 * "Error". It then submits that address with event type "2". The entry must keep "Error", and the
 * template must show "emailModifyFailed" as an error.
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
 * Saving a changed recipient in the notification dialog.
 */
class ModifyEmailDialogBeanTest {

    private ControllerTestContext context;

    @BeforeEach
    void setUp() throws Exception {
        // Each test gets its own context, and tearDown closes it.
        context = new ControllerTestContext();
    }

    @AfterEach
    void tearDown() {
        context.close();
    }

    /** The agent's SMTP manager cannot be reached, so nothing is saved. */
    @Test
    void aRecipientThatCouldNotBeSavedIsShownUnchangedWithAnError() throws Exception {
        // Any call on this proxy throws RemoteException, so the save attempt fails whichever
        // manager method the dialog uses.
        SMTPManagerIntf unreachable = (SMTPManagerIntf) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SMTPManagerIntf.class }, (proxy, method, args) -> {
                    throw new RemoteException("agent unreachable");
                });
        // The agent has no connection; only getSMTPManager is overridden, to hand out the failing
        // proxy.
        GUIManagementAgentLocal agent = new GUIManagementAgentLocal(null) {
            @Override
            public SMTPManagerIntf getSMTPManager() {
                return unreachable;
            }
        };
        ManagedSystem system = new ManagedSystem(null, ManagedSystem.REMOTE, null, ManagedSystem.REMOTE);
        // The agent field is private in ManagedSystem, so reflection injects the fake agent.
        Field managementAgent = ManagedSystem.class.getDeclaredField("managementAgent");
        managementAgent.setAccessible(true);
        managementAgent.set(system, agent);
        TreeNode enterprise = context.select("enter", null, null, null);
        new DefaultTreeNode("host", new Node(system, "host node", "", null, "host"), enterprise);
        NotificationDialogBean notificationDialogBean = new NotificationDialogBean();
        notificationDialogBean.setEmailList(new ArrayList<>(List.of(new EmailList("ops@example.test", "Error", "Instant", false))));
        // The private template field is pointed at the context's dialog template bean, so the
        // error the dialog shows is visible to the assertions.
        Field template = NotificationDialogBean.class.getDeclaredField("dlgTemplateBean");
        template.setAccessible(true);
        template.set(notificationDialogBean, context.beans.get("dialogTemplateBean"));
        // The modify dialog looks up the notification dialog under this name in the bean map.
        context.beans.put("notificationDialogBean", notificationDialogBean);
        ModifyEmailDialogBean bean = new ModifyEmailDialogBean();
        // Same address as the seeded entry, so the modify targets that entry; only the event type
        // differs ("Error" listed, "2" submitted).
        bean.setEmail("ops@example.test");
        bean.setEventType("2");
        bean.setNotificationType("1");

        bean.modifyNewEmail(null);

        // The entry still reads "Error" because the change was not saved.
        assertEquals("Error", notificationDialogBean.getEmailList().get(0).getEventType());
        DialogTemplateBean shown = (DialogTemplateBean) context.beans.get("dialogTemplateBean");
        assertEquals(MaxviewUtil.getMsgNls().getString("emailModifyFailed"), shown.getHelpText());
        assertTrue(shown.isErrorMessage());
    }
}
