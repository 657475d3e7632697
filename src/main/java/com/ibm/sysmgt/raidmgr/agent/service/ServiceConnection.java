/*
 * Runs one accepted TLS client on its own thread: the service reads the socket's input and writes
 * its output, then the socket is closed and the provider's connection list is swept.
 */
package com.ibm.sysmgt.raidmgr.agent.service;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

import javax.net.ssl.SSLSocket;

public class ServiceConnection extends Thread {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private SSLSocket client;

    private ServiceIntf service;
    private final Object LOCK = new Object();

    public ServiceConnection(final SSLSocket client, final ServiceIntf service) {
        super("Server.Connection:");
        // As a daemon, an open connection does not keep the JVM running.
        setDaemon(true);
        if (client != null) {
            this.client = client;
            setName("Server.Connection:" + client.getInetAddress().getHostAddress() + ":" + client.getPort());
        }
        if (service != null) {
            this.service = service;
        }
    }

    public InetAddress getClientInetAddress() {
        return client.getInetAddress();
    }

    public int getClientPort() {
        return client.getPort();
    }

    public int getLocalPort() {
        return client.getLocalPort();
    }

    @Override
    public void run() {

        // LOCK is this connection's own, so a slow or idle client holds up no other connection.
        synchronized (LOCK) {
            try {
                // Both streams close whether the service returns or throws. client.close is
                // reached only on a normal return. The finally sweep runs either way, and it
                // leaves this still-running thread's entry for a later endConnection.
                try (final InputStream in = client.getInputStream()) {
                    try (final OutputStream out = client.getOutputStream()) {
                        service.runService(in, out);
                        client.close();
                    }
                }
            } catch (final IOException e) {
                LOGGER.error(e.toString(), e);
            } finally {
                MaxViewServiceProvider.endConnection();
            }
        }
    }
}
