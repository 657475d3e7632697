package com.ibm.sysmgt.raidmgr.redfishclient;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.net.HttpURLConnection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the HTTP connections to the Redfish servers that are open right now, so that they can
 * all be cancelled at once (when the browser session ends).
 */
public final class CommandHandler {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();
    private static final CommandHandler INSTANCE = new CommandHandler();

    private final Set<HttpURLConnection> openConnections = ConcurrentHashMap.newKeySet();

    private CommandHandler() {
    }

    public static CommandHandler getInstance() {
        return INSTANCE;
    }

    void register(final HttpURLConnection connection) {
        openConnections.add(connection);
    }

    void unregister(final HttpURLConnection connection) {
        openConnections.remove(connection);
    }

    /**
     * Disconnects every open request; the waiting callers get an I/O failure.
     */
    public void cancelAllRequests() {
        LOGGER.info("Cancelling " + openConnections.size() + " open redfish request(s)");
        for (HttpURLConnection connection : openConnections) {
            openConnections.remove(connection);
            connection.disconnect();
        }
    }
}
