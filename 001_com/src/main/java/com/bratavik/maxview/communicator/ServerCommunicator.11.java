package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.common.AgentGUIManagerIntf;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentRemote;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMRemoteIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.system.notification.NotificationDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.WebServerProperties;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Applies notification-dialog settings to the agent and web server, and records one event
 * description and one recommended action per setting that actually changed.
 */
public class ServerCommunicator {

    /**
     * Paired with the recommended actions list by index: every change branch below adds exactly
     * one entry to each list, so both lists always grow together.
     */
    private List<String> enterpriseLevelEventDescriptionsList = new ArrayList<String>();

    /**
     * Entry i is the action for the description at index i of the descriptions list; an empty
     * string still fills its slot.
     */
    private List<String> enterpriseLevelEventRecommendedActionsList = new ArrayList<String>();

    /**
     * Compares the enterprise-level settings of the notification bean with the
     * stored agent and web server properties, applies the changes and records
     * an event description and a recommended action for each change.
     * 
     * @param managedSystem
     * @param previousAgentProperties
     * @param notificationBean
     */
    private void setEnterpriseLevelSetProperties(ManagedSystem managedSystem,
            Properties previousAgentProperties, NotificationDialogBean notificationBean) {
        String newEnableDisableString;
        String oldEnableDisableString;
        boolean isWebServerXMLChanged = false;
        try {
            // The agent-side method that each guiManager.invokeMethod call runs, with arguments of
            // property name and new value.
            String className = "setAgentProperty";
            Object[] args = null;
            String secureWebServer="http";

            AgentGUIManagerIntf guiManager;
            // The intermediate cast to Object lets the agent be cast to its remote type.
            guiManager = ((GUIManagementAgentRemote) (Object) managedSystem.getGUIManagementAgent())
                    .getAgentGUIManager();

            // Old agent values come from JCRMUtil's agent parameters. Boolean.valueOf returns
            // false for a missing property, so an absent flag counts as disabled.
            Properties previousOSAgentProperties = JCRMUtil
                    .getAgentParameters().getProperties();
            boolean oldAlloWNonAdminUser = Boolean
                    .valueOf(previousOSAgentProperties
                            .getProperty("agent.allow.standardUserAsAdmin"));
            boolean newAlloWNonAdminUser = notificationBean
                    .isAllowStandardUserAsAdmin();
            boolean oldMNPEventsEnabled = Boolean
                    .valueOf(previousOSAgentProperties
                            .getProperty("enable.MNP.Events"));
            boolean newMNPEventsEnabled = notificationBean.isEnableMNPEvents();
            boolean newEnableInteractiveToolTips = notificationBean
                    .isEnableInteractiveToolTips();
            boolean oldEnableInteractiveToolTips = Boolean
                    .valueOf(previousOSAgentProperties
                            .getProperty("enable.InteractiveToolTips.option"));

            String newWindowsToastNotificationType = notificationBean
                    .getWindowsToastNotificationType();
            String oldWindowsToastNotificationType = previousOSAgentProperties
                    .getProperty("maxView.windows.toast.notfication.level");
            
            // String.valueOf turns a missing property into the text "null". That text matches no
            // locale code, so it shows as English in the locale event.
            String oldManualLocale=String.valueOf(previousOSAgentProperties
                    .getProperty("maxView.manual.locale"));
            String newManualLocale = notificationBean.getSelectedLocale();

            boolean oldAgentEnabledAutoDiscoveryFlag = Boolean
                    .valueOf(previousOSAgentProperties
                            .getProperty("agent.enable.autodiscover"));
            boolean newAgentEnableAutoDiscoveryFlag = notificationBean
                    .isEnableAutoDiscovery();

            String newWebServerPort = notificationBean.getWebServerPort();
            // Old web server values come from ManagedSystem's web server properties map. A null
            // there counts as different from any non-null new value.
            String oldWebServerPort = (String) ManagedSystem
                    .getWebServerPropertiesMap().get("WebServerPort");
            String newWebServerIP = notificationBean.getWebServerIP();
            String oldWebServerIP = (String) ManagedSystem
                    .getWebServerPropertiesMap().get("WebServerIP");

            // Always "true" or "false", never null, so the null check below never skips this
            // branch.
            String newWebserverSecuredProtocol = notificationBean.isSecure()
                    + "";
            String oldWebserverSecuredProtocol = (String) ManagedSystem
                    .getWebServerPropertiesMap().get(
                            "WebServerSecureProtocol");
            String newWebserverSessionTimeOut = notificationBean
                    .getWebserverSessionTimeOut();
            String oldWebserverSessionTimeOut = (String) ManagedSystem
                    .getWebServerPropertiesMap().get("WebServerTimeout");

            //Generation of Enterprise Level EVENTS
            if ((newWebServerPort != null && !newWebServerPort.equals(oldWebServerPort))) {
                String propertyName = MaxviewUtil.getMsgNls().getString("webServerPort");
                Object strings1[] = { propertyName,
                        (String) oldWebServerPort, (String) newWebServerPort };
                this.enterpriseLevelEventDescriptionsList
                        .add(JCRMUtil.nls("agentPropertyEventString", strings1));
                this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
                ManagedSystem.addWebServerPropertiesMap("WebServerPort",
                        newWebServerPort);
                isWebServerXMLChanged = true;
                WebServerProperties.writeTomcatAttributes();
                JCRMUtil.getServerParameters().setProperty("webserverport",
                        (String) ManagedSystem.getWebServerPropertiesMap()
                                .get("WebServerPort"));

            }
            // IP changes are considered only when the agent is configured to use a web server IP
            // and the dialog supplied one.
            if ((JCRMAgentParameters.isWebServerIP()) && (notificationBean.getWebServerIP() != null)) {
                if (newWebServerIP != null && !newWebServerIP.equals(oldWebServerIP)) {
                    String propertyName = MaxviewUtil.getMsgNls().getString("webServerIP");
                    Object strings1[] = { propertyName,
                            (String) oldWebServerIP, (String) newWebServerIP };
                    this.enterpriseLevelEventDescriptionsList
                            .add(JCRMUtil.nls("agentPropertyEventString", strings1));
                    this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
                    ManagedSystem.addWebServerPropertiesMap("WebServerIP",
                            newWebServerIP);
                    isWebServerXMLChanged = true;
                    WebServerProperties.writeTomcatAttributes();
                    JCRMUtil.getServerParameters().setProperty("webserverip",
                            (String) ManagedSystem.getWebServerPropertiesMap()
                                    .get("WebServerIP"));
                }

            }
            
            if (newWebserverSecuredProtocol != null
                    && !newWebserverSecuredProtocol
                            .equals(oldWebserverSecuredProtocol)) {
                
                // Only "true", in any case, selects https for the event text; any other value
                // shows as http.
                if(newWebserverSecuredProtocol.equalsIgnoreCase("True"))
                    newEnableDisableString = "https";
                else
                    newEnableDisableString = "http";
                
                if(oldWebserverSecuredProtocol.equalsIgnoreCase("True"))
                    oldEnableDisableString = "https";
                else
                    oldEnableDisableString = "http";
                
                String propertyName = MaxviewUtil.getMsgNls().getString("securedProtocol");
                Object[] webServerSecureProtocolInputArgs= new Object[] { propertyName,
                        (String) oldEnableDisableString,
                        (String) newEnableDisableString };
                this.enterpriseLevelEventDescriptionsList.add( JCRMUtil.nls(
                             "agentPropertyEventString",
                                webServerSecureProtocolInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
                
                // The map now holds the new protocol, which the scheme check after these blocks
                // depends on.
                ManagedSystem.addWebServerPropertiesMap(
                        "WebServerSecureProtocol",
                        newWebserverSecuredProtocol);
                isWebServerXMLChanged = true;

                WebServerProperties
                        .writeSecureProtocolAttributes((String) ManagedSystem
                                .getWebServerPropertiesMap().get(
                                        "WebServerSecureProtocol"));

            }
            // The desktop icon URL is rebuilt only after a port, IP or protocol change; a session
            // timeout change does not set the flag. Its scheme comes from the map, for example
            // "TRUE" gives https and a missing value gives http.
            if (isWebServerXMLChanged) {
                secureWebServer = java.lang.Boolean.valueOf(
                        (String) ManagedSystem.getWebServerPropertiesMap().get(
                                "WebServerSecureProtocol")).booleanValue() ? "https" : "http";
                WebServerProperties.deskTopIconURL(
                        (String) ManagedSystem.getWebServerPropertiesMap().get(
                                "WebServerPort"), secureWebServer);
            }

            // local binding IP - specific section
            if (ServerFacade.getInstance().isLocalIPMode()) {
                
                // A new binding address rewrites the Tomcat attributes but records no event.
                if (( notificationBean.getSpecificIP() != null ) && (!notificationBean.getSpecificIP().equals(
                        WebServerProperties.getBindingAddress())) ) {
                    WebServerProperties.writeTomcatAttributes();
                }
                
                // Both sides are forced to "true" or "false", so the comparison is never against
                // null and the event shows plain booleans.
                String newBindWithIP="false";
                String oldBindWithIP="false";
                if(notificationBean.isBindWithIP())
                    newBindWithIP="true";
                if(WebServerProperties.isBindWithIP())
                    oldBindWithIP="true";
                if((newBindWithIP != null ) && (!newBindWithIP.equals(oldBindWithIP))){
                    WebServerProperties.writeTomcatAttributes();
                    Object[] inputArgs = new Object[] {
                            MaxviewUtil.getMsgNls().getString("webServerBindWithIP"), oldBindWithIP,
                            newBindWithIP };
                    this.enterpriseLevelEventDescriptionsList.add(JCRMUtil
                        .nls("agentPropertyEventString", inputArgs));
                    // Unlike the other web server changes, this one asks for a reboot rather than
                    // a service restart.
                    this.enterpriseLevelEventRecommendedActionsList
                        .add(MaxviewUtil.getMsgNls().getString("manualRebootRequired"));
                }
                
            }

            // A timeout change only updates the map. It does not set isWebServerXMLChanged and
            // makes no Tomcat write here.
            if ((newWebserverSessionTimeOut != null)
                    && !newWebserverSessionTimeOut
                            .equals(oldWebserverSessionTimeOut)) {
                String propertyName = MaxviewUtil.getMsgNls().getString("webServerSessionTimeOut");
                Object strings1[] = { propertyName,
                        (String) oldWebserverSessionTimeOut,
                        (String) newWebserverSessionTimeOut };
                this.enterpriseLevelEventDescriptionsList
                        .add(JCRMUtil.nls("agentPropertyEventString", strings1));
                this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
                ManagedSystem.addWebServerPropertiesMap("WebServerTimeout",
                        newWebserverSessionTimeOut);

            }
            // Each boolean agent setting below follows the same order: push the new value to the
            // agent, then log old and new as "enabled" or "disabled".
            if (newAlloWNonAdminUser != oldAlloWNonAdminUser) {
                args = new Object[] {
                        "agent.allow.standardUserAsAdmin",
                        (newAlloWNonAdminUser ? "true" : "false") };
                guiManager.invokeMethod(className, args);
                if (newAlloWNonAdminUser)
                    newEnableDisableString = "Enabled".toLowerCase();
                else
                    newEnableDisableString = "Disabled".toLowerCase();

                if (oldAlloWNonAdminUser)
                    oldEnableDisableString = "Enabled".toLowerCase();
                else
                    oldEnableDisableString = "Disabled".toLowerCase();
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "allowStandardUserAsAdmin");
                Object[] allowStandardUserAsAdminArgsInputArgs = new Object[] {
                        propertyName, oldEnableDisableString,
                        newEnableDisableString };

                this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                        "agentPropertyEventString",
                        allowStandardUserAsAdminArgsInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));

            }
            if (newMNPEventsEnabled != oldMNPEventsEnabled) {

                args = new Object[] { "enable.MNP.Events",
                        (newMNPEventsEnabled ? "true" : "false") };
                guiManager.invokeMethod(className, args);
                if (newMNPEventsEnabled)
                    newEnableDisableString = "Enabled".toLowerCase();
                else
                    newEnableDisableString = "Disabled".toLowerCase();

                if (oldMNPEventsEnabled)
                    oldEnableDisableString = "Enabled".toLowerCase();
                else
                    oldEnableDisableString = "Disabled".toLowerCase();
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "enableMNPEventLogging");
                Object[] enableMNPEventsInputArgs = new Object[] {
                        propertyName, oldEnableDisableString,
                        newEnableDisableString };

                this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                        "agentPropertyEventString", enableMNPEventsInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));

            }
            // enable disable interactive Tool tips
            if (newEnableInteractiveToolTips != oldEnableInteractiveToolTips) {

                args = new Object[] {
                        "enable.InteractiveToolTips.option",
                        (newEnableInteractiveToolTips ? "true" : "false") };
                guiManager.invokeMethod(className, args);
                if (newEnableInteractiveToolTips)
                    newEnableDisableString = "Enabled".toLowerCase();
                else
                    newEnableDisableString = "Disabled".toLowerCase();

                if (oldEnableInteractiveToolTips)
                    oldEnableDisableString = "Enabled".toLowerCase();
                else
                    oldEnableDisableString = "Disabled".toLowerCase();
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "enableInteractiveToolTips");
                Object[] enableInteractiveToolTipsInputArgs = new Object[] {
                        propertyName, oldEnableDisableString,
                        newEnableDisableString };

                this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                        "agentPropertyEventString",
                        enableInteractiveToolTipsInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));

            }

            // windows toast notification level
            if (newWindowsToastNotificationType != null && !newWindowsToastNotificationType
                    .equalsIgnoreCase(oldWindowsToastNotificationType)) {
                args = new Object[] {
                        "maxView.windows.toast.notfication.level",
                        newWindowsToastNotificationType};

                guiManager.invokeMethod(className, args);
                String newWindowsToastNotification="";
                String oldWindowsToastNotification="";

                // Level codes map to text: 0 None, 1 Error, 2 Error and Warning, 3 adds
                // Information. Any other code displays as Error.
                switch (Integer.parseInt(oldWindowsToastNotificationType)) {
                case 0:
                    oldWindowsToastNotification = "None";
                    break;
                case 1:
                    oldWindowsToastNotification = "Error";
                    break;
                case 2:
                    oldWindowsToastNotification = "Error, Warning";
                    break;
                case 3:
                    oldWindowsToastNotification = "Error, Warning, Information";
                    break;
                default:
                    oldWindowsToastNotification = "Error";
                    break;
                }
                switch (Integer.parseInt(newWindowsToastNotificationType)) {
                case 0:
                    newWindowsToastNotification = "None";
                    break;
                case 1:
                    newWindowsToastNotification = "Error";
                    break;
                case 2:
                    newWindowsToastNotification = "Error, Warning";
                    break;
                case 3:
                    newWindowsToastNotification = "Error, Warning, Information";
                    break;
                default:
                    newWindowsToastNotification = "Error";
                    break;
                }
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "windowsToastEventNotificationLevel");
                Object[] wTNIArgs = new Object[] {
                        propertyName, oldWindowsToastNotification,
                        newWindowsToastNotification };

                this.enterpriseLevelEventDescriptionsList.add(
                        JCRMUtil.nls("agentPropertyEventString", wTNIArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));
            }
            // The locale is handled only when localization is enabled. Codes en, de, ja and zh get
            // names; any other code displays as English.
            if (JCRMUtil.getAgentParameters().isEnableLocalization() &&
                    !(oldManualLocale.equalsIgnoreCase(newManualLocale))) {
                args = new Object[] {
                        "maxView.manual.locale", newManualLocale };
                guiManager.invokeMethod(className, args);
                String newLocaleString="English";
                String oldLocaleString="English";

                switch (oldManualLocale) {
                    case "en":
                        oldLocaleString = "English";
                        break;
                    case "de":
                        oldLocaleString = "German";
                        break;
                    case "ja":
                        oldLocaleString = "Japanese";
                        break;
                    case "zh":
                        oldLocaleString = "Chinese";
                        break;
                    default:
                        oldLocaleString = "English";
                        break;
                }
                switch (newManualLocale) {
                    case "en":
                        newLocaleString = "English";
                        break;
                    case "de":
                        newLocaleString = "German";
                        break;
                    case "ja":
                        newLocaleString = "Japanese";
                        break;
                    case "zh":
                        newLocaleString = "Chinese";
                        break;
                    default:
                        newLocaleString = "English";
                        break;
                }
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "locale");
                Object[] strings1 = new Object[] {
                        propertyName, oldLocaleString,
                        newLocaleString };

                this.enterpriseLevelEventDescriptionsList.add(
                        JCRMUtil.nls("agentPropertyEventString", strings1));
                // The recommended action here reuses the web server properties tooltip message.
                this.enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("webServerPropertiesToolTip"));

            }

            
            // Set only when the enable flag changes. A port change alone does not restart
            // discovery.
            boolean restartAutoDiscovery = false;
            GUIManagementAgent GUIManager = managedSystem
                    .getGUIManagementAgent();
            // When the agent exposes no auto-discovery manager, the else branch below applies only
            // the enable flag, with no port update and no restart.
            JCRMRemoteIntf autoDiscoveryManager = ((GUIManagementAgentRemote) (Object) GUIManager)
                    .getAutoDiscoveryManager();
            if (autoDiscoveryManager != null) {
                boolean previousEnabledValue = false;
                boolean newEnabledValue = notificationBean
                        .isEnableAutoDiscovery();
                String autoDiscover = previousOSAgentProperties
                        .getProperty("agent.enable.autodiscover");
                // Only "true", in any case, counts as previously enabled; null or any other text
                // counts as disabled.
                if (autoDiscover == null) {
                    previousEnabledValue = false;
                } else if (autoDiscover.equalsIgnoreCase("True")) {
                    previousEnabledValue = true;
                } else {
                    previousEnabledValue = false;
                }

                String previousPortNum = previousOSAgentProperties
                        .getProperty("agent.auto.discovery.port");
                // A missing port becomes "" so equals is safe, and the event then shows an empty
                // old value.
                if (previousPortNum == null) {
                    previousPortNum = "";
                }
                String newPortNum = notificationBean.getAutoDiscoveryPort();

                if (previousEnabledValue != newEnabledValue) {
                    args = new Object[] {
                            "agent.enable.autodiscover",
                            (newEnabledValue ? "true" : "false") };
                    guiManager.invokeMethod(className, args);
                    restartAutoDiscovery = true;
                    if (newEnabledValue)
                        newEnableDisableString = "Enabled".toLowerCase();
                    else
                        newEnableDisableString = "Disabled".toLowerCase();

                    if (previousEnabledValue)
                        oldEnableDisableString = "Enabled".toLowerCase();
                    else
                        oldEnableDisableString = "Disabled".toLowerCase();
                    String propertyName = MaxviewUtil.getMsgNls().getString(
                            "enableAutoDiscovery");
                    Object[] autoDiscoveryInputArgs = new Object[] {
                            propertyName, oldEnableDisableString,
                            newEnableDisableString };

                    this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                            "agentPropertyEventString", autoDiscoveryInputArgs));
                    // An empty action keeps the two lists aligned for this event.
                    this.enterpriseLevelEventRecommendedActionsList.add("");
                }
                // The port is pushed only while discovery is enabled in the new settings. A port
                // edited while disabling is ignored.
                if (newEnabledValue && !previousPortNum.equals(newPortNum)) {
                    args = new Object[] {
                            "agent.auto.discovery.port",
                            newPortNum };
                    guiManager.invokeMethod(className, args);
                    String propertyName = MaxviewUtil.getMsgNls().getString(
                            "agentSystemBasePort");
                    Object[] autoDiscoveryPortInputArgs = new Object[] {
                            propertyName, previousPortNum, newPortNum };
                    this.enterpriseLevelEventDescriptionsList.add(
                            JCRMUtil.nls("agentPropertyEventString",
                                    autoDiscoveryPortInputArgs));
                    this.enterpriseLevelEventRecommendedActionsList
                            .add(JCRMUtil.nls("noActionRequired"));
                }
                // Restart happens after both the flag and the port are written, so it picks up
                // both.
                if (restartAutoDiscovery) {
                    // restartAutoDiscovery is invoked with a single empty-string argument.
                    args = new Object[] { "" };
                    autoDiscoveryManager.invokeMethod(
                            "restartAutoDiscovery", args);
                }
            } else {
                if (oldAgentEnabledAutoDiscoveryFlag != newAgentEnableAutoDiscoveryFlag) {
                    args = new Object[] {
                            "agent.enable.autodiscover",
                            (newAgentEnableAutoDiscoveryFlag ? "true"
                                    : "false") };
                    guiManager.invokeMethod(className, args);
                    if (newAgentEnableAutoDiscoveryFlag)
                        newEnableDisableString = "Enabled".toLowerCase();
                    else
                        newEnableDisableString = "Disabled".toLowerCase();

                    if (oldAgentEnabledAutoDiscoveryFlag)
                        oldEnableDisableString = "Enabled".toLowerCase();
                    else
                        oldEnableDisableString = "Disabled".toLowerCase();
                    String propertyName = MaxviewUtil.getMsgNls().getString(
                            "enableAutoDiscovery");
                    Object[] autoDiscoveryInputArgs = new Object[] {
                            propertyName, oldEnableDisableString,
                            newEnableDisableString };

                    this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                            "agentPropertyEventString", autoDiscoveryInputArgs));
                    this.enterpriseLevelEventRecommendedActionsList
                            .add(JCRMUtil.nls("noActionRequired"));
                }
            }
            String previousHeartbeatInterval = previousOSAgentProperties
                    .getProperty("agent.heartbeat.interval");
            // A missing interval counts as "360". A bean value of "360" then records no change.
            if (previousHeartbeatInterval == null) {
                previousHeartbeatInterval = "360";
            }
            String newHeartbeatInterval = notificationBean
                    .getAutoDiscoveryInetrval();
            if (!previousHeartbeatInterval.equals(newHeartbeatInterval)) {
                args = new Object[] {
                        "agent.heartbeat.interval",
                        newHeartbeatInterval };
                guiManager.invokeMethod(className, args);
                String propertyName = MaxviewUtil.getMsgNls().getString(
                        "autoDiscoveryInterval");
                Object[] autoDiscoveryIntervalInputArgs = new Object[] {
                        propertyName, previousHeartbeatInterval,
                        newHeartbeatInterval };

                this.enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls(
                        "agentPropertyEventString",
                        autoDiscoveryIntervalInputArgs));
                this.enterpriseLevelEventRecommendedActionsList.add(JCRMUtil
                        .nls("noActionRequired"));
            }
        } catch (RemoteException re) {
            // Only RemoteException is caught. Changes applied and recorded before the failure stay
            // in place, later settings are skipped, and other exceptions propagate to the caller.
            if (getLogger() != null) {
                getLogger().error(
                        new Object[] { "Remote exception occured while setting the enterprise level properties "
                                + re.getMessage() });
            }
        }

    }
}
