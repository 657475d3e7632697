/*
 * Local form of the management agent that the GUI uses when it talks to the agent objects running
 * in its own process. The base constructor first creates the notification manager. Then, when the
 * system's communication path is 1 or 2, the constructor creates an RMI GUI manager bound to this
 * agent and starts a service provider. For those paths it also creates one SMTP manager, which is
 * kept in a static field and shared by every later instance. The monitor is not created here and
 * stays null until setMonitor supplies one. Alerts raised locally go to the Redfish event
 * processor singleton rather than to a notification agent.
 */
package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.agent.AgentGUIManagerRMI;
import com.ibm.sysmgt.raidmgr.agent.NotificationManagerLocal;
import com.ibm.sysmgt.raidmgr.agent.SMTPManagerRMI;
import com.ibm.sysmgt.raidmgr.agent.monitor.MasterRaidMonitor;
import com.ibm.sysmgt.raidmgr.agent.service.MaxViewServiceProvider;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMRemoteIntf;

public class GUIManagementAgentLocal extends GUIManagementAgent implements GUIManagementAgentRemote {
    static private SMTPManagerRMI smtpManager = null;
    static private final MaxViewLogger LOGGER =
        JCRMLogger.getRaidLogger();

    private transient AgentGUIManagerRMI guiManager = null;
    private transient MasterRaidMonitor monitor = null;

    public GUIManagementAgentLocal(ManagedSystem managedSystemIN) {
        // Must run first: it stores the system and creates the notification manager before the
        // path check below reads the system.
        super(managedSystemIN);
        createGUIDataProc();
        // For a null system or any other path value, guiManager stays null, so getAgentGUIManager
        // returns null; smtpManager may still be set by an earlier instance.
        if (managedSystemIN != null &&
            (managedSystemIN.getCommunicationPath() == 2 || 
             managedSystemIN.getCommunicationPath() == 1)) {
            guiManager = createAgentGUIManagerRMI();
            // Only the first qualifying instance creates the SMTP manager; every later one reuses
            // that static instance.
            if (smtpManager == null) {
            	smtpManager = createSMTPManagerRMI();
            }
            // No reference to the provider is kept; only the effect of constructing it remains.
            new MaxViewServiceProvider(50); // instantiating the maxview service producer

        }
    }
	
    /**
     * Passes this agent to the manager, so that manager works against this instance.
     */
    protected final AgentGUIManagerRMI createAgentGUIManagerRMI() {return new AgentGUIManagerRMI(this);}
    private void createGUIDataProc() {
        LOGGER.debug("creating a local dataproc");
    }
    
    protected final SMTPManagerRMI createSMTPManagerRMI() {return new SMTPManagerRMI();}
    
    protected final NotificationManagerLocal createtNotificationManager() {return new NotificationManagerLocal();}

    @Override
    public int getAccessLevel() {
        return 1;
    }

    public AgentGUIManagerRMI getAgentGUIManager() {
    	AgentGUIManagerRMI retV[] = {guiManager};
    	return retV[0];
    }
    
    /** The local agent runs no auto-discovery manager of its own. */
    public JCRMRemoteIntf getAutoDiscoveryManager() {
        return null;
    }

    /**
     * Null until setMonitor is called with a non-null monitor.
     */
    public MasterRaidMonitor getMonitor() {
    	MasterRaidMonitor retV[] = {monitor};
    	return retV[0];
    }
    
    /**
     * Returns the shared static SMTP manager, which is null if no instance has yet been built with
     * path 1 or 2.
     */
    public SMTPManagerIntf getSMTPManager() {
    	SMTPManagerIntf retV[] = {smtpManager};
    	return retV[0];
    }
    
    /**
     * Alerts raised by the program itself (the simulator's operations) go to the event processor,
     * which hands them to the GUI's listeners like the agents' events.
     */
    @Override
    public void sendAlertToNotificationAgent(ClientRaidEvent evt) {
        RedfishEventProcessor.getInstance().addToEventCollection(evt);
    }

    public boolean isLogEventsWithOS() {
        return false;
    }
    
    /**
     * A null argument clears the monitor, so getMonitor returns null afterwards.
     */
    public void setMonitor(MasterRaidMonitor monitor) {
        this.monitor = null;
        if (monitor != null) {
            this.monitor  = monitor;
        }
    }
}
