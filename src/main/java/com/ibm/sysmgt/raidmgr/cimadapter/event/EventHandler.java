package com.ibm.sysmgt.raidmgr.cimadapter.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the per-host event handlers. Keeps one handler per host name and builds the filter IDs
 * that tie an event to a node of the enterprise tree. A filter ID has the form of the tree node
 * IDs: {@code host_adapter_array_logicalDrive_channel_device}, with Integer.MAX_VALUE for every
 * part that does not apply.
 */
public class EventHandler {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private static final String SEP = "_";

    /** The handlers by host name. */
    protected static final Map<String, EventHandler> HANDLERS = new ConcurrentHashMap<>();

    private final String hostName;

    protected EventHandler(String hostName) {
        this.hostName = hostName;
    }

    public String getHostName() {
        return hostName;
    }

    /**
     * Builds the filter ID of an event. Type "HOST" gives the system node, "CTL" the controller
     * node whose ID is {@code id}.
     */
    public static String createId(String serverName, String id, String type) {
        String notDef = Integer.toString(Integer.MAX_VALUE);
        String adapter = ("CTL".equals(type) && id != null) ? id : notDef;
        return serverName + SEP + adapter + SEP + notDef + SEP + notDef + SEP + notDef + SEP + notDef;
    }

    /**
     * Builds the filter ID of an event about the controller {@code adapter}: the ID of the node of
     * its logical drive or its physical device (channel and device) where the event names one, else
     * that of the controller (Integer.MAX_VALUE for the parts that are not named).
     */
    public static String createId(String serverName, int adapter, int logicalDrive, int channel, int device) {
        return serverName + SEP + adapter + SEP + Integer.MAX_VALUE + SEP + logicalDrive + SEP + channel + SEP + device;
    }

    /**
     * Drops the handler of the host, with the data it holds.
     */
    public static void clear(String hostName) {
        if (hostName == null) {
            LOGGER.trace("hostName is null");
            return;
        }
        if (HANDLERS.remove(hostName) != null) {
            LOGGER.debug("Cleared the event handler of " + hostName);
        }
    }
}
