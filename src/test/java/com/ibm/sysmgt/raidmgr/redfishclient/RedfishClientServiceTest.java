/*
 * Starts a Python agent script as a child process on a free local port, once for the class, and
 * runs RedfishClientService's session steps against it. The steps are a reachability check, the
 * session service lookup, authentication and authorization. The properties file written here
 * defines the agent's one account, admin with password secret and role Operator. One test checks
 * that a wrong password yields 401 and Unauthorized and that an address with no server yields
 * Server Not Found. The other test deletes the open session and checks that the next request still
 * succeeds with the same access level.
 */
package com.ibm.sysmgt.raidmgr.redfishclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonToJavaConverter;
import com.ibm.sysmgt.raidmgr.redfishclient.util.RedfishClientResponse;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The session rules of the HTTP layer, against the storage agent stand-in (stubs/agent).
 */
class RedfishClientServiceTest {

    /**
     * Static, so the single directory serves both the BeforeAll setup and every test.
     */
    @TempDir
    static Path tmp;
    /**
     * Kept so that stopAgent can end the process after the last test.
     */
    private static Process agent;
    private static String baseURL;

    @BeforeAll
    static void startAgent() throws Exception {
        // Set for the whole class and not cleared in this class.
        System.setProperty("catalina.base", tmp.resolve("tomcat").toString());
        Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        // Walks up from the working directory until a folder holding the agent script is found. If
        // no ancestor has it, dir becomes null and the loop throws NullPointerException.
        while (!Files.exists(dir.resolve("stubs/agent/agent.py"))) {
            dir = dir.getParent();
        }
        final Path properties = Files.writeString(tmp.resolve("agent.properties"), "user=admin\npassword=secret\nrole=Operator\n");
        final int port;
        // Binding port 0 lets the system pick a free port; the socket is closed again so that the
        // agent can bind to it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Standard error is merged into standard output, and both go to agent.log in the temp
        // directory.
        agent = new ProcessBuilder("python3", dir.resolve("stubs/agent/agent.py").toString(), "--http", "--bind", "127.0.0.1",
                "--port", String.valueOf(port), "--properties", properties.toString(), "--name", "standin")
                .redirectErrorStream(true).redirectOutput(tmp.resolve("agent.log").toFile()).start();
        baseURL = "http://127.0.0.1:" + port;
        // Polls the port every 100 ms and rethrows the connection error after 101 failed tries,
        // about ten seconds.
        for (int tries = 0;; tries++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (tries == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterAll
    static void stopAgent() {
        agent.destroy();
    }

    @Test
    void wrongPasswordIsUnauthorized() {
        final RedfishClientService service = new RedfishClientService();
        // The session service path is found from the result of the reachability check on
        // /redfish/v1.
        final String sessions = service.verifySessionService(baseURL, service.checkRedfishReachability(baseURL, "/redfish/v1", false));
        final RedfishClientResponse login = service.authentication(baseURL, sessions, "admin", "wrong");
        assertEquals(401, login.getHTTPStatus());
        assertEquals("Unauthorized", service.authorization(baseURL, sessions, login));
        // Nothing is expected to listen on port 1 of the local host, so the whole lookup chain
        // reports Server Not Found.
        assertEquals("Server Not Found", service.verifySessionService("http://127.0.0.1:1",
                service.checkRedfishReachability("http://127.0.0.1:1", "/redfish/v1", false)));
    }

    @Test
    void anEndedSessionIsOpenedAgain() throws Exception {
        final RedfishClientService service = new RedfishClientService();
        final String sessions = service.verifySessionService(baseURL, service.checkRedfishReachability(baseURL, "/redfish/v1", false));
        assertEquals("/redfish/v1/SessionService/Sessions", sessions);
        assertEquals("Success", service.authorization(baseURL, sessions, service.authentication(baseURL, sessions, "admin", "secret")));
        // The Operator role set in the properties file shows up as access level 3.
        assertEquals(3, service.getAccessLevel());
        // Lists the open sessions and takes the first member URI, the session this test has just
        // opened.
        final String session = JsonToJavaConverter.getMemberURIs(service.executeRequest(null, "GET", new URL(baseURL + sessions), null,
                "application/json", null, null).getJsonResponse()).get(0);
        // Deletes that session directly, so the service's next request finds its session gone.
        assertEquals("Success", service.executeRequest(null, "DELETE", new URL(baseURL + session), null, null, null, null).getStatus());

        final RedfishClientResponse response = service.executeRequest(null, "GET",
                new URL(baseURL + "/redfish/v1/StorageSystems/0000160400000000000000000001"), null, "application/json", null, null);
        assertEquals("Success", response.getStatus());
        // ServerName comes from the --name argument given to the agent at start.
        assertEquals("standin", new JSONObject(response.getJsonResponse()).getString("ServerName"));
        // The access level is unchanged after the session is opened again.
        assertEquals(3, service.getAccessLevel());
    }
}
