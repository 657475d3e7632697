/*
 * Listens on a TLS server socket that allows only TLSv1.3 and requires client certificates, built
 * from a key store file in the configuration directory. Each accepted socket goes to
 * MaxViewServiceProvider.addConnection together with this listener's service. If any setup step in
 * the constructor fails, the error is logged and listenSocket stays null, so run returns on its
 * first check. stopListener sets the stop flag and closes the socket, which makes the blocked
 * accept throw and ends run.
 */
package com.ibm.sysmgt.raidmgr.agent.service;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.maxview.keystore.MaxviewKeyStorePass;
import com.bratavik.maxview.util.WebServerProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class ServiceListener extends Thread {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private SSLServerSocket listenSocket;

    private ServiceIntf service;
    /**
     * Static, so every listener shares it: the state reads in run and each hand-off to
     * addConnection are serialised across all listeners.
     */
    private static final Object LOCK = new Object();
    /**
     * Password for loading the key store file and unlocking its keys. When null, the file is
     * opened but never loaded and the key manager factory is not initialised.
     */
    private static final String BUFFER = MaxviewKeyStorePass.decrypt(WebServerProperties.getBufferString());
    private static final String TLS_VERSION = "TLSv1.3";
    /**
     * Set before the socket is closed, so run can tell a deliberate stop from an accept failure.
     */
    private AtomicBoolean stop = new AtomicBoolean(false);

    public ServiceListener(final int port, final ServiceIntf service) {

        super("RaidMan:Agent:Server:Listener " + port);

        setDaemon(true);
        if (port < 0) {
            LOGGER.trace("port is negative");
        }
        if (service == null) {
            LOGGER.trace("service is null");
        }
        try {

            // The same file is loaded twice: once as the trust store that checks client
            // certificates, and once as the key store holding this server's own key.
            KeyStore trustStore = getTrustStore();
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);

            final KeyStore keyStore = getTrustStore();
            final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            if (BUFFER != null) {
                keyManagerFactory.init(keyStore, BUFFER.toCharArray());
            }

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), SecureRandom.getInstanceStrong());

            final SSLServerSocketFactory factory = sslContext.getServerSocketFactory();
            final SSLServerSocket listener = (SSLServerSocket) factory.createServerSocket(port);
            // Clients that present no certificate the trust store accepts fail the handshake, as
            // do clients that cannot speak TLSv1.3.
            listener.setNeedClientAuth(true);
            listener.setEnabledProtocols(new String[]{"TLSv1.3"});

            this.listenSocket = listener;

        } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            // After a failure listenSocket is null; the thread can still be started, but run
            // returns at once.
            LOGGER.error("Exception occurred: " + e.getMessage());
        }

        this.service = service;
    }

    public ServiceListener(final int port, final ServiceIntf service, InetAddress bindAddr) {
        // Unlike the port-only constructor, this one sets no thread name, so the thread keeps its
        // default name.
        setDaemon(true);

        if (port < 0) {
            LOGGER.trace("port is negative");
        }

        if (service == null) {
            LOGGER.trace("service is null");
        }
        if (bindAddr == null) {
            LOGGER.trace("bindAddr is null");
        }
        try {

            KeyStore trustStore = getTrustStore();
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);

            final KeyStore keyStore = getTrustStore();
            final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            if (BUFFER != null) {
                keyManagerFactory.init(keyStore, BUFFER.toCharArray());
            }

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), SecureRandom.getInstanceStrong());

            final SSLServerSocketFactory factory = sslContext.getServerSocketFactory();
            // A backlog of 0 lets the socket implementation pick its default queue length, and the
            // socket accepts only on bindAddr.
            final SSLServerSocket listener = (SSLServerSocket) factory.createServerSocket(port, 0, bindAddr);
            listener.setNeedClientAuth(true);
            listener.setEnabledProtocols(new String[]{"TLSv1.3"});

            this.listenSocket = listener;

        } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            LOGGER.error("Exception occurred: " + e.getMessage());
        }

        this.service = service;
    }

    /**
     * Returns null only if no KeyStore of the default type is available. If the file is missing or
     * unreadable, or BUFFER is null, it returns an instance that was never loaded, and the error
     * is only logged.
     */
    private KeyStore getTrustStore() {

        KeyStore trustStore = null;
        try {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream trustStoreInputStream = new FileInputStream(JCRMUtil.getMaxViewApacheDirectoryPath() + "conf" + File.separator + "maxview.p12");

            try {
                if (BUFFER != null) {
                    trustStore.load(trustStoreInputStream, BUFFER.toCharArray());
                }
            } finally {
                try {
                    trustStoreInputStream.close();
                } catch (IOException ex) {
                    LOGGER.error("Exception caught while closing the trustStore InputStream: " + ex);
                }
            }

        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException ex) {
            LOGGER.error("Exception occurred while loading trust store: " + ex.getMessage());
        }
        return trustStore;
    }

    @Override
    public void run() {

        while (true) {
            SSLServerSocket localSocket;
            boolean shouldStop;

            // Reads the socket reference and the stop state together, since stopListener may null
            // the field at any time.
            synchronized (LOCK) {
                localSocket = listenSocket;
                shouldStop = stop.get() || localSocket == null || localSocket.isClosed();
            }

            if (shouldStop) {
                LOGGER.info("SSL listener for SNMP stopped gracefully.");
                return;
            }

            try {
                // Blocks until a client connects. The TLS handshake is not forced here; it happens
                // on the connection thread's first read or write.
                final SSLSocket client = (SSLSocket) localSocket.accept();

                if (client != null) {
                    synchronized (LOCK) {
                        // Holding the static LOCK here makes listeners on other ports wait while
                        // this one registers its client.
                        MaxViewServiceProvider.addConnection(client, service);
                    }
                }
            } catch (final IOException e) {
                synchronized (LOCK) {
                    // Checks again after the failure: stopListener sets stop before closing, so
                    // the exception from that close ends the loop instead of being logged as an
                    // error.
                    localSocket = listenSocket;
                    shouldStop = stop.get() || localSocket == null || localSocket.isClosed();
                }

                if (!shouldStop) {
                    //  Exception occurred for some other reason than an intentional
                    //  socket closure, so log it and keep trying
                    LOGGER.error("Exception occurred while accepting the connection", e);
                } else {
                    //  The socket was closed by stopListener(),
                    //  so leave the infinite loop
                    LOGGER.info("SSL listener for SNMP stopped gracefully.");
                    break;
                }
            }
        }
    }

    public void stopListener() {
        // The field is nulled in finally, so later checks in run stop even if close threw.
        stop.set(true);
        try {
            if (listenSocket != null && !listenSocket.isClosed()) {
                listenSocket.close();
            }
        } catch (IOException e) {
            LOGGER.debug("IOException occurred", e);
        } finally {
            listenSocket = null;
        }
    }
}
