package com.bratavik.maxview.web;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.util.FirewallUtility;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewFileUtil;
import com.ibm.sysmgt.raidmgr.util.SessionListener;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.event.GUIEventListener;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.WebServerProperties;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * This is a listener for context.
 * 
 * 
 */
public class ServerContext implements ServletContextListener {

    public void contextDestroyed(ServletContextEvent event) {
        JSONObject managedSystemEventIDMap = new JSONObject();
        ManagedSystems managedSystems = null;
        try (FileOutputStream fos = new FileOutputStream(
                JCRMUtil.getVarLogDirectory() + File.separator + "ManagedSystemEventIDMapping.json");
                OutputStreamWriter writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                BufferedWriter bw = new BufferedWriter(writer);) {
            managedSystems = Launch.getLaunch().getManagedSystems();
            if (managedSystems != null) {
                Iterator managesSystemIterator = managedSystems.getManagedSystems().iterator();
                while (managesSystemIterator.hasNext()) {
                    ManagedSystem managedSystem = (ManagedSystem) managesSystemIterator.next();
                    try {
                        managedSystemEventIDMap.put(managedSystem.getManagedSystemID().getHostAddress(),
                                managedSystem.getLastEventID());
                    } catch (JSONException | IllegalArgumentException e) {
                        if (JCRMLogger.getMaxViewLogger() != null) {
                            JCRMLogger.getMaxViewLogger().error("Exception occurred: " + e.getMessage());
                        }
                    }
                }
                bw.write(managedSystemEventIDMap.toString());
            }
        } catch (IOException | SecurityException e) {
            if (JCRMLogger.getMaxViewLogger() != null) {
                JCRMLogger.getMaxViewLogger().error("Exception occurred " + e.getMessage());
            }
        }
        if (!(WebServerProperties.getWebServerSessionTimeOut()).equalsIgnoreCase(
                ManagedSystem.getWebServerPropertiesMap().get("WebServerTimeout"))) {
            WebServerProperties
                    .writeWebXmlAttributes(ManagedSystem.getWebServerPropertiesMap().get("WebServerTimeout"));
        }
        List<AlertData> allAlerts = GUIDataModel.getInstance().getAlerts();
        if (null != allAlerts && !allAlerts.isEmpty()) {
            try (FileOutputStream file = new FileOutputStream(alertsFile);
                    ObjectOutputStream out = new ObjectOutputStream(file);) {
                out.writeObject(allAlerts);
                out.close();
                file.close();
            } catch (IOException ex) {
                if (JCRMLogger.getMaxViewLogger() != null) {
                    JCRMLogger.getMaxViewLogger().error("Exception occurred while writing event to serialized file due to "
                            + ex.getMessage());
                }
            }
        }
        if (JCRMLogger.getMaxViewLogger() != null) {
            JCRMLogger.getMaxViewLogger().info("Wrote systems for restore..");
        }

        RedfishAdapterModel.getInstance().shutdownHandler();
        if (JCRMLogger.getMaxViewLogger() != null) {
            JCRMLogger.getMaxViewLogger().info("Redfish shutdown handler done...");
        }

        Launch.getLaunch().destroyRaidMan();
        if (JCRMLogger.getMaxViewLogger() != null) {
            JCRMLogger.getMaxViewLogger().info("Destroy raid man...");
        }

        JCRMUtil.getGUIParameters().saveParameters();
        if (JCRMLogger.getMaxViewLogger() != null) {
            JCRMLogger.getMaxViewLogger().info("Save gui params...");
        }
        // to delete email notification file when maxview server is
        // stopped
        ServerCommunicator.getInstance().createOrDeleteEmailNotificationFile(false);

        if (JCRMLogger.getMaxViewLogger() != null) {
            JCRMLogger.getMaxViewLogger().info("Done with the cleaning of threads");
        }
        JCRMUtil.stopLogger();
        JCRMUtil.setServerAlive(false);
    }

    public void contextInitialized(ServletContextEvent event) {
        try {
            System.setProperty("java.version", "1.8.0_254");
            JCRMUtil.setServerAlive(true);
            JCRMUtil.getAgentParameters();
            JCRMLogger.setup();
            JCRMUtil.changeLoggerFile();
            SessionListener sessionListener = new SessionListener();
            event.getServletContext().addListener(sessionListener);
            if (JCRMOS.getOS() == '\u0001') {
                if (JCRMAgentParameters.isEnableWindowsToastNotification()) {
                    JCRMUtil.createToastNotificationFile();
                }
                if (JCRMUtil.getAgentParameters().getEnableSMTPMessages()) {
                    JCRMUtil.createWindowsSMTPEmailNotificationFile();
                }
            } else {
                if (JCRMUtil.getAgentParameters().getEnableSMTPMessages()) {
                    JCRMUtil.createLinuxSMTPEmailNotificationFile();
                }
            }
            Launch.getLaunch().clearLatestEventConfigurationBeforeLogin();
            String mavenPath = System.getProperty("user.dir");
            Launch.getLaunch().setSessionListener(sessionListener);
            try {
                File filePath = new File(mavenPath);
                File parentFile = filePath.getParentFile();
                File rootDir = null;
                if (parentFile != null) {
                    File grandParentFile = parentFile.getParentFile();
                    if (grandParentFile != null) {
                        rootDir = grandParentFile;
                    }
                }
                if (rootDir != null) {
                    System.setProperty("user.dir", rootDir.getAbsolutePath());
                }
                ServerFacade.getInstance().changeLoggerFile();
                ServerFacade.getInstance().initializeProperties();
            } catch (SecurityException t) {
                if (JCRMLogger.getMaxViewLogger() != null) {
                    JCRMLogger.getMaxViewLogger().info("Exception occured while trying to figureout status of redfish server"
                            + t.getMessage());
                }

            }
            System.setProperty("https.protocols", "TLSv1.2");
            setContext(event.getServletContext());
            JCRMUtil.setResourceBundle(Locale.US);
            MaxviewUtil.setResourceBundle(Locale.US);

            if (JCRMUtil.getAgentParameters().isEnableLocalization()) {
                JCRMUtil.setResourceBundle(Locale.getDefault());
                MaxviewUtil.setResourceBundle(Locale.getDefault());

                if (JCRMAgentParameters.getManualSettingLocale() != null) {
                    JCRMUtil.setResourceBundle(MaxviewUtil.getManualLocale(JCRMAgentParameters.getManualSettingLocale()));
                    MaxviewUtil.setResourceBundle(MaxviewUtil.getManualLocale(JCRMAgentParameters.getManualSettingLocale()));
                }
            }
            boolean isConsoleOnly = ServerFacade.getInstance().getConsoleOnly();
            String IPAddress = JCRMNet.getHostName();
            GUIEventListener eventListener = GUIDataModel.getInstance().getGuiEventListener();
            Launch.getLaunch().setGuiEventListener(eventListener);

            if (!isConsoleOnly) {
                Launch.getLaunch().initServer(null, IPAddress);
            } // else we're in console-only mode and have no gui
            WebServerProperties.parseInitialWebServer();
            List<AlertData> allAlerts = null;
            if (alertsFile.exists() && alertsFile.length() > 0) {
                try (FileInputStream file = new FileInputStream(alertsFile);
                        ObjectInputStream in = new ObjectInputStream(file);) {
                    allAlerts = (List<AlertData>) in.readObject();
                    if (allAlerts != null) {
                        GUIDataModel.getInstance().addAllAlerts(allAlerts);
                    }
                    in.close();
                    file.close();
                } catch (IOException | ClassNotFoundException ex) {
                    if (JCRMLogger.getMaxViewLogger() != null) {
                        JCRMLogger.getMaxViewLogger().error("Exception occurred while reading event from serialized file due to "
                                + ex.getMessage());
                    }
                }
            }
            ManagedSystem.addWebServerPropertiesMap("WebServerPort", WebServerProperties.getWebServerPort());
            ManagedSystem.addWebServerPropertiesMap("WebServerIP", WebServerProperties.getWebServerIP());
            ManagedSystem.addWebServerPropertiesMap("WebServerSecureProtocol",
                    WebServerProperties.isWebServerSecuredProtocol() + "");
            ManagedSystem.addWebServerPropertiesMap("WebServerTimeout", WebServerProperties.getWebServerSessionTimeOut());
            if (!ServerFacade.getInstance().isRedfishLocalMode()) {
                MaxviewUtil.restoreSystems();
            }
            MaxViewFileUtil.getInstance().initializeSNMPTrapProperties();
            // add firewall rule
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FirewallUtility firewallUtility = new FirewallUtility(WebServerProperties.getWebServerPort(), null);
                        if (JCRMOS.getOS() == '\u0001') {
                            firewallUtility.setPort(WebServerProperties.getWebServerPort());
                            if (!firewallUtility.isFirewallRulesAlreadyExist("maxview Web Server", true)) {
                                firewallUtility.initializeFirewall("maxview_WebServer_Port1", "maxview_WebServer_Port1",
                                        WebServerProperties.getWebServerPort());
                            }
                        } else if (JCRMOS.getOS() == '\u0006') {
                            firewallUtility.setPort(WebServerProperties.getWebServerPort());
                            firewallUtility.initializeFirewall("maxview_WebServer_Port1", "maxview_WebServer_Port1",
                                    WebServerProperties.getWebServerPort());
                        }
                    }
                }).start();
            } catch (IllegalThreadStateException e) {
                if (JCRMLogger.getMaxViewLogger() != null) {
                    JCRMLogger.getMaxViewLogger().error("Exception occured while add the firewall entry:", e);
                }
            }
        } catch (SecurityException ex) {

            if (JCRMLogger.getMaxViewLogger() != null) {
                JCRMLogger.getMaxViewLogger().error("Initialization failed with error - ", ex);
                JCRMLogger.getMaxViewLogger().info("              INITIALIZATION FAILED                    ");

            }

        }
    }

    private ServletContext context = null;

    private File alertsFile = new File(JCRMUtil.getApacheLogsPath() + File.separator + "alerts.ser");

    public ServletContext getContext() {
        ServletContext[] servletContexts = new ServletContext[] { context };
        return servletContexts[0];
    }

    public void setContext(ServletContext servletContext) {
        this.context = servletContext;
    }

}
