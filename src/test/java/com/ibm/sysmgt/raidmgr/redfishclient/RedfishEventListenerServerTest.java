package com.ibm.sysmgt.raidmgr.redfishclient;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web app's shutdown stops the event listener; in simulator mode it was never started.
 */
class RedfishEventListenerServerTest {

    @TempDir
    Path tmp;

    @Test
    void aListenerNeverStartedStops() {
        assertDoesNotThrow(new RedfishEventListenerServer()::shutdownServer);
    }

    /**
     * The listener's port is taken, so it listens on the next one; the server properties file,
     * which holds a line it cannot read (a path with a single backslash before "u"), is left as
     * it was rather than written back without its other settings.
     */
    @Test
    void aServerPropertiesFileThatCannotBeReadIsNotWrittenBackOnAPortFallback() throws Exception {
        final String base = System.getProperty("catalina.base");
        System.setProperty("catalina.base", tmp.resolve("tomcat").toString());
        try (ServerSocket taken = new ServerSocket()) {
            taken.bind(new InetSocketAddress(0));
            final String settings = "redfish_event_listener_port=" + taken.getLocalPort() + "\nscripts=C:\\users\\maxview\nlocalip=127.0.0.1\n";
            final Path file = Files.createDirectories(tmp.resolve("data/conf")).resolve("server.properties");
            Files.writeString(file, settings);
            ServerFacade.getInstance().initializeProperties();
            final RedfishEventListenerServer server = new RedfishEventListenerServer();
            try {
                server.startServer();
            } finally {
                server.shutdownServer();
            }
            assertEquals(settings, Files.readString(file));
        } finally {
            if (base == null) {
                System.clearProperty("catalina.base");
            } else {
                System.setProperty("catalina.base", base);
            }
            ServerFacade.getInstance().initializeProperties();
        }
    }
}
