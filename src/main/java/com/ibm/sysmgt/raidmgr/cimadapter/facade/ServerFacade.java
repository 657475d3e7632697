package com.ibm.sysmgt.raidmgr.cimadapter.facade;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The server's own settings, read from the server properties file
 * ({@link JCRMUtil#getServerPropertiesFile()}, the file whose path {@link #getContextPath()} gives).
 * A missing file or key gives the default.
 * <ul>
 * <li>{@code console_only} (false): no local system, the user names the system at login</li>
 * <li>{@code vmware_mode}, {@code vsphere_plugin}, {@code vsphere_plugin8}, {@code redfish_local_mode}, {@code local_ip_mode},
 * {@code desktop_application}, {@code boot_usb_mode}, {@code cim_enable} (all false): the run modes</li>
 * <li>{@code maximum_events} (500): size of the event list</li>
 * <li>{@code redfish_event_listener_port} (8086): port of the listener the agents post their events to</li>
 * <li>{@code event_listener_ip}, {@code localip}, {@code server_ip}: addresses to use instead of the
 * detected ones</li>
 * <li>{@code webserverport}, {@code webserverip}: written by {@link #putPropMap(String, String)}</li>
 * </ul>
 */
public final class ServerFacade implements IServerInterface {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private static final int DEFAULT_MAXIMUM_EVENTS = 500;

    private static final int DEFAULT_EVENT_LISTENER_PORT = 8086;

    private static final ServerFacade INSTANCE = new ServerFacade();

    private volatile Properties properties = new Properties();

    private ServerFacade() {
        initializeProperties();
    }

    public static ServerFacade getInstance() {
        return INSTANCE;
    }

    /**
     * Sets a property and writes it to the server properties file.
     */
    public static void putPropMap(String key, String value) {
        if (key == null || value == null) {
            LOGGER.trace("key or value is null");
            return;
        }
        synchronized (INSTANCE) {
            Properties props = INSTANCE.readFile();
            props.setProperty(key, value);
            try (OutputStream out = new FileOutputStream(INSTANCE.getContextPath())) {
                props.store(out, null);
            } catch (IOException | SecurityException e) {
                LOGGER.error("Unable to write " + key + " to the server properties file", e);
            }
            INSTANCE.properties = props;
        }
    }

    /**
     * (Re)reads the server properties file.
     */
    public synchronized void initializeProperties() {
        properties = readFile();
    }

    /**
     * The log files follow the run folder, which ServerContext has just set as user.dir.
     */
    public void changeLoggerFile() {
        JCRMUtil.changeLoggerFile();
    }

    /** Path of the server properties file. */
    public String getContextPath() {
        return JCRMUtil.getServerPropertiesFile().getPath();
    }

    public boolean getConsoleOnly() {
        return getBoolean("console_only");
    }

    public boolean getVMWareMode() {
        return getBoolean("vmware_mode");
    }

    public boolean isVspherePlugin() {
        return getBoolean("vsphere_plugin");
    }

    /** The vSphere plugin of version 8 ({@code vsphere_plugin8}). */
    public boolean isVspherePlugin8() {
        return getBoolean("vsphere_plugin8");
    }

    public boolean isRedfishLocalMode() {
        return getBoolean("redfish_local_mode");
    }

    public boolean isLocalIPMode() {
        return getBoolean("local_ip_mode");
    }

    public boolean isDesktopApplication() {
        return getBoolean("desktop_application");
    }

    public boolean isBootUSBMode() {
        return getBoolean("boot_usb_mode");
    }

    public boolean isCimEnable() {
        return getBoolean("cim_enable");
    }

    public int getMaximumEvents() {
        return getInt("maximum_events", DEFAULT_MAXIMUM_EVENTS);
    }

    public int getRedfishEventListenerPort() {
        return getInt("redfish_event_listener_port", DEFAULT_EVENT_LISTENER_PORT);
    }

    public String getEventListenerIP() {
        return properties.getProperty("event_listener_ip");
    }

    public String getLocalIPFromPropertiesFile() {
        return properties.getProperty("localip");
    }

    /** The address of this server: {@code server_ip}, else the primary host address. */
    public String getServerIP() {
        String ip = properties.getProperty("server_ip");
        return (ip == null || ip.trim().isEmpty()) ? JCRMNet.getDynamicHostAddress() : ip.trim();
    }

    private boolean getBoolean(String key) {
        return Boolean.parseBoolean(properties.getProperty(key, "false").trim());
    }

    private int getInt(String key, int defaultValue) {
        String value = properties.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            LOGGER.error("Invalid value '" + value + "' of " + key + ", using " + defaultValue);
            return defaultValue;
        }
    }

    private Properties readFile() {
        Properties props = new Properties();
        File file = JCRMUtil.getServerPropertiesFile();
        if (file != null && file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException | IllegalArgumentException e) {
                LOGGER.error("Unable to read the server properties file " + file, e);
            }
        }
        return props;
    }
}
