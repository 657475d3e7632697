/*
 * Keeps two registries for the agent's TLS services: per instance, a Hashtable of ServiceListener
 * threads keyed by port or by bind address, and class-wide, a Vector of ServiceConnection threads
 * capped at a limit. Each listener hands an accepted socket to addConnection, which either starts
 * a ServiceConnection or answers 503 and closes the socket. Each connection calls endConnection
 * when it finishes, and that call sweeps out threads that are no longer alive. The static list and
 * cap are created by the constructor, so an instance must exist before any connection arrives, and
 * building another one replaces both for every instance.
 */
package com.ibm.sysmgt.raidmgr.agent.service;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.AllPermission;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLSocket;

public class MaxViewServiceProvider {

    public static final int MAX_CONNECTIONS = 50;
    private static final Lock LOCK = new ReentrantLock();
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    /**
     * Cap and list are static and guarded by LOCK, yet each constructor assigns them, so the
     * instance built last decides the limit for all listeners.
     */
    private static int maxConnections;
    // List of ServiceConnection objects.
    private static Vector connections;
    private final Object lockObject = new Object();
    // Map of ServiceListeners, keyed by Integer port or host address.
    private Hashtable services;

    /**
     * Runs under LOCK so the size check and the add happen as one step. With a cap of 50 and 50
     * entries in the list, the next socket gets the 503 reply. Entries leave only through
     * endConnection, so a finished thread keeps its slot until a sweep runs.
     */
    static void addConnection(final SSLSocket s, final ServiceIntf service) {

        if (s == null) {
            LOGGER.trace("s is null");
        }

        LOCK.lock();
        LOGGER.trace("LOCK acquired");
        try {

            if (service == null) {
                LOGGER.trace("service is null");
            }

            if (connections.size() < maxConnections) {
                final ServiceConnection c = new ServiceConnection(s, service);
                connections.addElement(c);
                c.start();
            } else {
                // Connection limit reached: answer with 503 and drop the client.
                try {
                    final Writer writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                    @SuppressWarnings("resource")
                    final PrintWriter out = new PrintWriter(writer, true);
                    // A bare status line followed by the empty line that ends the header block,
                    // with no body.
                    out.print("HTTP/1.1 503 Service Unavailable\r\n");
                    out.print("\r\n");
                    out.flush();
                    out.flush();
                    s.close();
                    LOGGER.error("Connection refused to " + s.getInetAddress().getHostAddress() + ":"
                            + s.getPort() + ": max connections reached.");
                } catch (final IOException e) {
                    LOGGER.error(e.toString(), e);
                }
            }
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Okay to call even if addConnection hasn't been called.
     */
    public static void endConnection() {

        LOCK.lock();
        LOGGER.trace("LOCK acquired");
        try {
            // Stepping i back after a removal keeps the next element from being skipped. With dead
            // threads at 0 and 1, removing index 0 shifts the second into slot 0, and i returns to
            // 0 for it. A connection calling this from its own run is still alive here, so its own
            // entry goes in a later call.
            for (int i = 0; i < connections.size(); i++) {
                final ServiceConnection c = (ServiceConnection) connections.elementAt(i);
                if (!c.isAlive()) {
                    connections.removeElementAt(i);
                    i--;
                }
            }
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Builds a new formatter on each call for HTTP-style dates. Locale.US gives English day and
     * month abbreviations. The pattern has a zero-padded day, a four-digit year, 24-hour time and
     * the zone name, and the instant is shown in GMT.
     */
    public static DateTimeFormatter getHTTPDateFormat() {

        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss zz")
                .withZone(ZoneId.of("GMT")).withLocale(Locale.US);
        return formatter;
    }

    public MaxViewServiceProvider() {
        this(MAX_CONNECTIONS);
    }

    /**
     * A negative cap is only logged. It is then stored in the static field before the Vector
     * constructor rejects it with IllegalArgumentException.
     */
    public MaxViewServiceProvider(final int maxConnections) {
        LOCK.lock();
        LOGGER.trace("LOCK acquired");
        try {
            if (maxConnections < 0) {
                LOGGER.trace("maxConnections is in negative");
            }

            MaxViewServiceProvider.maxConnections = maxConnections;
            connections = new Vector(maxConnections);
            services = new Hashtable();
        } finally {
            LOCK.unlock();
        }
    }

    // Add a service to accept when available on the given host and port.
    public void addService(final ServiceIntf service, final int port) {

        if (service == null) {
            LOGGER.trace("service is null");
        }
        if (port < 0) {
            LOGGER.trace("Port is in negative");
        }

        // Port keys are Integers and address keys are Strings, so the two overloads never clash in
        // the shared map. A second service on the same port throws before any listener or socket
        // is created.
        final Integer key = port;

        if (services.get(key) != null) {
            LOGGER.error("Port " + port + " already in use, Service " + service + "failed to start.");
            throw new IllegalArgumentException("Port " + port + " already in use.");
        }

        ServiceListener listener = null;
        listener = new ServiceListener(port, service);

        services.put(key, listener);
        listener.start();
    }

    // Add a service to accept when available on the given host and port and on
    // bindAddr.
    public void addService(final ServiceIntf service, final int port, final InetAddress bindAddr) {

        if (service == null) {
            LOGGER.trace("service is null");
        }
        if (port < 0) {
            LOGGER.trace("Port is in negative");
        }

        if (bindAddr != null) {

            // Only the address string is the key, so a second service on the same address is
            // refused even when its port differs.
            final var key = bindAddr.getHostAddress();

            if (services.get(key) != null) {
                LOGGER.error("Port " + port + " already in use, Service " + service + "failed to start.");
                throw new IllegalArgumentException("Port " + port + " already in use.");
            }

            ServiceListener listener = null;
            listener = new ServiceListener(port, service, bindAddr);

            services.put(key, listener);
            listener.start();
        } else {
            LOGGER.debug("bindAddr is null, unable to start service listener");
        }
    }

    /**
     * A port with no registered listener returns silently. The listener is stopped before the
     * permission check, and its map entry is dropped only if that check passes.
     */
    public final void removeService(final int port) {
        if (port < 0) {
            LOGGER.trace("port is in negative");
        }
        final Integer key = new Integer(port);

        final ServiceListener listener = (ServiceListener) services.get(key);
        if (listener == null) {
            return;
        }
        listener.stopListener();
        final SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            securityManager.checkPermission(new AllPermission());
        }
        services.remove(key);
    }

    public final void removeService(final String hostAddress) {
        if (hostAddress == null) {
            LOGGER.trace("hostAddress is null");
        }
        final ServiceListener listener = (ServiceListener) services.get(hostAddress);

        if (listener == null) {
            return;
        }
        listener.stopListener();
        final SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            securityManager.checkPermission(new AllPermission());
        }
        services.remove(hostAddress);
    }

    public final void stopAllServiceListener() {

        synchronized (lockObject) {

            // Interrupts each connection thread but leaves its list entry; an entry goes only when
            // endConnection finds its thread dead.
            for (final Object object : new Vector(connections)) {
                final ServiceConnection serviceConnection = (ServiceConnection) object;
                serviceConnection.interrupt();
            }

            // Both loops walk copies because this one removes from services, and removing from a
            // live Hashtable during key-set iteration throws ConcurrentModificationException.
            final Hashtable servicesTemp = new Hashtable(services);
            for (final Object key : servicesTemp.keySet()) {
                final ServiceListener serviceListener = (ServiceListener) services.get(key);
                serviceListener.stopListener();
                final SecurityManager securityPermission = System.getSecurityManager();
                if (securityPermission != null) {
                    securityPermission.checkPermission(new AllPermission());
                }
                services.remove(key);
            }
        }
    }
}
