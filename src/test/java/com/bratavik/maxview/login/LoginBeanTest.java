/*
 * Runs the sign-in bean end to end in a simulated session. A correct administrator password gives
 * "success", stores the user in the session and builds a tree with the two sample hosts, and
 * logout invalidates the session. A wrong password, an outside LDAP directory and a domain with no
 * user name each give "failure" with no user stored. Each test starts a SimulatorSession and
 * points user.dir at the storutil folder, then restores user.dir and closes the session, so the
 * sign-in finds its helper there and later tests see the old directory.
 */
package com.bratavik.maxview.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.web.SimulatorSession;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.TreeNode;

/**
 * Signing in and out through the sign-in helper's stand-in (storutil in user.dir), with the
 * program started in simulator mode.
 */
class LoginBeanTest {

    /**
     * Holds the session attributes and the invalidation flag the assertions read.
     */
    private SimulatorSession session;
    /**
     * The user.dir value from before the test, put back in end().
     */
    private String userDir;

    @BeforeEach
    void start() throws Exception {
        session = new SimulatorSession();
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", SimulatorSession.storutilFolder().toString());
    }

    @AfterEach
    void end() throws Exception {
        // Restores user.dir first, so it is reset even if closing the session throws.
        System.setProperty("user.dir", userDir);
        session.close();
    }

    /**
     * Builds a fresh bean per test with just the domain user name and password set.
     */
    private LoginBean loginBean(String user, String password) {
        LoginBean loginBean = new LoginBean();
        loginBean.setDomainUsername(user);
        loginBean.setPwd(password);
        return loginBean;
    }

    @Test
    void administratorSignsInGetsTheTreeAndSignsOut() {
        LoginBean loginBean = loginBean("admin", "Admin123");

        assertEquals("success", loginBean.doLogin());

        assertEquals("admin", session.sessionAttributes.get("user"));
        // The first child of the model's root is the enterprise node, and its children are the
        // host nodes.
        TreeNode<?> enterprise = (TreeNode<?>) GUIDataModel.getInstance().getRoot().getChildren().get(0);
        // Names are sorted, so the check does not depend on the order of hosts under the
        // enterprise node.
        List<String> hosts = enterprise.getChildren().stream()
                .map(host -> ((MaxViewNode) host.getData()).getDisplayName()).sorted().collect(Collectors.toList());
        assertEquals(List.of("sim-host1", "sim-host2"), hosts);

        // logout returns the "logout" outcome and invalidates the session.
        assertEquals("logout", loginBean.logout());
        assertTrue(session.invalidated);
        // Signing out also clears the launch object's signed-in flag.
        assertFalse(Launch.getLaunch().isLoggedIn());
    }

    @Test
    void wrongPasswordIsRefused() {
        LoginBean loginBean = loginBean("admin", "wrong");

        assertEquals("failure", loginBean.doLogin());

        // The refusal text is the message bundle's loginFailureCode.1002 entry.
        assertEquals(MaxviewUtil.getMsgNls().getString("loginFailureCode.1002"), loginBean.getOutText());
        assertNull(session.sessionAttributes.get("user"));
        assertFalse(Launch.getLaunch().isLoggedIn());
    }

    @Test
    void anLdapServerOfTheUsersChoosingIsNotTrusted() throws Exception {
        // An in-memory directory under its own base, holding one user whose password matches the
        // one given to the bean.
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(new InMemoryDirectoryServerConfig("dc=other,dc=test"));
        server.add("dn: dc=other,dc=test", "objectClass: domain", "dc: other");
        server.add("dn: uid=someone,dc=other,dc=test", "objectClass: inetOrgPerson", "uid: someone", "cn: someone",
                "sn: someone", "userPassword: Other123");
        server.startListening();
        try {
            LoginBean loginBean = loginBean("someone", "Other123");
            // The bean is pointed at that directory by its address, port and base DN, yet sign-in
            // is still refused.
            loginBean.setEnableLDAPAuthentication(true);
            loginBean.setLdapIPAddress("127.0.0.1");
            loginBean.setLdapPort(String.valueOf(server.getListenPort()));
            loginBean.setLdapDistinguishedName("dc=other,dc=test");

            assertEquals("failure", loginBean.doLogin());

            assertNull(session.sessionAttributes.get("user"));
            assertFalse(Launch.getLaunch().isLoggedIn());
        } finally {
            // shutDown(true) also closes open connections; it runs in finally, so the port is
            // freed even when an assertion fails.
            server.shutDown(true);
        }
    }

    @Test
    void aDomainWithoutAUserNameAsksForTheUserName() {
        // A trailing backslash gives a domain with an empty user name.
        LoginBean loginBean = loginBean("localhost\\", "Admin123");

        assertEquals("failure", loginBean.doLogin());

        assertEquals(MaxviewUtil.getMsgNls().getString("pleaseEnterUserName"), loginBean.getOutText());
        assertFalse(Launch.getLaunch().isLoggedIn());
    }
}
