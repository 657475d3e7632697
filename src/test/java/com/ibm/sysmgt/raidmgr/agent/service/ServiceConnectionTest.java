/*
 * Checks that a ServiceConnection serves each accepted socket on its own, so a handler blocked on
 * one client does not stop a second client from being served. Three latches order the steps: the
 * first handler signals that it has started and then waits, the second handler must run within ten
 * seconds, and only then is the first handler released.
 */
package com.ibm.sysmgt.raidmgr.agent.service;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.Test;

class ServiceConnectionTest {

    @Test
    void anIdleClientHoldsUpNoOtherConnection() throws Exception {
        // The instance is created and dropped at once; only its construction matters here.
        new MaxViewServiceProvider();
        CountDownLatch idleServed = new CountDownLatch(1);
        CountDownLatch idleEnds = new CountDownLatch(1);
        CountDownLatch secondServed = new CountDownLatch(1);
        // A loopback server on a free port with a backlog of two. Both clients connect and are
        // accepted before any handler starts, so the second handler waits on nothing but the first
        // one.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
                Socket idleClient = new Socket(server.getInetAddress(), server.getLocalPort());
                SSLSocket idle = accept(server);
                Socket secondClient = new Socket(server.getInetAddress(), server.getLocalPort());
                SSLSocket second = accept(server)) {
            new ServiceConnection(idle, (in, out) -> {
                idleServed.countDown();
                try {
                    idleEnds.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }).start();
            assertTrue(idleServed.await(10, TimeUnit.SECONDS));

            new ServiceConnection(second, (in, out) -> secondServed.countDown()).start();

            try {
                assertTrue(secondServed.await(10, TimeUnit.SECONDS));
            } finally {
                // Released in finally so that the blocked first handler ends even when the
                // assertion fails.
                idleEnds.countDown();
            }
        }
    }

    /**
     * Layers a TLS socket from the default factory over the accepted plain socket; the true
     * argument makes closing the TLS socket close the plain one as well.
     */
    private static SSLSocket accept(ServerSocket server) throws Exception {
        Socket accepted = server.accept();
        return (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(accepted,
                accepted.getInetAddress().getHostAddress(), accepted.getPort(), true);
    }
}
